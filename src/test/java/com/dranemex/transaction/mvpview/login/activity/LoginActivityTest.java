/*
 * Robolectric test of the login screen and the screens it leads to: setting a password, forgetting
 * a password, resetting a password and the user agreement. Helpers reach into the pager's tab
 * pages, type into fields, click with a main-looper idle, and poll through
 * TestSupport.until/untilToast for stub-server replies. Platform logins always take two clicks:
 * the first asks the server which login methods the phone has, and the second submits. Results are
 * checked through the values UserUtils stores and through the intents recorded by the shadows.
 */
package com.dranemex.transaction.mvpview.login.activity;

import static com.dranemex.transaction.TestSupport.until;
import static com.dranemex.transaction.TestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.mvpview.forgetpwd.ForgetPwdActivity;
import com.dranemex.transaction.mvpview.homecert.activity.UserAgreementActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.mvpview.resetpwd.ResetPwdActivity;
import com.dranemex.transaction.mvpview.setpwd.SettingPasswardActivity;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;
import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 登录页：三个 tab，主体/专家用户的手机号登录、验证码、设置密码、忘记密码，中心用户登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // A fresh stub server state per test keeps the passwords changed by the reset and
        // set-password tests from affecting later tests.
        StubServer.start();
        StubServer.reset();
    }

    private static View page(LoginActivity a, int i) {
        // The fragment for index i is taken from the pager's FragmentPagerAdapter and its root
        // view is returned. The fragment must already have a view, or every later findViewById on
        // the result throws.
        ViewPager pager = a.findViewById(R.id.viewpager_login);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        // Handlers may post to the main looper, so it is idled before returning. Work done off the
        // main looper still has to be awaited with until.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(View root, int id) {
        // Only VISIBLE counts; both INVISIBLE and GONE return false.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent next(Activity a, Class<?> cls) {
        // A one-element array lets the lambda store the intent it polled. Each poll consumes one
        // recorded start, so the first recorded start after the call is the one checked against
        // cls.
        Intent[] i = new Intent[1];
        until(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** 在第 tab 页输入手机号，点登录先查登录方式，出现密码行后输入密码再点登录 */
    private static LoginActivity passwordLogin(int tab, String phone, String pwd) {
        // The second click is not awaited here; callers poll for isFinishing or for a toast,
        // depending on the expected outcome.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = page(a, tab);
        type(v, R.id.ed_phone, phone);
        click(v, R.id.activity_login_btnLogin);
        // The password row appears only after the server reply to the first click says the phone
        // has a password.
        until(() -> shown(v, R.id.layout_pwd));
        type(v, R.id.ed_pwd, pwd);
        click(v, R.id.activity_login_btnLogin);
        return a;
    }

    @Test
    public void threeTabsAndBackClosesWithOk() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", text(a.getWindow().getDecorView(), R.id.header_title_content));
        TabLayout tabs = a.findViewById(R.id.table_layout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"主体用户", "专家用户", "中心用户"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager_login)).getCurrentItem());
        assertTrue(page(a, 2).findViewById(R.id.fragment_center_btnLogin).isShown());

        // Back press is expected to finish with RESULT_OK. MainActivityTest shows that this result
        // sends the main screen back to its first tab.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void passwordLoginStoresUserAndCloses() {
        // Stale phone and certificate-list values are seeded so the test can see that a successful
        // login overwrites both.
        UserUtils.setPhoneNum("13800000004");
        UserUtils.setCertList("stale");
        LoginActivity a = passwordLogin(0, "13800000001", "123456");
        until(a::isFinishing);
        assertEquals("1", UserUtils.getUserId());
        assertEquals(StubServer.user("13800000001").get("api_token"), UserUtils.getApiToken());
        assertEquals("张三", UserUtils.getUserName());
        assertEquals("13800000001", UserUtils.getPhoneNum());
        assertEquals(StubServer.user("13800000001").get("id_num"), UserUtils.getIDNum());
        assertTrue(UserUtils.isAdmin());
        // A platform login marks the stored user as changed and empties the centre-login data.
        assertEquals("1", UserUtils.getLoginUserChanged());
        assertEquals("", UserUtils.getLoginData());
        // 网页用的证书列表随后刷新（本机没有证书）
        until(() -> "[]".equals(UserUtils.getCertList()));
    }

    @Test
    public void expertTabLogsIn() {
        LoginActivity a = passwordLogin(1, "13800000004", "123456");
        until(a::isFinishing);
        assertEquals("4", UserUtils.getUserId());
        assertEquals("赵六", UserUtils.getUserName());
        assertFalse(UserUtils.isAdmin());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity a = passwordLogin(0, "13800000001", "654321");
        untilToast("密码错误");
        assertFalse(a.isFinishing());
        assertEquals("", UserUtils.getUserId());
    }

    @Test
    public void loginCheckThatCannotReachTheServerClosesItsDialog() {
        // 服务器连不上（端口 1 没有服务）：两个 tab 查登录方式失败后，等待框都要关掉
        EasyHttp.getInstance().setBaseUrl("https://certapp.example:1/cert/");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            View v = page(a, tab);
            type(v, R.id.ed_phone, "13800000001");
            // The shadow dialog record is cleared per tab, so getLatestDialog() returns the
            // progress dialog opened by this tab's click and not the one from the previous loop
            // pass.
            ShadowDialog.reset();
            click(v, R.id.activity_login_btnLogin);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof ProgressDialog);
            // d is final for the lambda. The wait passes only once the failed request has
            // dismissed the dialog.
            until(() -> !d.isShowing());
        }
    }

    @Test
    public void passwordAndCodeLoginWithCodeCountdown() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = page(a, 0);
        type(v, R.id.ed_phone, "13800000003");
        click(v, R.id.activity_login_btnLogin);
        // This stub user has both a password and a verification-code row, so the login needs both
        // fields.
        until(() -> shown(v, R.id.layout_pwd) && shown(v, R.id.layout_verity_code));

        TextView send = v.findViewById(R.id.btn_send_code);
        click(v, R.id.btn_send_code);
        until(() -> !text(v, R.id.ed_verity_code).isEmpty());
        // The code field is filled with the last SMS the stub recorded for this phone.
        assertEquals(StubServer.lastSms("13800000003"), text(v, R.id.ed_verity_code));
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        // Advancing the main looper clock by 61 seconds runs past the 60-second countdown. The
        // button must then be back to its label and enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        type(v, R.id.ed_pwd, "123456");
        click(v, R.id.activity_login_btnLogin);
        until(a::isFinishing);
        assertEquals("3", UserUtils.getUserId());
        assertEquals("王五", UserUtils.getUserName());
    }

    @Test
    public void codeOnlyLoginSetsPasswordThenLogsIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = page(a, 0);
        type(v, R.id.ed_phone, "13800000002");
        click(v, R.id.activity_login_btnLogin);
        // This user logs in by code only, so the password row and the forgot-password link are
        // hidden.
        until(() -> shown(v, R.id.layout_verity_code));
        assertFalse(shown(v, R.id.layout_pwd));
        assertFalse(shown(v, R.id.tv_forget_passward));
        click(v, R.id.btn_send_code);
        until(() -> !text(v, R.id.ed_verity_code).isEmpty());
        click(v, R.id.activity_login_btnLogin);

        // Code-only login does not finish the login screen directly. It first opens the
        // set-password screen and passes the phone number as userName.
        Intent set = next(a, SettingPasswardActivity.class);
        assertEquals("13800000002", set.getStringExtra("userName"));
        SettingPasswardActivity s = Robolectric.buildActivity(SettingPasswardActivity.class, set).setup().get();
        View sv = s.getWindow().getDecorView();
        assertEquals("设置密码", text(sv, R.id.tv_title_center));
        type(sv, R.id.edt_login_pwd, "abc123");
        type(sv, R.id.edt_confirm_pwd, "abc123");
        click(sv, R.id.tv_button);
        // With matching passwords but the agreement box unchecked, submission is refused with a
        // toast.
        assertEquals("请阅读用户协议并选中", ShadowToast.getTextOfLatestToast());
        click(sv, R.id.tv_userAgreement);
        // Opening the agreement is checked and its intent consumed, so the later next(s,
        // MainActivity.class) sees only the start that follows submission.
        next(s, UserAgreementActivity.class);
        ((CheckBox) sv.findViewById(R.id.cb_userAgreement)).setChecked(true);
        click(sv, R.id.tv_button);

        until(s::isFinishing);
        next(s, MainActivity.class);
        assertEquals("2", UserUtils.getUserId());
        assertEquals("李四", UserUtils.getUserName());
        // The stub server now holds the new password, so the set-password call reached it.
        assertEquals("abc123", StubServer.user("13800000002").get("password"));
        // MessageEvent(1) 关掉留在后面的登录页
        assertTrue(a.isFinishing());
    }

    @Test
    public void inputChecks() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View v = page(a, 0);
        // The checks run in order: an empty phone, then phone format on send-code, then
        // unregistered phone, empty password, password length (5 digits is too short), and finally
        // an empty code. At each step only the newest toast is checked.
        click(v, R.id.activity_login_btnLogin);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.ed_phone, "1380000");
        click(v, R.id.btn_send_code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // The failed format check left the send-code button on its label, so no countdown started.
        assertEquals("获取验证码", text(v, R.id.btn_send_code));
        // 未注册的号码：服务端的提示，改号后还能再查
        type(v, R.id.ed_phone, "13900000000");
        click(v, R.id.activity_login_btnLogin);
        // After the server rejects an unregistered number, the same page still accepts a new
        // number and a new check.
        untilToast("该手机号未注册");

        type(v, R.id.ed_phone, "13800000003");
        click(v, R.id.activity_login_btnLogin);
        until(() -> shown(v, R.id.layout_verity_code));
        click(v, R.id.activity_login_btnLogin);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.ed_pwd, "12345");
        click(v, R.id.activity_login_btnLogin);
        assertEquals("密码由6~12位数字密码及下划线组成", ShadowToast.getTextOfLatestToast());
        type(v, R.id.ed_pwd, "123456");
        click(v, R.id.activity_login_btnLogin);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserUtils.getUserId());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link on the first tab opens ForgetPwdActivity, which is then built
        // from that recorded intent.
        click(page(a, 0), R.id.tv_forget_passward);
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class, next(a, ForgetPwdActivity.class)).setup().get();
        View fv = f.getWindow().getDecorView();
        type(fv, R.id.edt_pnone_num, "13800000001");
        click(fv, R.id.bt_request_code);
        // The button turning into the countdown label shows that the code request was accepted, so
        // lastSms can be read next.
        until(() -> "60s".equals(text(fv, R.id.bt_request_code)));
        type(fv, R.id.edt_message_code, StubServer.lastSms("13800000001"));
        click(fv, R.id.tv_button);

        Intent reset = next(f, ResetPwdActivity.class);
        assertEquals("13800000001", reset.getStringExtra("phone_num"));
        ResetPwdActivity r = Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
        View rv = r.getWindow().getDecorView();
        // Each row holds the new password, the confirmation and the expected toast: both empty,
        // too short, then mismatched.
        String[][] checks = {{"", "", "请输入登录密码"}, {"123", "123", "密码由6~12位数字密码及下划线组成"},
                {"654321", "654320", "两次输入的密码不一致，请重新输入"}};
        for (String[] c : checks) {
            type(rv, R.id.edt_login_new_pwd, c[0]);
            type(rv, R.id.edt_confirm_pwd, c[1]);
            click(rv, R.id.tv_button);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Only the confirmation is retyped; the new-password field still holds the value from the
        // last table row, so both now match.
        type(rv, R.id.edt_confirm_pwd, "654321");
        click(rv, R.id.tv_button);
        next(r, MainActivity.class);

        // Logging in again with the new password on the first tab shows that the stub stored the
        // reset.
        LoginActivity again = passwordLogin(0, "13800000001", "654321");
        until(again::isFinishing);
        assertEquals("1", UserUtils.getUserId());
    }

    @Test
    public void centreLoginStoresGatewayTokenAndPermissions() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.table_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View v = page(a, 2);
        // The centre tab checks for empty fields locally and gives a toast without a server call.
        click(v, R.id.fragment_center_btnLogin);
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        type(v, R.id.fragment_center_edtUserName, "U001");
        type(v, R.id.fragment_center_edtPwd, "000000");
        click(v, R.id.fragment_center_btnLogin);
        untilToast("用户名或密码错误");

        type(v, R.id.fragment_center_edtPwd, "123456");
        click(v, R.id.fragment_center_btnLogin);
        until(a::isFinishing);
        // Centre login stores gateway login data, user type "2" and the login name, but no
        // platform user id.
        assertFalse(UserUtils.getLoginData().isEmpty());
        assertEquals("2", UserUtils.getLoginUserType());
        assertEquals("U001", UserUtils.getLoginName());
        assertEquals("", UserUtils.getUserId());
        // 办事 tab 用 Gson 读回权限
        CertLoginBean permission = new Gson().fromJson(UserUtils.getPermissionData(), CertLoginBean.class);
        assertEquals(4, permission.getData().size());
        // The fourth permission entry has sequence 4, which shows the stored JSON keeps the
        // server's order.
        assertEquals(4, permission.getData().get(3).getSequence());
    }
}
