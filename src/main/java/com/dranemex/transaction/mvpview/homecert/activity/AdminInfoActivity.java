/*
 * Shows the admins of the currently selected company as a paged list with pull-to-refresh and
 * load-more. Both gestures pass the one shared parameter map to the presenter, which reports back
 * through onGetDateBack. That callback replaces the list when page is 1 and appends otherwise, so
 * page must be set before each request and stay unchanged until its response arrives. onResume
 * starts a refresh each time the screen returns to the front, so the list reloads after the add or
 * delete screens, opened from the title's menu icon, close.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.AdminListAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.AdminInfoPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AdminInfoView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.AdminEditPopupwindow;

import java.util.HashMap;
import java.util.Map;

public class AdminInfoActivity extends BaseActivity<AdminInfoPresenter> implements AdminInfoView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.recyclerview_admin)
    RecyclerView recyclerviewAdmin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_admin_num)
    TextView tvAdminNum;
    @BindView(R.id.image_title_right)
    ImageView imageTitleRight;
    @BindView(R.id.tv_title_llRight)
    LinearLayout llTitleRight;
    @BindView(R.id.image_admin_avatar)
    ImageView imageAdminAvatar;
    private AdminListAdapter mAdapter;
    /**
     * Built once in initData. After that only the page entry changes, and the same map object is
     * handed to the presenter on every request.
     */
    private Map<String, String> parms = new HashMap<>();
    /**
     * One-based page number. Load-more raises it before requesting, and refresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected AdminInfoPresenter createPresenter() {
        return new AdminInfoPresenter();
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("管理员信息");
        // The right side of the title shows an icon instead of the text layout.
        llTitleRight.setVisibility(View.GONE);
        imageTitleRight.setImageResource(R.mipmap.icon_more);
        imageTitleRight.setVisibility(View.VISIBLE);
        initRefresh();
        tvAdminNum.setText(UserUtils.getPhoneNum() + "");
        parms.put("user_id", UserUtils.getUserId());
        parms.put("type", "1");
        parms.put("page_size", "10");
        parms.put("company_code", UserUtils.getSelectedCompanyCode());
        parms.put("page", page + "");
        parms.put("project_type", Constant.PROJECT_TYPE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewAdmin.setLayoutManager(manager);
        mAdapter = new AdminListAdapter(R.layout.item_admin_delete);
        mAdapter.setMode(0);
        recyclerviewAdmin.setAdapter(mAdapter);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Posting with zero delay runs the request on a later main-loop pass, after the
                // refresh layout's callback has returned.
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // When offline, no request is made, the page stays and the indicator stops.
                    if (AppNetworkMgr.isNetworkConnected(mContext)) {
                        // With pages 1 and 2 shown, page becomes 3 and the map's page entry
                        // becomes "3", so the response is appended.
                        page++;
                        parms.put("page", page + "");
                        mPresenter.requestAdminList(parms, mRefreshLayout);
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }, 0);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // The reset happens even when offline, so a load-more after a failed refresh
                    // asks for page 2.
                    page = 1;
                    parms.put("page", page + "");
                    if (AppNetworkMgr.isNetworkConnected(mContext)) {
                        mPresenter.requestAdminList(parms, mRefreshLayout);
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                }, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers onRefresh, so the list is fetched from page 1 on first display and on every
        // return to this screen.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_admin_info;
    }

    /**
     * One handler serves both the back area and the menu icon, which it tells apart by view id.
     */
    @OnClick({R.id.rela_back, R.id.image_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.image_title_right:
                // The popup is anchored to the menu icon. Its add and delete choices open their
                // screens on top of this one, and onResume reloads the list when they close.
                new AdminEditPopupwindow().setAddListener(new AdminEditPopupwindow.AddListener() {
                    @Override
                    public void add() {
                        startActivity(new Intent(mContext, AdminAddActivity.class));
                    }

                    @Override
                    public void delete() {
                        startActivity(new Intent(mContext, AdminDeleteActivity.class));
                    }
                }).Builder(mContext).show(imageTitleRight);
                break;
        }
    }

    @Override
    public void onGetDateBack(GetAdminListBean bean) {
        // On success the list is updated. An identity error is handed to UserUtils.switchIdentify,
        // and any other code shows the server's message.
        if (bean.getCode() == Constant.SUCCESS) {
            // Null or empty data on a later page leaves the adapter untouched; on page 1 it
            // clears the list.
            if (bean.getData() != null && bean.getData().size() > 0) {
                // page here is the page of the latest request, so page 1 replaces the list and any
                // later page is appended.
                if (page == 1) {
                    mAdapter.setNewData(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                }
            } else if (page == 1) {
                mAdapter.setNewData(bean.getData());
            }
        } else if (bean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }
}
