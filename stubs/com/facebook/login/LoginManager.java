package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK: Facebook sign-in needs Facebook's app and servers, which cannot be
 * reached here, and is not rebuilt. LoginManager signs in with the account a test hands it
 * (LoginManager.setStandInAccount); with none it reports the log-in as cancelled.
 * A log-in answers the callback last registered, on the main thread: success with a token for the
 * given account, or cancel when no account was given.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static volatile JSONObject standInAccount;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The account the stand-in signs in with, as its Graph "me" object (id, name, picture.data.url,
     * ...); null (the default) makes every log-in report cancel.
     */
    public static void setStandInAccount(JSONObject me) {
        standInAccount = me;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = this.callback;
        final JSONObject me = standInAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (me == null) {
                    callback.onCancel();
                    return;
                }
                String userId = me.optString("id");
                AccessToken token = new AccessToken("stand-in-token-" + userId, userId, me);
                callback.onSuccess(new LoginResult(token, new HashSet<String>(permissions)));
            }
        });
    }
}
