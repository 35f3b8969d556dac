/*
 * Lets the signed-in user change their password. Tapping the button reads the three fields. A
 * request map with the user id and API token goes to the presenter only when `isTestString`
 * accepts the new and confirm values and a network is connected. The presenter's reply arrives in
 * `onData`, which on success saves the password through `UserUtils` and shows an alert, and
 * otherwise toasts the server message. The alert is kept in a field so that the back-key handler
 * and `onDestroy` can check whether it is still on screen.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.ModifyPasswardPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ModifyPasswardView;
import com.dranemex.transaction.utils.AlertViewUtil;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.UtilEdt;
import com.dranemex.transaction.view.alertview.AlertView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:修改密码
 */
public class ModifyPasswardActivity extends BaseActivity<ModifyPasswardPresenter> implements ModifyPasswardView {

    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_original_pwd)
    EditText edtOriginalPwd;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;
    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * Stays null until a successful change, so `onKeyDown` and `onDestroy` must null-check it
     * before asking whether it is showing.
     */
    private AlertView alertView;

    @Override
    protected ModifyPasswardPresenter createPresenter() {
        return new ModifyPasswardPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_passward;
    }

    @Override
    protected void initData() {
        title.setText("修改密码");
    }

    @OnClick({R.id.rela_back,R.id.tv_button})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.rela_back :
                finish();
                break;
            case R.id.tv_button:
                String oldPwd=UtilEdt.getEdtTextNotNull(edtOriginalPwd);
                String newPwd=UtilEdt.getEdtTextNotNull(edtNewPwd);
                String confirmPwd=UtilEdt.getEdtTextNotNull(edtConfirmPwd);
                // Both checks must pass, and they run in this order, so the network is only
                // checked after the passwords are accepted; if either fails, no request is made
                // here.
                if (mPresenter.isTestString(newPwd,confirmPwd)&&AppNetworkMgr.isNetworkConnected(this)){
                    Map<String,String> parm=new HashMap<>();
                    parm.put("user_id", UserUtils.getUserId());
                    parm.put("old_password",oldPwd);
                    parm.put("password",newPwd);
                    parm.put("confirm_password",confirmPwd);
                    parm.put("api_token",UserUtils.getApiToken());
                    mPresenter.backData(parm,mContext);
                }

                break;
        }
    }
    @Override
    public void onData(ModifyPwdBeans modifyPwdBeans) {
        if (modifyPwdBeans.getCode()==Constant.SUCCESS){
            // Reads the confirm field again when the reply arrives rather than reusing the value
            // that was sent, so any edit typed while the request was pending is what gets stored.
            UserUtils.setPwd(UtilEdt.getEdtTextNotNull(edtConfirmPwd));
           alertView=  AlertViewUtil.getSingleAlertViewFinish(this,"用户密码修改成功！",false);
            alertView.show();
        }else {
            ToastUtils.getInstance().showToast(modifyPwdBeans.getMsg());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press (repeat count 0) while the success alert is showing, returning
        // false skips `super.onKeyDown`, so back does not close the activity through the default
        // path; repeated presses and other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView!=null&&alertView.isShowing()){
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an alert still on screen so it does not outlive the activity's window.
        if (alertView!=null&&alertView.isShowing()){
            alertView.dismiss();
        }
    }
}
