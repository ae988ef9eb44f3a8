package com.brimero.chinacomic;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.util.ActivityNavigator;

import brimero.baselibrary.callback.CallbackObserver;
import brimero.baselibrary.http.ApiClient;
import brimero.baselibrary.util.CacheManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealConnection;
import retrofit2.Retrofit;
import server.BackendServer;

import static org.junit.Assert.fail;

/**
 * Starts the backend replacement (stubs/server) once per test sandbox, points the JVM's HTTP proxy
 * setting at it (OkHttp and Glide honour it, so the app's own URLs reach it unchanged) and gives
 * each test a fresh server state.
 */
public abstract class AppTestBase {

    protected static BackendServer server;

    /** Requests the app has sent whose answer the main looper has not handled yet. */
    private static final AtomicInteger unanswered = new AtomicInteger();

    static {
        // every request ApiClient sends ends in the app's CallbackObserver, on the main looper
        RxJavaPlugins.setOnObservableSubscribe((source, observer) ->
                observer instanceof CallbackObserver ? new Counted<>(observer) : observer);
    }

    @Before
    public void startBackend() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        server.reset();
        // a new process starts without the statics an earlier test in this JVM may have left: the
        // tab fragments cache, the double-tap guard, the content cache made on that test's
        // folder and the event bus with that test's screens still subscribed
        FragmentNavigator.clearFragments();
        ReflectionHelpers.setStaticField(CacheManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        aMomentLater();
        // a phone has an Android ID; Robolectric's device has none until it is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyHost", "127.0.0.1");
        // the app's API is https: the client trusts the replacement's own certificate
        System.setProperty("javax.net.ssl.trustStore", BackendServer.keyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        proxyTo(server.port());
    }

    /** Points the app's proxy setting, http and https, at a port: the backend's, or a test's own server. */
    protected static void proxyTo(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyPort", String.valueOf(port));
        dropPooledConnections();
    }

    /** Plain http leads nowhere, https still reaches the backend: what works now went over TLS. */
    protected static void plainHttpGoesNowhere() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        dropPooledConnections();
    }

    /**
     * The app's one OkHttp client would keep using the connections it has open to the proxy it used
     * last: idle ones close now, and one still carrying an earlier step's answer takes no request after it.
     */
    private static void dropPooledConnections() {
        Retrofit retrofit = ReflectionHelpers.getField(ApiClient.getInstance(), "retrofit");
        ConnectionPool pool = ((OkHttpClient) retrofit.callFactory()).connectionPool();
        synchronized (pool) {
            for (RealConnection connection : ReflectionHelpers.<Deque<RealConnection>>getField(pool, "connections")) {
                connection.noNewStreams = true;
            }
        }
        pool.evictAll();
    }

    /** No network: the proxy setting points at a port nobody listens on. */
    protected static void goOffline() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            proxyTo(socket.getLocalPort());
        }
    }

    /**
     * A test ends once the answers to all its requests are handled: the main looper is shared, so a
     * later answer would be handled inside the next test.
     */
    @After
    public void idleAfter() {
        awaitAnswers();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until every request the app has sent is answered and the answer handled on the main looper. */
    protected static void awaitAnswers() {
        await(() -> unanswered.get() == 0);
    }

    /** The app's observer of one request, counted from its subscription to its last event. */
    private static final class Counted<T> implements Observer<T> {
        private final Observer<T> app;

        Counted(Observer<T> app) {
            this.app = app;
            unanswered.incrementAndGet();
        }

        @Override
        public void onSubscribe(Disposable d) {
            app.onSubscribe(d);
        }

        @Override
        public void onNext(T answer) {
            try {
                app.onNext(answer);
            } catch (RuntimeException | Error e) {
                unanswered.decrementAndGet(); // the request ends here: its completion is not delivered
                throw e;
            }
        }

        @Override
        public void onError(Throwable e) {
            try {
                app.onError(e);
            } finally {
                unanswered.decrementAndGet();
            }
        }

        @Override
        public void onComplete() {
            try {
                app.onComplete();
            } finally {
                unanswered.decrementAndGet();
            }
        }
    }

    /** The time a user takes between two taps: ActivityNavigator ignores a tap within 1.5 s of the last. */
    protected static void aMomentLater() {
        try {
            Field last = ActivityNavigator.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Waits until this step starts the screen, and takes its intent. Robolectric keeps one list of
     * started activities for the whole application, newest last: a step that only peeks leaves its
     * intent there for the next step's wait, so each step takes what it started.
     */
    protected static Intent awaitStarted(Class<? extends Activity> screen) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null
                && screen.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        return app.getNextStartedActivity();
    }

    /** Waits until this step starts the service, and takes its intent (one list, oldest first, as for screens). */
    protected static Intent awaitService(Class<? extends Service> service) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedService() != null
                && service.getName().equals(app.peekNextStartedService().getComponent().getClassName()));
        return app.getNextStartedService();
    }

    /** Lets pending network answers arrive and be handled on the main looper. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
