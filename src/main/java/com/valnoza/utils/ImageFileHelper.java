package com.valnoza.utils;

/**
 * Photo files: ImageFileManager under another name.
 */
public class ImageFileHelper {

    public static ImageFileManager getInstance() {
        return ImageFileManager.getInstance();
    }
}
