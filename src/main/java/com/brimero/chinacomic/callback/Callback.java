package com.brimero.chinacomic.callback;

/**
 * Called back once an action has completed, e.g. the reload tap of StatusLayout.
 */
public interface Callback {

    void onCompleted();
}
