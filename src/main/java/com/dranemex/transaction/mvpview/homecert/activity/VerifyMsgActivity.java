/*
 * Collects an SMS verification code. On start it asks the presenter to send a code to the stored
 * phone number and starts a countdown on the timer view, and tapping the timer asks again.
 * Submitting passes the phone number and the typed code to the presenter. The answer arrives in
 * onSmsCheckData, which on success opens ModifyCertpwdBycodeActivity carrying the same
 * CertDetailsBeans this screen received under "bean".
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.VerifyMsgPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.VerifyMsgView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CountDownTimerUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.UtilEdt;

import java.util.HashMap;
import java.util.Map;

public class VerifyMsgActivity extends BaseActivity<VerifyMsgPresenter> implements VerifyMsgView {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    /**
     * Read from the launching intent under "bean" and only passed on to the next screen after a
     * successful check.
     */
    private CertDetailsBeans certDetailsBeans;
    CountDownTimerUtils mTimer;
    @Override
    protected int getLayout() {
        return R.layout.activity_send_verify_msg;
    }

    @Override
    protected VerifyMsgPresenter createPresenter() {
        return new VerifyMsgPresenter();
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("填写验证码");
        certDetailsBeans = (CertDetailsBeans) getIntent().getSerializableExtra("bean");
        /*验证码获取倒计时*/
        mTimer = new CountDownTimerUtils(tvTimer, 60000, 1000);
        // When offline, no code is requested, yet the countdown below still starts.
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            mPresenter.backRequestCodeData(UserUtils.getPhoneNum());
        }
        mTimer.start();
    }

    @OnClick({R.id.rela_back, R.id.tv_timer, R.id.button_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            // Tapping the timer asks for a new code and restarts the countdown, which keeps the
            // view disabled until it ends.
            case R.id.tv_timer:
                // When offline, a tap does nothing at all: there is neither a new request nor a
                // restart.
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    mPresenter.backRequestCodeData(UserUtils.getPhoneNum());
                    mTimer.start();
                }
                break;
            case R.id.button_next:
                // An empty entry is rejected locally with a toast and never reaches the presenter.
                String code = UtilEdt.getEdtTextNotNull(editCode);
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstance().showToast("验证码不能为空");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("phone_num", UserUtils.getPhoneNum());
                map.put("sms_code", code);
                // When offline, the check is skipped without any message.
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    mPresenter.backSmsCheckData(map,mContext);
                }
                break;
        }

    }

    @Override
    public void onRequestCodeData(MesageCodeBeans code) {
        // Only failures are reported; a successful send leaves the screen unchanged.
        if (code.getCode() != Constant.SUCCESS) {
            ToastUtils.getInstance().showToast(code.getMsg());

        }
    }

    @Override
    public void onSmsCheckData(SmsCheakBeans smsCheakBeans) {
        if (smsCheakBeans.getCode() == Constant.SUCCESS) {
            // This activity is not finished, so it stays beneath the next screen and going back
            // returns to code entry.
            Intent intent = new Intent(mContext, ModifyCertpwdBycodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean",certDetailsBeans);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtils.getInstance().showToast(smsCheakBeans.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled after the base teardown so it does not keep ticking into a
        // destroyed screen.
        mTimer.cancel();
    }
}
