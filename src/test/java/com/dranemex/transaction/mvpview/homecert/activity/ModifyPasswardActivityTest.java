/*
 * Covers the account password change screen, reached from settings by clicking its row and
 * building the screen from the started intent. submit fills the three fields and clicks confirm.
 * login calls the app's LoginZtModel directly and waits for the reply code, so a test can show
 * which password the server now accepts.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.login.mvp.LoginZtModel;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;
import com.google.gson.JsonParser;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswardActivityTest {

    private Activity activity;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        TestSupport.signIn("13800000001");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rela_modify_passward).performClick();
        activity = Robolectric.buildActivity(ModifyPasswardActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** ButterKnife 的防连点开关是静态的，靠主线程上排队的任务放开：测试结束前跑完，免得后面的测试点不动 */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 填三个框后点确定（ButterKnife 的防连点在主线程空闲后才放开） */
    private void submit(String oldPwd, String newPwd, String confirm) {
        ((EditText) activity.findViewById(R.id.edt_original_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.edt_new_pwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.edt_confirm_pwd)).setText(confirm);
        // Clearing toasts first means the latest toast read afterwards came from this click.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_button).performClick();
    }

    /** 经 app 的登录 model 用这个密码登录，返回 code */
    private static int login(String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_num", "13800000001");
        params.put("password", pwd);
        // A one-slot array lets the subscriber hand back the code. 0 means no answer yet and an
        // error stores -1, so a reply carrying code 0 could not be told apart from waiting.
        int[] code = {0};
        new LoginZtModel().login(params, new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                code[0] = JsonParser.parseString(s).getAsJsonObject().get("code").getAsInt();
            }

            @Override
            public void onError(ApiException e) {
                code[0] = -1;
            }
        });
        TestSupport.until(() -> code[0] != 0);
        return code[0];
    }

    @Test
    public void changePasswordThenNewOneLogsIn() {
        submit("123456", "654321", "654321");
        // 先出现的是请求中的进度框，等到成功提示框
        TestSupport.until(() -> TestSupport.dialogShows("用户密码修改成功！"));
        Dialog done = ShadowDialog.getLatestDialog();
        // Both the local copy and StubServer's record must hold the new password before the two
        // logins are tried.
        assertEquals("654321", UserUtils.getPwd());
        assertEquals("654321", StubServer.user("13800000001").get("password"));
        assertEquals(1000, login("654321"));
        assertEquals(1003, login("123456"));
        // Dismissing the success dialog is what finishes the screen; the idle runs that close.
        done.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inputChecksAndWrongOldPassword() {
        // These toasts are read with no waiting, so the checks run locally before any request is
        // made. The cases are an empty new password, an empty confirmation, a five-digit password,
        // and a mismatched confirmation.
        submit("123456", "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        submit("123456", "654321", "");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        submit("123456", "12345", "12345");
        assertEquals("密码由6~12位数字密码及下划线组成", ShadowToast.getTextOfLatestToast());
        submit("123456", "654321", "654320");
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // 原密码输错：本地不查，服务器拒绝
        submit("111111", "654321", "654321");
        TestSupport.untilToast("原密码错误");
        // After the server rejects the old password, the stored password is still the seed value
        // and the screen stays open.
        assertEquals("123456", StubServer.user("13800000001").get("password"));
        assertFalse(activity.isFinishing());
    }
}
