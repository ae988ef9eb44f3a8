package com.brimero.chinacomic.event;

/**
 * Has no fields or methods; posting it asks the main screen to exit the app.
 */
public class CloseAppEvent {
}
