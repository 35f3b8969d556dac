/*
 * Hosts the login screen: a tabbed pager of three login fragments, a header with a title and back
 * control, and an EventBus subscription that can close the screen. initData builds the fragment
 * list and the adapter, then links the TabLayout so the tabs take their labels from the adapter.
 * The subscription made in initData is released in onDestroy. A MessageEvent with code 1 finishes
 * the activity, and it is delivered on the main thread whichever thread posts it.
 */
package com.dranemex.transaction.mvpview.login.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.eventbus.MessageEvent;
import com.dranemex.transaction.mvpview.login.fragment.LoginCenterFragment;
import com.dranemex.transaction.mvpview.login.fragment.LoginExpertFragment;
import com.dranemex.transaction.mvpview.login.fragment.LoginZtFragment;
import com.dranemex.transaction.mvpview.login.mvp.LoginPresenter;
import com.dranemex.transaction.mvpview.login.mvp.LoginView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, TabLayout.OnTabSelectedListener {
    @BindView(R.id.table_layout)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager_login)
    ViewPager mViewPager;
    @BindView(R.id.header_title_left)
    RelativeLayout relaBack;
    @BindView(R.id.header_title_content)
    TextView content;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are looked up by pager position, so they must stay in the same order and count as the
     * fragments added in initData.
     */
    private String[] titles = new String[]{"主体用户", "专家用户", "中心用户"};

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {
        content.setText("登录");
        // 设置密码后收到 MessageEvent(1) 关闭本页，onDestroy 注销
        EventBus.getDefault().register(this);
        mTabLayout.addOnTabSelectedListener(this);
        mFragments.add(new LoginZtFragment());
        mFragments.add(new LoginExpertFragment());
        mFragments.add(new LoginCenterFragment());
        // The adapter hands out the three instances built just above instead of creating fragments
        // on demand: position 0 is LoginZtFragment, 1 is LoginExpertFragment and 2 is
        // LoginCenterFragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must follow setAdapter, because the tabs are created from the adapter's page count and
        // titles; here that gives three tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        relaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back control finishes without setResult, so a caller waiting for a
                // result gets the default RESULT_CANCELED, unlike the system back key below.
                finish();
            }
        });
    }

    /**
     * Tab changes already switch pages through the ViewPager link, so these listener callbacks
     * take no action.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // The system back key reports RESULT_OK with an empty Intent to the starting activity
        // before closing.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 1 closes the screen; any other code is ignored.
        if (event.code == 1) {
            finish();
        }
    }
}
