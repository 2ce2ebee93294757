/*
 * Listener told which page state to show: empty, content or error.
 */
package com.valnoza.ui.contract;

public interface StateListener {

    public void onShowEmpty();

    public void onShowContent();

    public void onShowError();
}
