/*
 * Shows the user's installed certificates as an expandable list whose groups load their log
 * entries only when opened. Pull-to-refresh and load-more build the same request map, differing
 * only in page number, and hand it to the presenter. Responses come back through the CertLogsView
 * methods onRefreshData and onLoadmoreData, which rebuild or extend the inventory of group
 * headers. Opening a group calls onStartLoadingGroup, which runs LoadDataTask; after a 100 ms
 * pause the task requests every log of that certificate, and onData numbers the entries and
 * completes the group. Those numbers and the static itemsize then drive row styling in
 * bindCollectionItemView.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.application.MyApplication;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.CertLogsPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertLogsView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.AsyncExpandableListView.CollectionView;
import com.dranemex.transaction.view.AsyncExpandableListView.async.AsyncExpandableListView;
import com.dranemex.transaction.view.AsyncExpandableListView.async.AsyncExpandableListViewCallbacks;
import com.dranemex.transaction.view.AsyncExpandableListView.async.AsyncHeaderViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the list's callback source (creating and binding header and item holders,
 * starting group loads) and as the presenter's view receiving responses.
 */
public class CertLogsctivity extends BaseActivity<CertLogsPresenter> implements
        AsyncExpandableListViewCallbacks<InstalledCertBean.DataBean,CertLogChildListBeans.DataBean>,CertLogsView{

    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.asyncExpandableCollectionView)
    AsyncExpandableListView<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean> mAsyncExpandableListView;
    /**
     * Group headers kept across pages; cleared on refresh and appended to on load-more, where each
     * new group is numbered by the current group count.
     */
    private CollectionView.Inventory<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean> inventory;
    private boolean  isFirstEnter = true;
    /**
     * Reset to 1 on refresh and incremented on load-more.
     */
    private int mPageNumber = 1; // 第几页
    private int mPageSize = 10;  //每页数量
    private int y=0;
    private int x=0;
    /**
     * Entry count of the group most recently loaded with a non-empty result, starting at 4; being
     * static, it is shared by all instances, and every group's rows are compared against it.
     */
    private static int itemsize=4;
    @Override
    protected CertLogsPresenter createPresenter() {
        return new CertLogsPresenter();
    }

    @Override
    protected void initData() {
        title.setText("证书日志");
        // Set the callback to be invoked when groups are loading
        mAsyncExpandableListView.setCallbacks(this);
        // Created before initRefresh wires the listeners, since both response handlers write into
        // it.
        inventory = new CollectionView.Inventory<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean>();
        initRefresh();
    }

    private void initRefresh(){
        // One listener serves both gestures, and each routes to a method that posts its work to
        // the layout's message queue.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                doLoadMore();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
    }

    /**
     * 重写onResume方法，当界面重置的时候进行刷新
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh shows the indicator and fires onRefresh, so every return to this screen
        // reloads page 1.
        mRefreshLayout.autoRefresh();
    }

    private void doRefresh(){
        // A delay of 0 defers the request to the next pass of the main thread's queue instead of
        // running it inside the listener callback.
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset here so the next load-more asks for page 2.
                mPageNumber=1;
                Map<String, String> map = new HashMap<>();
                // owner, factory_type and platform_id are sent the same way by both requests; only
                // page differs.
                map.put("owner", "1");
                map.put("api_token", UserUtils.getApiToken());
                map.put("user_id", UserUtils.getUserId());
                map.put("page", "1");
                map.put("page_size", mPageSize + "");
                map.put("factory_type", Constant.factory_type);
                map.put("platform_id", Constant.PLATFORM_ID);
                // When offline, no request is made and the indicator stops.
                if (AppNetworkMgr.isNetworkConnected(mContext)){
                    mPresenter.backRefreshCertList(map,mRefreshLayout);
                }else {
                    mRefreshLayout.finishRefresh();
                }
            }
        }, 0);
    }
    private void doLoadMore(){
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page counter advances before the network check; when offline it is moved back
                // and the indicator stops.
                mPageNumber++;
                Map<String, String> map = new HashMap<>();
                map.put("owner", "1");
                map.put("api_token", UserUtils.getApiToken());
                map.put("user_id", UserUtils.getUserId());
                // Example: after a refresh and two load-mores, this request asks for page 3 with
                // page_size 10.
                map.put("page", mPageNumber + "");
                map.put("page_size",mPageSize + "");
                map.put("factory_type", Constant.factory_type);
                map.put("platform_id", Constant.PLATFORM_ID);
                if (AppNetworkMgr.isNetworkConnected(mContext)){
                    mPresenter.backLoadmoreCertList(map);
                }else {
                    mPageNumber--;
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }

    /**
     * On success, replaces all groups with this page's certificates, numbered 0 to n-1; on
     * failure, the old groups stay and the server message is shown. The indicator is stopped in
     * both cases, guarded because unbind sets the layout field to null.
     */
    @Override
    public void onRefreshData(InstalledCertBean bean){
        //判断请求是否成功
        if (bean.getCode()==Constant.SUCCESS){
            //先清空数据
            inventory.clear();
            //把集团部分更新
            for (int i = 0; i < bean.getData().size(); i++) {
                CollectionView.InventoryGroup<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean>  group = inventory.newGroup(i);
                group.setHeaderItem(bean.getData().get(i));
            }
            // 更新的关键
            mAsyncExpandableListView.updateInventory(inventory);
        }else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
        if (mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }

    }

    /**
     * Appends each certificate as a new group numbered after the existing ones; for example, with
     * 10 groups already loaded, the first certificate of the new page becomes group 10. Each group
     * is also added to the list view directly rather than through updateInventory.
     */
    @Override
    public void onLoadmoreData(InstalledCertBean bean){
        if (bean.getCode()==Constant.SUCCESS){
            for (int i = 0; i <  bean.getData().size(); i++) {
                CollectionView.InventoryGroup<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean> group = inventory.newGroup(inventory.getGroupCount());
                group.setHeaderItem(bean.getData().get(i));
                mAsyncExpandableListView.addGroup(group);
            }
        }else {
            ToastUtils.getInstance().showToast(bean.getMsg());
        }
        if (mRefreshLayout != null){
            mRefreshLayout.finishLoadMore();
        }

    }

    /**
     * Success is code 1000. An empty result shows the group's "no log" text. Otherwise entries are
     * numbered 1..n for the row styling in bindCollectionItemView. onFinishLoadingGroup is called
     * for empty lists too. Any other code shows the server message and finishes the group empty.
     */
    @Override
    public void onData(CertLogChildListBeans beans, WeakReference<AsyncExpandableListView<InstalledCertBean.DataBean, CertLogChildListBeans.DataBean>> listviewRef, int mGroupOrdinal) {
        if (beans.getCode()==Constant.SUCCESS){
            // The weak reference is empty once the list view has been collected, and the reply is
            // then dropped.
            if (listviewRef.get() != null) {
                // Finds the header row's view by using the group ordinal as the layout position. It is
                // null while the row is scrolled off screen.
                LinearLayout itemView = (LinearLayout) listviewRef.get().getLayoutManager().findViewByPosition(mGroupOrdinal);
                TextView tv_null_log= itemView == null ? null : itemView.findViewById(R.id.tv_null_log);
                if (beans.getData().size() == 0) {
                    if (tv_null_log != null) {
                        tv_null_log.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Recorded so bindCollectionItemView can give the row whose number equals this
                    // count the closing background; for example, 5 entries are numbered 1 to 5 and
                    // row 5 closes the group.
                    itemsize=beans.getData().size();
                    for (int i = 0; i < beans.getData().size(); i++) {
                        beans.getData().get(i).setNum(i + 1);
                    }
                }
                listviewRef.get().onFinishLoadingGroup(mGroupOrdinal, beans.getData());
            }
        }else {
            ToastUtils.getInstance().showToast(beans.getMsg());
            if (listviewRef.get() != null) {
                listviewRef.get().onFinishLoadingGroup(mGroupOrdinal, new ArrayList<>());
            }
        }
    }

    /**
     * Runs on the thread-pool executor, so the task's 100 ms wait does not hold up other
     * AsyncTasks on the default serial executor. The task is given the presenter and this activity
     * so it can pass them to backCertLogs.
     */
    @Override
    public void onStartLoadingGroup(int groupOrdinal) {
        //延迟100毫秒后加载数据
        new LoadDataTask(groupOrdinal,mAsyncExpandableListView,mPresenter,CertLogsctivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public AsyncHeaderViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent) {
        // Inflated without attaching to parent, because the list view adds the row itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_cert_logs_group_layout, parent, false);
        // Each header holder is tied to its group ordinal when it is created.
        return new MyHeaderViewHolder(view,groupOrdinal,mAsyncExpandableListView);
    }

    @Override
    public RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_cert_logs_child_layout, parent, false);
        return new LogItemHolder(view);
    }

    @Override
    public void bindCollectionHeaderView(Context context, AsyncHeaderViewHolder holder, int groupOrdinal, InstalledCertBean.DataBean item) {
        MyHeaderViewHolder  headerHolder = (MyHeaderViewHolder) holder;
        // Resets the header to its collapsed look first, since a recycled holder may still show
        // another group's expanded or loading state.
        headerHolder.onGroupCollapsed();
        headerHolder.getImageType().setBackgroundResource(R.mipmap.mycert_list_left);
        headerHolder.getTv_cert_name().setText(""+item.getCert_name());
        // Validity is shown as the begin date and end date joined by a hyphen.
        headerHolder.getTv_valid_time().setText(DateTimeUtils.getTimeYMD(item.getBegin_time())+"-"+DateTimeUtils.getTimeYMD(item.getEnd_time()));
    }

    @Override
    public void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, final CertLogChildListBeans.DataBean item) {
        LogItemHolder  logItemHolder = (LogItemHolder) holder;
        // Tapping the row opens the detail of that one log entry, identified by its id.
        logItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CertLogsctivity.this,CertLogDetailActivity.class);
                intent.putExtra("log_id",""+item.getId());
                startActivity(intent);
            }
        });
        logItemHolder.tv_read_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CertLogDetailListActivity.class);
                // The header is looked up when the click happens, so the link uses whatever header
                // the list holds for this ordinal at that moment.
                intent.putExtra("cert_id",""+mAsyncExpandableListView.getHeader(groupOrdinal).getId());
                startActivity(intent);
            }
        });
        if (item.getNum()==3){
            logItemHolder.linear_bg.setBackgroundResource(R.drawable.shape_cert_log_child_last);
            logItemHolder.view.setVisibility(View.VISIBLE);
            logItemHolder.tv_read_more.setVisibility(View.VISIBLE);
        }else {
            logItemHolder.linear_bg.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
            logItemHolder.view.setVisibility(View.GONE);
            logItemHolder.tv_read_more.setVisibility(View.GONE);
        }
        if (item.getNum()==1){
            logItemHolder.view_top.setVisibility(View.VISIBLE);
        }else {
            logItemHolder.view_top.setVisibility(View.GONE);
        }
        // Numbers start at 1, so this covers every row numbered by onData; a row numbered below 1
        // keeps the styling set by the checks above.
        if (item.getNum()>=1){
            if (itemsize==item.getNum()){
                logItemHolder.linear_bg.setBackgroundResource(R.drawable.shape_cert_log_child_last);
                logItemHolder.view.setVisibility(View.VISIBLE);
            }else {
                logItemHolder.linear_bg.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                logItemHolder.view.setVisibility(View.GONE);
            }
        }
        logItemHolder.tv_name.setText(item.getUser_name());
        // Type codes 0 to 10 each set a label and an icon; codes 4 to 8 share one icon, and 9 and
        // 10 share another. Any other code leaves the label and icon that this recycled holder
        // showed last.
        if (item.getType()==0){
            logItemHolder.tv_grant_type.setText("登录");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_login);
        }else if (item.getType()==1){
            logItemHolder.tv_grant_type.setText("文件加密");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_encrypt);
        }else if (item.getType()==2){
            logItemHolder.tv_grant_type.setText("文件解密");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_decode);
        }else if (item.getType()==3){
            logItemHolder.tv_grant_type.setText("修改证书密码");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_modify);
        }else if (item.getType()==4){
            logItemHolder.tv_grant_type.setText("授权");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_authorize);
        }else if (item.getType()==5){
            logItemHolder.tv_grant_type.setText("取消授权");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_authorize);
        }else if (item.getType()==6){
            logItemHolder.tv_grant_type.setText("修改授权");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_authorize);
        }else if (item.getType()==7){
            logItemHolder.tv_grant_type.setText("删除证书授权");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_authorize);
        }else if (item.getType()==8){
            logItemHolder.tv_grant_type.setText("恢复证书授权");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_authorize);
        }else if (item.getType()==9){
            logItemHolder.tv_grant_type.setText("文件电子签名");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_signature);
        }else if (item.getType()==10){
            logItemHolder.tv_grant_type.setText("撤销签章");
            logItemHolder.imgv_grant_type.setBackgroundResource(R.mipmap.cert_log_signature);
        }
        logItemHolder.tv_content.setText(item.getContent());
        // Creation time is formatted down to the minute.
        logItemHolder.tv_time.setText(DateTimeUtils.getTimeYMDHM(item.getCreate_time()));
    }

    /**
     * Only the back bar is bound here, and it closes this screen.
     */
    @OnClick({R.id.rela_back})
    public void onViewClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.rela_back:
                this.finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cert_logs;
    }

    /**
     * Looks up the child-row views once at creation, so binding does not search the view tree
     * again.
     */
    public static class LogItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_time,tv_name,tv_grant_type,tv_content;
        private ImageView imgv_grant_type;
        private TextView tv_read_more;
        private View view,view_top;
        private LinearLayout linear_bg;

        public LogItemHolder(View itemView) {
            super(itemView);
            linear_bg= itemView.findViewById(R.id.linear_bg);
            this.tv_time = itemView.findViewById(R.id.tv_time);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.imgv_grant_type= itemView.findViewById(R.id.imgv_grant_type);
            this.tv_grant_type= itemView.findViewById(R.id.tv_grant_type);
            this.tv_content = itemView.findViewById(R.id.tv_content);
            this.tv_read_more = itemView.findViewById(R.id.tv_read_more);
            this.view =itemView.findViewById(R.id.view);
            this.view_top=itemView.findViewById(R.id.view_top);
        }
    }
    /**
     * Switches the header between three looks as the list reports group state. Loading shows the
     * spinner in place of the arrow; expanded flips the arrow up and shows the dashed divider;
     * collapsed restores the down arrow and hides the no-log text.
     */
    public static class MyHeaderViewHolder extends AsyncHeaderViewHolder implements AsyncExpandableListView.OnGroupStateChangeListener {
        private ProgressBar mProgressBar;
        private ImageView imgv_arrow;
        private ImageView imageType;
        private TextView tv_cert_name,tv_valid_time;
        private LinearLayout linearLayout;
        private View view,view_dash_line;
        private TextView tv_null_log;

        public MyHeaderViewHolder(View itemView, int groupOrdinal, AsyncExpandableListView asyncExpandableListView) {
            super(itemView, groupOrdinal, asyncExpandableListView);
            linearLayout= itemView.findViewById(R.id.linear_bg);
            imageType = itemView.findViewById(R.id.imgv_type);
            tv_cert_name = itemView.findViewById(R.id.tv_cert_name);
            tv_valid_time = itemView.findViewById(R.id.tv_valid_time);
            mProgressBar = itemView.findViewById(R.id.progressBar);
            imgv_arrow=itemView.findViewById(R.id.imgv_arrow);
            view_dash_line=itemView.findViewById(R.id.view_dash_line);
            tv_null_log=itemView.findViewById(R.id.tv_null_log);
            view=itemView.findViewById(R.id.view);
            // The arrow starts pointing down, matching the collapsed look.
            imgv_arrow.setBackgroundResource(R.mipmap.arrow_down);
        }

        public ImageView getImageType() {
            return imageType;
        }

        public TextView getTv_cert_name() {
            return tv_cert_name;
        }

        public TextView getTv_valid_time() {
            return tv_valid_time;
        }

        @Override
        public void onItemClick(View v) {
            super.onItemClick(v);
        }

        @Override
        public void onGroupStartExpending() {
            linearLayout.setBackgroundResource(R.drawable.shape_cert_log_group);
            mProgressBar.setVisibility(View.VISIBLE);
            imgv_arrow.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
            view_dash_line.setVisibility(View.GONE);
            tv_null_log.setVisibility(View.GONE);
        }

        @Override
        public void onGroupExpanded() {
            linearLayout.setBackgroundResource(R.drawable.shape_cert_log_group_pand);
            mProgressBar.setVisibility(View.GONE);
            imgv_arrow.setVisibility(View.VISIBLE);
            imgv_arrow.setBackgroundResource(R.mipmap.arrow_up);
            view.setVisibility(View.GONE);
            view_dash_line.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGroupCollapsed() {
            linearLayout.setBackgroundResource(R.drawable.shape_cert_log_group);
            mProgressBar.setVisibility(View.GONE);
            imgv_arrow.setVisibility(View.VISIBLE);
            imgv_arrow.setBackgroundResource(R.mipmap.arrow_down);
            view.setVisibility(View.VISIBLE);
            view_dash_line.setVisibility(View.GONE);
            tv_null_log.setVisibility(View.GONE);
        }
    }
    /**
     * Waits 100 ms on a background thread, then, back on the main thread, builds the request for
     * one group's logs. The list view is held through a weak reference.
     */
    private static class LoadDataTask extends AsyncTask<Void, Void, Void> {
        private final int mGroupOrdinal;
        private WeakReference<AsyncExpandableListView<InstalledCertBean.DataBean,CertLogChildListBeans.DataBean>> listviewRef = null;
        private CertLogsPresenter mPresenter;
        private CertLogsctivity mCertLogsctivity;
        public LoadDataTask(int groupOrdinal, AsyncExpandableListView<InstalledCertBean.DataBean,CertLogChildListBeans.DataBean> asyncExpandableListView,
                             CertLogsPresenter presenter,CertLogsctivity certLogsctivity) {
            mGroupOrdinal = groupOrdinal;
            this.listviewRef = new WeakReference<AsyncExpandableListView<InstalledCertBean.DataBean,CertLogChildListBeans.DataBean>>(asyncExpandableListView);
            mPresenter=presenter;
            mCertLogsctivity=certLogsctivity;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                // An interrupted sleep only prints the trace; onPostExecute still sends the
                // request.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            AsyncExpandableListView listview = listviewRef.get();
            Log.e(" ",listview.getChildCount()+"");
            // The group's row is null while it is scrolled off screen; the request still goes out.
            LinearLayout itemView =(LinearLayout) listview.getLayoutManager().findViewByPosition(mGroupOrdinal);
            ProgressBar mProgressBar= itemView == null ? null : itemView.findViewById(R.id.progressBar);
            // The header at this ordinal supplies the certificate id for the request.
            final InstalledCertBean.DataBean data = (InstalledCertBean.DataBean) listview.getHeader(mGroupOrdinal);
            Map<String, String> map = new HashMap<>();
            map.put("user_id", UserUtils.getUserId());
            map.put("cert_id",""+data.getId());
            map.put("api_token", UserUtils.getApiToken());
            map.put("page","1");
            // Page 1 with a page_size of Integer.MAX_VALUE asks for the certificate's whole log in
            // one request.
            map.put("page_size", String.valueOf(Integer.MAX_VALUE));
            if (AppNetworkMgr.isNetworkConnected(MyApplication.getAppContext())){
                // The progress bar may be null here; the weak reference and the ordinal passed
                // along are the same kinds of values that onData's parameters take.
                mPresenter.backCertLogs(map,mCertLogsctivity,mProgressBar,listviewRef,mGroupOrdinal);
            }else {
                // Offline: the group stops loading with no entries.
                listview.onFinishLoadingGroup(mGroupOrdinal, new ArrayList<>());
            }
        }
    }
}
