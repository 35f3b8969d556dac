/*
 * Shows the signed-in user's avatar, name, ID number and phone number, and lets the user change
 * the avatar, name and ID number. initData fills the fields from UserUtils and picks the button
 * label. onViewClick either unlocks the fields for editing or sends a save request to the
 * presenter. The presenter's replies arrive through the two onData overloads, which store the new
 * values back into UserUtils. The avatar flow runs from the photo dialog to onTakePhoto or
 * onOpenGallery, then to onActivityResult, the presenter's crop step and finally
 * onData(UploadHeaderBeans).
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.ChangeInfoBeans;
import com.dranemex.transaction.beans.responsebeans.UploadHeaderBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.PersonalInformationPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.PersonalInformationView;
import com.dranemex.transaction.utils.AlertViewUtil;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CameraUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.UtilEdt;
import com.dranemex.transaction.view.alertview.AlertView;
import com.dranemex.transaction.view.headphoto.SelectPhotoDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PersonalInformationActivity extends BaseActivity<PersonalInformationPresenter> implements PersonalInformationView {
    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.imgv_header)
    ImageView imgvHeader;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.edt_ID_num)
    EditText edtIDNum;
    @BindView(R.id.tv_button)
    TextView tvButton;
    private AlertView alertView;
    private SelectPhotoDialog selectPhotoDialog;
    /**
     * Camera output file created in onTakePhoto; the REQUEST_CAPTURE branch of onActivityResult
     * builds its Uri from this field, so the capture must start from onTakePhoto in the same
     * activity instance.
     */
    private File tempFile;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected PersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenter();
    }

    @Override
    protected void initData() {
        title.setText("个人信息");
        //头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.personal_header)
                .error(R.mipmap.personal_header)
                .fallback(R.mipmap.personal_header)
                .fitCenter()
                .circleCrop();
        String avatar = UserUtils.getAvatar();
        Glide.with(mContext)
                .load(avatar)
                .apply(options)
                .into(imgvHeader);

        //手机号
        edtPhoneNum.setText(UserUtils.getPhoneNum());
        // The phone number is never made focusable anywhere in this class, so it stays read-only.
        edtPhoneNum.setFocusable(false);
        edtPhoneNum.setFocusableInTouchMode(false);

        //姓名
        if (UserUtils.getUserName() == null || UserUtils.getUserName().length() == 0) {
            tvButton.setText("保存");
        } else {
            edtName.setText(UserUtils.getUserName());
            edtName.setFocusable(false);
            edtName.setFocusableInTouchMode(false);
            tvButton.setText("修改");
        }


        //身份证号
        if (UserUtils.getIDNum() == null || UserUtils.getIDNum().length() == 0) {
            tvButton.setText("保存");
        } else {
            edtIDNum.setText(UserUtils.getIDNum());
            edtIDNum.setFocusable(false);
            edtIDNum.setFocusableInTouchMode(false);
            tvButton.setText("修改");
        }
    }

    @OnClick({R.id.rela_back, R.id.imgv_header, R.id.tv_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.imgv_header:
                doShowSelectPhotoDialog();
                break;
            case R.id.tv_button:
                // The "修改" state only unlocks both fields and flips the label to "保存", so the next
                // click takes the save branch below.
                if ("修改".equals(tvButton.getText())) {
                    edtName.setFocusable(true);
                    edtName.setFocusableInTouchMode(true);
                    edtName.requestFocus();

                    edtIDNum.setFocusable(true);
                    edtIDNum.setFocusableInTouchMode(true);

                    tvButton.setText("保存");
                } else {
                    // Only the name is URL-encoded as UTF-8; the ID number is sent as typed. The
                    // request goes out only when the presenter's isTest check passes and a network
                    // is connected; otherwise this method sends nothing and shows nothing.
                    String IDNum = UtilEdt.getEdtTextNotNull(edtIDNum);
                    String userName = UtilEdt.getEdtTextNotNull(edtName);
                    try {
                        String encodeName = URLEncoder.encode(userName, "UTF-8");
                        if (mPresenter.isTest(IDNum, userName)) {
                            if (AppNetworkMgr.isNetworkConnected(PersonalInformationActivity.this)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", UserUtils.getUserId());
                                map.put("username", encodeName);
                                map.put("id_num", IDNum);
                                map.put("api_token", UserUtils.getApiToken());
                                mPresenter.backData(map, PersonalInformationActivity.this);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;

        }
    }

    /**
     * Builds a new dialog on every tap; each option asks the presenter for the matching permission
     * and then dismisses the dialog.
     */
    private void doShowSelectPhotoDialog() {
        selectPhotoDialog = new SelectPhotoDialog(this, R.style.custom_dialog);
        selectPhotoDialog.setCancelListener(new SelectPhotoDialog.CancelListener() {
            @Override
            public void cancel() {
                selectPhotoDialog.dismiss();
            }
        });
        selectPhotoDialog.setTakePhotolListener(new SelectPhotoDialog.TakePhotolListener() {
            @Override
            public void takePhoto() {
                mPresenter.requestTakePhotoPermission(PersonalInformationActivity.this);
                selectPhotoDialog.dismiss();
            }
        });
        selectPhotoDialog.setGalleryListener(new SelectPhotoDialog.GalleryListener() {
            @Override
            public void gallery() {
                mPresenter.requestGalleryPermission(PersonalInformationActivity.this);
                selectPhotoDialog.dismiss();
            }
        });
        selectPhotoDialog.show();
    }

    @Override
    public void onTakePhoto() {
        // Photos go into Constant.IMAGE_DIR, which mkdir creates one level deep if it is missing;
        // the file name is the current millisecond time plus "_temp_photo.jpg", e.g.
        // "<millis>_temp_photo.jpg".
        if (CameraUtil.hasSdcard()) {
            // 保存图片的文件夹
            File folder = new File(Constant.IMAGE_DIR);
            if (!folder.exists()) {
                folder.mkdir();
            }
            // 文件名为时间戳，精确到毫秒
            tempFile = new File(folder, System.currentTimeMillis() + "_temp_photo.jpg");

            CameraUtil.version24(this, tempFile);
        } else {
            ToastUtils.getInstance().showToast("未找到存储卡，无法拍照！");
        }
    }

    @Override
    public void onOpenGallery() {
        // Picks from the external images collection; the chosen item's Uri comes back in
        // data.getData() under Constant.REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The request code must match the gallery case in onActivityResult.
        startActivityForResult(intent, Constant.REQUEST_PICK);
    }

    @Override
    public void onData(ChangeInfoBeans beans) {
        // On success the values saved are the field texts at reply time, not the ones sent;
        // initData reads the same UserUtils values next time.
        if (beans.getCode() == Constant.SUCCESS) {
            UserUtils.setIDNum(UtilEdt.getEdtTextNotNull(edtIDNum));
            UserUtils.setUserName(UtilEdt.getEdtTextNotNull(edtName));
            alertView = AlertViewUtil.getSingleAlertViewFinish(this, "用户信息修改成功！", false);
            alertView.show();
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public void onData(UploadHeaderBeans beans) {
        // On success the returned avatar1 URL is shown at once and stored, so initData shows it on
        // the next visit.
        if (beans.getCode() == Constant.SUCCESS) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.personal_header)
                    .error(R.mipmap.personal_header)
                    .fallback(R.mipmap.personal_header)
                    .fitCenter()
                    .circleCrop();
            Glide.with(mContext)
                    .load(beans.getData().getAvatar1())
                    .apply(options)
                    .into(imgvHeader);
            UserUtils.setAvatar(beans.getData().getAvatar1());
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Gallery and camera results reach openClipActivity only on RESULT_OK; the crop result is
        // passed on with its resultCode unchecked, so the presenter handles a cancelled crop.
        switch (requestCode) {
            case Constant.REQUEST_PICK://相册返回
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    mPresenter.openClipActivity(uri, PersonalInformationActivity.this);
                }
                break;
            case Constant.REQUEST_CAPTURE://拍照返回
                if (resultCode == RESULT_OK) {
                    // The camera Uri comes from tempFile, not from the returned intent.
                    uri = Uri.fromFile(tempFile);
                    mPresenter.openClipActivity(uri, PersonalInformationActivity.this);
                }
                break;
            case Constant.REQUEST_CROP_PHOTO://拍照裁剪
                mPresenter.doTestCapPhoto(mContext, data, resultCode);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key-down events skip these checks. A showing alert swallows back; a showing
        // photo dialog is dismissed and back is swallowed. Returning false without calling super
        // keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                return false;
            } else if (selectPhotoDialog != null && selectPhotoDialog.isShowing()) {
                selectPhotoDialog.dismiss();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any alert or photo dialog still on screen when the activity is destroyed.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
        if (selectPhotoDialog != null && selectPhotoDialog.isShowing()) {
            selectPhotoDialog.dismiss();
        }
    }
}
