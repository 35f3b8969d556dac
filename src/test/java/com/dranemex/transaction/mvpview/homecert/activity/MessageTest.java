/*
 * Exercises the message list, the message detail screen and the newest-message card on the
 * certificate tab against StubServer. setUp seeds unread messages through grant-range updates.
 * Each test opens a message and stops the screen that listed it. openDetails then waits until the
 * server reports the message read, and restarting the first screen must clear its unread marker.
 * get talks to the server directly and is also used by other tests.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.homecert.fragment.CertHomeFragment;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;
import com.flyco.tablayout.CommonTabLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 消息列表、查看消息（标为已读），证书 tab 的最新消息 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        TestSupport.signIn("13800000003");
        // 管理员改 12 次授权范围：王五多 12 条未读消息（id 3..14），加上种子里已读的 1 条
        for (int i = 0; i < 12; i++) {
            get("api/updateCerts?cert_id=1&use_status=1&grant_range=" + (i % 2 == 0 ? "1" : "1,2"));
        }
    }

    @Test
    public void listPagesAndShowsOpenedMessageRead() throws Exception {
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = c.get();
        ListView lv = a.findViewById(R.id.listview_message);
        // 13 messages in pages of ten: the first page holds 10 rows, newest first, with the unread
        // marker on the top one.
        TestSupport.until(() -> lv.getAdapter().getCount() == 10);
        assertEquals("证书授权变更通知", rowText(lv, 0, R.id.tv_message_content));
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.imgv_message_deal).getVisibility());
        // 刚产生的消息显示“刚刚”
        assertEquals("刚刚", rowText(lv, 0, R.id.tv_message_time));
        // 滚到底再上拉：加载第 2 页
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = a.findViewById(R.id.refreshLayout);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // 10 + 3 = 13. Row 12 is the seed message that is already read, so it has no marker and
        // shows a date instead of a relative time.
        TestSupport.until(() -> lv.getAdapter().getCount() == 13);
        assertEquals("证书安装通知", rowText(lv, 12, R.id.tv_message_content));
        assertEquals(View.GONE, row(lv, 12).findViewById(R.id.imgv_message_deal).getVisibility());
        // 一天以前的显示日期
        assertEquals("2024.01.05", rowText(lv, 12, R.id.tv_message_time));

        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("14", next.getStringExtra("msg_id"));
        // Stopping the list before opening details and restarting it afterwards is what makes the
        // list reload.
        c.pause().stop();
        openDetails(next, "14");
        // 回到列表：刷新后这条已读
        c.restart().start().resume();
        // row inflates a fresh view from the adapter each call, so this reads the reloaded data
        // rather than an old on-screen row.
        TestSupport.until(() -> row(lv, 0).findViewById(R.id.imgv_message_deal).getVisibility() == View.GONE);
    }

    @Test
    public void certTabShowsNewestMessageReadAfterOpening() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        ((CommonTabLayout) main.findViewById(R.id.activity_main_tl)).setCurrentTab(3);
        // Index 3 selects the certificate tab; idling runs the fragment transaction, so
        // CertHomeFragment has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CertHomeFragment).findFirst().get().getView();
        // This one marker view is polled again after the restart, so the check relies on the
        // fragment keeping its view across stop and restart.
        View deal = tab.findViewById(R.id.imgv_message_deal);
        TestSupport.until(() -> "证书授权变更通知".equals(((TextView) tab.findViewById(R.id.tv_message_content)).getText().toString())
                && deal.getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.linear_message_detail).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        c.pause().stop();
        openDetails(next, "14");
        c.restart().start().resume();
        TestSupport.until(() -> deal.getVisibility() == View.GONE);

        // 查看全部 → 消息列表
        tab.findViewById(R.id.lin_lock_message).performClick();
        // ButterKnife 点击后要让它的 post 跑完，否则同一 JVM 里后面的点击都被吞掉
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 查看消息：显示消息内容，服务器上标为已读 */
    private static void openDetails(Intent intent, String id) throws Exception {
        MessageDetailsActivity d = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        TextView content = d.findViewById(R.id.tv_message_content);
        TestSupport.until(() -> "您的证书宜宾某建设有限公司机构证书授权范围：登录、签名".equals(content.getText().toString()));
        assertEquals("查看消息", ((TextView) d.findViewById(R.id.tv_title_center)).getText().toString());
        // page_size=1 returns only the newest message. The comma after the id in the match keeps
        // id 14 from matching a longer id such as 140.
        String q = "api/messages?user_id=3&api_token=" + UserUtils.getApiToken() + "&page=1&page_size=1";
        TestSupport.until(() -> get(q).contains("\"id\":" + id + ",") && get(q).contains("\"deal\":1"));
    }

    private static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String rowText(ListView lv, int i, int id) {
        return ((TextView) row(lv, i).findViewById(id)).getText().toString();
    }

    /** 直接问替身服务器（造数据、查状态） */
    public static String get(String path) throws Exception {
        try (InputStream in = new URL("https://certapp.example/cert/" + path).openStream()) {
            // The \A delimiter makes the whole body a single token; an empty body would make next
            // throw NoSuchElementException. The try block closes the stream.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
