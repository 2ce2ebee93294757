/*
 * Holds one ShareHelper instance, created when this class initializes.
 */
package com.valnoza.other.share;

class ShareHelperHolder {
    final static ShareHelper instance = new ShareHelper();
}
