/*
 * Robolectric test of the "me" tab, opened as index 4 of MainActivity after a stub platform
 * sign-in with a stored avatar. It waits for the avatar bitmap to reach the image view's width,
 * clicks the settings and help entries to check the activities they start, and then clicks the
 * entry that clears login data. A pause/resume cycle then shows that the tab re-reads the cleared
 * user.
 */
package com.dranemex.transaction.mvpview.me.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.homecert.activity.HelpCentreActivity;
import com.dranemex.transaction.mvpview.homecert.activity.SettingsActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void showsTheStoredUserAndOpensItsEntries() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.signIn("13800000001");
        // The avatar value is copied from the stub user so the fragment has a server image to
        // load.
        UserUtils.setAvatar(String.valueOf(StubServer.user("13800000001").get("avatar")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.mTabLayout.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().getFragments().get(4).getView();

        TextView name = me.findViewById(R.id.tv_userName);
        assertEquals("张三", name.getText().toString());
        // 服务器上的头像按控件大小裁成圆形；占位图、出错图是原大小的 me_head
        ImageView head = me.findViewById(R.id.fragment_me_iconHead);
        // Each poll casts the current drawable to BitmapDrawable. The wait ends when the loaded
        // bitmap is as wide as the view.
        TestSupport.until(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == head.getWidth());

        me.findViewById(R.id.layout_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.findViewById(R.id.layout_helper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HelpCentreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 清除登录信息，回到本页时名字也没了
        me.findViewById(R.id.layout_browser_his).performClick();
        assertEquals("", UserUtils.getUserId());
        // The name field is expected to be empty only after resume, so the fragment fills it from
        // UserUtils when it comes back.
        controller.pause().resume();
        assertEquals("", name.getText().toString());
        // Idling at the end runs any main-looper work the resume posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
