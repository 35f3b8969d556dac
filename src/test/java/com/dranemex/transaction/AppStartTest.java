package com.dranemex.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationIsSetUpBeforeConstantLoadsAndLauncherIsWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals("已是最新版本：1.1.0", Constant.VERSION_TOAST);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.dranemex.transaction.mvpview.welcome.activity.WelcomeActivity", launch.getComponent().getClassName());
    }
}
