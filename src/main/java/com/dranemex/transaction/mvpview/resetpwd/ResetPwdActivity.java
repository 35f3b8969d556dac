/*
 * Screen where the user types a new password twice for the phone number passed in by the launching
 * Intent. A tap on the button has the presenter validate both fields and checks connectivity. It
 * then sends the phone number and both passwords. The presenter later calls onData with the parsed
 * reply: a success code opens MainActivity, and any other code shows the server's message in a
 * toast.
 */
package com.dranemex.transaction.mvpview.resetpwd;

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
import com.dranemex.transaction.beans.responsebeans.ResetPwdBeans;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UtilEdt;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements ResetPwdView {

    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.edt_login_new_pwd)
    EditText edtLoginNewPwd;
    @BindView(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Read once in initData from the "phone_num" extra, so it is null if the launcher left that
     * extra out, and it is sent to the server as read.
     */
    private String phone_num;

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData() {
        title.setText("忘记密码");
        phone_num = getIntent().getStringExtra("phone_num");
    }

    @Override
    public void onData(ResetPwdBeans resetPwdBeans) {
        // Only Constant.SUCCESS counts as success; any other code leaves the user on this screen
        // with the reply's message.
        if (resetPwdBeans.getCode() == Constant.SUCCESS) {
            startActivity(new Intent(mContext, MainActivity.class));
        } else {
            ToastUtils.getInstance().showToast(resetPwdBeans.getMsg());
        }
    }

    @OnClick({R.id.rela_back, R.id.tv_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.tv_button:
                doConfirm();
                break;
            default:
                break;
        }
    }

    private void doConfirm() {
        String pwd = UtilEdt.getEdtTextNotNull(edtLoginNewPwd);
        String confirm_pwd = UtilEdt.getEdtTextNotNull(edtConfirmPwd);
        // The network check is the whole body of this if. A failed validation has already shown
        // its toast, and with no connection no request is built or sent from here.
        if (mPresenter.isTestString(pwd, confirm_pwd))
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                Map<String, String> map = new HashMap<>();
                map.put("phone_num", phone_num);
                map.put("password", pwd);
                map.put("confirm_password", confirm_pwd);
                mPresenter.backData(map, this);
            }
    }
}
