/*
 * Shows the welcome screen for three seconds, then opens MainActivity and closes itself.
 * BaseActivity takes the presenter from createPresenter and the layout from getLayout, and
 * initData starts the delayed switch. While it waits, the first back-key event of a press is kept
 * from the default key handling.
 */
package com.dranemex.transaction.mvpview.welcome.activity;

import android.view.KeyEvent;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.mvpview.welcome.mvp.WelcomePresenter;
import com.dranemex.transaction.mvpview.welcome.mvp.WelcomeView;
import com.dranemex.transaction.utils.ActivityUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void initData() {
        // run() fires once after 3000 ms on the Timer's own thread. It opens MainActivity, then
        // timer.cancel() ends the Timer and its thread, and finish() drops the welcome screen.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ActivityUtil.goNextActivity(mContext , MainActivity.class);
                timer.cancel();
                finish();
            }
        },3000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the Activity's own onKeyDown back handling
        // from running for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //拦截过滤掉
            return false;
        }
        // Held-key repeats and all other keys keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }
}
