/*
 * Hands the carousel widget to a new BannerModel, which configures it during construction. Each
 * image list is forwarded unchanged, and the presenter keeps no state beyond that model.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dranemex.transaction.base.BasePresenter;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class BannerPresenter extends BasePresenter {

    private  BannerModel model;

    public BannerPresenter(@NonNull BGABanner banner){
        model=new BannerModel(banner);
    }

    public void loadURLImages(List<String> list){
        model.loadURLImages(list);
    }
    public void loadLocalImages(List<Integer> list){
        model.loadLocalImages(list);
    }
}
