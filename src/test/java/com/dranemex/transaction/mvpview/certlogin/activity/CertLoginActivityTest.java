/*
 * Covers certificate login end to end against StubServer. setUp signs in a seed user, builds a
 * certificate request, then downloads and installs the issued certificate through CAModel. It then
 * reports the install back, so each test starts with one local certificate whose cert_id is kept
 * in certId. The tests drive CertLoginActivity through its certificate popup and password field.
 * They check the stored login data after success, and the dialog shown for each error. The helpers
 * pair each click with a main-looper idle and lay out the popup's list by hand, so its first row
 * exists as a view.
 */
package com.dranemex.transaction.mvpview.certlogin.activity;

import static com.dranemex.transaction.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.DownLoadBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CAModel;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertInstalledModel;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.UserUtils;
import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cfca.mobile.constant.CFCAPublicConstant;

/** 证书登录：张三在本机装好订单 1（U001）的证书，用它签网关的挑战码登录 */
@RunWith(RobolectricTestRunner.class)
public class CertLoginActivityTest {

    /**
     * Used both as the PIN when creating the request and installing, and as the password for a
     * successful login. The error test types a different value to force a signing failure.
     */
    private static final String PIN = "123456";
    private String certId;

    /** 像 CAActivity 那样安装：P10 → api/cert/download → 导入 → api/cert/download/callback */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        TestSupport.signIn("13800000001");
        CAModel model = new CAModel();
        Map<String, String> p = new HashMap<>();
        p.put("phone_num", UserUtils.getPhoneNum());
        p.put("api_token", UserUtils.getApiToken());
        p.put("out_trade_no", "NO202401001");
        p.put("user_code", "U001");
        p.put("pin", PIN);
        p.put("certDays", "365");
        // The request is generated locally with the PIN and sent as cert_req_buf. The download
        // reply carries the certificate that installCert then imports with the same PIN.
        p.put("cert_req_buf", CFCAUtil.getInstance().createP10(PIN, CFCAPublicConstant.CERT_TYPE.CERT_SM2,
                CFCAPublicConstant.CERT_SYS.DUAL_CERT));
        String[] reply = new String[2];
        // Slot 0 of reply receives the download JSON and slot 1 the callback reply, so each until
        // waits on its own slot.
        model.downloadCert(p, subscriber(reply, 0));
        until(() -> reply[0] != null);
        DownLoadBeans beans = new Gson().fromJson(reply[0], DownLoadBeans.class);
        // The import must succeed before the install is reported through the callback. Its second
        // argument is passed as null.
        assertTrue(model.installCert(beans, null, PIN));
        certId = beans.getData().getCert_id();
        p.put("cert_id", certId);
        model.downloadCertCallback(p, subscriber(reply, 1));
        until(() -> reply[1] != null);
        // A down_status of 1 on the server record, looked up by the certificate's subject DN,
        // shows that the callback registered the install.
        assertEquals(1L, ((Number) StubServer.cert("CN=张三,O=宜宾某建设有限公司,C=CN").get("down_status")).longValue());
    }

    private static BaseSubscriber<String> subscriber(String[] reply, int i) {
        return new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                reply[i] = s;
            }

            @Override
            public void onError(ApiException e) {
                // An error reply becomes an AssertionError rather than leaving the reply slot
                // null.
                throw new AssertionError(e);
            }
        };
    }


    private static void click(CertLoginActivity c, int id) {
        c.findViewById(id).performClick();
        // Idling after the click runs the screen's posted work before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点证书行，弹出的列表里第一张的行 */
    private static View firstRow(CertLoginActivity c) {
        click(c, R.id.activity_certLogin_llCertName);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.certLogin_pw_recyclerView);
        // Waits until the popup's adapter holds exactly the one installed certificate. The list is
        // then measured and laid out at 1080 wide and up to 1920 high, because
        // findViewHolderForAdapterPosition only finds rows that layout has bound.
        until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void chooseCert(CertLoginActivity c) {
        firstRow(c).performClick();
        // Picking a usable row is expected to close the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void certificateLoginFromBusinessTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.activity_main_tl)).getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CertLoginActivity.class.getName(), intent.getComponent().getClassName());

        CertLoginActivity c = Robolectric.buildActivity(CertLoginActivity.class, intent).setup().get();
        assertEquals("证书选择", ((TextView) c.findViewById(R.id.tv_title_center)).getText().toString());
        chooseCert(c);
        assertEquals("宜宾某建设有限公司机构证书", ((TextView) c.findViewById(R.id.activity_certLogin_tvCertName)).getText().toString());
        ((EditText) c.findViewById(R.id.activity_certLogin_edtPwd)).setText(PIN);
        click(c, R.id.activity_certLogin_btnLogin);

        // Success is detected by the activity finishing. The stored login name then equals the
        // user_code given at install (U001), and the permission data holds four entries.
        until(c::isFinishing);
        assertFalse(UserUtils.getLoginData().isEmpty());
        assertEquals("1", UserUtils.getLoginUserType());
        assertEquals("U001", UserUtils.getLoginName());
        CertLoginBean permission = new Gson().fromJson(UserUtils.getPermissionData(), CertLoginBean.class);
        assertEquals(4, permission.getData().size());
    }

    @Test
    public void errorsAndUnusableCertificates() {
        CertLoginActivity c = Robolectric.buildActivity(CertLoginActivity.class).setup().get();
        // The checks run in order. With no certificate chosen, a dialog asks for one. After
        // choosing, an empty password is rejected. A wrong PIN passes both checks but fails at
        // signing, leaving the activity open and the login data empty.
        click(c, R.id.activity_certLogin_btnLogin);
        until(() -> TestSupport.dialogShows("请选择证书"));
        chooseCert(c);
        click(c, R.id.activity_certLogin_btnLogin);
        until(() -> TestSupport.dialogShows("请输入证书密码"));
        ((EditText) c.findViewById(R.id.activity_certLogin_edtPwd)).setText("654321");
        click(c, R.id.activity_certLogin_btnLogin);
        until(() -> TestSupport.dialogShows("签名失败"));
        assertFalse(c.isFinishing());
        assertEquals("", UserUtils.getLoginData());

        // 禁用后列表里标出原因，不能选
        Map<String, String> p = new HashMap<>();
        p.put("cert_id", certId);
        p.put("use_status", "0");
        p.put("grant_range", "1,2,3,4");
        String[] reply = new String[1];
        // Sets use_status 0 with a grant_range of "1,2,3,4" for the installed certificate on the
        // server. A new CertLoginActivity is then built so its list reflects that change.
        new CertInstalledModel().updataCert(p, subscriber(reply, 0));
        until(() -> reply[0] != null);
        CertLoginActivity disabled = Robolectric.buildActivity(CertLoginActivity.class).setup().get();
        View row = firstRow(disabled);
        assertTrue(shadowOf(row).innerText().contains("该证书已禁用"));
        row.performClick();
        // Tapping the disabled row leaves the name label at its prompt, meaning nothing was
        // selected.
        assertEquals("请选择证书", ((TextView) disabled.findViewById(R.id.activity_certLogin_tvCertName)).getText().toString());

        // 王五的证书不在本机
        TestSupport.signIn("13800000003");
        // signIn replaces the stored user with one who has no certificate on this device. Just
        // setting up the screen brings up the not-found dialog.
        Robolectric.buildActivity(CertLoginActivity.class).setup();
        until(() -> TestSupport.dialogShows("本地未找到证书"));
    }
}
