// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): request(..) emits true when every permission is granted,
// asking the platform (through a headless support Fragment) for those that are not yet.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    getFragment().request(missing.toArray(new String[missing.size()]), emitter);
                }
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** 没有界面的 Fragment，替 RxPermissions 申请权限并接收结果 */
    public static class RxPermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
        private int mNextRequestCode = 1;

        /**
         * Request codes here cycle 1, 2, …, 255, then back to 1, with one pending emitter per
         * code. RxPermissions' own fragment instead uses one fixed request code and tracks results
         * per permission.
         */
        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode % 0xff + 1;
            mPending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
            if (emitter == null) {
                return;
            }
            mPending.remove(requestCode);
            // 用户取消时 grantResults 为空，按未授权处理
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
