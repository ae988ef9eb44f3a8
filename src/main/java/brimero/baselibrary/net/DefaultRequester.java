package brimero.baselibrary.net;

import android.text.TextUtils;

import java.util.Map;

import brimero.baselibrary.callback.CallbackObserver;
import brimero.baselibrary.callback.ResponseCallback;
import brimero.baselibrary.http.ApiClient;

public class DefaultRequester implements Requester {

    private ResponseCallback<String> callback;
    private io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.ActivityEvent> subscriber;
    private boolean useCache;
    private String token;

    public DefaultRequester(String token, io.reactivex.subjects.BehaviorSubject subscriber, boolean useCache) {
        this.token=token;
        this.subscriber=subscriber;
        this.useCache=useCache;
    }

    @Override
    public void get(String url, Map<String, Object> params,StringCallback stringCallback) {
        callback=new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                stringCallback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                stringCallback.onError(e.toString());
            }
        };

        if (TextUtils.isEmpty(token)){
            ApiClient.getInstance().post(subscriber, new CallbackObserver(callback), url, params, useCache);
        }else {
            ApiClient.getInstance().postWithToken(subscriber, new CallbackObserver(callback), token,url, params, useCache);
        }
    }

    @Override
    public void post(String url, Map<String, Object> params,StringCallback stringCallback) {
        callback=new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                stringCallback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                stringCallback.onError(e.toString());
            }
        };
        ApiClient.getInstance().getWithToken(subscriber, new CallbackObserver(callback), token,url,params, useCache);
    }

}
