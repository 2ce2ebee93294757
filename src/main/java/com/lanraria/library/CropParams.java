package com.lanraria.library;

import android.graphics.Color;

/**
 * What CropImageView crops and how: source file, output file and size, JPEG quality, the crop
 * frame's aspect ratio, the background colour around the picture and the crop mode
 * (0: free frame size kept inside the view, 1: the frame fills the view's width).
 */
public class CropParams {
    String sourcePath;
    String outputPath;
    int outputWidth;
    int outputHeight;
    int backgroundColor = Color.BLACK;
    int cropMode = 1;
    int quality = 100;
    int aspectWidth = 1;
    int aspectHeight = 1;

    public CropParams sourcePath(String path) {
        this.sourcePath = path;
        return this;
    }

    public CropParams outputPath(String path) {
        this.outputPath = path;
        return this;
    }

    public CropParams outputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        return this;
    }

    public CropParams backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public CropParams cropMode(int mode) {
        this.cropMode = mode;
        return this;
    }

    public CropParams quality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Non-positive sides keep the previous ratio. */
    public CropParams aspectRatio(int width, int height) {
        if (width > 0 && height > 0) {
            this.aspectWidth = width;
            this.aspectHeight = height;
        }
        return this;
    }

    /** The options ImageSaveTask crops with (JPEG, scaled into the output size). */
    CropOptions toOptions() {
        return new CropOptions()
                .setInputPath(sourcePath)
                .setOutputPath(outputPath)
                .setMaxSize(outputWidth, outputHeight)
                .setScaleOutput(false)
                .setQuality(quality)
                .setCompressFormat(1)
                .setAspectSize(aspectWidth, aspectHeight);
    }
}
