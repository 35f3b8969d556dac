/*
 * Shows one message's type, send time and content. The data comes either from a push payload or
 * from a server lookup. initData reads the launch intent. With both extras and message strings it
 * parses the push JSON in initPushDatas. With a msg_id string it asks the presenter for details
 * through requestMessageDetauls. The two checks are independent, so one launch can run both paths.
 * Both paths end in dealMessage, which fills the views and, for a non-zero id, passes the id to
 * the presenter's backData. The presenter's replies arrive in onMessageData and onData.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.DealMessageBeans;
import com.dranemex.transaction.beans.responsebeans.MessageDetailsBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.MessageDetailsPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.MessageDetailsView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.DateTimeUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 消息详情界面
 */
public class MessageDetailsActivity extends BaseActivity<MessageDetailsPresenter> implements MessageDetailsView {

    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.tv_message_type)
    TextView tvMessageType;
    @BindView(R.id.tv_sent_time)
    TextView tvSentTime;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;

    /**
     * Id string from the intent. When present, the message details are fetched from the server
     * instead of being read from a push payload.
     */
    private String msg_id;
    /**
     * Filled from the push payload in initPushDatas and zero until then. A zero message_id after
     * parsing stops the push path, so nothing is shown from it.
     */
    private int type = 0;
    private long date = 0;
    private int cert_id = 0;
    private int message_id = 0;

    private String content;//消息内容

    @Override
    protected MessageDetailsPresenter createPresenter() {
        return new MessageDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        title.setText("查看消息");
        // Push launches carry extras plus message text, while list launches carry msg_id. A
        // missing extra returns null here, which skips that branch.
        String extras = getIntent().getStringExtra("extras");
        String message = getIntent().getStringExtra("message");
        msg_id = getIntent().getStringExtra("msg_id");

        if (extras != null && message != null) {
            initPushDatas(extras, message);
        }
        if (msg_id != null) {
            requestMessageDetauls(msg_id);
        }
    }

    /**
     * The extras string is JSON whose extra_key field is itself a JSON string, so it is parsed
     * twice. For example, extras {"extra_key":"{\"type\":2007,\"msg_id\":5}"} gives type 2007 and
     * message_id 5, which leads to a server fetch of id "5". A missing extra_key gives an empty
     * string, which fails to parse and lands in the catch with nothing shown.
     */
    private void initPushDatas(String extras, String message) {
        try {
            JSONObject jsonObject_extra = new JSONObject(extras);
            String extra_key = jsonObject_extra.optString("extra_key");

            JSONObject jsonObject_value = new JSONObject(extra_key);
            type = jsonObject_value.optInt("type");
            message_id = jsonObject_value.optInt("msg_id");

            // optInt returns 0 when msg_id is absent or not numeric, so such payloads fill no
            // views.
            if (message_id != 0) {
                if (type == 2007) {
                    requestMessageDetauls(message_id + "");
                } else {
                    // Types other than 2007 show the push's own text and date directly, with no
                    // details request. A push without date passes 0 on to the formatter.
                    date = jsonObject_value.optLong("date");
                    if (type == 2008) {
                        cert_id = jsonObject_value.optInt("cert_id");
                    }

                    dealMessage(type, message, date, message_id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends user_id, id and api_token to the presenter. With no connection nothing is sent, the
     * views stay unfilled and no message is shown.
     */
    private void requestMessageDetauls(String message_id) {
        //网络请求
        if (AppNetworkMgr.isNetworkConnected(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", UserUtils.getUserId());
            map.put("id", message_id);
            map.put("api_token", UserUtils.getApiToken());
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                mPresenter.backMessageData(map);
            }
        }
    }

    /**
     * 处理各种类型的消息
     */
    private void dealMessage(int type, String content, long date, int id) {
        // Only type 2000 sets the type label. For any other type, tvMessageType is left as it was.
        switch (type) {
            case 2000://账号登录通知
                tvMessageType.setText("账号登录");
                break;
        }

        tvSentTime.setText(DateTimeUtils.getTimeYMDHM(date));
        tvMessageContent.setText(content);

        // A zero id skips the backData call. The push path only arrives here with a non-zero id.
        // The server path passes whatever id the server returned.
        if (id != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", UserUtils.getUserId());
            map.put("id", "" + id);
            map.put("api_token", UserUtils.getApiToken());
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                mPresenter.backData(map);
            }
        }

    }

    @OnClick({R.id.rela_back})
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rela_back) {
            finish();
        }
    }

    @Override
    public void onData(DealMessageBeans beans) {
        beans.getCode();
    }

    @Override
    public void onMessageData(MessageDetailsBeans beans) {
        // 1000 is the success code. getContent() is passed as the displayed content and also kept
        // in the content field. Because the server id is non-zero here, dealMessage also calls
        // backData.
        if (beans.getCode() == Constant.SUCCESS) {
            dealMessage(beans.getData().getType(), beans.getData().getContent(),
                    beans.getData().getCreate_time(), beans.getData().getId());
            content = beans.getData().getContent();
        } else {
            // On a failed lookup the server's msg is toasted and the views stay unfilled.
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }
}
