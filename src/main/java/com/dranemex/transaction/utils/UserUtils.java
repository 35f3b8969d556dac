/*
 * Keeps the logged-in user's session data in LoginSp, one fixed string key per value, through
 * matching static setter and getter pairs. Each getter reads the key its setter writes, so a key
 * changed on one side must change on the other. removeUserInfo clears the session keys on logout.
 * switchIdentify tells the user their identity changed, resets the admin flag and sends them back
 * to MainActivity.
 */
package com.dranemex.transaction.utils;

import android.app.Activity;
import android.content.Intent;

import com.dranemex.transaction.mvpview.main.activity.MainActivity;

/**
 * @description 用户工具类
 */

public class UserUtils {

    /**
     * 保存权限数据
     */
    public static void setPermissionData(String json) {
        // The permission data is stored as one JSON string; parsing it is left to the caller.
        LoginSp.save("permissionData", json);
    }

    public static String getPermissionData() {
        return LoginSp.get("permissionData");
    }

    /**
     * 保存证书列表
     */
    public static void setCertList(String json) {
        // The certificate list is also kept as a raw JSON string.
        LoginSp.save("certList", json);
    }

    public static String getCertList() {
        return LoginSp.get("certList");
    }

    /**
     * 保存登录名
     */
    public static void setLoginName(String loginName) {
        LoginSp.save("loginName", loginName);
    }

    public static String getLoginName() {
        return LoginSp.get("loginName");
    }

    /**
     * 保存登录用户类型
     */
    public static void setLoginUserType(String userType) {
        LoginSp.save("type", userType);
    }

    public static String getLoginUserType() {
        return LoginSp.get("type");
    }

    /**
     * 保存登录数据
     */
    public static void setLoginData(String token) {
        // The value passed in is named token but is stored under the "data" key, which
        // getLoginData reads back.
        LoginSp.save("data", token);
    }

    public static String getLoginData() {
        return LoginSp.get("data");
    }

    /**
     * 设置用户ID
     */
    public static void setUserId(String userId) {
        LoginSp.save("user_id", userId);
    }

    public static String getUserId() {
        return LoginSp.get("user_id");
    }

    /**
     * 设置Api_Token
     */
    public static void setApiToken(String apiToken) {
        // The API token is kept under its own key, apart from the "data" value above.
        LoginSp.save("api_token", apiToken);
    }

    public static String getApiToken() {
        return LoginSp.get("api_token");
    }

    /**
     * 设置用户姓名
     */
    public static void setUserName(String name) {
        LoginSp.save("name", name);
    }

    public static String getUserName() {
        return LoginSp.get("name");
    }

    /**
     * 设置用户电话号码
     */
    public static void setPhoneNum(String phoneNum) {
        LoginSp.save("phone_num", phoneNum);
    }

    public static String getPhoneNum() {
        return LoginSp.get("phone_num");
    }

    /**
     * 设置用户头像
     */
    public static void setAvatar(String avatar) {
        LoginSp.save("avatar", avatar);
    }

    public static String getAvatar() {
        return LoginSp.get("avatar");
    }

    /**
     * 设置用户编号
     */
    public static void setIDNum(String idNum) {
        LoginSp.save("id_num", idNum);
    }

    public static String getIDNum() {
        return LoginSp.get("id_num");
    }

    /**
     * 设置密码
     */
    public static void setPwd(String pwd) {
        // The password goes into LoginSp as the same plain string that was passed in.
        LoginSp.save("pwd", pwd);
    }

    public static String getPwd() {
        return LoginSp.get("pwd");
    }

    /**
     * 移除所有用户信息
     */
    public static void removeUserInfo() {
        // Removes fourteen keys. phone_num, isadmin and jpushRegistId are not removed here and so
        // stay after this call. isadmin is reset separately in switchIdentify.
        LoginSp.remove("user_id");
        LoginSp.remove("api_token");
        LoginSp.remove("name");
        LoginSp.remove("id_num");
        LoginSp.remove("avatar");
        LoginSp.remove("pwd");
        LoginSp.remove("company_code");
        LoginSp.remove("company_name");
        LoginSp.remove("LoginUserChanged");
        LoginSp.remove("type");
        LoginSp.remove("data");
        LoginSp.remove("loginName");
        LoginSp.remove("certList");
        LoginSp.remove("permissionData");
    }

    /**
     * 设置是否是管理员
     */
    public static void setIsAdmin(boolean isadmin) {
        // The admin flag is stored through LoginSp's boolean methods, not as a string like the
        // other values.
        LoginSp.saveBoolean("isadmin", isadmin);
    }

    public static boolean isAdmin() {
        return LoginSp.getBoolean("isadmin");
    }

    /**
     * 设置当前公司编号
     */
    public static void setSelectedCompanyCode(String company_code) {
        LoginSp.save("company_code", company_code);
    }

    public static String getSelectedCompanyCode() {
        return LoginSp.get("company_code");
    }

    /**
     * 设置当前公司名称
     */
    public static void setSelectedCompanyName(String company_name) {
        LoginSp.save("company_name", company_name);
    }

    public static String getSelectedCompanyName() {
        return LoginSp.get("company_name");
    }

    /**
     * 身份切换后提示并返回主页
     */
    public static void switchIdentify(Activity mActivity) {
        // The message is shown through the application-wide Toast, so it stays visible after this
        // Activity finishes.
        ToastUtils.getInstance().showToast("您当前身份已发生改变,请重新进入");
        UserUtils.setIsAdmin(false);
        Intent intent = new Intent(mActivity, MainActivity.class);
        // The SWITCH_IDENTIFY extra lets MainActivity tell this return apart from a normal launch.
        intent.putExtra("SWITCH_IDENTIFY", true);
        mActivity.startActivity(intent);
        // Finishing after startActivity removes the current screen, so Back does not return to a
        // page built for the old identity.
        mActivity.finish();
    }

    /**
     * 保存JpushId
     */
    public static void setJpushRegistId(String jpushRegistId) {
        // This key is left in place by removeUserInfo, so the value survives logout.
        LoginSp.save("jpushRegistId", jpushRegistId);
    }

    public static String getJpushRegistId() {
        return LoginSp.get("jpushRegistId");
    }

    /**
     * 用来判断:登录/切换了
     */
    public static void setLoginUserChanged(String value) {
        // The flag is kept as a string and is cleared by removeUserInfo.
        LoginSp.save("LoginUserChanged", value);
    }

    public static String getLoginUserChanged() {
        return LoginSp.get("LoginUserChanged");
    }

}
