package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK: Facebook sign-in needs Facebook's app and servers, which cannot be
 * reached here, and is not rebuilt. LoginManager signs in with the account a test hands it
 * (LoginManager.setStandInAccount); with none it reports the log-in as cancelled.
 * The token of a signed-in user; it carries that user's Graph "me" object, which GraphRequest
 * answers from.
 */
public class AccessToken {
    private final String token;
    private final String userId;
    private final JSONObject me;

    public AccessToken(String token, String userId, JSONObject me) {
        this.token = token;
        this.userId = userId;
        this.me = me;
    }

    JSONObject getMe() {
        return me;
    }
}
