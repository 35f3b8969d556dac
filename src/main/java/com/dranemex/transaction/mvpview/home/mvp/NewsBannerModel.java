/*
 * Drives a scrolling text banner. The constructor attaches a click listener, loadDatas supplies
 * the lines, and onResume and onStop start and stop the animation, so those two should be called
 * in pairs from the host's lifecycle.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import android.content.Context;

import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.dranemex.transaction.utils.MyDialog;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class NewsBannerModel {

    TextBannerView tvBanner;

    NewsBannerModel(Context context,@NonNull TextBannerView tvBanner) {
       this.tvBanner=tvBanner;
        tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // Every item opens the same not-yet-available dialog, whatever its text and
                // position.
                new MyDialog().builder(context).setTitle("此功能暂未开通").show();
            }
        });


    }

    public void onResume() {
        tvBanner.startViewAnimator();
    }

    public void onStop() {
        tvBanner.stopViewAnimator();
    }

    public void loadDatas(List<String> datas) {
        tvBanner.setDatas(datas);
    }
}
