/*
 * Collapses the Me page header as the zoom scroll view moves. Each change computes how far the
 * label container has scrolled out, and one of three states applies. Below zero, the header resets
 * to full opacity and a transparent title bar. At or past the header height, the bar turns white
 * with the nickname shown. In between, the container is offset, the header views fade and the
 * names scale.
 */
package com.valnoza.ui.fragment;

import android.graphics.Color;
import android.view.View;

import com.valnoza.widget.pulltozoomview.ZoomScrollListener;

class MeZoomScrollListener implements ZoomScrollListener {

    final MeFragment fragment;

    MeZoomScrollListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onZoomChanged(int l, int t, int oldl, int oldt) {
        int headerHeight = fragment.labelContainer.getHeight();
        int bottom = fragment.labelContainer.getBottom();

        // For example, height 600, bottom 500 and inner scrollY 100 give currentScroll 200, which
        // falls in the middle band.
        float currentScroll = (float) (headerHeight - bottom) + fragment.innerScrollView.getScrollY();
        if (currentScroll > 0.0F && currentScroll < headerHeight) {
            // The container scrolls at 0.65 of the page scroll, so 200 becomes 130, which is
            // passed negated to scrollTo.
            int headerScroll = (int) (currentScroll * 0.65);
            fragment.labelContainer.scrollTo(0, -headerScroll);
            float currentNameScroll;
            float currentNameScrollMax;
            // The fade fraction is capped at 1. With titleBarHeight 150, a value of 130 gives
            // about 0.87, so these views drop to about 0.13 alpha.
            float fraction = Math.min(1.0F, (float) headerScroll / fragment.titleBarHeight);
            fragment.headerLayout.setAlpha(1.0F - fraction);
            fragment.accountLayout.setAlpha(1.0F - fraction);
            fragment.renewDotRight.setAlpha(1.0F - fraction);
            fragment.headAvatar.setAlpha(1.0F - fraction);
            fragment.yGirlBadge.setAlpha(1.0F - fraction);
            fragment.labelRecyclerView.setAlpha(1.0F - fraction);
            currentNameScroll = (float) t;
            currentNameScrollMax = (float) headerScroll;
            // currentNameScroll becomes titleBarHeight minus (t - headerScroll). Above
            // unusedOffset, the collapsed name shows on a transparent bar; otherwise the plain
            // nickname shows on a white bar.
            currentNameScroll = fragment.titleBarHeight - (currentNameScroll - currentNameScrollMax);
            // fraction is reused as a scale step: 130 gives 0.13, which scales the names to 0.87
            // around their left center.
            fraction = headerScroll / 1000.0F;
            if (currentNameScroll > fragment.unusedOffset) {
                fragment.nicknameText.setVisibility(View.INVISIBLE);
                fragment.collapsedNameView.setVisibility(View.VISIBLE);
                fragment.titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
                fragment.collapsedNameView.setScaleX(1 - fraction);
                fragment.collapsedNameView.setScaleY(1 - fraction);
                fragment.collapsedNameView.setPivotX(0);
                fragment.collapsedNameView.setPivotY(fragment.collapsedNameView.getHeight() / 2);
                fragment.nicknameText.setScaleX(1 - fraction);
                fragment.nicknameText.setScaleY(1 - fraction);
                fragment.nicknameText.setPivotX(0);
                fragment.nicknameText.setPivotY(fragment.nicknameText.getHeight() / 2);
            } else {
                fragment.nicknameText.setVisibility(View.VISIBLE);
                fragment.collapsedNameView.setVisibility(View.INVISIBLE);
                fragment.titleBarLayout.setBackgroundColor(Color.WHITE);
            }
        } else if (currentScroll >= headerHeight) {
            fragment.nicknameText.setVisibility(View.VISIBLE);
            fragment.collapsedNameView.setVisibility(View.INVISIBLE);
            fragment.titleBarLayout.setBackgroundColor(Color.WHITE);
        } else {
            // The reset also returns the collapsed name to full scale with its pivot at 0,0.
            fragment.labelContainer.scrollTo(0, 0);
            fragment.headerLayout.setAlpha(1.0F);
            fragment.accountLayout.setAlpha(1.0F);
            fragment.renewDotRight.setAlpha(1.0F);
            fragment.headAvatar.setAlpha(1.0F);
            fragment.labelRecyclerView.setAlpha(1.0F);
            fragment.yGirlBadge.setAlpha(1.0F);
            fragment.collapsedNameView.setScaleX(1);
            fragment.collapsedNameView.setScaleY(1);
            fragment.collapsedNameView.setPivotX(0);
            fragment.collapsedNameView.setPivotY(0);
            fragment.collapsedNameView.setVisibility(View.VISIBLE);
            fragment.nicknameText.setVisibility(View.INVISIBLE);
            fragment.titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
