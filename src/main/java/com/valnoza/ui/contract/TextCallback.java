/*
 * Load callback that also delivers a string result besides success and failure.
 */
package com.valnoza.ui.contract;

public interface TextCallback extends DataCallback {

    public void onTextResult(String result);
}
