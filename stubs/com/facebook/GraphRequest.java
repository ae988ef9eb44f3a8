package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK: Facebook sign-in needs Facebook's app and servers, which cannot be
 * reached here, and is not rebuilt. LoginManager signs in with the account a test hands it
 * (LoginManager.setStandInAccount); with none it reports the log-in as cancelled.
 * The "me" request: answered from the signed-in user's object that the token carries, with the
 * fields asked for in the "fields" parameter (all of them when none is given), on the main thread.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                String error = null;
                if (accessToken == null || accessToken.getMe() == null) {
                    error = "An active access token must be used to query information about the current user.";
                } else {
                    object = selectFields(accessToken.getMe(), parameters.getString("fields"));
                }
                callback.onCompleted(object, new GraphResponse(object, error));
            }
        });
    }

    private static JSONObject selectFields(JSONObject me, String fields) {
        if (fields == null) {
            return me;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", me.opt("id"));
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (me.has(name)) {
                    object.put(name, me.get(name));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return object;
    }
}
