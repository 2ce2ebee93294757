package com.valnoza.widget.cropview;

/** Told when the user changes the crop area. */
public interface CropViewListener {
    void onCropAreaChanged();
}
