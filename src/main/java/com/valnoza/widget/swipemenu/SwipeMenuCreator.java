package com.valnoza.widget.swipemenu;

/** Fills a row's menu with its buttons. Implementations use either name ({@link #create} hands on to {@link #createMenu}). */
public interface SwipeMenuCreator {

    default void create(SwipeMenu menu) {
        createMenu(menu);
    }

    default void createMenu(SwipeMenu menu) {
    }
}
