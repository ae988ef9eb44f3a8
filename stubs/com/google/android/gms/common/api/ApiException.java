package com.google.android.gms.common.api;

/**
 * Stand-in for Google Sign-In (play-services-auth): the sign-in service of Google Play services cannot
 * run here and is not rebuilt. A sign-in ends with the account a test hands in
 * (GoogleSignIn.setStandInAccount); with none it fails as cancelled.
 * A failed call, with its status code (12501: sign-in cancelled).
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
