/*
 * Contract for a page that toggles loading and exposes its content view.
 */
package com.valnoza.ui.contract;

import android.view.View;

public interface PageView {

    public void showLoading();

    public void hideLoading();

    public View getContentView();

}
