/*
 * Screen that lists the selected company's admins in a paged list with checkboxes and removes
 * admin rights from the checked ones. initData fills the shared request map, puts the adapter in
 * checkbox mode and starts an automatic refresh. Refresh and load-more change only the page entry
 * and call the presenter, which returns list results through onGetDateBack. The title-bar delete
 * action joins the checked phone numbers, asks for confirmation and sends one revoke request.
 * After success, onResultBean reloads the first page. The page field is shared by both callbacks
 * and decides whether results replace the list or extend it.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.AdminDeletePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AdminDeleteView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.CustomAlterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 删除管理员：列出所选企业的管理员（可勾选），标题栏右侧“删除”取消勾选者的管理员身份
 * （api/user/grantAdmin，type=0，phone_num 为逗号分隔的手机号）。
 */
public class AdminDeleteActivity extends BaseActivity<AdminDeletePresenter> implements AdminDeleteView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.recyclerview_admin)
    RecyclerView recyclerviewAdmin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.image_admin_avatar)
    ImageView imageAdminAvatar;
    @BindView(R.id.tv_admin_num)
    TextView tvAdminNum;
    private AdminListAdapter mAdapter;
    /**
     * 列表请求参数，刷新和加载更多只改 "page"
     */
    private Map<String, String> parms = new HashMap<>();
    /**
     * The page being requested. onGetDateBack reads it to choose between replacing and appending,
     * so it must be set before each request.
     */
    private int page = 1;

    @Override
    protected AdminDeletePresenter createPresenter() {
        return new AdminDeletePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_admin_delete;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("删除管理员");
        tvTitleRight.setText("删除");
        tvTitleRight.setVisibility(View.VISIBLE);
        // Adding "" shows a null phone number as the text "null".
        tvAdminNum.setText(UserUtils.getPhoneNum() + "");
        parms.put("user_id", UserUtils.getUserId());
        // This "type" belongs to the list request. It is separate from the grant/revoke "type"
        // built in deleteAdmin.
        parms.put("type", "1");
        parms.put("page_size", "10");
        parms.put("company_code", UserUtils.getSelectedCompanyCode());
        parms.put("page", page + "");
        parms.put("project_type", Constant.PROJECT_TYPE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewAdmin.setLayoutManager(manager);
        mAdapter = new AdminListAdapter(R.layout.item_admin_delete);
        // 1: 显示勾选框
        mAdapter.setMode(1);
        recyclerviewAdmin.setAdapter(mAdapter);
        // 点击一行切换勾选
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetAdminListBean.DataBean item = mAdapter.getData().get(position);
            // The checked state is stored on the data bean, so it survives row recycling and
            // selectedPhones can read it back.
            item.setSelect(!item.isSelect());
            mAdapter.notifyItemChanged(position);
        });
        initRefresh();
        // autoRefresh triggers onRefresh, which loads page 1. This works only because initRefresh
        // has already installed the listener.
        mRefreshLayout.autoRefresh();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Posting with zero delay runs the request on a later message-loop pass instead of
                // inside the layout's callback.
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // The page moves forward before the request is sent. If the answer is empty,
                    // onGetDateBack steps it back. Example: on page 2, load-more asks for page 3;
                    // an empty answer sets page back to 2.
                    page++;
                    parms.put("page", page + "");
                    if (AppNetworkMgr.isNetworkConnected(mContext)) {
                        mPresenter.requestAdminList(parms, mRefreshLayout);
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }, 0);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // Resetting to 1 makes onGetDateBack replace the whole list instead of
                    // appending.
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

    @OnClick({R.id.tv_title_right, R.id.rela_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Declared final so the dialog's save callback can capture it.
                final String phones = selectedPhones();
                if (TextUtils.isEmpty(phones)) {
                    ToastUtils.getInstance().showToast("请选择要删除的管理员");
                    break;
                }
                // The revoke request is sent only when the user confirms in the dialog.
                new CustomAlterDialog(mContext).builder()
                        .setTitle("确定删除选中的管理员吗？")
                        .setSaveText("删除")
                        .setOnSaveListener(() -> deleteAdmin(phones)).show();
                break;
        }
    }

    /**
     * 勾选的手机号，逗号分隔；没有勾选时为 ""
     */
    private String selectedPhones() {
        StringBuilder builder = new StringBuilder();
        for (GetAdminListBean.DataBean item : mAdapter.getData()) {
            // Checked rows with a null phone are skipped. Example: checked phones a and c, with b
            // unchecked, give "a,c".
            if (item.isSelect() && item.getPhone() != null) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(item.getPhone());
            }
        }
        return builder.toString();
    }

    private void deleteAdmin(String phones) {
        // When offline, confirming sends nothing and shows no message.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", UserUtils.getUserId());
            params.put("api_token", UserUtils.getApiToken());
            params.put("company_code", UserUtils.getSelectedCompanyCode());
            params.put("phone_num", phones);
            // 1 设为管理员，0 取消管理员
            params.put("type", "0");
            params.put("project_type", Constant.PROJECT_TYPE);
            mPresenter.deleteAdmin(params, mContext);
        }
    }

    @Override
    public void onResultBean(EasyResultBean resultBean) {
        if (resultBean.getCode() == Constant.SUCCESS) {
            ToastUtils.getInstance().showToast(TextUtils.isEmpty(resultBean.getMsg()) ? "删除成功" : resultBean.getMsg());
            // 重新加载，被删除的管理员从列表消失
            mRefreshLayout.autoRefresh();
        } else if (resultBean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            ToastUtils.getInstance().showToast(resultBean.getMsg());
        }
    }

    @Override
    public void onGetDateBack(GetAdminListBean bean) {
        if (bean.getCode() == Constant.SUCCESS) {
            if (page == 1) {
                // 第一页总是替换，删除后列表为空也会刷新
                mAdapter.setNewData(bean.getData() != null ? bean.getData() : new ArrayList<GetAdminListBean.DataBean>());
            } else if (bean.getData() != null && bean.getData().size() > 0) {
                // Later pages are appended only when they contain rows.
                mAdapter.addData(bean.getData());
            } else {
                // 没有更多时页码退回，下次仍请求这一页
                page--;
            }
        } else if (bean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }
}
