/*
 * Builds the home screen's entry points: an eight-tile grid, a vertical list of eight items and a
 * second list with one item. Each item carries a title, an icon resource and a web address. Every
 * tap goes through loadWeb, which opens the address in WebActivity under the item's title, or
 * shows a toast when the address is empty. Each data list is built locally and captured by its
 * click listener, so a tapped position indexes the same list the adapter displays.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.GridView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.adapter.HomeExpAdapter;
import com.dranemex.transaction.adapter.HomeMsgAdapter;
import com.dranemex.transaction.adapter.HomeTopAdapter;
import com.dranemex.transaction.beans.HomeItemBotBean;
import com.dranemex.transaction.beans.HomeItemTopBean;
import com.dranemex.transaction.mvpview.web.WebActivity;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {

    /**
     * Tiles are added in display order, so the click position maps straight onto gvDatas; tapping
     * the third tile reads index 2.
     */
    public void initGridView(GridView gv, Context context) {
        List<HomeItemTopBean> gvDatas = new ArrayList<>();
        gvDatas.add(new HomeItemTopBean("机构简介", R.mipmap.icon_home_top1, "https://ggzy.yibin.gov.cn/sjapp/pages/index/mechanismIntruduce.html"));
        gvDatas.add(new HomeItemTopBean("工作动态", R.mipmap.icon_home_top2, "https://ggzy.yibin.gov.cn/sjapp/pages/index/workTrends.html"));
        gvDatas.add(new HomeItemTopBean("通知公告", R.mipmap.icon_home_top3, "https://ggzy.yibin.gov.cn/sjapp/pages/index/notice.html"));
        gvDatas.add(new HomeItemTopBean("资料下载", R.mipmap.icon_home_top4, "https://ggzy.yibin.gov.cn/sjapp/pages/index/fileDownload.html"));
        gvDatas.add(new HomeItemTopBean("开标日程", R.mipmap.icon_home_top5, "https://ggzy.yibin.gov.cn/Jyweb/SiteAppointmentList.aspx?type=%e7%bd%91%e4%b8%8a%e5%8a%9e%e4%ba%8b&subType=180010"));
        gvDatas.add(new HomeItemTopBean("公共监督", R.mipmap.icon_home_top6, "https://ggzy.yibin.gov.cn/yb-jdpt-web/phone/jrkb.html"));
        gvDatas.add(new HomeItemTopBean("部门监督", R.mipmap.icon_home_top7, "https://ggzy.yibin.gov.cn/xjd/login.aspx"));
        gvDatas.add(new HomeItemTopBean("联系我们", R.mipmap.icon_home_top8, "https://ggzy.yibin.gov.cn/Jyweb/GYWMView.aspx?subtype=190"));


        gv.setAdapter(new HomeTopAdapter(context, gvDatas));
        // The lambda captures gvDatas and context, so the grid keeps both alive for as long as it
        // holds this listener.
        gv.setOnItemClickListener((parent, view, position, id) -> {
            String url = gvDatas.get(position).getUrl();
            loadWeb(context, url,gvDatas.get(position).getText());
        });

    }

    /**
     * TextUtils.isEmpty treats null and "" the same way, so either value shows the
     * not-yet-available toast. The early return means WebActivity is only reached with a non-empty
     * address.
     */
    private void loadWeb(Context context, String url,String title) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().showToast("功能暂未开通");
            return;
        }
        WebActivity.loadUrl(context, url,title);
    }


    /**
     * Builds two independent lists, eight items for recyclerView and one for expRV, and binds each
     * through its own setter. Both views must be non-null because each receives a layout manager
     * and an adapter.
     */
    public void initRecyclerView(Context context, RecyclerView recyclerView, RecyclerView expRV) {
        List<HomeItemBotBean> datas = new ArrayList<>();
        List<HomeItemBotBean> expDatas = new ArrayList<>();


        datas.add(new HomeItemBotBean("建设工程", "项目信息，招标公告，变更公告，变更公告，终止。",
                R.mipmap.icon_home_bot1, "https://ggzy.yibin.gov.cn/sjapp/pages/index/engineering/building.html"));
        datas.add(new HomeItemBotBean("政府采购", "采购公告，更正公告，终止公告，结果公告，结果。",
                R.mipmap.icon_home_bot2, "https://ggzy.yibin.gov.cn/sjapp/pages/index/governmentProcurement/governmentProcurement.html"));
        datas.add(new HomeItemBotBean("土地交易", "竞买公告，变更公告，结果公示。",
                R.mipmap.icon_home_bot3, "https://ggzy.yibin.gov.cn/sjapp/pages/index/landTransaction/landTransaction.html"));
        datas.add(new HomeItemBotBean("矿权交易", "竞买公告，变更公告，结果公示。",
                R.mipmap.icon_home_bot4, "https://ggzy.yibin.gov.cn/sjapp/pages/index/miningRightsDeal/miningRightsDeal.html"));
        datas.add(new HomeItemBotBean("国有资产", "交易公告，变更公告，结果公示。",
                R.mipmap.icon_home_bot5, "https://ggzy.yibin.gov.cn/sjapp/pages/index/nationalPropertyRight/nationalPropertyRight.html"));
        datas.add(new HomeItemBotBean("国企招标", "招标公告，变更公告，结果公示。",
                R.mipmap.icon_home_bot6, "https://ggzy.yibin.gov.cn/sjapp/pages/index/nationalCorp/nationalCorp.html"));
        datas.add(new HomeItemBotBean("农村产权", "招标公告，变更公告，补遗通知，中标候选人通知。",
                R.mipmap.icon_home_bot7, "https://ggzy.yibin.gov.cn/sjapp/pages/index/contrysidePropertyRight/contrysidePropertyRight.html"));
        datas.add(new HomeItemBotBean("其他项目", "交易公告，变更公告，结果公示。",
                R.mipmap.icon_home_bot8, "https://ggzy.yibin.gov.cn/sjapp/pages/index/others/others.html"));
        // The single entry reuses the icon resource of the first list's first item.
        expDatas.add(new HomeItemBotBean("专家自主选择工位", "交易公告，变更公告，结果公示。",
                R.mipmap.icon_home_bot1, "https://ggzy.yibin.gov.cn/yibin-weixin/loginAdd.html"));

        setRecyleViewData(datas, context, recyclerView);
        setExpRecyleViewData(expDatas, context, expRV);
    }

    /**
     * Binds the list with a vertical LinearLayoutManager and a HomeMsgAdapter using item_msg_view.
     * The click listener looks up the tapped position in the same datas list passed to setNewData,
     * so the row shown and the page opened stay matched.
     */
    private void setRecyleViewData(List<HomeItemBotBean> datas, Context context, RecyclerView recyclerView) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        HomeMsgAdapter adapter = new HomeMsgAdapter(R.layout.item_msg_view);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(datas);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> loadWeb(context, datas.get(position).getUrl(),datas.get(position).getTitle()));
    }


    /**
     * Binds the same way as setRecyleViewData but uses HomeExpAdapter and item_exp_view. Taps use
     * the item's getTitle as the page title and go through loadWeb's empty-address check.
     */
    private void setExpRecyleViewData(List<HomeItemBotBean> datas, Context context, RecyclerView recyclerView) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        HomeExpAdapter adapter = new HomeExpAdapter(R.layout.item_exp_view);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(datas);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> loadWeb(context, datas.get(position).getUrl(),datas.get(position).getTitle()));
    }


}
