/*
 * Starts the app's shared services in onCreate and keeps the process-wide handles that other
 * classes read through static getters: the Application instance, the database session and its
 * alias. The static block registers SmartRefreshLayout's default header and footer once, when the
 * class loads, before any refresh layout is built. As the crash-defense handler, it turns
 * exceptions whose top stack frame is in a video page class into a stored crash record plus a
 * CrashEvent. Memory callbacks pass the trim level on to the Glide image loader.
 */
package com.brimero.chinacomic;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.brimero.chinacomic.bean.CrashInfoEntity;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.dao.ComicOpenHelper;
import com.brimero.chinacomic.dao.DaoMaster;
import com.brimero.chinacomic.dao.DaoSession;
import com.brimero.chinacomic.event.CrashEvent;
import com.brimero.chinacomic.util.AppUtils;
import com.brimero.chinacomic.util.VideoPlayUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.util.defenceLib.DefenseCrash;
import com.brimero.chinacomic.util.defenceLib.handler.IExceptionHandler;
import com.brimero.chinacomic.util.glide.GlideImageLoader;
import com.brimero.chinacomic.widget.MyClassicsFooter;

import org.greenrobot.eventbus.EventBus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import brimero.baselibrary.log.ALog;

public class ComicApplication extends Application implements IExceptionHandler {

    private static ComicApplication instance;

    private static DaoSession daoSession;
    private static DaoSession otherDaoSession;

