/*
 * Drives the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * submits the number and code to be checked before moving to the reset screen. Clicks go through
 * onViewClick to two helpers that validate input via the presenter and, only when validation
 * passes, ask the presenter to call the server. The presenter answers through the ForgetPwdView
 * callbacks, which start the timer or open ResetPwdActivity on Constant.SUCCESS and otherwise
 * toast the server's message. The timer is created in initData and cancelled in onDestroy, so
 * initData has to run before a code request can succeed.
 */
package com.dranemex.transaction.mvpview.forgetpwd;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;
import com.dranemex.transaction.mvpview.resetpwd.ResetPwdActivity;
import com.dranemex.transaction.utils.CountDownTimerUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UtilEdt;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity - 忘记密码界面
 *
 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdView {

    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    //请输入手机号
    @BindView(R.id.edt_pnone_num)
    EditText edtPnoneNum;
    //请输入短信验证码
    @BindView(R.id.edt_message_code)
    EditText edtMessageCode;
    //bt_request_code
    @BindView(R.id.bt_request_code)
    TextView btRequestCode;
    //重置密码
    @BindView(R.id.tv_button)
    TextView tvButton;
    private CountDownTimerUtils timer;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected void initData() {
        title.setText("忘记密码");
        // The timer wraps btRequestCode with the arguments 60000 and 1000; it is started only from
        // onRequestCodeData after a successful response.
        timer = new CountDownTimerUtils(btRequestCode, 60000, 1000);
    }

    @Override
    public void onRequestCodeData(MesageCodeBeans beans) {
        if (beans.getCode() == Constant.SUCCESS){
            timer.start();
        }else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public void onSmsCheckData(SmsCheakBeans beans) {
        if (beans.getCode() == Constant.SUCCESS){
            Intent intent = new Intent(mContext, ResetPwdActivity.class);
            // The number is read from the field again when the response arrives, so an edit made
            // while the check was in flight is what ResetPwdActivity receives under the key
            // "phone_num".
            intent.putExtra("phone_num", UtilEdt.getEdtTextNotNull(edtPnoneNum));
            startActivity(intent);
        }else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @OnClick({R.id.rela_back, R.id.bt_request_code, R.id.tv_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.bt_request_code://获取验证码
                doRequestMessageCode();
                break;
            case R.id.tv_button:
                doSmsCheck();
                break;
            default:
                break;
        }
    }

    private void doRequestMessageCode() {//获取验证码
        String phone_num = UtilEdt.getEdtTextNotNull(edtPnoneNum);
        // isTestString already shows a toast for an empty or malformed number, so a false result
        // needs no further handling here.
        if (mPresenter.isTestString(phone_num)){
            mPresenter.backRequestCodeData(phone_num,this);
        }
    }

    private void doSmsCheck() {//短信验证
        String phone_num = UtilEdt.getEdtTextNotNull(edtPnoneNum);
        String sms_code = UtilEdt.getEdtTextNotNull(edtMessageCode);
        // The phone number is validated again here, so submitting without ever requesting a code
        // still gets the same number checks.
        if (mPresenter.isTestSmsString(phone_num,sms_code)){
            // The keys "phone_num" and "sms_code" become the parameter names of the check request.
            Map<String,String> map = new HashMap<>();
            map.put("phone_num",phone_num);
            map.put("sms_code",sms_code);
            mPresenter.backSmsCheckData(map,this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any countdown still running once the screen is destroyed.
        timer.cancel();
    }
}
