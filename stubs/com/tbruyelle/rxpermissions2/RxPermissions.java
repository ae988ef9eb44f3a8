package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * RxPermissions (not served; small working replacement). request(...) emits one Boolean for all
 * the permissions given, on subscribe: true at once when every one is already granted; otherwise
 * the missing ones are asked for through a headless fragment attached to the activity, and the
 * answer that comes back to it (true only if every one was granted) is emitted.
 * Under Robolectric, ShadowApplication.grantPermissions makes a permission granted; a request
 * for a missing one is the activity's next started activity for result (action
 * android.content.pm.action.REQUEST_PERMISSIONS), and a test answers it, granted or denied, with
 * ShadowActivity.receiveResult(intent, RESULT_OK, data holding the extras
 * android.content.pm.extra.REQUEST_PERMISSIONS_NAMES / _RESULTS), as the system would.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return getFragment().request(missing.toArray(new String[missing.size()]));
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
