package com.valnoza.widget;

import com.valnoza.ui.bean.UserClosetBean;

/**
 * Notified with the closet item the user selected.
 */
public interface UserClosetItemListener {

    void onClosetItemSelected(UserClosetBean.UserClosetItemsBean item);
}
