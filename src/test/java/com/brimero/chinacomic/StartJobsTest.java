/*
 * Robolectric tests that drive the app's start-up the way a user would: the application's own
 * onCreate, the splash screen's phone-state permission and guest login, then the main screen's
 * tabs, badge dots, crash-log upload, update prompt, double-back exit and About page. Most tests
 * share one chain: grantPhoneState grants the permission, SplashActivity is built, and the
 * MainActivity intent it starts is built in turn, as startMain does. Results are read back from
 * the stored preferences (SpUtils, UserUtils), the views, Robolectric's toast and dialog shadows,
 * and private fields of the backend replacement read by reflection in serverList and
 * serverVersion.
 */
package com.brimero.chinacomic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimero.chinacomic.bean.CrashInfoEntity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.genre.GenreFragment;
import com.brimero.chinacomic.home.HomeFragment;
import com.brimero.chinacomic.library.LibraryFragment;
import com.brimero.chinacomic.mine.AboutUsActivity;
import com.brimero.chinacomic.mine.MessageActivity;
import com.brimero.chinacomic.mine.MineFragment;
import com.brimero.chinacomic.mine.UserServiceActivity;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.VideoPlayUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.widget.PermissionDialog;

import com.google.gson.JsonObject;
import com.brimero.chinacomic.widget.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: app init (J1), splash and guest login (J3), the main screen with its tabs, dots and
 * start-up calls (J4, J48), exit (J47) and About (J5), each started the way the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestBase {

    /**
     * Device id the splash is expected to store when no usable IMEI is available: the all-zero
     * IMEI case and the no-network case, where no IMEI is set, both assert it.
     */
    private static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /**
     * The application Robolectric created for this test; calling its onCreate again replays an app
     * start without a new process.
     */
    private final ComicApplication app = (ComicApplication) RuntimeEnvironment.getApplication();

    @Test
    public void appInitOpensComicDbAndAppliesThePushSwitch() {
        // Application start-up has already created the local database file before the test body
        // runs.
        assertTrue(app.getDatabasePath("comic.db").exists());
        // the download records go through getOtherDaoSession (S2)
        DownloadRecord record = new DownloadRecord();
        record.setBookId(7);
        record.setChapterId(7001);
        DownloadHelper.save(record);
        assertTrue(DownloadHelper.hasDownload(7, 7001));
        assertEquals(1, DownloadHelper.listBookIds().size());

        // the switch the settings store is applied at the next start
        UserUtils.setPushStatus(false);
        app.onCreate();
        await(() -> JPushInterface.isPushStopped(app));
        UserUtils.setPushStatus(true);
        app.onCreate();
        await(() -> !JPushInterface.isPushStopped(app));
    }

    @Test
    public void splashGrantedSavesTheImeiLogsInAsGuestAndOpensMain() {
        // A real-looking IMEI together with the granted permission makes the splash keep it as the
        // device id instead of the fallback.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        grantPhoneState();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitStarted(MainActivity.class);
        // The splash finishes itself once Main is started, so a back press cannot return to it.
        assertTrue(splash.isFinishing());
        assertEquals("356938035643809", UserUtils.getDeviceId());
        // A positive id, a non-empty Authorization token and a user_info JSON holding "jwt"
        // together show that the guest login answer was stored.
        assertTrue(UserUtils.getUserId() > 0);
        assertFalse(((String) SpUtils.get("Authorization", "")).isEmpty());
        assertTrue(((String) SpUtils.get("user_info", "")).contains("\"jwt\""));
    }

    @Test
    public void guestLoginAndTheCallsWithItsTokenTravelOverTls() throws Exception {
        // Helper from AppTestBase, called before any request is made so the condition it sets
        // holds for the guest login and every later call.
        plainHttpGoesNowhere();
        grantPhoneState();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toMain = awaitStarted(MainActivity.class);
        // Main is built from the exact intent the splash started, so any extras it carries reach
        // the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().visible().get();
        // Three children in ll_module show the home screen finished its requests made with the
        // guest token.
        await(() -> ((ViewGroup) main.findViewById(R.id.ll_module)).getChildCount() == 3);
    }

    @Test
    public void splashFallsBackToAndroidIdAndALaterLaunchReusesIt() throws Exception {
        // An all-zero IMEI counts as unusable, so the splash is expected to fall back to
        // ANDROID_ID.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("000000000000000");
        grantPhoneState();
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(MainActivity.class);
        assertEquals(ANDROID_ID, UserUtils.getDeviceId());
        // Kept to compare with the id the second launch receives.
        int user = UserUtils.getUserId();

        aMomentLater();
        // The second launch runs without the phone permission, and the stored userId is reset to 0
        // so the id must come from a new guest login.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SpUtils.put("userId", 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(MainActivity.class);
        // The same user id comes back, which shows the second login reused the stored ANDROID_ID
        // as its device id.
        assertEquals(user, UserUtils.getUserId());
    }

    @Test
    public void splashDeniedShowsTheDialogWhoseConfirmAsksAgain() {
        // No permission is granted here, so setup leaves a pending permission request for
        // answerPermission to answer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermission(splash, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertEquals(splash.getString(R.string.access_request), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog's dismiss button is hidden, so its confirm button is the only way on.
        assertEquals(View.GONE, dialog.findViewById(R.id.not).getVisibility());
        // On denial nothing is stored, so the device id is still empty.
        assertTrue(UserUtils.getDeviceId().isEmpty());

        // Confirming closes the dialog and requests the permission again; the second answer is the
        // grant that leads to Main.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        answerPermission(splash, PackageManager.PERMISSION_GRANTED);
        awaitStarted(MainActivity.class);
    }

    @Test
    public void splashWithoutNetworkSavesTheIdAndShowsTheNetworkError() {
        // A null active network makes the device look offline before the splash starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grantPhoneState();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a network the login is skipped: the error toast shows, the id is still stored,
        // no screen is started and the splash stays open.
        assertEquals(splash.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(ANDROID_ID, UserUtils.getDeviceId());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragmentAndHighlight() {
        MainActivity main = startMain().get();
        assertEquals(HomeFragment.class, shownTab(main).getClass());
        // Home is shown first, so the clicks start on the other tabs and end back on Home. After
        // each click only the clicked button is selected.
        int[] tabs = {R.id.rb_channel, R.id.rb_library, R.id.rb_owner, R.id.rb_home};
        Class<?>[] pages = {GenreFragment.class, LibraryFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions run on the main looper; idling it makes the switch happen
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shownTab(main).getClass());
            for (int tab : tabs) {
                assertEquals(tab == tabs[i], main.findViewById(tab).isSelected());
            }
        }
    }

    @Test
    public void mainPostsTheStoredCrashLogAndShowsTheUnreadDot() throws Exception {
        // A crash stored before Main starts; Main is expected to post it once and then clear it.
        CrashInfoEntity crash = new CrashInfoEntity();
        crash.setBookId(1);
        crash.setEpisodeId(1501);
        crash.setSysDevice("google-Pixel");
        crash.setSysVersion("9");
        crash.setContent("java.lang.IllegalStateException: player");
        crash.setAppVersion("1.0.0");
        VideoPlayUtils.saveCrashInfo(crash);
        MainActivity main = startMain().get();
        // A null stored crash means the upload finished and the local copy was removed.
        await(() -> VideoPlayUtils.getCrashInfo() == null);
        List<Map<String, String>> logs = serverList("crashLogs");
        assertEquals(1, logs.size());
        // The server keeps fields as strings, so episode id 1501 is compared as "1501".
        assertEquals("1501", logs.get(0).get("episode_id"));
        assertEquals("java.lang.IllegalStateException: player", logs.get(0).get("content"));

        // three notices unread on the server, plus the welcome message until Messages is opened
        await(() -> (int) SpUtils.get("unread_num", -1) == 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_owner_dot).getVisibility());
        // the server's version is the installed one: no update prompt, once every answer is handled
        awaitAnswers();
        // If no dialog was ever shown, getLatestDialog is null and the check passes.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openingMessagesHidesTheMineDotAndDropsTheWelcomeCount() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        View dot = main.findViewById(R.id.iv_owner_dot);
        // The dot must appear first; otherwise the later GONE check would prove nothing.
        await(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rb_owner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        aMomentLater();
        main.findViewById(R.id.rl_messages).performClick();
        // The Messages row only starts an intent; the activity is built by hand from it so it can
        // mark the welcome message as read.
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        Robolectric.buildActivity(MessageActivity.class, messages).setup();
        await(() -> dot.getVisibility() == View.GONE);

        // The first Main is torn down and a new one is built to show the stored count is 0 after a
        // fresh start, not just in the old views.
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        await(() -> (int) SpUtils.get("unread_num", -1) == 0);
        assertEquals(View.GONE, again.findViewById(R.id.iv_owner_dot).getVisibility());
    }

    @Test
    public void readingEveryUpdatedSubscriptionHidesTheLibraryDot() throws Exception {
        MainActivity main = startMain().get();
        // Subscribes the guest to book 1 directly on the backend so the subscribed list has
        // exactly one row.
        call("/book/collectBook", "book_id=1");
        View dot = main.findViewById(R.id.iv_library_dot);
        // The dot is forced visible so the test checks only that reading hides it, not how it was
        // set.
        dot.setVisibility(View.VISIBLE);
        main.findViewById(R.id.rb_library).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> subscribedList(main) != null && subscribedList(main).getChildCount() == 1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Opening the one updated subscription leaves none unread, so the dot hides.
        subscribedList(main).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void backOnceHintsAndTwiceWithinTheWindowLeaves() throws Exception {
        MainActivity main = startMain().get();
        aMomentLater();
        // The first press only shows the hint and starts the double-press window; the activity
        // keeps running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.close_app_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // System.exit becomes a SecurityException carrying its status, so the test can see the
        // exit code without the test process ending. checkPermission allows everything else,
        // including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the second press did not leave");
        } catch (SecurityException e) {
            // Exit status 0 means the second press left normally.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity is finished before the exit call, so isFinishing holds even though exit was
        // blocked.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensItsPages() throws Exception {
        MainActivity main = startMain().get();
        main.findViewById(R.id.rb_owner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        aMomentLater();
        main.findViewById(R.id.ll_about_us).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        // The About page shows the installed version name.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        about.findViewById(R.id.tv_version_update).performClick();
        // The server's version matches the installed one, so the check ends with the
        // latest-version toast and no dialog.
        await(() -> about.getString(R.string.latest_version_hint).equals(ShadowToast.getTextOfLatestToast()));
        for (int row : new int[]{R.id.tv_user_services, R.id.tv_privacy_protection}) {
            // Each row tap is preceded by a pause, so every tap in the loop is handled.
            aMomentLater();
            about.findViewById(row).performClick();
            assertEquals(UserServiceActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        }
        about.findViewById(R.id.tv_rate_app).performClick();
        // Rate opens a market URI built from the package name.
        assertEquals("market://details?id=com.brimero.chinacomic", shadowOf(about).getNextStartedActivity().getDataString());
    }

    // ------------------------------------------------------------------ helpers

    /** The user's next tap comes after ActivityNavigator's 1.5 s double-tap guard, as in a new process. */
    private void grantPhoneState() {
        // Grants READ_PHONE_STATE to the application, so the splash's permission check passes
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Answers the pending runtime-permission request as the system's dialog would. */
    private static void answerPermission(Activity activity, int result) {
        // The request is taken from the started-for-result queue; the same intent is then removed
        // from the plain started-activity queue so later getNextStartedActivity calls see only
        // screens the app opens.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Builds the result the platform's permission screen returns: the asked permission and the
        // given result in matching arrays.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Delivering the result routes it to the activity's permission callback; idling the looper
        // runs whatever that callback posts.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher → splash (granted, guest login) → the MainActivity it opens. */
    private ActivityController<MainActivity> startMain() {
        // Returns the controller, not the activity, so tests can pause, resume and destroy Main.
        grantPhoneState();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup();
    }

    private static Fragment shownTab(MainActivity main) {
        // Returns the first visible fragment, or null while none is visible, such as before the
        // first transaction runs.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static RecyclerView subscribedList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Returns null until the pager has laid out a second page, which is why callers check for
        // null inside their wait.
        View page = pager.getChildCount() > 1 ? pager.getChildAt(1) : null;
        return page == null ? null : page.findViewById(R.id.recyclerView);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogForcedOnesComeBackOnResume() throws Exception {
        // Version 2 with type 0: the prompt is expected to be forced, with no dismiss button, and
        // shown again on resume after being dismissed.
        serverVersion(2, 0);
        ActivityController<MainActivity> controller = startMain();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.not).getVisibility());
        forced.dismiss();
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() != forced && ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();

        // Type 1 is expected to be optional: dismissing it with the not button and resuming shows
        // no new dialog, so the latest dialog stays the dismissed one.
        serverVersion(2, 1);
        // Clears the dialog shadow so the next lookup cannot find the forced dialog from the first
        // half.
        ShadowDialog.reset();
        aMomentLater();
        controller = startMain();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog optional = ShadowDialog.getLatestDialog();
        optional.findViewById(R.id.not).performClick();
        assertFalse(optional.isShowing());
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() == optional);
    }

    /** The server's version record (data, not state: reset() restores it). */
    private static void serverVersion(int version, int type) throws Exception {
        // The backend's data is private, so reflection reads server's backend field and then its
        // data JsonObject.
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Object backend = backendField.get(server);
        Field data = backend.getClass().getDeclaredField("data");
        data.setAccessible(true);
        // Changes the version object in place, so the next version check the app makes reads the
        // new values.
        JsonObject record = ((JsonObject) data.get(backend)).getAsJsonObject("version");
        record.addProperty("version", version);
        record.addProperty("type", type);
    }

    /** Calls the backend as the logged-in user, the way another screen of the app would. */
    private static String call(String path, String form) throws Exception {
        // Posts a form with the stored Authorization header so the request counts as the logged-in
        // guest's.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.comic.example" + path).openConnection();
        connection.setRequestProperty("Authorization", (String) SpUtils.get("Authorization", ""));
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw.
            String answer = scanner.useDelimiter("\\A").next();
            // Any answer without code 200 fails the test, with the body as the message.
            assertTrue(answer, answer.contains("\"code\":200"));
            return answer;
        }
    }

    /** A log the server keeps and that no API path reads back. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> serverList(String name) throws Exception {
        // Reflection reads a private list field with the given name from the backend; the returned
        // list is read directly, not copied.
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Object backend = backendField.get(server);
        Field list = backend.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<Map<String, String>>) list.get(backend);
    }
}
