package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In (play-services-auth): the sign-in service of Google Play services cannot
 * run here and is not rebuilt. A sign-in ends with the account a test hands in
 * (GoogleSignIn.setStandInAccount); with none it fails as cancelled.
 * A sign-in result (a non-null result intent) yields the account handed in; a missing result or
 * no account yields ApiException 12501 (cancelled).
 */
public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    private static volatile GoogleSignInAccount standInAccount;

    /**
     * The account the stand-in signs in with; null (the default) makes every sign-in cancelled.
     */
    public static void setStandInAccount(GoogleSignInAccount account) {
        standInAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = standInAccount;
        if (data == null || account == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Tasks.forResult(account);
    }
}
