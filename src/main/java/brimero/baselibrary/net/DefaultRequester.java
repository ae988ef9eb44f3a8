/*
 * Implements Requester on top of ApiClient. Each call wraps the caller's StringCallback in a
 * ResponseCallback that turns errors into their toString text. That wrapper is then handed to
 * ApiClient inside a fresh CallbackObserver, together with the stored token, lifecycle subject and
 * flag.
 */
package brimero.baselibrary.net;

import android.text.TextUtils;

import java.util.Map;

import brimero.baselibrary.callback.CallbackObserver;
import brimero.baselibrary.callback.ResponseCallback;
import brimero.baselibrary.http.ApiClient;

public class DefaultRequester implements Requester {

    /**
     * Replaced on every call; each CallbackObserver keeps the instance it was built with, so
     * earlier requests still report to their own callback.
     */
    private ResponseCallback<String> callback;
    private io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleSubject;
    private boolean activityLifecycle;
    private String token;

    public DefaultRequester(String token, io.reactivex.subjects.BehaviorSubject lifecycleSubject, boolean activityLifecycle) {
        this.token=token;
        this.lifecycleSubject=lifecycleSubject;
        this.activityLifecycle=activityLifecycle;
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

        // TextUtils.isEmpty is true for both null and "", so a missing token selects the call that
        // sends no Authorization header.
        if (TextUtils.isEmpty(token)){
            ApiClient.getInstance().post(lifecycleSubject, new CallbackObserver(callback), url, params, activityLifecycle);
        }else {
            ApiClient.getInstance().postWithToken(lifecycleSubject, new CallbackObserver(callback), token,url, params, activityLifecycle);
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
        // The stored token is passed as it is, whether or not it is empty.
        ApiClient.getInstance().getWithToken(lifecycleSubject, new CallbackObserver(callback), token,url,params, activityLifecycle);
    }

}
