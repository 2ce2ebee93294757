/*
 * Callback reporting whether a load succeeded or failed, without payload.
 */
package com.valnoza.ui.contract;

public interface DataCallback {

    public void onLoadSuccess();

    public void onLoadFailure();
}
