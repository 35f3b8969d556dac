/*
 * Holds app-wide values: CFCA and face-authentication credentials and endpoints, activity request
 * codes, storage paths, prompt texts and platform identifiers. The paths and VERSION_TOAST are
 * computed when the class is initialised. At that point external storage is read, and
 * MyApplication.getInstance() must already return the application.
 */
package com.dranemex.transaction.application;

import android.os.Environment;

import com.dranemex.transaction.utils.AppTools;

public class Constant {

	public static final String SWITCH_IDENTIFY = "SWITCH_IDENTIFY";
	/** String **/
	public static final String appKey = "YOUR_APP_KEY";// CFCA开发者key
	public static final String appSecret = "YOUR_APP_SECRET";// CFCA开发者密钥
	/**
	 * The server host, with no trailing slash, so LINK_FACE is appended to it to form the token
	 * request URL.
	 */
	public static final String FACE_URL = "https://iv.unitid.cn";// 融合认证服务的服务器域名
	public static final String LINK_FACE = "/api/router/rest";// 融合认证token请求服务地址

	/** 常量 **/
	public static final int REQUEST_CAPTURE = 100;// 启动相机请求码
	public static final int REQUEST_PICK = 2;// 启动相册请求码
	public static final int REQUEST_CROP_PHOTO = 102;// 裁剪图片写入文件请求码
	public static final String PHOTO_FILE_NAME = "temp_photo.jpg";// 头像文件姓名
	public static final int IDENTITY_ERROE = 1033;//身份不唯一的错误码

	/**数字常量**/
	public static final float DIALOG_MARGIN = 96f;


	/**
	 * The path ends in a slash so a file name can be appended directly.
	 */
	public static final String PDF_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/YnjytFile/";// PDF文件存放路径

	/* 常量 */
	public static final String TAB_POS = "tab_position";

	/* String */
	public static final String DROP_OUT = "再点击一次退出当前程序";
	public static final String LOGIN_OUT = "是否确定退出？";
	public static final String NET_OFF = "网络不可用,请检查网络是否连接!";
	public static final String RESET_USERINFO = "请先完善用户信息，是否继续？";
	public static final String TOAST_LOGIN_PWD="请输入登录密码";
	public static final String TOAST_NEW_PWD="请输入新密码";
	public static final String TOAST_OLD_PWD="请输入原密码";
	public static final String TOAST_SMS="请输入短信验证码";
	public static final String TOAST_CONFIRM_PWD="请输入确认密码";
	public static final String TOAST_READ_USER_AGREEMENT = "请阅读用户协议并选中";
	public static final String TOAST_PWD_EQUALS = "两次输入的密码不一致，请重新输入";
	/**
	 * This is only the prompt text; the length and character check itself is done wherever the
	 * message is shown.
	 */
	public static final String TOAST_PWD_LENGTH = "密码由6~12位数字密码及下划线组成";

	/**
	 * These three are not final, so other code can reassign them at runtime.
	 */
	public static String factory_type = "10";
	public static String PLATFORM_ID = "12";
	public static String PROJECT_TYPE = "YIBIN";

	/**
	 * The version name is read once, at class initialisation, and does not change afterwards.
	 */
	public static final String VERSION_TOAST = "已是最新版本：" + AppTools.getVersionName(MyApplication.getInstance());

	/**
	 * The public DCIM directory with a Camera subfolder, ending in a slash for appending file
	 * names.
	 */
	public static final String IMAGE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";// 照片存储路径

	public static final int SUCCESS = 1000;
}
