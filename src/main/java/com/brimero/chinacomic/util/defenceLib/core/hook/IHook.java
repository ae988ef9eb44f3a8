/*
 * Declares hook and unHook, plus isHooked to report current state.
 */
package com.brimero.chinacomic.util.defenceLib.core.hook;

public interface IHook {
    void hook();
    boolean isHooked();
    void unHook();
}
