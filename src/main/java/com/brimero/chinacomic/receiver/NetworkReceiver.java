package com.brimero.chinacomic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.event.NetworkChangeEvent;
import com.brimero.chinacomic.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.util.ToastUtils;

/**
 * Turns connectivity broadcasts into NetworkChangeEvent. Mobile posts 2, the first Wi-Fi
 * connection on this instance posts 1, and later Wi-Fi connections post 3. Losing the connection
 * posts 4, and other network types post nothing.
 */
public class NetworkReceiver extends BroadcastReceiver {
    // the first Wi-Fi connection posts a different event than later ones
    private int connectCount = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null){
            return;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        String action = intent.getAction();
        if (TextUtils.equals(action,ConnectivityManager.CONNECTIVITY_ACTION)){
            if (info != null && info.isConnected()) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        EventBus.getDefault().post(new NetworkChangeEvent(2)); break;
                    case ConnectivityManager.TYPE_WIFI:
                        if (connectCount == 0){
                            EventBus.getDefault().post(new NetworkChangeEvent(1));
                        }else {
                            EventBus.getDefault().post(new NetworkChangeEvent(3));
                        }
                        // The count belongs to this receiver instance, so a new instance starts
                        // again at 0 and posts 1 on its first Wi-Fi connection.
                        connectCount++;
                        break;
                }
            } else {//其他情况
                // A null or not-connected active network is checked again with NetworkUtils, and
                // the toast and event 4 follow only if that also reports no connection.
                if (!NetworkUtils.isNetworkConnected(context)){
                    ToastUtils.show(context,context.getString(R.string.no_network),5000);
                    EventBus.getDefault().post(new NetworkChangeEvent(4));
                }
            }

        }
    }
}
