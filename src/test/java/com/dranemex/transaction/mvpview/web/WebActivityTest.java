/*
 * Robolectric test of WebActivity and the JSInterface it registers on its WebView under the name
 * "android". open() builds the page from a recorded intent, checks the title and the loaded URL,
 * and returns the bridge object, so tests can call it as page script would. The tests cover
 * starting further pages, returning to the network tab through LiveDataBus, reporting the user and
 * the centre login, and certificate listing, signing and decryption. They also cover file download
 * and PDF preview. tearDown puts the bus tab value back to 0.
 */
package com.dranemex.transaction.mvpview.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranemex.transaction.JSInterface;
import com.dranemex.transaction.R;
import com.dranemex.transaction.TestSupport;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.livedatabus.LiveDataBus;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.mvpview.showpdf.activity.ShowPDFActivity;
import com.dranemex.transaction.net.UrlUtils;
import com.dranemex.transaction.stub.StubCa;
import com.dranemex.transaction.stub.StubServer;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.H5CertListUtil;
import com.dranemex.transaction.utils.UserUtils;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cfca.mobile.constant.CFCAPublicConstant;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the most recently built WebActivity; tests read the activities it started after
     * calling open().
     */
    private WebActivity web;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // 总线的值会留给以后的 MainActivity，放回首页
        LiveDataBus.get().with(Constant.TAB_POS, Integer.class).setValue(0);
    }

    /** 打开下一个启动的网页，返回它交给页面的 JSInterface */
    private JSInterface open(Intent intent, String title, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Each call replaces web, so callers that need an earlier page copy it into a local first.
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title_center)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        return (JSInterface) shadowOf(webView).getJavascriptInterface("android");
    }

    private JSInterface open() {
        // The static loadUrl is called with the application context, and the intent it records on
        // the application shadow is opened.
        WebActivity.loadUrl(app, UrlUtils.network_1, "采购人管理");
        return open(shadowOf(app).getNextStartedActivity(), "采购人管理", UrlUtils.network_1);
    }

    @Test
    public void pageOpensOtherPagesAndGoesBackToTheNetworkTab() {
        TestSupport.signIn("13800000001");
        UserUtils.setLoginData("gw-token");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        WebActivity.loadUrl(main, UrlUtils.network_2, "采购代理管理");
        JSInterface js = open(shadowOf(main).getNextStartedActivity(), "采购代理管理", UrlUtils.network_2);
        WebActivity page = web;
        // The main screen is stopped behind the page; restart().resume() later brings it back and
        // lets it pick up the tab value posted on the bus.
        controller.pause().stop();

        // The bridge's loadUrl starts another WebActivity from the current page with the given URL
        // and title.
        js.loadUrl(UrlUtils.kpb_1, "掌上开标");
        open(shadowOf(page).getNextStartedActivity(), "掌上开标", UrlUtils.kpb_1);

        // 关掉网页，回到主页的办事 tab
        js.postToNetwork();
        assertTrue(page.isFinishing());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.mTabLayout.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
    }

    @Test
    public void bridgeTellsTheUserAndTheCentreLogin() throws Exception {
        JSInterface js = open();
        assertEquals("", new JSONObject(js.getUserId()).getString("userId"));
        // Before sign-in, getUserId still returns JSON with an empty userId, but getApiToken
        // returns a plain empty string.
        assertEquals("", js.getApiToken());

        TestSupport.signIn("13800000001");
        UserUtils.setLoginData("gw-token");
        UserUtils.setLoginName("U001");
        JSONObject user = new JSONObject(js.getUserId());
        assertEquals("1", user.getString("userId"));
        assertEquals("张三", user.getString("userName"));
        // The token JSON combines the centre login data, as token, with the login name, as
        // userCode.
        JSONObject token = new JSONObject(js.getApiToken());
        assertEquals("gw-token", token.getString("token"));
        assertEquals("U001", token.getString("userCode"));
    }

    @Test
    public void bridgeListsSignsAndDecryptsWithTheCertificateOnThePhone() throws Exception {
        // 王五名下的证书装到本机（与安装时相同：本机出 P10，CA 签发，本机导入）
        TestSupport.signIn("13800000003");
        String dn = "CN=王五,O=宜宾某建设有限公司,C=CN";
        CFCAUtil util = CFCAUtil.getInstance();
        // The certificate request is made on the device with PIN "123456". The stub CA signs it,
        // and the returned signing certificate, encryption certificate and encryption key are
        // imported as a dual certificate.
        StubCa.Issued issued = StubCa.issue(util.createP10("123456", CFCAPublicConstant.CERT_TYPE.CERT_SM2,
                CFCAPublicConstant.CERT_SYS.DUAL_CERT), dn);
        assertTrue(util.importDoubleCertificate(issued.signCert, issued.encCert, issued.encKey));
        JSInterface js = open();
        // The bridge's list stays empty until H5CertListUtil.getCertList() fetches it, which in
        // the app happens after login.
        assertEquals("", js.getCertList());
        // 登录成功后取列表
        H5CertListUtil.getCertList();
        TestSupport.until(() -> !js.getCertList().isEmpty());
        assertEquals(dn, new org.json.JSONArray(js.getCertList()).getJSONObject(0).getString("certSubjectDn"));

        // 页面传：证书 DN、原文、PIN；证书 DN、PIN、密文
        String signature = new JSONObject(js.certSign(dn, "投标文件摘要", "123456")).getString("signText");
        // StubCa.verify returns the subject DN of the certificate that made the signature, so a
        // match shows the imported certificate signed the text.
        assertEquals(dn, StubCa.verify(signature, "投标文件摘要"));
        String cipher = StubCa.envelope("开标密码", dn);
        // The cipher is an envelope addressed to the same DN. certDecode takes the DN, then the
        // PIN, then the cipher, which is a different argument order from certSign.
        assertEquals("开标密码", new JSONObject(js.certDecode(dn, "123456", cipher)).getString("value"));
        // 明文里有引号、反斜杠、换行，页面拿到的仍是合法 JSON
        String quoted = "第一包 \"A\\B\"\n第二包";
        assertEquals(quoted, new JSONObject(js.certDecode(dn, "123456", StubCa.envelope(quoted, dn))).getString("value"));
    }

    @Test
    public void bridgeDownloadsAndPreviewsFiles() {
        JSInterface js = open();
        String url = "https://certapp.example/files/guide.pdf";
        // With an empty file name, no download dialog is shown.
        js.downloadFile(url, "");
        assertNull(ShadowDialog.getLatestDialog());

        js.downloadFile(url, "guide.pdf");
        // The progress dialog is captured before the download ends; it must reach 100 and close,
        // after a "download finished" toast.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.untilToast("下载完成");
        TestSupport.until(() -> !dialog.isShowing());
        assertEquals(100, dialog.getProgress());
        // The file is saved under Constant.PDF_FILE_PATH with the name passed to downloadFile.
        File file = new File(Constant.PDF_FILE_PATH, "guide.pdf");
        assertEquals(583, file.length());

        // An empty path gives the preview-error toast. A real path starts ShowPDFActivity with
        // that path in the "url" extra.
        js.showPDF("");
        assertEquals("文件预览错误", ShadowToast.getTextOfLatestToast());
        js.showPDF(file.getPath());
        Intent preview = shadowOf(web).getNextStartedActivity();
        assertEquals(ShowPDFActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(file.getPath(), preview.getStringExtra("url"));
        // PdfRenderer 在 Robolectric 里跑不了，只走预览页找不到文件的分支
        ShadowToast.reset();
        // The preview intent is pointed at a file that does not exist, so the activity shows the
        // error toast and finishes.
        preview.putExtra("url", new File(Constant.PDF_FILE_PATH, "none.pdf").getPath());
        ShowPDFActivity pdf = Robolectric.buildActivity(ShowPDFActivity.class, preview).setup().get();
        assertEquals("文件预览错误", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.isFinishing());
    }
}
