/*
 * Callback that receives the clicked view and its selected customized bean.
 */
package com.valnoza.widget;

import android.view.View;

import com.valnoza.ui.bean.CustomizedBean;

public interface CustomizedFilterListener {

    void onFilterSelected(View view, CustomizedBean customizedBean);
}
