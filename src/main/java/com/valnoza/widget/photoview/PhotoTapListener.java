package com.valnoza.widget.photoview;

import android.view.View;

/**
 * Hears taps on a {@link PhotoView}: on the photo (with the spot as fractions of its width and height) or beside it.
 * Callers use several names; each hands on to the next (all empty unless overridden).
 */
public interface PhotoTapListener {

    default void onPhotoTap(View view, float x, float y) {
        onPhotoTap();
    }

    default void onPhotoTap() {
    }

    default void onOutsidePhotoTap() {
        onExit();
    }

    default void onExit() {
    }
}
