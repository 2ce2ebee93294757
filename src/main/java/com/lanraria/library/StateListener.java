package com.lanraria.library;

/**
 * Hears how a crop ended (ImageSaveTask reports on the main thread).
 */
interface StateListener {
    void onStateChanged(CropImageView.State state);
}
