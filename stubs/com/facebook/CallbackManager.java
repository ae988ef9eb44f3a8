package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK: Facebook sign-in needs Facebook's app and servers, which cannot be
 * reached here, and is not rebuilt. LoginManager signs in with the account a test hands it
 * (LoginManager.setStandInAccount); with none it reports the log-in as cancelled.
 * The real SDK hands log-in results back through the activity result; the stand-in answers
 * without an activity, so no result here is the SDK's (onActivityResult returns false).
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
