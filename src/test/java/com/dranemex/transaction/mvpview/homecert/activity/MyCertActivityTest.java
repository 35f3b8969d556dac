/*
 * Tests the certificate list, installing an order, certificate details with the seal and
 * reinstall, and both ways of changing a certificate PIN. install drives installation: the details
 * screen starts the face check for a result, and the test completes liveness itself. It then exits
 * the success dialog and hands the face screen's result code back to the details screen, which
 * shows the PIN dialog. Certificates on the phone live in the CFCAUtil singleton and their server
 * records in StubServer. sign and StubCa.verify show which PIN now opens the local key.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.stub.StubCa;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.transaction.view.CertDownloadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import cfca.mobile.constant.CFCAPublicConstant;
import cn.unitid.liveness.FaceStatusEnum;

/** 我的证书：列表、安装（人脸 + PIN）、详情与重新安装、印章、修改和重置证书 PIN */
@RunWith(RobolectricTestRunner.class)
public class MyCertActivityTest {

    /**
     * Sign-in phone numbers for three accounts. The subject DNs are the keys for finding a
     * certificate in CFCAUtil and in StubServer.
     */
    private static final String ZHANG = "13800000001", LI = "13800000002", WANG = "13800000003";
    private static final String DN_ZHANG = "CN=张三,O=宜宾某建设有限公司,C=CN";
    private static final String DN_WANG = "CN=王五,O=宜宾某建设有限公司,C=CN";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    private static void click(View v) {
        // The idle after each click runs the work the click posted and releases the click guard,
        // so the next click in the same test is not dropped.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rv, int i) {
        // A holder exists only once the RecyclerView has laid out that position, so this waits for
        // the asynchronous list instead of failing.
        TestSupport.until(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<?> data(RecyclerView rv) {
        // Reads the adapter's backing list, so emptiness can be checked even when no rows are laid
        // out.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 登录后打开我的证书 */
    private static MyCertActivity myCerts(String phone) {
        TestSupport.signIn(phone);
        return Robolectric.buildActivity(MyCertActivity.class).setup().get();
    }

    /** 在我的证书里点一行，打开证书详情 */
    private static CAActivity open(MyCertActivity my, RecyclerView rv, int i) {
        click(row(rv, i));
        return Robolectric.buildActivity(CAActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
    }


    private static String sign(String pin) {
        // Signs fixed UTF-8 bytes with SM3 under the local certificate for DN_WANG, so it suits
        // only that account. The PIN tests expect null when the PIN no longer opens the key.
        return CFCAUtil.getInstance().signMessage(pin, "原文".getBytes(StandardCharsets.UTF_8), CFCAPublicConstant.HASH_TYPE.HASH_SM3,
                CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, CFCAUtil.getInstance().getCertBySubjectDn(DN_WANG));
    }

    /** 点安装证书：先做人脸比对，比对成功后输入 PIN 安装；返回人脸比对的 intent */
    private static Intent install(CAActivity ca, String pinText) {
        // The label check keeps install to certificates that still show the install button;
        // reinstalling uses another label and another path.
        assertEquals("安装证书", ca.tvButton.getText().toString());
        click(ca.tvButton);
        Intent faceIntent = shadowOf(ca).getNextStartedActivityForResult().intent;
        OneFaceActivity face = Robolectric.buildActivity(OneFaceActivity.class, faceIntent).setup().get();
        // Calling the liveness callback directly replaces the camera step. The success dialog
        // comes only after the comparison request answers.
        face.onLivenessCompletion(FaceStatusEnum.OK, "采集完成", images());
        TestSupport.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.oneFace_dialogSuccess_tvExit) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.oneFace_dialogSuccess_tvExit));
        // The face screen sets 1003 once its success dialog is exited. receiveResult passes that
        // code to CAActivity, because activities built separately by Robolectric do not pass
        // results to each other.
        assertEquals(1003, shadowOf(face).getResultCode());
        shadowOf(ca).receiveResult(faceIntent, 1003, null);

        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof CertDownloadDialog);
        ((EditText) pin.findViewById(R.id.edt_pin)).setText(pinText);
        ((EditText) pin.findViewById(R.id.edt_sub_pin)).setText(pinText);
        click(pin.findViewById(R.id.tv_button));
        TestSupport.until(() -> TestSupport.dialogShows("证书安装成功"));
        return faceIntent;
    }

