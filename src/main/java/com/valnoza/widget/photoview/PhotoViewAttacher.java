package com.valnoza.widget.photoview;

/** The names of {@link PhotoView}'s listeners as its callers spell them. */
public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    public interface OnPhotoTapListener extends PhotoTapListener {
    }

    public interface OnMatrixChangedListener extends OnMatrixChangeListener {
    }
}
