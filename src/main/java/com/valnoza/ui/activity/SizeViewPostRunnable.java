/*
 * Runs after SizeViewLayoutListener has placed its anchor view and decides what to show:
 * promotionText when that is the anchor, otherwise the new badge icon.
 */
package com.valnoza.ui.activity;

import android.view.View;

    class SizeViewPostRunnable implements Runnable
    {
        final SizeViewLayoutListener layoutListener;

        SizeViewPostRunnable(SizeViewLayoutListener listener) {
            layoutListener = listener;
        }

        @Override
        public void run()
        {
            // Anchors are compared by view ID, so any anchor that shares promotionText's ID takes
            // this branch.
            if (layoutListener.anchorView.getId() == layoutListener.activity.promotionText.getId())
            {
                layoutListener.activity.promotionText.setVisibility(View.VISIBLE);
            } else
            {
                boolean flag;
                if (layoutListener.activity.productDetail.hasNew > 0 && layoutListener.activity.productDetail.isCanBuy == 1)
                    flag = true;
                else
                    flag = false;
                View view = layoutListener.activity.newBadgeIcon;
                byte byte0;
                if (flag)
                    byte0 = View.VISIBLE;
                else
                    byte0 = 4;
                // 4 is View.INVISIBLE, so the badge keeps its space but is hidden unless hasNew is
                // positive and the product can be bought.
                view.setVisibility(byte0);
            }
        }

    }
