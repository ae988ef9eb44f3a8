/*
 * Declares a field-less class, so instances differ only by type.
 */
package com.brimero.chinacomic.event;

public class CrashEvent {
}
