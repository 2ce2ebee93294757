package com.valnoza.other.provider;

/**
 * FileProviderHelper under another name.
 */
public class FileProviderUtils extends FileProviderHelper {
}
