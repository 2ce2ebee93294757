package com.valnoza.widget.swipemenu;

/** Told which menu button of which row was tapped; returning false closes the menu. */
public interface SwipeMenuItemClickListener extends SwipeMenuListView.OnMenuItemClickListener {

    boolean onItemClick(int position, SwipeMenu menu, int index);

    @Override
    default boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return onItemClick(position, menu, index);
    }
}
