/*
 * Listener for the custom page-change interface that keeps a special tab strip's scroll position
 * and indicator state in step with its pager. After updating the strip, it forwards each event to
 * the strip's optional delegate listener.
 */
package com.valnoza.widget;

class SpecialTabStripListener implements PageChangeListener {
    final ViewPagerSpecialSlidingTabStrip strip;

    SpecialTabStripListener(ViewPagerSpecialSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageSelected(int position) {
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored so the strip's drawing code can place the indicator between this tab and the next
        // one.
        this.strip.currentPosition = position;
        this.strip.currentPositionOffset = positionOffset;
        // Converts the scroll fraction to pixels using this tab's width. For example, 0.25 over a
        // 160 px tab gives 40 px. A tab view must exist at this position.
        this.strip.scrollToChild(position, (int) (positionOffset * this.strip.tabsContainer.getChildAt(position).getWidth()));
        // Redraws so the indicator uses the new values.
        this.strip.invalidate();
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 means scrolling has stopped; the strip then snaps to the current tab with no
        // offset.
        if (state == 0) {
            this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
        }
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
