/*
 * Holds the one ImageUtils, created by the static initializer on first access to this class.
 */
package com.fentenor;

class ImageUtilsHolder
{
    static final ImageUtils instance;
    
    static {
        instance = new ImageUtils();
    }
}
