/*
 * Handles JPush SDK broadcasts, picking a branch by the intent's action string. A registration
 * broadcast stores the new id through UserUtils, a tapped notification opens
 * MessageDetailsActivity with the notification's extra JSON and alert text, and a custom message
 * goes to processCustomMessage; notification arrivals, connection changes and unknown actions are
 * only logged. Before branching, printBundle renders every extra for the debug log.
 */
package com.dranemex.transaction.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dranemex.transaction.mvpview.homecert.activity.MessageDetailsActivity;
import com.dranemex.transaction.utils.UserUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver{
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception raised while handling a broadcast is caught and printed, so onReceive
        // always returns normally.
        try {

            // If the intent has no extras this is null, printBundle throws on it and the catch
            // below ends handling of that broadcast.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The constant is on the left of equals, so a null action reaches the final else
            // rather than throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // A missing id key gives null, which is passed to UserUtils as is.
                UserUtils.setJpushRegistId(regId);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt gives 0 when the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // 打开消息详情，带上通知的附加字段和内容
                Intent i = new Intent(context, MessageDetailsActivity.class);
                i.putExtra("extras", bundle.getString("cn.jpush.android.EXTRA"));
                i.putExtra("message", bundle.getString("cn.jpush.android.ALERT"));
                // NEW_TASK is required to start an Activity from a receiver's non-Activity
                // Context; CLEAR_TOP closes activities above an existing MessageDetailsActivity in
                // its task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Typed getters read the known int and boolean keys; EXTRA is expanded into one line per
        // JSON field, and other keys use the generic get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals("cn.jpush.android.EXTRA")) {
                // A null or empty EXTRA adds no line; continue skips the JSON parsing.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For EXTRA {"a":"1","b":"2"} the loop adds two lines, such as
                    // key:cn.jpush.android.EXTRA, value: [a - 1].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs this error; the key adds no lines and the loop goes
                    // on.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Concatenation prints the value through its toString, or null for a null value.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

}
