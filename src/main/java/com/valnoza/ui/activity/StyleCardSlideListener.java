/*
 * Reacts to swipes on the style card stack by indexing into the activity's styles list. Show and
 * click events are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsListener;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsView;

/**
 * Records right-swiped styles in selectedStyles and calls showSubmitResult after the last card,
 * whichever way that card went.
 */
class StyleCardSlideListener implements SwipeCardsListener {
    final StyleCollectionActivity activity;

    StyleCardSlideListener(StyleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardShow(final int index) {

    }

    @Override
    public void onCardSlid(int index, SwipeCardsView.SlideType slideType) {
        // An index of -1 returns before any list access, so it never reaches styles.get.
        if (index == -1) {
            return;
        }
        if (slideType == SwipeCardsView.SlideType.RIGHT) {
            this.activity.selectedStyles.add(this.activity.styles.get(index));
        }
        // The end check compares against styles.size() - 1. For example, with 5 styles, the slide
        // at index 4 triggers showSubmitResult.
        if (index == this.activity.styles.size() - 1) {
            this.activity.showSubmitResult();
        }
    }

    @Override
    public void onCardClick(View v, int index) {

    }
}
