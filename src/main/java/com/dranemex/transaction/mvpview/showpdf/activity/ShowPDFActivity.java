/*
 * Previews a local PDF. initData reads the "url" extra, and showPages opens the file with
 * Android's PdfRenderer and adds one ImageView per page to a vertical container. If showPages
 * returns false, the screen shows a toast and closes.
 */
package com.dranemex.transaction.mvpview.showpdf.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.utils.ToastUtils;

import java.io.File;

/**
 * PDF预览：把 "url" 指向的本地文件逐页画成图片，竖直排列。
 */
public class ShowPDFActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.ll_pdf_pages)
    LinearLayout llPdfPages;

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_pdf;
    }

    @Override
    protected void initData() {
        title.setText("文件预览");
        String url = getIntent().getStringExtra("url");
        // A file that renders some pages and then throws still leads to the toast and finish, with
        // those pages already added.
        if (!showPages(url)) {
            ToastUtils.getInstance().showToast("文件预览错误");
            finish();
        }
    }

    /**
     * 逐页渲染，宽度为屏幕宽度；文件不存在、无法解析或没有页面时返回 false
     */
    private boolean showPages(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The page may hand over a file:// address instead of a plain path.
        if (url.startsWith("file://")) {
            url = Uri.parse(url).getPath();
        }
        File file = new File(url);
        // Rejects missing paths and directories before opening anything.
        if (!file.isFile()) {
            return false;
        }
        // Each page bitmap is this many pixels wide, whatever the page's own size.
        int width = getResources().getDisplayMetrics().widthPixels;
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            int count = renderer.getPageCount();
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Scales the height to keep the page's aspect ratio. Example: width 1080 and a 595
                // by 842 page give 1080*842/595 = 1528 with integer division.
                int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
                // Clamped to at least 1 pixel, because createBitmap rejects a zero height.
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
                // PDF pages have no background of their own
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();

                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                llPdfPages.addView(imageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // A document with no pages counts as failure.
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The renderer is closed before the descriptor it reads from. Close errors are only
            // logged and do not change the returned result.
            try {
                if (renderer != null) {
                    renderer.close();
                }
                if (fd != null) {
                    fd.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }
}
