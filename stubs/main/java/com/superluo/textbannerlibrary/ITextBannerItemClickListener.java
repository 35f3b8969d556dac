// Stand-in for TextBannerView's ITextBannerItemClickListener (com.superluo.textbannerlibrary): told which text was tapped.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