    //静态代码块只加载一次
    static {
        //设置全局默认的刷新头部和底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // 创建头部控件
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Both primary colors are set to white on the layout that asked for a header, so
                // every refresh layout built without its own header gets this look.
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.white);
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // 创建底部控件
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new MyClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so getInstance returns this object to code that runs
        // during the steps below.
        instance = this;
        initLogger();
        initFlurry();
        initUmeng();
        initAppsFlyer();
        initDatabase();
        initDefenseCrash();
        initPush();
        // FileDownloader.setup is given the Application context here, before any activity starts a
        // download.
        FileDownloader.setup(this);
        VideoPlayUtils.setWifiSwitchHinted(false);
    }

    private void initDefenseCrash() {
        DefenseCrash.initialize(); //初始化
        DefenseCrash.install(this);
    }

    private void initPush() {
        // Push and Bugly start on their own thread, so onCreate returns without waiting for them,
        // and crash reporting begins only after this thread has run.
        new Thread(new Runnable() {
            public void run() {
                //设置线程的优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                JPushInterface.setDebugMode(false);
                JPushInterface.init(getApplicationContext());
                // The user's saved push setting decides the state after every launch: the service
                // is resumed or stopped right after init.
                if (UserUtils.isPushEnabled()) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            }
        }).start();
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private void initFlurry() {
        // Uncaught-exception capture is turned on, and a session that comes back within 10000 ms
        // (10 seconds) counts as the same session.
        new com.flurry.android.FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).withContinueSessionMillis(10000L).withLogLevel(2).build(this, "YOUR_FLURRY_API_KEY");
    }

    private void initAppsFlyer() {
        // Every callback is empty, so attribution and conversion data are received but ignored.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {

            }

            @Override
            public void onInstallConversionFailure(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    private void initLogger() {
        // The log, console and file switches are all off. The single formatter wraps any ArrayList
        // argument, for example [a, b] becomes "ALog Formatter ArrayList { [a, b] }".
        ALog.init(getApplicationContext())
                .setLogSwitch(false)
                .setConsoleSwitch(false)
                .setGlobalTag("ALog")
                .setLogHeadSwitch(false)
                .setLog2FileSwitch(false)
                .setDir("")
                .setFilePrefix("")
                .setBorderSwitch(true)
                .setSingleTagSwitch(true)
                .setConsoleFilter(2)
                .setFileFilter(2)
                .setStackDeep(2)
                .setStackOffset(0)
                .setSaveDays(3)
                .addFormatter(new ALog.Formatter<ArrayList>() {
                    @Override
                    public String format(ArrayList arrayList) {
                        return "ALog Formatter ArrayList { " + arrayList.toString() + " }";
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // of the init calls load classes from them.
        super.attachBaseContext(base);
        //突破65535的限制
        MultiDex.install(this);
    }

    public static ComicApplication getInstance() {
        return instance;
    }

    private void initDatabase() {
        //创建数据库comic.db
        ComicOpenHelper helper = new ComicOpenHelper(this, "comic.db", null);
        // Opening the writable database creates comic.db on first use and runs ComicOpenHelper's
        // schema handling on the calling main thread.
        SQLiteDatabase database = helper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
        // The download records live in the same comic.db session.
        otherDaoSession = daoSession;
    }

    /**
     * Both getters return null until onCreate has run initDatabase, and afterwards they return the
     * same session object, so entities written through one are seen through the other.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static DaoSession getOtherDaoSession() {
        return otherDaoSession;
    }

    public String getChannel() {
        return AppUtils.getChannel(getApplicationContext());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the image memory cache is first emptied completely, and the level
        // is still forwarded to trimMemory on the next line.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            GlideImageLoader.with(this).clearMemory();
        }
        GlideImageLoader.with(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideImageLoader.with(this).clearMemory();
    }

    @Override
    public void onCaughtException(Thread thread, Throwable throwable, boolean isUncaughtExp) {
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        // Only the innermost frame is checked. An exception thrown inside a helper called by a
        // video class has a different top class and is not recorded here.
        StackTraceElement stackTraceElement = stackTraceElements[0];
        if (stackTraceElement != null && isVideoPageClass(stackTraceElement.getClassName())) {
            saveCrashInfo(getStackTraceString(throwable));
            // The event is posted after the record is handed to VideoPlayUtils, so subscribers
            // react to a crash that has already been stored.
            EventBus.getDefault().post(new CrashEvent());
        }
    }

    @Override
    public void onEnterSafeMode() {

    }

    @Override
    public void onMayBeBlackScreen(Throwable e) {
        Thread thread = Looper.getMainLooper().getThread();
        // The throwable is re-raised through the default uncaught handler as if the main thread
        // had thrown it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, e);
    }

    /**
     * Nothing is saved unless VideoPlayUtils reports a current episode.
     */
    private void saveCrashInfo(String exception) {
        VideoEpisodeInfoEntity videoEpisodeInfoEntity = VideoPlayUtils.getPlayingEpisodeInfo();
        CrashInfoEntity crashInfoEntity = new CrashInfoEntity();
        if (videoEpisodeInfoEntity != null) {
            crashInfoEntity.setBookId(videoEpisodeInfoEntity.getBook_id());
            crashInfoEntity.setEpisodeId(videoEpisodeInfoEntity.getEpisode_id());
            // The device string is the brand and the model joined by a hyphen.
            String sysDevice = Build.BRAND + "-" + Build.MODEL;
            crashInfoEntity.setSysDevice(sysDevice);
            crashInfoEntity.setSysVersion(Build.VERSION.RELEASE);
            crashInfoEntity.setContent(exception);
            crashInfoEntity.setAppVersion(AppUtils.getVersionName(this));
            VideoPlayUtils.saveCrashInfo(crashInfoEntity);
        }
    }

    /**
     * 获取异常堆栈信息
     */
    private String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        // Closing the PrintWriter flushes the trace into the StringWriter before toString reads
        // it.
        pw.close();
        return sw.toString();
    }

    private boolean isVideoPageClass(String stackTraceClass) {
        // The class name must match exactly. An inner or anonymous class such as
        // "com.brimero.chinacomic.player.MyJzvdStd$1" does not match, and TextUtils.equals returns
        // false for a null name instead of throwing.
        return TextUtils.equals(stackTraceClass, "com.brimero.chinacomic.core.VideoComicDetailActivity")
                || TextUtils.equals(stackTraceClass, "com.brimero.chinacomic.player.MyJzvdStd")
                || TextUtils.equals(stackTraceClass, "com.brimero.chinacomic.player.PiliVideoPlayer");
    }
}
