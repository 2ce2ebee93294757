package com.valnoza.utils;

/**
 * Price text to number: NumberUtils under another name (empty or bad text gives -1).
 */
public class PriceUtils extends NumberUtils {
}
