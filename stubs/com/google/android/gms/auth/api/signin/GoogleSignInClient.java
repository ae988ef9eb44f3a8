package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In (play-services-auth): the sign-in service of Google Play services cannot
 * run here and is not rebuilt. A sign-in ends with the account a test hands in
 * (GoogleSignIn.setStandInAccount); with none it fails as cancelled.
 * The client of one activity.
 */
public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * The intent the app starts for a result. No activity of this stand-in answers it: the result
     * is delivered to the app's onActivityResult (under Robolectric by the test, e.g. with
     * ShadowActivity.receiveResult), and GoogleSignIn.getSignedInAccountFromIntent reads it.
     */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
