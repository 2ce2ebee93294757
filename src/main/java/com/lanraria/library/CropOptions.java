/*
 * Chainable holder for crop settings: paths, size limits, aspect ratio, sampling mode, output
 * scaling, quality and format. Every setter returns this same instance, so calls can be chained.
 * ImageSaveTask reads the paths, limits, scale flag, quality, format, rotation and flips. It also
 * writes the decoded image size back through setImageSize before using that size.
 */
package com.lanraria.library;

import android.graphics.Bitmap;

public class CropOptions {

    /**
     * Paths start as empty strings, and the path setters turn null into an empty string, so
     * getInputPath and getOutputPath do not return null.
     */
    private  String inputPath = "",outputPath = "";
    private  int maxWidth,maxHeight,imageWidth,imageHeight;
    private int aspectX,aspectY,aspectLock;
    private  int sampleMode;
    private boolean scaleOutput;
    private int quality;
    private int compressFormat;
    private int rotation;
    private boolean flipVertical;
    private boolean flipHorizontal;
    /**
     * Defaults are a 0 size limit, which ImageSaveTask treats as no limit, and a 1:1 aspect with
     * lock value -1. Quality starts at 100, and format code 0 maps to PNG in getCompressFormat.
     */
    public CropOptions() {
    	inputPath = "";
    	outputPath = "";
    	maxWidth = 0;
        maxHeight = 0;
        imageWidth = 0;
        imageHeight =0;
        aspectX = 1;
        aspectY = 1;
        aspectLock = -1;
        sampleMode = 0;
        scaleOutput = false;
        quality = 100;
        compressFormat = 0;
    }
    public CropOptions setSampleMode(int sampleMode) {
    	this.sampleMode = sampleMode;
    	return this;
    }
    /**
     * A value of 0 leaves that dimension unlimited in ImageSaveTask, where the output size then
     * falls back to the image size.
     */
    public CropOptions setMaxSize(int width,int height) {
    	maxWidth = width;
        maxHeight = height;
        return this;
    }
    public CropOptions setAspectRatio(int x,int y, int isLockAspectRatio) {
    	aspectLock =  isLockAspectRatio;
        aspectX = x;
        aspectY = y;
        return this;
    }
    public CropOptions setInputPath(String path) {
    	if(path == null) {
    		inputPath = "";
    	}else {
        	inputPath = path;
    	}
        return this;
    }
    public CropOptions setScaleOutput(boolean scale) {
    	scaleOutput = scale;
    	return this;
    }
    public String getInputPath() {
    	return inputPath;
    }
    public CropOptions setQuality(int quality) {
    	this.quality = quality;
    	return this;
    } 
    /**
     * Sets the ratio like setAspectRatio but resets the lock value to -1 whatever it was before.
     */
    public CropOptions setAspectSize(int x,int y) {
    	aspectLock = -1;
    	aspectLock = -1;
        aspectX = x;
        aspectY = y;
        return this;
    }
    public CropOptions setOutputPath(String path) {
    	if(path == null) {
    		outputPath = "";
    	}else {
        	outputPath = path;	
    	}
    	return this;
    } 
    public String getOutputPath() {
    	return outputPath;
    }
    public int getSampleMode() {
    	return sampleMode;
    }
    public CropOptions setCompressFormat(int format) {
    	compressFormat = format;
    	return this;
    }
    /**
     * ImageSaveTask overwrites these with the bounds decoded from the input file, so a caller's
     * values do not survive a save.
     */
    public CropOptions setImageSize(int imageWidth,int imageHeight) {
    	this.imageHeight = imageHeight;
    	this.imageWidth = imageWidth;
    	return this;
    }
    public int getMaxWidth() {
    	return maxWidth;
    }
    public int getMaxHeight() {
    	return maxHeight;
    }
    public int getAspectX() {
    	return aspectX;
    }
    public int getAspectY() {
    	return aspectY;
    }
    public int getAspectLock() {
    	return aspectLock;
    }
    public int getImageWidth() {
    	return imageWidth;
    }
    public int getImageHeight() {
    	return imageHeight;
    }
    public boolean isScaleOutput() {
    	return scaleOutput;
    }
    /**
     * Clamps the stored quality to 0..100 and writes the clamped value back, so 150 becomes 100
     * and -5 becomes 0.
     */
    public int getQuality() {
    	if(quality > 100) {
    		quality = 100;
    	}else if(quality < 0) {
    		quality = 0;
    	}
    	return quality;
    }
    public Bitmap.CompressFormat getCompressFormat() {
    	Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    	// Code 1 selects JPEG; 0 and any other code fall back to PNG.
    	switch (compressFormat) {
		case 0:
			format = format.PNG;
			break;
		case 1:	
			format = format.JPEG;
			break;	
		}
    	return format;
    }
    public int getRotation()
    {
        return rotation;
    }
    public boolean isFlipVertical()
    {
        return flipVertical;
    }
    public boolean isFlipHorizontal()
    {
        return flipHorizontal;
    }
}
