/*
 * List adapter that also reports which view types are pinned as section headers.
 */
package com.valnoza.widget;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {

    boolean isItemViewTypePinned(int viewType);
}
