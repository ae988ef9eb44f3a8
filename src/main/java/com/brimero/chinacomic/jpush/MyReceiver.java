/*
 * Receives push-service broadcasts, logs each one with a dump of its extras, and acts on two of
 * them. onReceive picks a branch by the intent's action string. A custom message goes to
 * onCustomMessage, and an opened notification goes to openComicDetail, which reads the book and
 * chapter ids from the notification's JSON extra and starts the comic detail screen. printBundle
 * builds the logged text for every broadcast. No state is kept between broadcasts.
 */
package com.brimero.chinacomic.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brimero.chinacomic.core.VideoComicDetailActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import brimero.baselibrary.util.LogUtils;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag shared by every log line this receiver writes.
     */
    private static final String TAG = "JIGUANG-Example";

    /**
     * Every JPush broadcast is dispatched here by its action string. Anything thrown while
     * handling is caught below and printed, including a null extras bundle reaching printBundle.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked, so every broadcast is logged with its
            // full extras whichever branch is taken afterwards.
            LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                onCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
                openComicDetail(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection flag is read straight from the intent and defaults to false when
                // the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    // 将所有的 intent extra 数据拼成字符串
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Three keys get typed reads because their values are not plain strings: the notification
        // id as an int, the connection flag as a boolean, and the extra as JSON whose fields are
        // listed one per line. Every other key uses the generic get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.d(TAG, "This message has no Extra data");
                    // An empty or absent extra adds nothing to the output, and the loop moves on
                    // to the next key.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each top-level JSON field becomes its own line. For
                    // {"book_id":5,"chapter_id":9} this appends two lines, "[book_id - 5]" and
                    // "[chapter_id - 9]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, so its fields are left out. Lines already
                    // appended for other keys stay in the result.
                    LogUtils.d(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 自定义消息不做处理
    private void onCustomMessage(Context context, Bundle bundle) {
    }

    private void openComicDetail(Context context, Bundle bundle) {
        // Without an extra payload there is nothing to open, so tapping such a notification starts
        // no screen.
        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
            return;
        }

        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            // optInt yields 0 when a key is missing or not numeric, and the checks below treat 0
            // as no id.
            int bookId = json.optInt("book_id");
            int chapterId = json.optInt("chapter_id");
            // Example: {"book_id":12} opens book 12 with no chapter extra, and
            // {"book_id":12,"chapter_id":3} also passes chapter 3. A missing or zero book_id opens
            // nothing.
            if (bookId != 0) {
                if (chapterId != 0) {
                    Intent intent = new Intent(context, VideoComicDetailActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("chapter_id", chapterId);
                    // NEW_TASK is required because the activity is started from a receiver context
                    // rather than an activity. CLEAR_TOP drops any screens above an existing
                    // detail screen in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VideoComicDetailActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
