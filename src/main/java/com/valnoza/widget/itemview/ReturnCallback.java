package com.valnoza.widget.itemview;

/**
 * The actions of a box card's buttons. The card calls {@link #onReserveClick()}; implementations name it
 * onItemClick or onShare (each hands on to the next, all empty unless overridden).
 */
public interface ReturnCallback {

    default void onReserveClick() {
        onItemClick();
    }

    default void onItemClick() {
        onShare();
    }

    default void onShare() {
    }
}
