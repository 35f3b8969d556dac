/*
 * Robolectric tests of the settings screen: reached from the main screen's fifth tab it shows the
 * version, opens its three entry pages and logs out; it also checks for updates against the stub
 * server, and opens an about page showing the app name and version. Each test resets the server
 * and signs in the same phone number. The click guard is static and released only by queued
 * main-thread work, so the helper idles before clicking and tearDown idles once more so the next
 * test can click.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        TestSupport.signIn("13800000001");
    }

    /** ButterKnife 的防连点开关是静态的，靠主线程上排队的任务放开：测试结束前跑完，免得后面的测试点不动 */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点一行（ButterKnife 的防连点在主线程空闲后才放开），返回它打开的页面 */
    private static String opens(Activity a, int id) {
        // Idle first so the previous click's guard is released; getNextStartedActivity consumes
        // the intent, so successive calls each see the page their own click opened.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsFromMeShowsVersionOpensEntriesAndLogsOut() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // Tab index 4 is the page showing the user name and the settings entry.
        main.mTabLayout.setCurrentTab(4);
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        main.findViewById(R.id.layout_setting).performClick();
        // Settings is started for result, so main learns of the logout through that result.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, forResult.intent).setup().get();

        assertEquals("V1.1.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(PersonalInformationActivity.class.getName(), opens(settings, R.id.rela_personal_information));
        assertEquals(ModifyPasswardActivity.class.getName(), opens(settings, R.id.rela_modify_passward));
        assertEquals(AboutUsActivity.class.getName(), opens(settings, R.id.rela_about_us));

        // Release the guard left by the last opens call before clicking log out.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.tv_LoginOut_activity_settings).performClick();
        assertTrue(settings.isFinishing());
        // Logging out clears both the user id and the API token.
        assertTrue(TextUtils.isEmpty(UserUtils.getUserId()));
        assertTrue(TextUtils.isEmpty(UserUtils.getApiToken()));
        // 回到我的：没有用户，再点我的要求重新登录
        mc.pause();
        shadowOf(main).receiveResult(forResult.intent, shadowOf(settings).getResultCode(), null);
        mc.resume();
        assertEquals("", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        // With no signed-in user, clicking that tab starts the login page instead.
        main.mTabLayout.getChildAt(4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkForUpdatesAsksTheServerAndHandsTheNewEditionToTheInstaller() {
        // Storage permissions are granted up front so the download proceeds with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rela_check_for_updates).performClick();
        // Server edition equals the app's own 1.1.0, so only a toast appears.
        TestSupport.untilToast("已是最新版本：1.1.0");

        StubServer.edition("1.3.0");
        // Release the click guard before the second check, now against edition 1.3.0.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rela_check_for_updates).performClick();
        TestSupport.until(() -> TestSupport.dialogShows("发现新版本"));
        assertTrue(TestSupport.dialogShows("宜宾公共资源交易：V1.3.0"));
        assertTrue(TestSupport.dialogShows("修复已知问题\n优化使用体验"));
        // Confirm the download; the install intent appears asynchronously once it finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_dialog_upload_app).performClick();
        TestSupport.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        // The APK is handed to the installer as a VIEW intent with the package MIME type and a uri
        // from the app's FileProvider authority.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dranemex.transaction.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        // Holds the settings screen at first; it is replaced by the about page built from the
        // intent settings started.
        Activity about = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        about.findViewById(R.id.rela_about_us).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("宜宾公共资源交易", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("V1.1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title_center)).getText().toString());
    }
}
