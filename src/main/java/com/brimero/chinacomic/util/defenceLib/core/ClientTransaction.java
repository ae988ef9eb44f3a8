/*
 * Has one method, getActivityToken, which always returns null.
 */
package com.brimero.chinacomic.util.defenceLib.core;

import android.os.IBinder;

public class ClientTransaction {
    public IBinder getActivityToken() {
        return null;
    }
}
