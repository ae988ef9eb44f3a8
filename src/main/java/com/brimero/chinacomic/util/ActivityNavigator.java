/*
 * Starts app screens, packing extras into intents and, on Lollipop and later, optionally adding
 * shared-element scene transitions. Each of the six start methods first calls isFastClick. That
 * method shares the static lastClickTime with all of them, so a second start within 1500 ms of an
 * accepted one is dropped. The comic read, comic detail and video detail starters also stop when
 * an id they are given is 0. A static activity list is kept as well; it is filled only through
 * addActivity and exposed by getActivityStack.
 */
package com.brimero.chinacomic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.core.ComicDetailActivity;
import com.brimero.chinacomic.core.ComicReadActivity;
import com.brimero.chinacomic.core.VideoComicDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityNavigator {

    /**
     * Names are paired with the shared views by position: index 0 goes with the first view and
     * index 1 with the second. The target screen's views must carry the same names for the
     * transition to match.
     */
    private final static String[] transitionNames = {"image", "text"};
    /**
     * 最后一次点击时间
     */
    private static long lastClickTime = 0;

    /**
     * 两次点击时间间隔
     */
    private static long clickIntervalMillis = 1500;

    public static List<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * Filled only through addActivity; nothing in this class removes entries.
     */
    private static List<Activity> activityStack = new ArrayList<>();

    public static void startActivity(Activity activity, Class<? extends Activity> cla) {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, cla);
        activity.startActivity(intent);
    }

    /**
     * Copies each map entry into the intent by its runtime type, tested in the order Integer,
     * String, Parcelable, Serializable. A value matching none of these, including null, is left
     * out silently. Integer and String are also Serializable, so they must be tested first to
     * reach their own putExtra overloads.
     */
    public static void startActivityWithExtras(Activity activity, Map<String, Object> dataMap, Class<? extends Activity> cla) {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, cla);
        for (String key : dataMap.keySet()) {
            if (dataMap.get(key) instanceof Integer) {
                intent.putExtra(key, (Integer) dataMap.get(key));
            } else if (dataMap.get(key) instanceof String) {
                intent.putExtra(key, (String) dataMap.get(key));
            } else if (dataMap.get(key) instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) dataMap.get(key));
            } else if (dataMap.get(key) instanceof Serializable) {
                intent.putExtra(key, (Serializable) dataMap.get(key));
            }
        }
        activity.startActivity(intent);
    }

    public static void startActivityWithSharedElements(Activity activity, Map<String, Object> dataMap, Class<? extends Activity> cla, View... sharedElements) {
        if (isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, cla);
        for (String key : dataMap.keySet()) {
            if (dataMap.get(key) instanceof Integer) {
                intent.putExtra(key, (Integer) dataMap.get(key));
            } else if (dataMap.get(key) instanceof String) {
                intent.putExtra(key, (String) dataMap.get(key));
            } else if (dataMap.get(key) instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) dataMap.get(key));
            } else if (dataMap.get(key) instanceof Serializable) {
                intent.putExtra(key, (Serializable) dataMap.get(key));
            }
        }
        // With one shared view, only index 0 is paired. With two or more, the first two are paired
        // and any further views are ignored. With none, the bundle is null and a plain start
        // results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat optionsCompat = null;
            if (sharedElements.length > 0) {
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(sharedElements[0], transitionNames[0]));
            }
            if (sharedElements.length > 1) {
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(sharedElements[0], transitionNames[0]), Pair.create(sharedElements[1], transitionNames[1]));
            }
            ActivityCompat.startActivity(activity, intent, optionsCompat != null ? optionsCompat.toBundle() : null);
        } else {
            activity.startActivity(intent);
        }
    }


    /**
     * Passes the chapter under chapter_id and the comic under book_id. The id check runs after
     * isFastClick, so a call rejected for a 0 id still moves lastClickTime and blocks starts for
     * the next 1500 ms.
     */
    public static void startComicRead(Context context, int comicId, int chapterId) {
        if (isFastClick()) {
            return;
        }

        if (comicId == 0 || chapterId == 0) {
            return;
        }
        Intent intent = new Intent(context, ComicReadActivity.class);
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("book_id", comicId);
        context.startActivity(intent);
    }


    /**
     * Inserts at the given index, so position must lie between 0 and the current size, or the list
     * throws IndexOutOfBoundsException.
     */
    public static void addActivity(int position, Activity activity) {
        activityStack.add(position, activity);
    }

    public static void startComicDetail(Activity activity, int bookId, View image) {
        if (isFastClick()) {
            return;
        }
        if (bookId == 0) {
            return;
        }
        Intent intent = new Intent(activity, ComicDetailActivity.class);
        intent.putExtra("book_id", bookId);

        // The image is the only shared element, named with transitionNames[0]. A null image or an
        // older platform falls back to a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && image != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair<>(image, transitionNames[0]));
            ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static void startVideoDetail(Activity activity, int bookId) {
        if (isFastClick()) {
            return;
        }
        if (bookId == 0) {
            return;
        }
        Intent intent = new Intent(activity, VideoComicDetailActivity.class);
        intent.putExtra("book_id", bookId);
        activity.startActivity(intent);
        // The slide animation is set right after startActivity, which overridePendingTransition
        // requires. When the caller is itself a video detail screen, it is finished, so going from
        // one video to another replaces the screen instead of stacking it.
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        if(activity instanceof VideoComicDetailActivity){
            activity.finish();
        }
    }

    /**
     * Returns true, meaning "ignore this call", when fewer than clickIntervalMillis have passed
     * since the last accepted call. Only accepted calls move lastClickTime. Example: after a call
     * accepted at t, a call at t+1000 is rejected without resetting the clock, and a call at
     * t+1600 is accepted.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (lastClickTime > 0 && (time - lastClickTime) < clickIntervalMillis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
