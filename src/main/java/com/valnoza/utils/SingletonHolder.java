/*
 * Holds the one CountDownHelper, created when getInstance first loads this class.
 */
package com.valnoza.utils;

class SingletonHolder {
    static final CountDownHelper INSTANCE = new CountDownHelper();

    SingletonHolder() {
    }
}
