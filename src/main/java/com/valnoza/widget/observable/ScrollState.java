package com.valnoza.widget.observable;

/** Which way the content last moved when a touch ended: UP (content moved up, scroll offset grew), DOWN, or neither. */
public enum ScrollState {
    STOP,
    UP,
    DOWN,
    SCROLL
}
