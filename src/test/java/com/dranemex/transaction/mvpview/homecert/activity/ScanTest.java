/*
 * Robolectric tests of the QR scanning flow: scan text, certificate list, certificate selection
 * with PIN, then the operation the scan asked for, with the stub server creating scan requests
 * through newScan and recording each answer per guid through scanResult. The helpers chain
 * together: scan feeds text straight into the ZXing delegate, firstRow opens the certificate page
 * that scan started and lays out its list, and find searches the shown dialogs for a text.
 * reinstall installs DN's certificate through CAActivity so its private key is on the device;
 * tests that sign or mark certificates call it first. Every click idles the main looper so the
 * click guard is released and posted work has run.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import static com.dranemex.transaction.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.RQCBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertInstalledModel;
import com.dranemex.transaction.stub.StubServer;
import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 扫码：扫一扫 → 证书 → 选择证书 → 签名/加密/解密/登录/撤销签章，应答由替身服务器核对。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    /** 王五已安装的证书，本机起初没有它的私钥 */
    private static final String DN = "CN=王五,O=宜宾某建设有限公司,C=CN";

    @Before
    public void setUp() {
        // Each test starts from reset server data and a fresh sign-in.
        StubServer.start();
        StubServer.reset();
        TestSupport.signIn("13800000003");
    }

    /** 像证书详情页的“重新安装”那样把证书装到本机 */
    private static void reinstall() {
        // A Gson round trip turns the server's map for DN into the bean CAActivity expects as its
        // "bean" extra.
        InstalledCertBean.DataBean bean = new Gson().fromJson(new Gson().toJson(StubServer.cert(DN)), InstalledCertBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAActivity.class)
                .putExtra("installed", true).putExtra("bean", bean);
        TextView button = Robolectric.buildActivity(CAActivity.class, intent).setup().get().findViewById(R.id.tv_button);
        // The button text is set later, so wait for "重新安装" before clicking it.
        until(() -> "重新安装".equals(button.getText().toString()));
        click(button);
        // Waiting for the success dialog ensures installation finished before the test goes on.
        until(() -> find("证书安装成功") != null);
    }

    /** 扫一扫读到 qr，返回扫码页 */
    private static RQCActivity scan(String qr) {
        RQCActivity rqc = Robolectric.buildActivity(RQCActivity.class).setup().get();
        ((ZXingView) rqc.findViewById(R.id.activity_RQC_zXingView)).getDelegate().onScanQRCodeSuccess(qr);
        return rqc;
    }

    /** 扫码页打开的证书页，等到列出第一张证书，返回这一行 */
    private static View firstRow(Activity rqc) {
        CertActivity cert = Robolectric.buildActivity(CertActivity.class, shadowOf(rqc).getNextStartedActivity()).setup().get();
        RecyclerView rv = cert.findViewById(R.id.activity_cert_recyclerView);
        // The list is filled asynchronously; wait for an item before laying it out.
        until(() -> rv.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 480x800 makes the RecyclerView bind position 0; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** 点一下，让主线程处理完（ButterKnife 的点击防抖要靠主线程放开） */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String guid(String qr) {
        // The guid inside the scan JSON is the key under which the server stores the answer.
        return new Gson().fromJson(qr, RQCBeans.class).getGuid();
    }

    /** 正在显示的对话框里写着 text 的控件，后弹出的优先 */
    private static TextView find(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end of the list so a newer dialog wins, and skips dialogs already
        // dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            TextView v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static TextView find(View v, String text) {
        // Depth-first search over the view tree, matching the whole text exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void wrongQrTextIsRefusedAndCameraStartsAgain() {
        RQCActivity rqc = Robolectric.buildActivity(RQCActivity.class).setup().get();
        ZXingView zx = rqc.findViewById(R.id.activity_RQC_zXingView);
        zx.stopCamera(); // 读到一次后扫描停下
        // Plain text that is not a scan request: an error dialog appears and no page is started.
        zx.getDelegate().onScanQRCodeSuccess("https://example.com/item/42");
        assertNotNull(find("请扫描正确的二维码"));
        assertNull(shadowOf(rqc).getNextStartedActivity());
        click(find("确定"));
        Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        zx.draw(new Canvas(frame));
        // After confirming the error, drawing the view into a 1x1 bitmap must give Color.DKGRAY at
        // its pixel.
        assertEquals(Color.DKGRAY, frame.getPixel(0, 0));
    }

    @Test
    public void unknownRequestClosesAndNoLocalCertificateIsSaid() {
        // Prefixing the guid value with "x" gives a request the server does not know; the cert
        // page reports it expired and closes on confirm.
        RQCActivity rqc = scan(StubServer.newScan("1", 0, "原文").replace("\"guid\":\"", "\"guid\":\"x"));
        CertActivity cert = Robolectric.buildActivity(CertActivity.class, shadowOf(rqc).getNextStartedActivity()).setup().get();
        until(() -> find("二维码已失效") != null);
        click(find("确定"));
        assertTrue(cert.isFinishing());

        // A valid request, but with no certificate installed in this test the page reports none
        // found.
        rqc = scan(StubServer.newScan("1", 0, "原文"));
        Robolectric.buildActivity(CertActivity.class, shadowOf(rqc).getNextStartedActivity()).setup();
        until(() -> find("本地未找到证书") != null);
    }

    @Test
    public void certificatesThatCannotServeAreMarked() {
        reinstall();
        View row = firstRow(scan(StubServer.newScan("1", 2, "原文")));
        assertEquals("该操作仅支持个人证书", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
        // A row with a reason cannot be chosen: clicking it starts nothing.
        click(row);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 管理员在别处禁用了它
        Map<String, String> p = new HashMap<>();
        p.put("cert_id", String.valueOf(StubServer.cert(DN).get("id")));
        p.put("use_status", "0");
        p.put("grant_range", "1,2,3,4");
        // Calls the model directly, as another client would; errors are ignored and the change is
        // confirmed by polling the server.
        new CertInstalledModel().updataCert(p, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
            }
        });
        until(() -> "0".equals(StubServer.cert(DN).get("use_status")));
        // A fresh scan picks up the changed status and marks the row disabled.
        row = firstRow(scan(StubServer.newScan("1", 1, "原文")));
        assertEquals("该证书已禁用", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
    }

    @Test
    public void eachTypeIsAnsweredFromTheScan() {
        reinstall();
        String serial = (String) StubServer.cert(DN).get("serial_num");
        // Each case holds the operation type, the content to sign or process, and the success
        // text; type 5 uses the certificate's serial number as its content.
        String[][] cases = {{"1", "招标文件摘要", "签名成功"}, {"2", "投标报价", "加密成功"}, {"3", "开标数据", "解密成功"},
                {"4", "登录挑战", "登录成功"}, {"5", serial, "撤销签章成功"}};
        for (String[] c : cases) {
            String qr = StubServer.newScan(c[0], 1, c[1], DN);
            RQCActivity rqc = scan(qr);
            click(firstRow(rqc));
            SelectCertActivity select = Robolectric.buildActivity(SelectCertActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            ((EditText) select.findViewById(R.id.activity_celectCert_edtPwd)).setText("123456");
            click(select.findViewById(R.id.activity_celectCert_btnOK));
            until(() -> find(c[2]) != null);
            // The type is the assertion message; the server must have recorded "ok" for this
            // scan's guid.
            assertEquals(c[0], "ok", StubServer.scanResult(guid(qr)));
            click(find("确定"));
            // Confirming the success dialog closes both the selection page and the scan page.
            assertTrue(select.isFinishing() && rqc.isFinishing());
        }
    }

    @Test
    public void pinIsRequiredAndThirdWrongPinAnswersEmpty() {
        reinstall();
        String qr = StubServer.newScan("1", 0, "原文");
        click(firstRow(scan(qr)));
        SelectCertActivity select = Robolectric.buildActivity(SelectCertActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View ok = select.findViewById(R.id.activity_celectCert_btnOK);
        // An empty PIN is refused with a prompt before anything is signed.
        click(ok);
        assertNotNull(find("请输入证书密码"));
        click(find("确定"));
        ((EditText) select.findViewById(R.id.activity_celectCert_edtPwd)).setText("000000");
        // The first two wrong PINs only show a failure dialog; the server still holds no answer.
        for (int i = 0; i < 2; i++) {
            click(ok);
            assertNotNull(find("签名失败"));
            click(find("确定"));
        }
        assertNull(StubServer.scanResult(guid(qr)));
        click(ok);
        // The third wrong PIN also reports to the server, asynchronously, so wait for both the
        // answer and the dialog.
        until(() -> StubServer.scanResult(guid(qr)) != null && find("签名失败") != null);
        assertEquals("客户端操作失败", StubServer.scanResult(guid(qr)));
    }
}