    private static HashMap<String, String> images() {
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", "aW1hZ2UtYnl0ZXM=");
        return images;
    }

    @Test
    public void installsOrderAfterFaceCheckAndPin() {
        MyCertActivity my = myCerts(ZHANG);
        // Reading row 1 shows the uninstalled list starts with at least two orders. After row 0 is
        // installed, the wait for a count of 1 shows that exactly one order left the list.
        assertEquals("未安装", text(row(my.recyclerviewCertUninstall, 1), R.id.tv_cert_info));
        Intent faceIntent = install(open(my, my.recyclerviewCertUninstall, 0), "112233");
        // 人脸比对带订单安装人的姓名和身份证号
        assertEquals("张三", faceIntent.getStringExtra("userName"));
        assertEquals("511502198503121232", faceIntent.getStringExtra("userCard"));
        assertNotNull(CFCAUtil.getInstance().getCertBySubjectDn(DN_ZHANG));
        // StubServer records the PIN chosen in the dialog as the certificate's password.
        assertEquals("112233", StubServer.cert(DN_ZHANG).get("password"));

        MyCertActivity again = Robolectric.buildActivity(MyCertActivity.class).setup().get();
        View installed = row(again.recyclerviewCertInstalled, 0);
        assertEquals("已安装", text(installed, R.id.tv_cert_info));
        assertEquals("有效", text(installed, R.id.tv_cert_validity));
        TestSupport.until(() -> again.recyclerviewCertUninstall.getAdapter().getItemCount() == 1);
    }

    @Test
    public void installingTheLastOrderEmptiesTheNotInstalledLists() {
        // 管理员张三看 C002 的未安装证书：只有李四的一张
        TestSupport.signIn(ZHANG);
        // Picks which company's orders the admin screen lists.
        UserUtils.setSelectedCompanyCode("C002");
        ActivityController<CertNotInstalledActivity> orders = Robolectric.buildActivity(CertNotInstalledActivity.class).setup();
        RecyclerView rv = orders.get().findViewById(R.id.recyclerview_cert);
        TestSupport.until(() -> data(rv).size() == 1);
        // 李四在我的证书里装上它，两个列表回来时都清空
        TestSupport.signIn(LI);
        ActivityController<MyCertActivity> my = Robolectric.buildActivity(MyCertActivity.class).setup();
        install(open(my.get(), my.get().recyclerviewCertUninstall, 0), "112233");
        // pause then resume makes each screen reload on return, and that is where both lists turn
        // up empty.
        my.pause().resume();
        TestSupport.until(() -> data(my.get().recyclerviewCertUninstall).isEmpty());
        orders.pause().resume();
        TestSupport.until(() -> data(rv).isEmpty());
    }

