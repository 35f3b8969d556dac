/*
 * Robolectric test for the certificate tab of the main screen. It signs in a stub user, switches
 * the main tab layout to index 3 and picks the CertHomeFragment out of the support fragment
 * manager. It then waits for the counts and the newest message to arrive from the stub server.
 * After that it clicks each entry through open() and checks which activity that click starts.
 */
package com.dranemex.transaction.mvpview.homecert.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.homecert.activity.CertHomeActivity;
import com.dranemex.transaction.mvpview.homecert.activity.CertLogsctivity;
import com.dranemex.transaction.mvpview.homecert.activity.MessageActivity;
import com.dranemex.transaction.mvpview.homecert.activity.MessageDetailsActivity;
import com.dranemex.transaction.mvpview.homecert.activity.MyCertActivity;
import com.dranemex.transaction.mvpview.homecert.activity.RQCActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertHomeFragmentTest {

    @Before
    public void setUp() {
        // The server is started and then reset before every test, so data changed by an earlier
        // test does not leak into this one.
        StubServer.start();
        StubServer.reset();
    }

    /** 点一个入口，返回打开的界面 */
    private static String open(CertHomeFragment f, int id) {
        // The click handler may post work to the main looper, so the looper is idled before the
        // started intent is read. The click must start an activity; otherwise
        // getNextStartedActivity() returns null and the next line throws.
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The msg_id extra is appended after "#" only when present. For example, the message
        // detail entry yields the class name plus "#2", while the other entries yield the bare
        // class name.
        return next.getComponent().getClassName() + (next.hasExtra("msg_id") ? "#" + next.getStringExtra("msg_id") : "");
    }

    @Test
    public void tabShowsCountsNewestMessageAndOpensEntries() {
        // 王五：一张证书、两条日志，最新消息是已读的安装通知
        TestSupport.signIn("13800000003");
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before the activity is built; the last click, on the scan
        // button, expects RQCActivity as the next started activity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabLayout.setCurrentTab(3);
        CertHomeFragment f = null;
        // The last CertHomeFragment found wins. If none is attached, f stays null and the first
        // read of tab below throws.
        for (Fragment x : main.getSupportFragmentManager().getFragments()) {
            if (x instanceof CertHomeFragment) f = (CertHomeFragment) x;
        }
        // f is reassigned in the loop, so it is copied into an effectively final local that the
        // polling lambda can capture.
        CertHomeFragment tab = f;
        // The stub server answers asynchronously, so this polls until both the newest message text
        // and the log count have arrived before the other fields are asserted.
        TestSupport.until(() -> "证书安装通知".equals(tab.tvMessageContent.getText().toString())
                && "2".equals(tab.tvCertLogNumber.getText().toString()));
        assertEquals("1", tab.tvMyCertNumber.getText().toString());
        // The newest message is already read, so the handle indicator is expected to be GONE and
        // the type icon to come from the download mipmap.
        assertEquals(View.GONE, tab.imgv_message_deal.getVisibility());
        assertEquals(R.mipmap.message_download, shadowOf(tab.imgv_message_type.getBackground()).getCreatedFromResId());
        // Activities started during setup and loading are cleared, so each open() call sees only
        // the intent from its own click.
        shadowOf(app).clearNextStartedActivities();

        assertEquals(CertHomeActivity.class.getName(), open(tab, R.id.lin_license_manage));
        assertEquals(MyCertActivity.class.getName(), open(tab, R.id.linear_my_cert));
        assertEquals(CertLogsctivity.class.getName(), open(tab, R.id.linear_cert_log));
        assertEquals(MessageActivity.class.getName(), open(tab, R.id.lin_lock_message));
        assertEquals(MessageDetailsActivity.class.getName() + "#2", open(tab, R.id.linear_message_detail));
        assertEquals(RQCActivity.class.getName(), open(tab, R.id.button_scan));
    }
}
