/*
 * Exercises the certificate management screens reached from CertHomeActivity. The tests cover an
 * administrator's company view and switching company, and the no-certificate prompt for a
 * non-admin. They also cover editing an uninstalled order, disabling and enabling an installed
 * certificate with chosen grants, reading its logs, and adding and deleting administrators. Each
 * test signs in, builds the home screen and follows navigation with next, which sets up the target
 * activity from the intent the previous screen started. Results are checked on screen and in
 * StubServer's records, with until used wherever a server reply has to be processed first. Screens
 * that are returned to are paused and resumed through their controllers so they reload.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static com.dranemex.transaction.TestSupport.until;
import static com.dranemex.transaction.TestSupport.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 证书管理：企业、未安装/已安装证书、证书详情、管理员 */
@RunWith(RobolectricTestRunner.class)
public class CertHomeActivityTest {
    /**
     * Subject DN of the certificate toggled in the installed-certificate test; it is the key for
     * reading that record back from StubServer.
     */
    private static final String DN = "CN=王五,O=宜宾某建设有限公司,C=CN";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /** 张三（C001、C002 的管理员）打开证书管理，等企业加载完 */
    private static ActivityController<CertHomeActivity> adminHome() {
        TestSupport.signIn("13800000001");
        // The admin flag is set locally rather than coming from sign-in. The helper returns once
        // the company name label shows the first company.
        UserUtils.setIsAdmin(true);
        ActivityController<CertHomeActivity> home = Robolectric.buildActivity(CertHomeActivity.class).setup();
        until(() -> "宜宾某建设有限公司".equals(text(home.get(), R.id.tv_cert_company_name)));
        return home;
    }