    @Test
    public void faceCheckLeavesNoWaitingDialogWhenOfflineOrCompletedTwice() {
        MyCertActivity my = myCerts(ZHANG);
        CAActivity ca = open(my, my.recyclerviewCertUninstall, 0);
        click(ca.tvButton);
        Intent faceIntent = shadowOf(ca).getNextStartedActivityForResult().intent;
        OneFaceActivity face = Robolectric.buildActivity(OneFaceActivity.class, faceIntent).setup().get();
        // 采集完两次：两次请求的等待框都要关掉
        face.onLivenessCompletion(FaceStatusEnum.OK, "采集完成", images());
        face.onLivenessCompletion(FaceStatusEnum.OK, "采集完成", images());
        TestSupport.until(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.oneFace_dialogSuccess_tvExit) != null).count() == 2);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // 断网：不弹等待框，提示网络不可用
        ConnectivityManager cm = (ConnectivityManager) face.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the recorded dialogs makes a null latest dialog mean none appeared for the
        // offline attempt. The toast is checked at once, with no wait.
        ShadowDialog.reset();
        face.onLivenessCompletion(FaceStatusEnum.OK, "采集完成", images());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Constant.NET_OFF, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faceOfAnotherPersonFailsWithoutPinDialog() {
        MyCertActivity my = myCerts(ZHANG);
        CAActivity ca = open(my, my.recyclerviewCertUninstall, 0);
        click(ca.tvButton);
        Intent faceIntent = shadowOf(ca).getNextStartedActivityForResult().intent;
        // 替身人脸服务按姓名和身份证号判断：拿别人的身份证号，结果是"不是同一人"
        OneFaceActivity face = Robolectric.buildActivity(OneFaceActivity.class,
                new Intent(faceIntent).putExtra("userCard", "511502199007182348")).setup().get();
        face.onLivenessCompletion(FaceStatusEnum.OK, "采集完成", images());
        TestSupport.until(face::isFinishing);
        // After the face screen finishes with 1002, CAActivity answers with a failure toast
        // instead of the PIN dialog.
        assertEquals(1002, shadowOf(face).getResultCode());
        shadowOf(ca).receiveResult(faceIntent, 1002, null);
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CertDownloadDialog);
    }

    @Test
    public void certificateNotOnPhoneShowsDetailsSealAndReinstalls() throws Exception {
        MyCertActivity my = myCerts(WANG);
        View row = row(my.recyclerviewCertInstalled, 0);
        // The certificate is listed as installed for this account but is missing from the phone's
        // store, so the row marks it as removed elsewhere and invalid.
        assertEquals("已删除或已在其他设备安装", text(row, R.id.tv_cert_info));
        assertEquals("无效", text(row, R.id.tv_cert_validity));
        CAActivity ca = open(my, my.recyclerviewCertInstalled, 0);
        // Details load asynchronously, and the serial number appearing marks the load as done. The
        // download-detail card stays hidden while no local certificate exists.
        TestSupport.until(() -> "5A0000000001".equals(ca.tvCertSerialNum.getText().toString()));
        assertEquals("王五", ca.tvCertName.getText().toString());
        assertEquals("机构证书", ca.tvCertType.getText().toString());
        assertEquals("宜宾测试CA", ca.tvCertAwardingAgency.getText().toString());
        assertEquals(View.GONE, ca.cardviewDownloadDetail.getVisibility());
        assertEquals("重新安装", ca.tvButton.getText().toString());

        click(ca.relaEleSealAdd);
        EleSealActivity seal = Robolectric.buildActivity(EleSealActivity.class, shadowOf(ca).getNextStartedActivity()).setup().get();
        assertEquals("宜宾某建设有限公司", seal.tvSealName.getText().toString());
        TestSupport.until(() -> seal.imageSeal.getDrawable() != null);

        // This path reaches the success dialog without the test completing a face check or filling
        // a PIN dialog.
        click(ca.tvButton);
        TestSupport.until(() -> TestSupport.dialogShows("证书安装成功"));
        assertNotNull(CFCAUtil.getInstance().getCertBySubjectDn(DN_WANG));
        // A new serial and down_status 1 show that the server replaced its record for this DN.
        assertNotEquals("5A0000000001", StubServer.cert(DN_WANG).get("serial_num"));
        assertEquals(1L, StubServer.cert(DN_WANG).get("down_status"));
        // 新证书仍在原 PIN 下
        assertEquals(DN_WANG, StubCa.verify(sign("123456"), "原文"));
        // 管理员禁用后，本机有证书也显示已禁用
        MessageTest.get("api/updateCerts?cert_id=1&use_status=0&grant_range=1");
        View disabled = row(myCerts(WANG).recyclerviewCertInstalled, 0);
        assertEquals("已禁用", text(disabled, R.id.tv_cert_info));
        assertEquals("无效", text(disabled, R.id.tv_cert_validity));
    }

    @Test
    public void pinChangeWithOldPinChecksInputsThenRekeysBothCertificates() throws Exception {
        // 王五的证书放到本机（PIN 123456），如同安装
        StubCa.Issued is = StubCa.issue(CFCAUtil.getInstance().createP10("123456",
                CFCAPublicConstant.CERT_TYPE.CERT_SM2, CFCAPublicConstant.CERT_SYS.DUAL_CERT), DN_WANG);
        assertTrue(CFCAUtil.getInstance().importDoubleCertificate(is.signCert, is.encCert, is.encKey));
        MyCertActivity my = myCerts(WANG);
        CAActivity ca = open(my, my.recyclerviewCertInstalled, 0);
        TestSupport.until(() -> ca.cardviewDownloadDetail.getVisibility() == View.VISIBLE);
        assertEquals("********", ca.tvCertPassward.getText().toString());
        click(ca.tvCertPassward);
        ModifyCertpwdBypwdAcitivity m = Robolectric.buildActivity(ModifyCertpwdBypwdAcitivity.class,
                shadowOf(ca).getNextStartedActivity()).setup().get();
        // Each row is old PIN, new PIN, confirmation and expected toast. The last row uses a wrong
        // old PIN, and every toast is read right after the click's idle.
        String[][] cases = {
                {"", "", "", "请输入原密码"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "654321", "", "请输入确认密码"},
                {"123456", "12345", "12345", "密码由6~12位数字密码及下划线组成"},
                {"123456", "654321", "654320", "两次输入的密码不一致，请重新输入"},
                {"000000", "654321", "654321", "修改失败"}};
        for (String[] c : cases) {
            m.tvCertOldpwd.setText(c[0]);
            m.tvCertNewpwd.setText(c[1]);
            m.tvCertRepwd.setText(c[2]);
            click(m.tvTitleRight);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("123456", StubServer.cert(DN_WANG).get("password"));
        // Only the old PIN is corrected; the new and confirmation fields still hold 654321 from
        // the last case, so this submit is valid.
        m.tvCertOldpwd.setText("123456");
        click(m.tvTitleRight);
        TestSupport.until(m::isFinishing);
        assertEquals("654321", StubServer.cert(DN_WANG).get("password"));
        // The old PIN no longer opens the key and the new one signs, so the change reached the key
        // on the phone, not only the server record.
        assertNull(sign("123456"));
        assertEquals(DN_WANG, StubCa.verify(sign("654321"), "原文"));
    }

    @Test
    public void forgottenPinIsResetAfterSmsCode() throws Exception {
        // 王五的证书放到本机（PIN 123456），如同安装
        StubCa.Issued is = StubCa.issue(CFCAUtil.getInstance().createP10("123456",
                CFCAPublicConstant.CERT_TYPE.CERT_SM2, CFCAPublicConstant.CERT_SYS.DUAL_CERT), DN_WANG);
        assertTrue(CFCAUtil.getInstance().importDoubleCertificate(is.signCert, is.encCert, is.encKey));
        MyCertActivity my = myCerts(WANG);
        CAActivity ca = open(my, my.recyclerviewCertInstalled, 0);
        TestSupport.until(() -> ca.cardviewDownloadDetail.getVisibility() == View.VISIBLE);
        click(ca.tvCertPassward);
        ModifyCertpwdBypwdAcitivity m = Robolectric.buildActivity(ModifyCertpwdBypwdAcitivity.class,
                shadowOf(ca).getNextStartedActivity()).setup().get();
        click(m.tvForgetPassward);
        // The confirmation dialog names the account's phone number; tv_save accepts it.
        assertTrue(TestSupport.dialogShows("可通过短信验证码重置证书密码，是否发送短信到" + WANG + "?"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));

        VerifyMsgActivity v = Robolectric.buildActivity(VerifyMsgActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // The screen sends the SMS request itself, and waiting until StubServer has a code avoids
        // reading it too early.
        TestSupport.until(() -> StubServer.lastSms(WANG) != null);
        assertEquals("60s", v.tvTimer.getText().toString());
        click(v.findViewById(R.id.button_next));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        v.editCode.setText(StubServer.lastSms(WANG));
        click(v.findViewById(R.id.button_next));
        // Checking the code is asynchronous, so a one-slot array lets the wait keep the intent it
        // finally gets.
        Intent[] next = new Intent[1];
        TestSupport.until(() -> (next[0] = shadowOf(v).getNextStartedActivity()) != null);

        ModifyCertpwdBycodeActivity c = Robolectric.buildActivity(ModifyCertpwdBycodeActivity.class, next[0]).setup().get();
        c.tvCertNewpwd.setText("778899");
        c.tvCertRepwd.setText("778899");
        click(c.tvRight);
        TestSupport.until(() -> (next[0] = shadowOf(c).getNextStartedActivity()) != null);
        assertEquals(MyCertActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("778899", StubServer.cert(DN_WANG).get("password"));
        assertNull(sign("123456"));
        assertEquals(DN_WANG, StubCa.verify(sign("778899"), "原文"));
    }
}
