/*
 * Paged list of the user's companies. Picking one stores its code and name as the selected company
 * and closes the screen. Company requests go through one shared parms map, in which only "page"
 * changes after setup. The refresh and load-more callbacks set page and call the presenter. The
 * presenter answers through onGetDateBack, which reads the same page field to decide whether to
 * replace or append the list.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.SwitchCompanyAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.SwitchCompanyPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.SwitchCompanyView;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class SwitchCompanyActivity extends BaseActivity<SwitchCompanyPresenter> implements SwitchCompanyView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rela_back)
    RelativeLayout relaBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.recyclerview_company)
    RecyclerView recyclerviewCompany;
    private SwitchCompanyAdapter mAdapter;
    /**
     * Request parameters reused for every page request; initData fills the fixed keys once.
     */
    private Map<String, String> parms = new HashMap<>();
    /**
     * One-based page number, shared by the refresh callbacks and the response handler.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected SwitchCompanyPresenter createPresenter() {
        return new SwitchCompanyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_switch_company;
    }

    @Override
    protected void initData() {
        // The listener must be registered before autoRefresh below, or the first refresh would not
        // send a request.
        initRefresh();
        tvTitleCenter.setText("切换公司");
        parms.put("user_id", UserUtils.getUserId());
        parms.put("type", "0");
        // The page size is sent as the string "10", matching the string values this map holds.
        parms.put("page_size", 10 + "");
        parms.put("page", page + "");
        parms.put("project_type", Constant.PROJECT_TYPE);


        // The refresh callback posts its request to the layout's message queue, so the request
        // runs only after initData has set up the adapter.
        mRefreshLayout.autoRefresh();


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewCompany.setLayoutManager(manager);
        mAdapter = new SwitchCompanyAdapter(R.layout.item_swith_company);
        recyclerviewCompany.setAdapter(mAdapter);
        // Shown by the adapter whenever its data list is empty, including after a page-1 response
        // with no data.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodate, null);
        mAdapter.setEmptyView(view);
        recyclerviewCompany.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.rela_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
        }
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Posting with zero delay defers the request to a later pass of the message loop,
                // outside the refresh library's callback.
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // page is advanced before the request, so after page 1 a load-more asks for
                    // page "2" and the response is appended.
                    page++;
                    parms.put("page", page + "");
                    mPresenter.requestComList(parms, mRefreshLayout);
                }, 0);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                mRefreshLayout.getLayout().postDelayed(() -> {
                    // A pull-to-refresh always restarts at page 1, so the response replaces the
                    // whole list.
                    page = 1;
                    parms.put("page", page + "");
                    mPresenter.requestComList(parms, mRefreshLayout);
                }, 0);


            }
        });

    }


    @Override
    public void onGetDateBack(GetComListBean bean) {
        if (bean.getCode() == Constant.SUCCESS) {
            // Null or empty data on a later page leaves the adapter unchanged; on page 1 it clears
            // the list to its empty view.
            if (bean.getData() != null && bean.getData().size() > 0) {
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
        }
    }

    /**
     * Saves the tapped company's code and name as the selected company, then closes this screen.
     */
    @Override

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter data directly.
        UserUtils.setSelectedCompanyCode(mAdapter.getData().get(position).getCompany_code());
        UserUtils.setSelectedCompanyName(mAdapter.getData().get(position).getCompany_name());
        finish();

    }
}
