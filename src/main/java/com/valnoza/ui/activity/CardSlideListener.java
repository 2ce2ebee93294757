/*
 * Handles swipes on the style-topic card deck of NewStyleCollectionActivity. A swiped card may be
 * recorded as liked, the progress counter is updated, and swiping the final card submits the
 * collected choices. Card clicks and card-show events are ignored.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsListener;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsView;

class CardSlideListener implements SwipeCardsListener {
    final NewStyleCollectionActivity activity;

    CardSlideListener(NewStyleCollectionActivity newStyleCollectionActivity) {
        this.activity = newStyleCollectionActivity;
    }

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsListener
    public void onCardClick(View view, int i) {
    }

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsListener
    public void onCardShow(int i) {
    }

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsListener
    public void onCardSlide(int i, SwipeCardsView.SlideType slideType) {
        // A position of -1 is skipped entirely, so there is no topic lookup, counter change or
        // submission for it.
        if (i != -1) {
            // Only right swipes add the topic to likedTopics. Left swipes just advance the
            // counter.
            if (slideType == SwipeCardsView.SlideType.RIGHT) {
                this.activity.likedTopics.add(this.activity.topics.get(i));
            }
            // The counter shows the one-based number of swiped cards. For example, index 4 in a
            // list of 10 gives "5/10", and index 9 gives "10/10" and then submits.
            this.activity.countText.setText((i + 1) + "/" + this.activity.topics.size());
            // The last card triggers submitStyles.
            if (i == this.activity.topics.size() - 1) {
                this.activity.submitStyles();
            }
        }
    }
}
