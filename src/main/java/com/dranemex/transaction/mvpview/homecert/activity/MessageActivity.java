/*
 * Paged message list. Refresh and load-more each build a new request map for the wanted page and
 * call the presenter, which answers through onRefreshData or onLoadmoreData. onResume triggers a
 * refresh, so the list reloads from page 1 every time the screen returns to the foreground. The
 * page field records the last page actually loaded: refresh sets it to 1, and load-more advances
 * it only when rows arrive. A failed or empty load therefore asks for the same next page again.
 * Tapping a row opens the detail screen with the message id as a string extra.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.ListviewMessagesLayoutAdapter;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.MessagePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.MessageView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息列表：下拉刷新、上拉加载，点击查看消息详情。每次回到前台都重新加载第一页，已读标记随之更新。
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.listview_message)
    ListView listviewMessage;
    private ListviewMessagesLayoutAdapter mAdapter;
    /**
     * 已加载到的页码，刷新时回到 1
     */
    private int page = 1;
    /**
     * Rows per page, sent as page_size on every request.
     */
    private int pageSize = 10;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        title.setText("消息");
        mAdapter = new ListviewMessagesLayoutAdapter(mContext, new ArrayList<MessagesBeans.DataBean>());
        listviewMessage.setAdapter(mAdapter);
        listviewMessage.setOnItemClickListener(this);
        // No load starts here. The first load comes from the autoRefresh in onResume.
        initRefresh();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // MessagePresenter finishes load-more on the layout kept by backRefresh
                    if (AppNetworkMgr.isNetworkConnected(mContext)) {
                        // Asks for the page after the last one loaded. The page field itself
                        // changes only in onLoadmoreData. Example: with pages 1 and 2 shown, this
                        // requests page 3.
                        mPresenter.backLoadmore(params(page + 1));
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }, 0);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.getLayout().postDelayed(() -> {
                    if (AppNetworkMgr.isNetworkConnected(mContext)) {
                        // The page field is reset only in onRefreshData, after a successful
                        // answer.
                        mPresenter.backRefresh(params(1), mRefreshLayout);
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                }, 0);
            }
        });
    }

    /**
     * Each request gets a new map, so the page passed here never reaches another request. The
     * parameter hides the page field.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserUtils.getUserId());
        map.put("api_token", UserUtils.getApiToken());
        map.put("page", page + "");
        map.put("page_size", pageSize + "");
        return map;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情返回时刷新已读状态
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, MessageDetailsActivity.class);
        // The message id is converted to a string before it is put in the extra.
        intent.putExtra("msg_id", "" + mAdapter.getItem(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRefreshData(MessagesBeans bean) {
        if (bean.getCode() == Constant.SUCCESS) {
            // Replaces the whole list. Null data clears it.
            page = 1;
            mAdapter.setEntities(bean.getData() != null ? bean.getData() : new ArrayList<MessagesBeans.DataBean>());
        } else if (bean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }

    @Override
    public void onLoadmoreData(MessagesBeans bean) {
        if (bean.getCode() == Constant.SUCCESS) {
            // 页码只在拿到数据时前进
            if (bean.getData() != null && bean.getData().size() > 0) {
                mAdapter.addDatas(bean.getData());
                // Example: page is 2, load-more asked for page 3 and got rows, so page becomes 3.
                page++;
            }
        } else if (bean.getCode() == Constant.IDENTITY_ERROE) {
            UserUtils.switchIdentify(this);
        } else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }
}
