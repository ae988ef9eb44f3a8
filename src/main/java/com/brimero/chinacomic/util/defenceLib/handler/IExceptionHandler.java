package com.brimero.chinacomic.util.defenceLib.handler;

/**
 * DefenseCrash reports every caught exception through this callback.
 */
public interface IExceptionHandler {
    /**
     * @param isUncaughtExp true when the exception reached the uncaught-exception handler
     */
    void onCaughtException(Thread thread, Throwable throwable, boolean isUncaughtExp);

    /**
     * Called once, when the main thread first throws and the app keeps running in safe mode.
     */
    void onEnterSafeMode();

    /**
     * Called when an exception was thrown from an activity lifecycle callback on the main thread,
     * so the screen may stay black.
     */
    void onMayBeBlackScreen(Throwable e);
}
