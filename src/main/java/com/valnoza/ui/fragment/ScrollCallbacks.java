/*
 * Declares a pair of callbacks, one for start and one for stop.
 */
package com.valnoza.ui.fragment;

interface ScrollCallbacks {
    void onStart();

    void onStop();
}