    /** 上一个界面刚打开的界面 */
    private static <T extends Activity> ActivityController<T> next(Class<T> cls) {
        // Reads the application-level queue, so it also finds intents started from a popup or
        // dialog click, not only from an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static List<?> data(RecyclerView rv) {
        // Every list under test is expected to use a BaseQuickAdapter. getData exposes the loaded
        // items, so waits can count them before any row is drawn.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static View row(RecyclerView rv, int i) {
        // An exact 1080 by 1920 measure and layout gives the list a full-screen size, so rows get
        // bound. This is repeated on every call so rows reflect the latest data.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(Object parent, int id) {
        // Accepts either an Activity or a View as parent, so the same helper reads labels on
        // screens and inside list rows.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** ButterKnife 的点击防抖要等主线程空闲后才放开下一次点击 */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adminSeesCompanyAndSwitchesToAnother() {
        ActivityController<CertHomeActivity> home = adminHome();
        CertHomeActivity a = home.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_admin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_noadmin).getVisibility());
        // C001 is the company selected at first for this administrator.
        assertEquals("C001", UserUtils.getSelectedCompanyCode());

        click(a, R.id.image_company_switch);
        SwitchCompanyActivity sw = next(SwitchCompanyActivity.class).get();
        RecyclerView rv = sw.findViewById(R.id.recyclerview_company);
        until(() -> data(rv).size() == 2);
        // Only row 0 carries the selected marker. Tapping row 1 finishes the switch screen at
        // once, without any wait.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.image_selected_tag).getVisibility());
        assertFalse(row(rv, 1).findViewById(R.id.image_selected_tag).getVisibility() == View.VISIBLE);
        row(rv, 1).performClick();
        assertTrue(sw.isFinishing());
        // Pausing and resuming mimics returning to the home screen, after which it shows the
        // second company.
        home.pause().resume();
        assertEquals("宜宾某科技有限公司", text(a, R.id.tv_cert_company_name));

        // 其他界面用新选的企业：C002 只有李四的订单
        click(a, R.id.layout_cert_no_install);
        RecyclerView orders = next(CertNotInstalledActivity.class).get().findViewById(R.id.recyclerview_cert);
        // The uninstalled-order list follows the company chosen above, so it holds one entry
        // instead of two.
        until(() -> data(orders).size() == 1);
        assertEquals("李四", text(row(orders, 0), R.id.tv_user_name));
    }

    @Test
    public void nonAdminGetsNoCertificatesAndCanAskAgain() {
        TestSupport.signIn("13800000002");
        CertHomeActivity a = Robolectric.buildActivity(CertHomeActivity.class).setup().get();
        untilToast("无可用证书");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_noadmin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_admin).getVisibility());

        // Clearing toasts ensures the second untilToast can only be satisfied by a new toast from
        // the retry button, not the earlier one.
        ShadowToast.reset();
        click(a, R.id.text2);
        untilToast("无可用证书");

        click(a, R.id.text1);
        assertEquals("关于管理员", text(next(AdminAboutActivity.class).get(), R.id.tv_title_center));
    }

    @Test
    public void notInstalledOrderIsCheckedAndSavedInCertInfo() {
        CertHomeActivity a = adminHome().get();
        click(a, R.id.layout_cert_no_install);
        ActivityController<CertNotInstalledActivity> list = next(CertNotInstalledActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.recyclerview_cert);
        until(() -> data(rv).size() == 2);
        assertEquals("赵六", text(row(rv, 1), R.id.tv_user_name));
        row(rv, 1).performClick();

        CertInfoActivity info = next(CertInfoActivity.class).get();
        EditText name = info.findViewById(R.id.edit_user_name);
        EditText phone = info.findViewById(R.id.edit_user_phone);
        EditText card = info.findViewById(R.id.edit_user_cardnum);
        assertEquals("赵六", name.getText().toString());
        assertEquals("U003", text(info, R.id.edit_cert_code));
        // The title-right button toggles. The first tap unlocks the three fields and relabels the
        // button as save. Taps in save mode validate before anything is sent.
        click(info, R.id.tv_title_right);
        assertEquals("保存", text(info, R.id.tv_title_right));
        assertTrue(name.isEnabled() && phone.isEnabled() && card.isEnabled());

        // 检查依次为手机号、身份证号、姓名，错一项不提交
        phone.setText("1380000000");
        click(info, R.id.tv_title_right);
        assertEquals("手机号不能为空或格式错误", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000004");
        card.setText("511502198811114561");
        click(info, R.id.tv_title_right);
        assertEquals("身份证号不能为空或格式错误", ShadowToast.getTextOfLatestToast());
        card.setText("511502198811114560");
        name.setText("  ");
        click(info, R.id.tv_title_right);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("赵六六");
        click(info, R.id.tv_title_right);
        // A successful save locks the fields again and restores the edit label.
        untilToast("修改成功");
        assertEquals("修改", text(info, R.id.tv_title_right));
        assertFalse(name.isEnabled());

        // After the list screen resumes, row 1 shows the edited name once the reload finishes.
        list.pause().resume();
        until(() -> "赵六六".equals(text(row(rv, 1), R.id.tv_user_name)));
    }

    @Test
    public void installedCertSwitchAndDetailTogglesTwiceWithTheTickedGrants() {
        CertHomeActivity a = adminHome().get();
        click(a, R.id.layout_cert_installed);
        RecyclerView rv = next(CertInstalledActivity.class).get().findViewById(R.id.recyclerview_cert_valid);
        until(() -> data(rv).size() == 1);
        // 列表里的开关禁用证书，列表随之更新
        row(rv, 0).findViewById(R.id.switch_cert_state).performClick();
        until(() -> "0".equals(((InstalledCertBean.DataBean) data(rv).get(0)).getUse_status()));
        assertEquals("0", StubServer.cert(DN).get("use_status"));

        row(rv, 0).performClick();
        CertSwitchActivity sw = next(CertSwitchActivity.class).get();
        assertEquals("5A0000000001", text(sw, R.id.tv_cert_code));
        // Because the certificate is now disabled, the detail button offers to enable it.
        assertEquals("启用证书", text(sw, R.id.button_switch_cert));
        // 全部取消，再只勾签名
        for (int id : new int[]{R.id.checkbox_login, R.id.checkbox_sign, R.id.checkbox_encrypt, R.id.checkbox_decrypt}) {
            assertTrue(((CheckBox) sw.findViewById(id)).isChecked());
            click(sw, id);
        }
        click(sw, R.id.checkbox_sign);

        click(sw, R.id.button_switch_cert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation dialog's save button reads as enable; tapping it sends the change.
        assertEquals("启用", ((TextView) dialog.findViewById(R.id.tv_save)).getText().toString());
        dialog.findViewById(R.id.tv_save).performClick();
        until(() -> "禁用证书".equals(text(sw, R.id.button_switch_cert)));
        assertEquals("1", StubServer.cert(DN).get("use_status"));
        assertEquals("2", StubServer.cert(DN).get("grant_range"));

        // A second toggle disables the certificate again, and the button goes back to offering
        // enable.
        click(sw, R.id.button_switch_cert);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        until(() -> "启用证书".equals(text(sw, R.id.button_switch_cert)));
        assertEquals("0", StubServer.cert(DN).get("use_status"));

        click(sw, R.id.tv_title_right);
        Intent logs = shadowOf(sw).getNextStartedActivity();
        assertEquals(CertLogDetailListActivity.class.getName(), logs.getComponent().getClassName());
        // The log list is started with cert_id "1", the id of this certificate.
        assertEquals("1", logs.getStringExtra("cert_id"));
        // 管理员看这张证书的日志，最新的一条在前，点开是它的详情
        CertLogDetailListActivity list = Robolectric.buildActivity(CertLogDetailListActivity.class, logs).setup().get();
        ListView lv = list.findViewById(R.id.measureListView);
        // The adapter is only set once logs arrive, hence the null check. Six entries are
        // expected, and position 0 opens a detail screen.
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 6);
        lv.performItemClick(null, 0, 0);
        CertLogDetailActivity detail = next(CertLogDetailActivity.class).get();
        until(() -> "删除证书授权".equals(text(detail, R.id.tv_use_content)));
    }

    @Test
    public void adminInfoMenuAddsAnAdministrator() {
        CertHomeActivity a = adminHome().get();
        click(a, R.id.layout_cert_admin_info);
        ActivityController<AdminInfoActivity> infoC = next(AdminInfoActivity.class);
        AdminInfoActivity info = infoC.get();
        RecyclerView rv = info.findViewById(R.id.recyclerview_admin);
        until(() -> data(rv).size() == 1);
        // The only administrator at first is the signed-in user's phone number.
        assertEquals("13800000001", text(row(rv, 0), R.id.tv_admin_num));

        click(info, R.id.image_title_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_admin_add).performClick();
        AdminAddActivity add = next(AdminAddActivity.class).get();
        assertEquals("宜宾某建设有限公司", text(add, R.id.tv_company_name));
        ((EditText) add.findViewById(R.id.edit_admin_phone)).setText("13900000000");
        click(add, R.id.tv_button);
        // An unregistered number is refused with a toast that names it and the screen stays open.
        // A registered number finishes the screen.
        untilToast("用户13900000000未注册");
        ((EditText) add.findViewById(R.id.edit_admin_phone)).setText("13800000002");
        click(add, R.id.tv_button);
        until(add::isFinishing);

        // Resuming the info screen reloads its list, which then shows the added administrator as
        // the second row.
        infoC.pause().resume();
        until(() -> data(rv).size() == 2);
        assertEquals("13800000002", text(row(rv, 1), R.id.tv_admin_num));
    }

    @Test
    public void deleteRemovesTheTickedAdministrators() {
        CertHomeActivity a = adminHome().get();
        // The second administrator is added directly through AdminAddActivity, so the delete
        // screen starts with two.
        AdminAddActivity add = Robolectric.buildActivity(AdminAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_admin_phone)).setText("13800000002");
        click(add, R.id.tv_button);
        until(add::isFinishing);

        click(a, R.id.layout_cert_admin_info);
        ActivityController<AdminInfoActivity> infoC = next(AdminInfoActivity.class);
        AdminInfoActivity info = infoC.get();
        click(info, R.id.image_title_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_admin_delete).performClick();
        AdminDeleteActivity del = next(AdminDeleteActivity.class).get();
        RecyclerView rv = del.findViewById(R.id.recyclerview_admin);
        until(() -> data(rv).size() == 2);

        click(del, R.id.tv_title_right);
        // Deleting with nothing ticked only shows a toast. Tapping row 1 ticks its box, and
        // confirming the dialog removes it, leaving the signed-in administrator.
        assertEquals("请选择要删除的管理员", ShadowToast.getTextOfLatestToast());
        row(rv, 1).performClick();
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.checkbox_delete)).isChecked());
        click(del, R.id.tv_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        until(() -> data(rv).size() == 1);
        assertEquals("13800000001", text(row(rv, 0), R.id.tv_admin_num));

        infoC.pause().resume();
        // After resuming, the info screen's own list is checked, which is separate from the delete
        // screen's list.
        RecyclerView list = info.findViewById(R.id.recyclerview_admin);
        until(() -> data(list).size() == 1);
    }
}
