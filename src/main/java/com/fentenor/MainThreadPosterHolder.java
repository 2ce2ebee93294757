/*
 * Holds the shared MainThreadPoster, built when this class is first initialized.
 */
package com.fentenor;

class MainThreadPosterHolder {
    static final MainThreadPoster instance;

    static {
        instance = new com.fentenor.MainThreadPoster();
    }
}
