package com.brimero.chinacomic.util.defenceLib;

import android.os.Looper;

import com.brimero.chinacomic.util.defenceLib.handler.IExceptionHandler;

/**
 * Crash defence: installs the default uncaught-exception handler, so an exception that nothing
 * catches goes to the IExceptionHandler instead of killing the app. It does not take over the
 * main looper.
 */
public class DefenseCrash {

    private static IExceptionHandler exceptionHandler;
    private static Thread mainThread;
    private static boolean safeMode;
    /**
     * Set while onMayBeBlackScreen runs, so a throwable it hands back to the default handler is
     * reported through onCaughtException instead of coming back here.
     */
    private static boolean reportingBlackScreen;

    public static void initialize() {
        mainThread = Looper.getMainLooper().getThread();
        safeMode = false;
    }

    public static void install(IExceptionHandler handler) {
        exceptionHandler = handler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handleException(thread, throwable);
            }
        });
    }

    private static synchronized void handleException(Thread thread, Throwable throwable) {
        if (exceptionHandler == null) {
            return;
        }
        if (thread == mainThread) {
            if (!reportingBlackScreen && isLifecycleException(throwable)) {
                reportingBlackScreen = true;
                try {
                    exceptionHandler.onMayBeBlackScreen(throwable);
                } finally {
                    reportingBlackScreen = false;
                }
                return;
            }
            if (!safeMode) {
                safeMode = true;
                exceptionHandler.onEnterSafeMode();
            }
        }
        exceptionHandler.onCaughtException(thread, throwable, true);
    }

    /**
     * True when the throwable passed through an activity lifecycle step (Activity.performCreate,
     * performStart, performResume, ...).
     */
    private static boolean isLifecycleException(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if ("android.app.Activity".equals(element.getClassName())
                        && element.getMethodName().startsWith("perform")) {
                    return true;
                }
            }
        }
        return false;
    }
}
