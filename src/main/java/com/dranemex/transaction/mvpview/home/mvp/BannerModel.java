/*
 * Sets up an image carousel so each page shows a picture and a tap logs which page was hit. The
 * constructor installs the click delegate and the fill adapter, and only then can either load
 * method hand a list to the banner. The adapter chooses how to load each item from its runtime
 * type, so the banner shows network or local images depending on which list was set last.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class BannerModel {

    BGABanner _banner;

    BannerModel(@NonNull BGABanner banner){
        _banner=banner;
        InitBanner();
    }

    private void InitBanner() {
        /*在代码中设置广告页的点击*/
        _banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // position is zero-based, so one is added before logging: tapping the first page
                // logs page 1.
                Log.e("1", "点击了"+ (position + 1) + "页");
            }
        });
        /*在fillBannerItem中给广告页赋值数据*/
        _banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // A String model is loaded as an image address through Glide, and an Integer is
                // used as a drawable resource id. Any other type leaves the item view as it was.
                if(model instanceof String){
                    // 如果广告资源是网络图片
                    Glide.with(itemView.getContext())
                            .load(model)
                            .into((ImageView) itemView);
                }else if(model instanceof Integer){
                    // 如果广告资源是本地资源图片
                    Integer id=(Integer) model;
                    ((ImageView) itemView).setImageResource(id);
                }

            }
        });
    }

    public void loadURLImages(List<String> list){
        _banner.setData(list,null);
    }
    public void loadLocalImages(List<Integer> list){
        _banner.setData(list,null);
    }

}
