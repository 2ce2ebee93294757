package com.valnoza.widget.huxq17.swipecardsview;

import android.view.View;

/**
 * Gives a {@link SwipeCardsView} its cards: how many, the card layout, how many show stacked at once, and binds a
 * card's view. Subclasses bind under either name ({@link #bindCardView} hands on to {@link #bindView}).
 */
public abstract class SwipeCardsAdapter {

    public abstract int getCount();

    public abstract int getLayoutId();

    /** How many cards show stacked at once. */
    public int getVisibleCount() {
        return 3;
    }

    public void bindCardView(int position, View cardView) {
        bindView(position, cardView);
    }

    public void bindView(int position, View cardView) {
    }
}
