/*
 * Keeps one shared ActivityUtil, created when this holder class is first initialized.
 */
package com.valnoza.utils;

class ActivityUtilHolder {
    static final ActivityUtil instance = new ActivityUtil();
}
