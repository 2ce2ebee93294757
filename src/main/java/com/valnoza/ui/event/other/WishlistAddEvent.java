package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class WishlistAddEvent {

}
