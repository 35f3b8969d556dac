/*
 * Drives the certificate-log screens against StubServer. setUp resets the server, signs in and
 * fires twelve grant-range updates, so the account's one certificate has more logs than fit on one
 * page. Each test builds an activity with Robolectric and polls views with TestSupport.until.
 * Navigation is followed by taking the intent an activity started and building the next screen
 * from it, because nothing starts on its own. pull fakes a drag on the refresh layout, and content
 * returns the view whose translation shows whether a refresh has settled.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.adapter.ListviewCertLogDetailsLayoutAdapter;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.DateTimeUtils;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 证书日志：按证书分组、某证书的日志列表（分页）、日志详情 */
@RunWith(RobolectricTestRunner.class)
public class CertLogsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Reset runs after start, so every test begins from the seeded data rather than what
        // earlier tests left behind.
        StubServer.reset();
        TestSupport.signIn("13800000003");
        // 管理员在证书详情里改 12 次授权范围：王五的证书共 14 条日志（种子 2 条最早）
        for (int i = 0; i < 12; i++) {
            // i alternates the value: even i sends "1" and odd i sends "1,2", so the last call (i
            // = 11) sets both grants. That makes the newest log the two-item range text.
            // openStream blocks until the server answers, so all logs exist before any activity
            // loads.
            new URL("https://certapp.example/cert/api/updateCerts?cert_id=1&use_status=1&grant_range="
                    + (i % 2 == 0 ? "1" : "1,2")).openStream().close();
        }
    }

    @Test
    public void groupOpensLogsDetailAndMore() {
        CertLogsctivity a = Robolectric.buildActivity(CertLogsctivity.class).setup().get();
        ViewGroup list = a.findViewById(R.id.asyncExpandableCollectionView);
        TestSupport.until(() -> list.getChildCount() == 1);
        ViewGroup group = (ViewGroup) list.getChildAt(0);
        assertEquals("宜宾某建设有限公司机构证书", text(group, R.id.tv_cert_name));
        // The expected range is built with the app's own DateTimeUtils, so it follows that
        // formatter's pattern and time zone instead of a fixed string.
        assertEquals(DateTimeUtils.getTimeYMD(1704326400000L) + "-" + DateTimeUtils.getTimeYMD(2019945600000L),
                text(group, R.id.tv_valid_time));

        // Child 0 of the group is its header, and clicking it expands the group. 15 children are
        // the header plus all 14 logs, newest first, so child 1 is the last update and child 14
        // the oldest seed log.
        group.getChildAt(0).performClick();
        TestSupport.until(() -> group.getChildCount() == 15);
        View newest = group.getChildAt(1), oldest = group.getChildAt(14);
        assertEquals("修改授权", text(newest, R.id.tv_grant_type));
        assertEquals("王五", text(newest, R.id.tv_name));
        assertEquals("授权范围修改为：登录、签名", text(newest, R.id.tv_content));
        // Child 13 is the second-oldest entry, the other seed log.
        assertEquals("文件电子签名", text(group.getChildAt(13), R.id.tv_grant_type));
        // The read-more link is decided per row: visible on the third log, hidden on the newest.
        assertEquals(View.VISIBLE, group.getChildAt(3).findViewById(R.id.tv_read_more).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.tv_read_more).getVisibility());

        // 点最早一条（种子日志 1）→ 日志详情
        oldest.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after read-more
        // gets that click's intent, not this one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("log_id"));
        CertLogDetailActivity d = Robolectric.buildActivity(CertLogDetailActivity.class, next).setup().get();
        // The detail loads asynchronously; the result text appearing marks the load as done, and
        // the other fields are read only after it.
        TestSupport.until(() -> "成功".equals(text(d, R.id.tv_result)));
        assertEquals("日志详情", text(d, R.id.tv_title_center));
        assertEquals("宜宾某建设有限公司机构证书", text(d, R.id.tv_use_person));
        assertEquals(DateTimeUtils.getTimeYMDHM(1704499200000L), text(d, R.id.tv_use_time));
        assertEquals("宜宾某建设有限公司机构证书（机构证书）", text(d, R.id.tv_CA));
        assertEquals("登录", text(d, R.id.tv_purpos));
        assertEquals("登录交易平台", text(d, R.id.tv_use_content));

        // 查看更多 → 这张证书的日志列表
        group.getChildAt(3).findViewById(R.id.tv_read_more).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CertLogDetailListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cert_id"));
    }

    @Test
    public void logListPagesByTenAndRefreshesFromFirstPage() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CertLogDetailListActivity.class).putExtra("cert_id", "1");
        CertLogDetailListActivity a = Robolectric.buildActivity(CertLogDetailListActivity.class, in).setup().get();
        ListView lv = a.findViewById(R.id.measureListView);
        View layout = a.findViewById(R.id.refreshLayout);
        // 14 logs in pages of ten: the first load shows 10 rows, and one pull-up adds the
        // remaining 4.
        TestSupport.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
        pull(layout, -300);
        TestSupport.until(() -> lv.getAdapter().getCount() == 14);
        // 加载更多之后下拉刷新：只剩第一页
        pull(layout, 300);
        // Dropping back to 10 shows that a refresh replaces the list instead of appending to it.
        TestSupport.until(() -> lv.getAdapter().getCount() == 10);
        assertEquals("授权范围修改为：登录、签名", ((ListviewCertLogDetailsLayoutAdapter) lv.getAdapter()).getItem(0).getContent());
        // 再上拉接着第 2 页
        pull(layout, -300);
        // Reaching 14 again means the load after the refresh fetched rows 11 to 14, which is page
        // 2 at ten per page, so the refresh also reset the paging.
        TestSupport.until(() -> lv.getAdapter().getCount() == 14);

        // Position 13 is the last and oldest row, the seed log with id 1.
        lv.performItemClick(null, 13, 13);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CertLogDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("log_id"));
    }

    @Test
    public void offlineRefreshesAndGroupStopLoading() {
        ActivityController<CertLogsctivity> c = Robolectric.buildActivity(CertLogsctivity.class).setup();
        ViewGroup list = c.get().findViewById(R.id.asyncExpandableCollectionView);
        TestSupport.until(() -> list.getChildCount() == 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app's connectivity check reports offline for the rest of this
        // test.
        shadowOf(cm).setActiveNetworkInfo(null);
        // 断网：回到页面的自动刷新、展开一组，转圈都停下
        c.pause().resume();
        // Idling runs the work posted on resume; a translationY of 0 means the content is back in
        // place, so the refresh ended instead of spinning on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, content(c.get()).getTranslationY(), 0f);
        ViewGroup group = (ViewGroup) list.getChildAt(0);
        group.getChildAt(0).performClick();
        ProgressBar bar = group.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        TestSupport.until(() -> bar.getVisibility() == View.GONE);

        // 某证书的日志列表：断网，或没带 cert_id
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CertLogDetailListActivity.class).putExtra("cert_id", "1");
        CertLogDetailListActivity offline = Robolectric.buildActivity(CertLogDetailListActivity.class, in).setup().get();
        // Built without any cert_id, to check that the list screen also settles when it has
        // nothing to ask for.
        CertLogDetailListActivity noCert = Robolectric.buildActivity(CertLogDetailListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, content(offline).getTranslationY(), 0f);
        assertEquals(0f, content(noCert).getTranslationY(), 0f);
    }

    @Test
    public void othersCertificateShowsServerMessage() {
        // Signing in again switches accounts, so certificate 1 is not this user's, and the only
        // check is the server's message shown as a toast.
        TestSupport.signIn("13800000004");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CertLogDetailListActivity.class).putExtra("cert_id", "1");
        Robolectric.buildActivity(CertLogDetailListActivity.class, in).setup();
        TestSupport.untilToast("证书不存在");
    }

    private static String text(Object parent, int id) {
        // Either a View or an Activity can be the search root; any other object fails the cast,
        // and the view found must be a TextView.
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** 刷新布局里的内容：刷新或加载中它让出位置，结束后复位 */
    private static View content(android.app.Activity a) {
        return ((ViewGroup) a.findViewById(R.id.refreshLayout)).getChildAt(0);
    }

    /** 手指在刷新布局上拖动 dy（负数上拉加载，正数下拉刷新） */
    private static void pull(View layout, float dy) {
        View content = ((ViewGroup) layout).getChildAt(0);
        // Scrolling the content far toward its end for a pull-up, or toward its start for a
        // pull-down, puts it at the edge the layout checks before it takes the drag.
        content.scrollBy(0, dy < 0 ? 100000 : -100000);
        // The start point keeps the drag on screen: dy = -300 runs from y 400 to 100, and dy = 300
        // runs from y 10 to 310.
        float y = dy < 0 ? 400 : 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }
}
