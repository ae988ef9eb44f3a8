package com.brimero.chinacomic.event;

/**
 * Within this package the simple name Void refers to this class, not java.lang.Void.
 */
public class Void {
}
