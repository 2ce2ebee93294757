package com.valnoza.widget.photoview;

/** The tap listener of {@link PhotoView} under another name. */
public final class PhotoAttacher {

    private PhotoAttacher() {
    }

    public interface OnPhotoTapListener extends PhotoTapListener {
    }
}
