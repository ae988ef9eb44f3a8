package com.facebook;

/**
 * Stand-in for the Facebook SDK: Facebook sign-in needs Facebook's app and servers, which cannot be
 * reached here, and is not rebuilt. LoginManager signs in with the account a test hands it
 * (LoginManager.setStandInAccount); with none it reports the log-in as cancelled.
 * The result of a log-in.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
