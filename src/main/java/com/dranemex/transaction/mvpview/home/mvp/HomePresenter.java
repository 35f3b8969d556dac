/*
 * Creates one HomeModel at construction and forwards the grid and list setup to it unchanged. The
 * views passed in must be non-null, because the model calls setters on them directly.
 */
package com.dranemex.transaction.mvpview.home.mvp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dranemex.transaction.base.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> {
    private HomeModel model;

    public HomePresenter(){
        model=new HomeModel();
    }

    public void initGridView(GridView gv, Context context) {
        model.initGridView(gv,context);
    }

    public void initRecyclerView(Context context,RecyclerView recyclerView,RecyclerView expRV) {
        model.initRecyclerView(context,recyclerView,expRV);
    }


}
