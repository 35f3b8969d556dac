/*
 * Shows an electronic seal. The holder name and seal image come from the launching Intent's "name"
 * and "url" extras. The image is loaded with Glide, and the back row closes the screen.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.EleSealPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.EleSealView;

/**
 * 电子印章：显示证书持有人名称和印章图片（extras "name"、"url"）。
 */
public class EleSealActivity extends BaseActivity<EleSealPresenter> implements EleSealView {

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.tv_seal_name)
    TextView tvSealName;
    @BindView(R.id.image_seal)
    ImageView imageSeal;

    @Override
    protected EleSealPresenter createPresenter() {
        return new EleSealPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ele_seal;
    }

    @Override
    protected void initData() {
        title.setText("电子印章");
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        // A missing name extra shows an empty label instead of the text "null".
        tvSealName.setText(name != null ? name : "");
        // 没有印章图片时只显示名称
        if (!TextUtils.isEmpty(url)) {
            // Glide.with(this) ties the load to this activity, so the request is dropped when the
            // activity is destroyed.
            Glide.with(this).load(url).into(imageSeal);
        }
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        // Only the back row is bound to this handler, so no other id reaches it.
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }
}
