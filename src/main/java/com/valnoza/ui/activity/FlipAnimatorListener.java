/*
 * Completes the undo animation in CollectFlipActivity, stepping the card stack back by one item.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import com.valnoza.ui.bean.HomePageCollectionBean;

class FlipAnimatorListener implements Animator.AnimatorListener {
        final CollectFlipActivity activity;

        FlipAnimatorListener(CollectFlipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The undo card returns to its origin and is hidden, and the undo click listener and
            // drag touch listener are reattached for the next gesture.
            activity.undoCard.setTranslationX(0.0F);
            activity.undoCard.setTranslationY(0.0F);
            activity.undoCard.setVisibility(View.GONE);
            activity.undoArea.setOnClickListener(activity.undoClickListener);
            activity.dragView.setOnTouchListener(activity.dragTouchListener);
            // The decrement happens first, so the item shown is the previous one; undoing from
            // index 0 gives -1, which shows homePageList.imagePath as the cover.
            activity.currentIndex--;
            if (activity.currentIndex == -1) {
                activity.dragView.setCenterImage(activity.homePageList.imagePath, true);
            } else {
                // For index 0 and above, the item's image, product name and brand name are shown,
                // while at -1 the text fields are left untouched.
                HomePageCollectionBean info = activity.homePageList.collectionItems.get(activity.currentIndex);
                activity.dragView.setCenterImage(info.imagePath, false);
                activity.productNameText.setText(info.productName);
                activity.brandNameText.setText(info.brandName);
            }

            activity.showNextCards(true);
            // The drag view's margins are reset to the static leftMargin and topMargin, so it is
            // back at its resting place before the progress refreshes.
            FrameLayout.LayoutParams dragViewLayoutParams = (FrameLayout.LayoutParams) activity.dragView.getLayoutParams();
            dragViewLayoutParams.leftMargin = CollectFlipActivity.leftMargin;
            dragViewLayoutParams.topMargin = CollectFlipActivity.topMargin;
            activity.dragView.setLayoutParams(dragViewLayoutParams);
            activity.refreshProgress();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
