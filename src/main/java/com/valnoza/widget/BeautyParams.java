/*
 * Mutable holder of beauty and filter settings with preset defaults, passed to
 * OnBeautyParamsChangeListener together with an index.
 */
package com.valnoza.widget;

import android.graphics.Bitmap;

public class BeautyParams {

    public int smoothness;
    public int whiten;
    public int ruddy;
    public int sharpen;

    public float intensity = 0;
    public String mapPath;
    public Bitmap mask;
    public int mode = 4;
    public int level = 1;
    public int index = 0;
    public int filter = 3;
    public int faceSlim;
    public int eyeSize;
    public int noseSize;
    public int style = 0;
    public String name;
    public int maxValue = 5;
    public int selected = 0;
}
