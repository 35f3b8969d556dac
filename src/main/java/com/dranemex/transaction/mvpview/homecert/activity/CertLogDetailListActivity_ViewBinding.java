/*
 * Connects the activity's annotated fields and back-button handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each id in the source view, fails with the given
 * description if a view is absent or of the wrong type, and stores the views in the activity's
 * fields. unbind nulls those fields and detaches the click listener. It may run once per binding;
 * a second call throws.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;
import com.dranemex.transaction.view.MeasureListView;
import com.dranemex.transaction.view.MyScrollView;

public class CertLogDetailListActivity_ViewBinding implements Unbinder {
    private CertLogDetailListActivity target;

    private View backView;

    @UiThread
    public CertLogDetailListActivity_ViewBinding(CertLogDetailListActivity target) {
        // Without an explicit source view, the activity's window decor view is searched, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertLogDetailListActivity_ViewBinding(final CertLogDetailListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
        target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
        // Kept so that unbind can remove the click listener from this same view after the
        // activity's field is cleared.
        backView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has settled,
        // then forwards the click to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.measureListView = Utils.findRequiredViewAsType(source, R.id.measureListView, "field 'measureListView'", MeasureListView.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertLogDetailListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw instead of nulling the fields
        // twice.
        this.target = null;

        target.back = null;
        target.title = null;
        target.mRefreshLayout = null;
        target.measureListView = null;
        target.myScrollView = null;

        backView.setOnClickListener(null);
        backView= null;
    }
}
