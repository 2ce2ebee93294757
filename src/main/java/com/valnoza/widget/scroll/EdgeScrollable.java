package com.valnoza.widget.scroll;

import android.view.View;

/**
 * 可滚动的接口，定义了检查齐边界的方法
 */
public interface EdgeScrollable {
    /**
     * Gets the View.
     */
    View getView();

    /**
     * Is the view scrolled all the way to the start?
     */
    boolean isAtStart();

    /**
     * Is the view scrolled all the way to the end?
     */
    boolean isAtEnd();
}
