package com.brimero.chinacomic.event;

/**
 * Posted by the player each time playback starts.
 */
public class PlayStartEvent {
}
