/*
 * Checks the home tab of MainActivity. Every grid entry, each row of the two recycler lists, and
 * the search bar must start WebActivity with the expected title and a url constant from UrlUtils.
 * The scrolling notice must change after three seconds. The scan button must lead to login, then
 * the camera permission request, then RQCActivity. setUp builds MainActivity with storage access
 * already granted and takes the view of its first fragment as the home page.
 */
package com.dranemex.transaction.mvpview.home.fragment;

import static org.junit.Assert.*;
import static com.dranemex.transaction.net.UrlUtils.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.mvpview.homecert.activity.RQCActivity;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.mvpview.web.WebActivity;
import com.dranemex.transaction.stub.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // 存储权限已给，启动时不再申请权限
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 is taken to be the home fragment; every lookup in the tests goes through this
        // view.
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** 下一个打开的是 WebActivity，带这个标题和地址 */
    private void expectWeb(String title, String url) {
        // getNextStartedActivity removes the intent from the queue, so each click has to be
        // checked right after it or later checks would read the wrong entry.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    private void clickRows(int listId, String[] titles, String[] urls) {
        RecyclerView list = home.findViewById(listId);
        // The adapter count must match the number of expected titles, so an extra or missing row
        // fails before any click.
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
            // and the click would then throw.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            expectWeb(titles[i], urls[i]);
        }
    }

    @Test
    public void entriesSearchAndBannerOpenTheirPages() {
        GridView grid = home.findViewById(R.id.home_gridView);
        String[] gridTitles = {"机构简介", "工作动态", "通知公告", "资料下载", "开标日程", "公共监督", "部门监督", "联系我们"};
        String[] gridUrls = {home_government_introduce, home_workTrends, home_notice,
                home_download, home_kb_progra, home_common_supervise,
                home_goverment_supervise, home_contactus};
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            // performItemClick with a null view calls the grid's item listener directly for
            // position i, with the id equal to the position.
            grid.performItemClick(null, i, i);
            expectWeb(gridTitles[i], gridUrls[i]);
        }
        clickRows(R.id.recyclerview_home_msg,
                new String[]{"建设工程", "政府采购", "土地交易", "矿权交易", "国有资产", "国企招标", "农村产权", "其他项目"},
                new String[]{home_buildproject, home_goverment_purchase, home_landTransaction,
                        home_miningRightsDeal, home_nationalPropertyRight, home_nationalCorp,
                        home_contrysidePropertyRight, home_others});
        clickRows(R.id.recyclerview_home_pro, new String[]{"专家自主选择工位"}, new String[]{expertService});

        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_search_title).performClick();
        expectWeb("搜索", home_search);

        // 滚动公告每 3 秒换一条
        TextView banner = (TextView) ((ViewGroup) home.findViewById(R.id.tv_banner)).getChildAt(0);
        assertTrue(banner.getText().toString().startsWith("宜宾市"));
        // idleFor moves the looper clock forward 3 seconds and runs the delayed switch, so the
        // text changes from one starting "宜宾市" to one starting "5、".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(banner.getText().toString().startsWith("5、"));
    }

    /** 点扫一扫，让主线程处理完 */
    private void scan() {
        home.findViewById(R.id.home_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanNeedsLoginThenCameraPermission() {
        scan();
        // With no user signed in, scan opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestSupport.signIn("13800000001");
        scan();
        // With a user but no camera permission, the request appears as an activity started for
        // result. Its extra lists the permissions asked for, with camera first.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The denial is fed back with the same request code. The permission intent was also queued
        // as a started activity, so it is read once more here, and the null that follows shows the
        // denial started nothing else.
        main.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有必要的权限，请开启后进入", ShadowToast.getTextOfLatestToast());
        assertEquals(request.intent, shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once camera access is granted, scan skips the request and opens RQCActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan();
        assertEquals(RQCActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
