/*
 * Hosts the app's five-tab bottom navigation, where the tab layout swaps one of five fragments
 * into the content container as tabs change. Other code can switch tabs by posting an index on the
 * "tab_position" bus channel, and initData also asks for storage permission. Each onResume reads
 * the cached login state from UserUtils and installs a tab listener that either lets a switch
 * happen or sends the user to password or certificate login. Whatever that login screen returns,
 * onActivityResult puts the user back on the first tab. Pressing back twice within mBPInterval
 * clears cached user info and leaves.
 */
package com.dranemex.transaction.mvpview.main.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.livedatabus.LiveDataBus;
import com.dranemex.transaction.mvpview.certlogin.activity.CertLoginActivity;
import com.dranemex.transaction.mvpview.home.fragment.HomeFragment;
import com.dranemex.transaction.mvpview.homecert.fragment.CertHomeFragment;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.mvpview.main.mvp.MainPresenter;
import com.dranemex.transaction.mvpview.main.mvp.MainView;
import com.dranemex.transaction.mvpview.me.fragment.MeFragment;
import com.dranemex.transaction.mvpview.network.fragment.NetWorkFragment;
import com.dranemex.transaction.mvpview.obevaluation.fragment.ObEvaluationFragment;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.TabEntity;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    /**
     * Filled in by MainActivity_ViewBinding and set back to null when that binding is unbound.
     */
    @BindView(R.id.activity_main_tl)
    public CommonTabLayout mTabLayout;

    /**
     * Fragments in tab order; the fragment at index i belongs to the tab at index i, so this order
     * must match mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles; the loop in initData uses this length to index both icon arrays, so all three
     * arrays must have the same length and the same order.
     */
    private String[] mTitles = {"首页", "办事", "开评标", "证书", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_main_1_unselected, R.mipmap.icon_main_2_unselected, R.mipmap.icon_main_3_unselected,
            R.mipmap.icon_main_4_unselected, R.mipmap.icon_main_5_unselected
    };
    private int[] mIconSelectIds = {
            R.mipmap.icon_main_1_selected, R.mipmap.icon_main_2_selected, R.mipmap.icon_main_3_selected,
            R.mipmap.icon_main_4_selected, R.mipmap.icon_main_5_selected
    };
    /**
     * Built from the title and icon arrays in initData and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //获取旧的位置
    private int oldTab = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
        mFragments.add(new HomeFragment());
        mFragments.add(new NetWorkFragment());
        mFragments.add(new ObEvaluationFragment());
        mFragments.add(new CertHomeFragment());
        mFragments.add(new MeFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Both lists must be filled before this call; the layout places the fragments in
        // activity_main_content and ties each one to the tab of the same index.
        mTabLayout.setTabData(mTabEntities, this, R.id.activity_main_content, mFragments);
        // Observing with this activity as lifecycle owner stops updates once the activity is
        // destroyed.
        LiveDataBus.get().with("tab_position", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        // Only 0 to 4 are accepted because there are exactly five tabs; any other
                        // index is ignored.
                        if (integer < 5 && integer >= 0)
                            mTabLayout.setCurrentTab(integer);
                    }
                });
        // ------------------动态申请存储权限-----------------------
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only read permission is checked, but read and write are requested together under
            // request code 1.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 1);
        }
    }

    @Override
    protected void onResume() {
        // The listener is reinstalled on every resume so it follows a login or logout done in
        // other screens; when more than one block below matches, the later one is left in place,
        // and if none matches the previous listener stays.
        super.onResume();

        /*登录数据和用户ID都为空，未登录*/
        if((TextUtils.isEmpty(UserUtils.getLoginData())
               && TextUtils.isEmpty(UserUtils.getUserId()))){
            //监听
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Not logged in: only the home tab is open, and any other tab starts login
                    // with request code 666, after which onActivityResult returns to tab 0.
                    if(position != 0){
                        startActivityForResult(new Intent(mContext,LoginActivity.class),666);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        /*已登录且登录类型userType为2时*/
        if((!TextUtils.isEmpty(UserUtils.getLoginData()))
            && (UserUtils.getLoginUserType().equals("2"))){
            //监听
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    //开评标、证书、我的页面不准切换，需重新登录
                    if(position != 2 && position != 3 && position != 4){
                        // oldTab only records tabs 0 and 1 here, so it is the last tab the user
                        // could actually open. Example: on tab 1, tapping tab 3 leaves oldTab at
                        // 1, snaps the layout back to tab 1 and opens login with 666.
                        oldTab = position;
                    }
                    if(position == 2 || position == 3  || position == 4 ){
                        mTabLayout.setCurrentTab(oldTab);
                        startActivityForResult(new Intent(mContext,LoginActivity.class),666);
                    }

                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }

       /*用户ID不为空，登录数据为空*/
        if((!TextUtils.isEmpty(UserUtils.getUserId())
                &&(TextUtils.isEmpty(UserUtils.getLoginData())))){
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    //办事、开评标页面需先证书登录
                    if(position == 1 || position == 2 ){
                        // User ID without login data: tabs 1 and 2 need certificate login under
                        // request 555, while other tabs get no extra handling here.
                        startActivityForResult(new Intent(mContext,CertLoginActivity.class),555);
                    }

                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        }

        /*用户ID和登录数据都不为空*/
        if(!TextUtils.isEmpty(UserUtils.getUserId())
                && !TextUtils.isEmpty(UserUtils.getLoginData())){
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Fully logged in: every tab is allowed, and the listener moves the layout to
                    // the picked tab.
                    mTabLayout.setCurrentTab(position);
                }
                @Override
                public void onTabReselect(int position) {

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+requestCode );

            // Any request code and any result, including success or cancel from 666 or 555,
            // returns to the home tab; data is not read.
            mTabLayout.setCurrentTab(0);

    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall into the toast branch.
     */
    private long mFirstBPTime = 0;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    public int mBPInterval = 2000;
    @Override
    public void onBackPressed() {
        long secondBPTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms shows the toast and stores 10000. A press at 11500
        // gives 1500 < 2000, so user info is cleared and default back handling runs. A press at
        // 12500 would only show the toast again and restart the window.
        if (secondBPTime - mFirstBPTime < mBPInterval) {
            //清除用户登录信息所有的缓存数据
            UserUtils.removeUserInfo();
            //退出APP
            super.onBackPressed();
        } else {
            ToastUtils.getInstance().showToast("再点击一次退出当前程序");
            mFirstBPTime = secondBPTime;
        }
    }
}
