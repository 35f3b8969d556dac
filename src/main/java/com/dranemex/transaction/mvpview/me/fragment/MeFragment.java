/*
 * Shows the "me" tab: a title bar with its back button hidden, the cached user name and avatar,
 * and three menu rows. initData sets the static header once. onResume reloads the name and avatar
 * from UserUtils every time the fragment returns to the foreground, so changes made in other
 * screens show up. Clicking a row clears cached user info, opens settings for a result, or opens
 * the help centre.
 */
package com.dranemex.transaction.mvpview.me.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.mvpview.homecert.activity.HelpCentreActivity;
import com.dranemex.transaction.mvpview.homecert.activity.SettingsActivity;
import com.dranemex.transaction.mvpview.me.mvp.MePresenter;
import com.dranemex.transaction.mvpview.me.mvp.MeView;
import com.dranemex.transaction.utils.UserUtils;

public class MeFragment extends BaseFragment<MePresenter> implements MeView {

    @BindView(R.id.fragment_me_iconHead)
    ImageView iconHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.rela_back)
    RelativeLayout relaBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;



    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }


    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initData(View view) {
        tvTitleCenter.setText("我的");
        // INVISIBLE rather than GONE keeps the back area's space in the title bar layout.
        relaBack.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        //不为null取缓存值
        if (UserUtils.getUserName()!= null && !TextUtils.isEmpty(UserUtils.getUserName()))  {
            tvUserName.setText(UserUtils.getUserName());
        } else {
            // Cleared explicitly so a name from an earlier resume does not remain after the cache
            // is emptied.
            tvUserName.setText("");
        }

        //用Glide加载缓存的头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.me_head)  // 在图片加载过程中显示的图片
                .error(R.mipmap.me_head)
                .fallback(R.mipmap.me_head)
                .fitCenter()
                .circleCrop();

        // Glide shows me_head while loading, when loading fails and when the avatar value is null;
        // circleCrop draws the image as a circle.
        Glide.with(mContext)
                .load(UserUtils.getAvatar())
                .apply(options)
                .into(iconHead);
    }

    @OnClick({R.id.layout_browser_his, R.id.layout_setting, R.id.layout_helper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_browser_his:

                // This row only clears the cached user info; nothing on screen changes until the
                // next onResume reloads the name and avatar.
                UserUtils.removeUserInfo();

                break;
            case R.id.layout_setting:
                // Started from the fragment with request code 333.
                startActivityForResult(new Intent(mContext, SettingsActivity.class),333);
                break;
            case R.id.layout_helper:
                startActivity(new Intent(mContext, HelpCentreActivity.class));
                break;
        }
    }



}
