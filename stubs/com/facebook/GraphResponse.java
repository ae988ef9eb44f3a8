package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK: Facebook sign-in needs Facebook's app and servers, which cannot be
 * reached here, and is not rebuilt. LoginManager signs in with the account a test hands it
 * (LoginManager.setStandInAccount); with none it reports the log-in as cancelled.
 * The answer of a Graph request: its object, or null with the error.
 */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "GraphResponse{" + (error != null ? "error: " + error : jsonObject) + "}";
    }
}
