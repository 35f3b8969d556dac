/*
 * Shows a web page inside the app. loadUrl packs a URL and a title into an Intent. initData then
 * sets the title, enables JavaScript and DOM storage, exposes a JSInterface to page scripts under
 * the name "android", and loads the URL. Back presses walk the WebView history before leaving the
 * screen, while the title-bar back button closes the screen at once.
 */
package com.dranemex.transaction.mvpview.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.JSInterface;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;

/**
 * 网页界面：标题栏显示传入的标题，WebView 加载传入的地址，页面通过 "android" 调用 JSInterface。
 */
public class WebActivity extends BaseActivity<BasePresenter> {

    /**
     * These extra keys are shared by loadUrl and initData; if they differ, initData reads null.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * 打开网页
     */
    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Fragments pass their activity, but a non-activity context needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // 无需 presenter
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData() {
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this WebView instead of the system browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JSInterface(this, this), "android");
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null URL, as when the activity is started without loadUrl, leaves the page blank
        // instead of passing null to the WebView.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 网页可以后退时先后退
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        // Only the back area is bound to this handler, so every click that comes through the
        // binding passes this check.
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }
}
