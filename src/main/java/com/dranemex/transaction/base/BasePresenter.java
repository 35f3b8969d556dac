/*
 * Holds a reference to the Activity or Fragment it serves only between attachView and detachView;
 * at any other time getView returns null, so callers must check for null.
 */
package com.dranemex.transaction.base;

public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    /**
     * 获取到具体实现View接口的Activity或者Fragment
     */
    public V getView() {
        return mView;
    }

    /**
     * 进行绑定
     * @param view
     */
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 进行解绑
     */
    public void detachView() {
        this.mView = null;
    }

}
