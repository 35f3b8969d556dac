/*
 * Robolectric tests of the push receiver, driven by broadcasting the intents the push SDK sends.
 * One test broadcasts a registration ID and checks that UserUtils kept it. It then logs in through
 * LoginZtFragment in two clicks, phone number first and password after, and checks that
 * StubServer's user record holds that ID. The other test signs in, has the server create message
 * 3, and opens notifications through open, which takes the activity the receiver started and
 * builds it. setUp starts and resets StubServer before each test so every test sees fresh server
 * data.
 */
package com.dranemex.transaction.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.homecert.activity.MessageDetailsActivity;
import com.dranemex.transaction.mvpview.homecert.activity.MessageTest;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.mvpview.login.fragment.LoginZtFragment;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 推送：注册 ID 随登录送到服务器；点开通知显示消息 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void registrationIdIsSentAtLogin() {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a1b2c3d"));
        // The receiver runs on the main looper, so idling it delivers the broadcast before the
        // stored ID is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1a0018970a1b2c3d", UserUtils.getJpushRegistId());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View f = login.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof LoginZtFragment).findFirst().get().getView();
        ((EditText) f.findViewById(R.id.ed_phone)).setText("13800000001");
        f.findViewById(R.id.activity_login_btnLogin).performClick();
        // The first click sends only the phone number; the password row appears later, so the test
        // polls for it before typing the password.
        TestSupport.until(() -> f.findViewById(R.id.layout_pwd).getVisibility() == View.VISIBLE);
        ((EditText) f.findViewById(R.id.ed_pwd)).setText("123456");
        f.findViewById(R.id.activity_login_btnLogin).performClick();
        // The login activity finishing is taken as login done; only then is the server's user
        // record checked for the ID broadcast earlier.
        TestSupport.until(login::isFinishing);
        assertEquals("1a0018970a1b2c3d", StubServer.user("13800000001").get("registration_id"));
    }

    @Test
    public void openedNotificationShowsItsMessage() throws Exception {
        TestSupport.signIn("13800000003");
        // 管理员改授权范围 → 王五的消息 3
        MessageTest.get("api/updateCerts?cert_id=1&use_status=1&grant_range=1");
        String text = "您的证书宜宾某建设有限公司机构证书授权范围：登录";

        // 通知里带的内容直接显示，并标为已读
        MessageDetailsActivity d = open("{\\\"type\\\":2005,\\\"msg_id\\\":3,\\\"date\\\":1704499200000}", text);
        assertEquals(text, text(d, R.id.tv_message_content));
        // The expected time is built by the same DateTimeUtils call from the date extra, so the
        // check does not depend on the machine's time zone.
        assertEquals(DateTimeUtils.getTimeYMDHM(1704499200000L), text(d, R.id.tv_sent_time));
        String q = "api/messages?user_id=3&api_token=" + UserUtils.getApiToken() + "&page=1&page_size=1";
        // The trailing comma in "\"id\":3," keeps ids such as 30 from matching; the poll repeats
        // because the read mark reaches the server asynchronously.
        TestSupport.until(() -> MessageTest.get(q).contains("\"id\":3,") && MessageTest.get(q).contains("\"deal\":1"));

        // 2007 类的消息从服务器取，显示它的内容
        MessageDetailsActivity d2 = open("{\\\"type\\\":2007,\\\"msg_id\\\":3}", "证书启用通知");
        // The alert text here differs from the expected content, so a match proves the content was
        // fetched from the server and not taken from the notification.
        TestSupport.until(() -> text.equals(text(d2, R.id.tv_message_content)));
    }

    /** 用户点开通知：MyReceiver 打开查看消息 */
    private MessageDetailsActivity open(String extraKey, String alert) {
        // The extra is a JSON object whose extra_key is itself a JSON string; extraKey arrives
        // with its quotes escaped so it stays valid inside the outer quotes.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"extra_key\":\"" + extraKey + "\"}")
                .putExtra("cn.jpush.android.ALERT", alert));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Building the activity from the captured intent gives it exactly the extras the receiver
        // put in.
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
    }

    private static String text(MessageDetailsActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
