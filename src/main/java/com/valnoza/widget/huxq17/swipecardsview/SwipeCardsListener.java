package com.valnoza.widget.huxq17.swipecardsview;

import android.view.View;

/**
 * Hears a {@link SwipeCardsView}. The view calls onCardShow, onCardSlide and onCardClick; callers name them in several
 * ways, so each hands on to its other names (all empty unless overridden).
 */
public interface SwipeCardsListener {

    /** The card at this index is now on top. */
    default void onCardShow(int index) {
        onCardDragStart(index);
    }

    /** The card at this index left the stack to the given side. */
    default void onCardSlide(int index, SwipeCardsView.SlideType type) {
        onCardSlid(index, type);
        onCardSwiped(index, type);
    }

    default void onCardClick(View cardView, int index) {
    }

    default void onCardDragStart(int index) {
    }

    default void onCardSlid(int index, SwipeCardsView.SlideType type) {
    }

    default void onCardSwiped(int index, SwipeCardsView.SlideType type) {
    }
}
