package com.brimero.chinacomic.library;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.ComicApplication;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a new guest and drives the library screens the way a user does. */
abstract class LibraryTestBase extends AppTestBase {

    protected Application app;
    private boolean boundDownloader;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void unbindDownloader() {
        if (boundDownloader) {
            FileDownloader.getImpl().unBindService();
        }
    }

    static void tap(View view) {
        aMomentLater();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** SplashActivity's guest login; returns the intent it opens MainActivity with. */
    protected Intent loginGuest() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return awaitStarted(MainActivity.class);
    }

    protected MainActivity launchMain() {
        return start(MainActivity.class, loginGuest());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        aMomentLater();
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Shows a page fragment in MainActivity's container, as FragmentNavigator does. */
    static View host(MainActivity main, Fragment page) {
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        return page.getView();
    }

    /** The main looper with its clock moving: FileDownloader hands its callbacks over with a delay. */
    static void pump(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets FileDownloader's service bind as the system would bind it on a phone. */
    protected void bindDownloader() {
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
        // on a phone the service has its own process; in this one JVM its message receiver must not
        // replace the app's, which hands the download messages to the listeners
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        boundDownloader = true;
    }

    static List<DownloadRecord> records() {
        return ComicApplication.getOtherDaoSession().getDownloadDao().loadAll();
    }

    /** Lays the list out and returns its rows. */
    static List<View> rows(View list) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The visible view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
