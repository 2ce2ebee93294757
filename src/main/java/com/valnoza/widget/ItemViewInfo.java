/*
 * Plain data holder for a view, its parent, a tag and a flag.
 */
package com.valnoza.widget;

import android.view.View;
import android.view.ViewGroup;

class ItemViewInfo {
    public View view;
    public boolean isFlagged;
    public ViewGroup parent;
    public Object tag;
}
