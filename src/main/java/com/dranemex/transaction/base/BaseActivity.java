/*
 * Base for the app's activities: onCreate sets the subclass layout, optionally lays content under
 * a colored status bar, binds views with ButterKnife, creates and attaches the presenter,
 * registers the activity with MyApplication and then calls initData. onDestroy detaches and drops
 * the presenter, unbinds views, unregisters the activity and tears down the shared ToastUtils
 * instance. A touch down outside the focused input can hide the soft keyboard, and back presses go
 * first to HandleBackUtil.
 */
package com.dranemex.transaction.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranemex.transaction.application.MyApplication;
import com.dranemex.transaction.utils.HandleBackUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.ToolUtils;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    //当前类名
    protected String TAG = this.getClass().getName();
    private Unbinder mUnbinder;
    protected Context mContext;

    protected P mPresenter;
    //是否需要沉浸式状态栏
    private boolean mImmersion = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局内容
        setContentView(getLayout());
        if (mImmersion)
            setImmersion();

        // setContentView must come first because ButterKnife.bind looks views up in the content
        // view; init runs before initData so that bound views and the presenter are ready when
        // initData runs.
        init();
        initData();
    }

    private void init() {
        // 绑定到butterknife
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // A presenter assigned by a subclass beforehand is kept; createPresenter may return null,
        // in which case nothing is attached.
        if (mPresenter == null)
            mPresenter = createPresenter();
        if (mPresenter != null)
            mPresenter.attachView(this);

        MyApplication.getInstance().addActivity(this);  //添加到栈里管理
    }

    protected abstract P createPresenter();

    //用于初始化数据源,或者是给View设置数据
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁Presenter
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        //解绑Butterknife
        mUnbinder.unbind();
        MyApplication.getInstance().removeActivity(this);  //在栈里移除
        ToastUtils.getInstance().destory();
    }

    public void setmImmersion(boolean immersion) {
        mImmersion = immersion;
    }

    protected abstract int getLayout();

    //设置沉浸式同时设置顶部系统框的颜色
    private void setImmersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The default color is 0x00000000, which has zero alpha, so the bar stays transparent
            // over the fullscreen layout unless a subclass overrides setStatusBarColor or
            // getColorPrimary.
            getWindow().setStatusBarColor(setStatusBarColor());
        }
    }

    //返回状态栏颜色
    protected int setStatusBarColor() {
        return getColorPrimary();
    }


    public int getColorPrimary() {
        return 0x00000000;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ToolUtils.isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
