/*
 * Wraps a NewsBannerModel created at construction and passes lifecycle calls and text lists
 * straight through. The constructor is package-private, so only code in this package can create a
 * presenter.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import android.content.Context;

import com.superluo.textbannerlibrary.TextBannerView;
import com.dranemex.transaction.base.BasePresenter;

import java.util.List;

public class NewsBannerPresenter extends BasePresenter {

    private NewsBannerModel model;
    NewsBannerPresenter(Context context,TextBannerView tvBanner){
        model=new NewsBannerModel(context,tvBanner);
    }

    public void onResume() {
        model.onResume();
    }

    public void onStop() {
        model.onStop();
    }

    public void loadNewsDatas(List<String> datas) {
        model.loadDatas(datas);
    }
}
