package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In (play-services-auth): the sign-in service of Google Play services cannot
 * run here and is not rebuilt. A sign-in ends with the account a test hands in
 * (GoogleSignIn.setStandInAccount); with none it fails as cancelled.
 * What a sign-in asks for.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean requestEmail;

    private GoogleSignInOptions(boolean requestEmail) {
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            this.requestEmail = options.requestEmail;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail);
        }
    }
}
