/*
 * Robolectric test of MainActivity's five tabs and the guard that sends users to a login screen.
 * The guard is driven by what UserUtils holds: a platform sign-in (a user id) and a centre login
 * (login data and user type). Tests change those values and then cycle the activity through pause
 * and resume before tapping again. tap() checks both the tab the layout ends on and the activity
 * started for result: LoginActivity with request code 666 or CertLoginActivity with 555. entry()
 * checks the WebActivity title and URL an entry opens.
 */
package com.dranemex.transaction.mvpview.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.certlogin.activity.CertLoginActivity;
import com.dranemex.transaction.mvpview.home.fragment.HomeFragment;
import com.dranemex.transaction.mvpview.homecert.fragment.CertHomeFragment;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.mvpview.me.fragment.MeFragment;
import com.dranemex.transaction.mvpview.network.fragment.NetWorkFragment;
import com.dranemex.transaction.mvpview.obevaluation.fragment.ObEvaluationFragment;
import com.dranemex.transaction.mvpview.web.WebActivity;
import com.dranemex.transaction.net.UrlUtils;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The server is started and reset before every test, so the centre and platform logins
        // made here start from stub defaults.
        StubServer.start();
        StubServer.reset();
    }

    /** 存储权限已给（启动时不再申请） */
    private static ActivityController<MainActivity> start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() drives the activity through create, start and resume, so the fragments exist
        // when the controller is returned.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** 点第 i 个 tab，断言停在的 tab 和打开的页面（null 为没有），返回打开页面的 Intent */
    private static Intent tap(MainActivity main, int tab, int shownTab, Class<?> screen, int requestCode) {
        // Tabs are clicked as child views of mTabLayout by index, the same way a user taps them.
        main.mTabLayout.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shownTab, main.mTabLayout.getCurrentTab());
        // When screen is null, nothing may have been started for result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (screen == null) {
            assertNull(started);
            return null;
        }
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // A start for result is also recorded as a plain started activity. Reading it here
        // consumes it, so later checks see only starts from later clicks.
        assertEquals(started.intent, shadowOf(main).getNextStartedActivity());
        return started.intent;
    }

    /** 点一个入口，断言打开的网页 */
    private static void entry(MainActivity main, View tab, int id, String title, String url) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Entries start WebActivity directly, not for result, and pass their title and URL as
        // extras.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(url, web.getStringExtra("url"));
    }

    @Test
    public void tabGuardFollowsTheFourLoginStates() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Class<?>[] tabs = {HomeFragment.class, NetWorkFragment.class, ObEvaluationFragment.class,
                CertHomeFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], fragments.get(i).getClass());
            // After setup only the first fragment, HomeFragment, is visible.
            assertEquals(i == 0, fragments.get(i).isVisible());
        }

        // 未登录：首页以外都去登录，回来回到首页
        tap(main, 0, 0, null, 0);
        Intent toLogin = tap(main, 3, 3, LoginActivity.class, 666);
        // Returning RESULT_OK from the login screen moves the main screen back to tab 0, even
        // though the tap had moved it to tab 3.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(0, main.mTabLayout.getCurrentTab());

        // 中心用户：办事可去；开评标、证书、我的退回原 tab 并去登录
        UserUtils.setLoginData("gw-token");
        UserUtils.setLoginUserType("2");
        controller.pause().resume();
        tap(main, 1, 1, null, 0);
        // With only a centre login, tapping tab 4 leaves the layout on tab 1 and starts
        // LoginActivity.
        tap(main, 4, 1, LoginActivity.class, 666);

        // 平台用户未做证书登录：办事、开评标去证书登录，其它可去
        UserUtils.setLoginData("");
        UserUtils.setLoginUserType("");
        TestSupport.signIn("13800000001");
        controller.pause().resume();
        tap(main, 4, 4, null, 0);
        assertTrue(fragments.get(4).isVisible());
        // A platform user without a centre login is sent to CertLoginActivity from tab 2, and the
        // layout stays on tab 2.
        tap(main, 2, 2, CertLoginActivity.class, 555);

        // 两者都有：都可去
        UserUtils.setLoginData("gw-token");
        controller.pause().resume();
        tap(main, 0, 0, null, 0);
        tap(main, 2, 2, null, 0);
        tap(main, 1, 1, null, 0);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndSignsOut() throws InterruptedException {
        TestSupport.signIn("13800000001");
        MainActivity main = start().get();
        main.onBackPressed();
        assertEquals("再点击一次退出当前程序", ShadowToast.getTextOfLatestToast());
        // 间隔超过 2 秒（墙上时钟）重新计
        ShadowToast.reset();
        // The sleep is longer than the 2-second window, so the second press counts as a first
        // press again and shows the prompt once more.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals("再点击一次退出当前程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertEquals("1", UserUtils.getUserId());

        // This press falls within the window, so the activity finishes and the stored user is
        // cleared.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("", UserUtils.getUserId());
        assertEquals("", UserUtils.getUserName());
    }

    @Test
    public void networkEntriesFollowThePermissionsOfTheCentreLogin() {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        Intent toLogin = tap(main, 1, 1, LoginActivity.class, 666);

        // 中心用户登录：U004 有模块 1、2
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TabLayout) login.findViewById(R.id.table_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.fragment_center_edtUserName)).setText("U004");
        ((EditText) login.findViewById(R.id.fragment_center_edtPwd)).setText("123456");
        login.findViewById(R.id.fragment_center_btnLogin).performClick();
        TestSupport.until(login::isFinishing);
        // The login is answered with RESULT_CANCELED here, and the tap that follows expects to
        // stay on tab 1.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        controller.pause().resume();

        tap(main, 1, 1, null, 0);
        View network = main.getSupportFragmentManager().getFragments().get(1).getView();
        // 1 → 采购人管理(layout_1)，2 → 交易中心管理(layout_3)
        int[] ids = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4};
        // Expected visibilities in layout order: only the two layouts matching U004's modules are
        // VISIBLE.
        int[] shown = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], network.findViewById(ids[i]).getVisibility());
        }
        entry(main, network, R.id.layout_3, "交易中心管理", UrlUtils.network_3);
    }

    @Test
    public void obEvaluationEntriesOpenTheirPages() {
        // 平台用户并已做证书登录
        TestSupport.signIn("13800000001");
        UserUtils.setLoginData("gw-token");
        MainActivity main = start().get();
        tap(main, 2, 2, null, 0);
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        entry(main, tab, R.id.layout_1, "掌上开标", UrlUtils.kpb_1);
        entry(main, tab, R.id.layout_2, "网上澄清答疑", UrlUtils.kpb_2);
        entry(main, tab, R.id.layout_3, "多轮报价", UrlUtils.kpb_3);
    }
}
