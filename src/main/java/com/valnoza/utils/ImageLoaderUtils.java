package com.valnoza.utils;

/**
 * Image loading: GlideImageLoader under another name.
 */
public class ImageLoaderUtils extends GlideImageLoader {
}
