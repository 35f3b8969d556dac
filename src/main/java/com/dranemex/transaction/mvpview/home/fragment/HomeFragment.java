/*
 * Sets up the home tab: initData has the presenter fill the grid and the two recycler lists, then
 * loads fixed text lines into the scrolling banner and starts it. A tap on the search title opens
 * a web page without any login check. A tap on the scan icon opens RQCActivity only for a user
 * with a stored id who grants camera access; without an id the user is sent to LoginActivity for a
 * result with request code 666.
 */
package com.dranemex.transaction.mvpview.home.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.superluo.textbannerlibrary.TextBannerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.mvpview.home.mvp.HomePresenter;
import com.dranemex.transaction.mvpview.home.mvp.HomeView;
import com.dranemex.transaction.mvpview.homecert.activity.RQCActivity;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.mvpview.web.WebActivity;
import com.dranemex.transaction.net.UrlUtils;
import com.dranemex.transaction.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Purpose:首页碎片
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * Holds the banner's lines; initData fills it and hands it to tbBanner.
     */
    private List<String> data = new ArrayList<>();
    @BindView(R.id.home_gridView)
    GridView mGridView;
    @BindView(R.id.recyclerview_home_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_home_pro)
    RecyclerView mRecyclerViewPro;
    @BindView(R.id.tv_banner)
    TextBannerView tbBanner;
    @BindView(R.id.home_search_title)
    TextView homeSearchTitle;
    @BindView(R.id.home_scan)
    ImageView homeScan;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initData(View view) {

        //初始化九宫格
        mPresenter.initGridView(mGridView, mContext);

        //初始化招标信息和采购意向
        mPresenter.initRecyclerView(mContext, mRecyclerView, mRecyclerViewPro);

        //banner模拟数据
        data.add("宜宾市公告资源交易平台的通知公告，展示按照时间倒序的近5条消息滚动展示，时间间隔为4秒");
        data.add("5、交易信息入口，展示宜宾市公告资源交易平台8大类型的交易信息，如图所示");
        data.add("6、底部导航栏、分为首页、网上招标、网上投标、我的四种类型");
        data.add("7、同”数字证书“板块中的扫码功能，用户点击二维码可进行扫码");

        tbBanner.setDatas(data);
        tbBanner.startViewAnimator();

    }

    @OnClick({R.id.home_search_title, R.id.home_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search_title:
                WebActivity.loadUrl(mContext,UrlUtils.home_search,"搜索");
                break;
            case R.id.home_scan:
                // TextUtils.isEmpty treats both a null and an empty user id as logged out.
                if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                    // The permission answer arrives asynchronously through the Consumer, true only
                    // when CAMERA is granted.
                    new RxPermissions(getActivity()).request(
                            "android.permission.CAMERA"
                    ).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                getActivity().startActivity(new Intent(getActivity(), RQCActivity.class));
                            } else {
                                Toast.makeText(getActivity(), "没有必要的权限，请开启后进入", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Started from the fragment, so the login result comes back to this fragment
                    // under request code 666.
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 666);
                }
                break;
        }
    }

}
