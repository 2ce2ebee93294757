/*
 * Guards CollectFlipActivity during a card fling animation: at the start it detaches the dislike,
 * like and undo click listeners and the drag touch listener so no new gesture can begin
 * mid-animation, and at the end it sets the collect state, restores only the drag touch listener
 * and calls onFlingDone.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;

class CollectFlipAnimListener implements Animator.AnimatorListener {
        final CollectFlipActivity activity;
        final boolean reset;

        CollectFlipAnimListener(CollectFlipActivity activity, boolean reset) {
            this.activity = activity;
            this.reset = reset;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            activity.dislikeArea.setOnClickListener(null);
            activity.likeArea.setOnClickListener(null);
            activity.undoArea.setOnClickListener(null);
            activity.dragView.setOnTouchListener(null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A reset value of true calls enableCollect, and false calls disableCollect.
            if (reset) {
                activity.enableCollect();
            } else {
                activity.disableCollect();
            }

            activity.dragView.setOnTouchListener(activity.dragTouchListener);
            activity.onFlingDone();
            // Rotation and offset are cleared only while currentIndex is still below the item
            // count, so after the last card the view keeps its final pose.
            if (activity.currentIndex < activity.homePageList.collectionItems.size()) {
                activity.dragView.setRotation(0.0F);
                activity.dragView.setTranslationX(0.0F);
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
