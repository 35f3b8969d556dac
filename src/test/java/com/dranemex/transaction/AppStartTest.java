/*
 * Robolectric check of a cold start. It confirms the application class and a constant that is
 * ready at launch, then resolves the launcher intent from the manifest. It builds WelcomeActivity
 * from that intent and follows the timed hand-off to MainActivity. A back key press is dispatched
 * partway through to confirm it does not end the welcome screen early.
 */
package com.dranemex.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.application.MyApplication;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.mvpview.welcome.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsWelcomeThenMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // MyApplication 先于 Constant 就绪
        assertEquals("已是最新版本：1.1.0", Constant.VERSION_TOAST);
        // getLaunchIntentForPackage reads the manifest's MAIN/LAUNCHER entry, so the next
        // assertion pins which activity the manifest declares as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertNotNull(welcome.findViewById(R.id.tv_welcome));
        // 第一次返回键被吞掉
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(welcome.isFinishing());
        Intent[] next = new Intent[1];
        // 3 秒后由计时线程打开 MainActivity 并关闭自己
        TestSupport.until(() -> welcome.isFinishing() && (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
