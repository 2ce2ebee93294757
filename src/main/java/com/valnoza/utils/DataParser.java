package com.valnoza.utils;

/**
 * Number parsing: NumberUtils under another name (empty or bad text gives -1).
 */
public class DataParser extends NumberUtils {
}
