package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as FlagHolder.
 */
public class LoginQuitEvent extends FlagHolder {
    public LoginQuitEvent(boolean a0) {
        super(a0);
    }
}
