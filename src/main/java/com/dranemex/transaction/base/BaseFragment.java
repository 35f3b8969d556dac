/*
 * Follows BaseActivity's wiring, spread over the fragment lifecycle: onCreate caches the context
 * and host activity, onViewCreated binds views, creates or reuses the presenter and calls
 * initData, and onDestroyView unbinds. The presenter outlives a destroyed view and is detached
 * only in onDestroy, so a view recreated from the back stack reuses the same presenter and
 * attaches it again.
 */
package com.dranemex.transaction.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranemex.transaction.service.HandleBackInterface;
import com.dranemex.transaction.utils.HandleBackUtil;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, HandleBackInterface {
    //当前类名
    protected String TAG = this.getClass().getName();
    protected Context mContext;
    private Unbinder mUnbinder;
    protected View mView;
    protected BaseActivity mActivity;
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        init();
    }

    private void init() {
        mContext = getContext();
        // The cast requires the host to be a BaseActivity; any other host makes it throw
        // ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container argument is not used here.
        mView = inflater.inflate(getLayout(), null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定Butterknife
        mUnbinder = ButterKnife.bind(this, view);
        if (mPresenter == null)
            mPresenter = createPresenter();
        if (mPresenter != null)
            mPresenter.attachView(this);
        //用于初始化View和设置View的内容
        initData(view);
    }


    protected abstract P createPresenter();

    protected abstract int getLayout();

    protected abstract void initData(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when HandleBackUtil consumed the press, which lets the caller skip its own
        // back handling.
        return HandleBackUtil.handleBackPress(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        mContext = null;
        mActivity = null;
    }
}
