/*
 * Accessibility delegate that presents the custom pager to accessibility services as a standard
 * ViewPager. It reports the pager as scrollable only when it has several pages, and fills scroll
 * events with the item count and current index. It offers forward and backward scroll actions
 * based on horizontal scrollability, and carries them out by moving the current item one page at a
 * time.
 */
package com.valnoza.widget;

import android.os.Bundle;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.core.view.accessibility.AccessibilityEventCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class ViewPagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final TouchEventCompatViewPager pager;

    ViewPagerAccessibilityDelegate(TouchEventCompatViewPager pager) {
        this.pager = pager;
    }

    /**
     * Runs for every outgoing event; the class name and scrollable flag are set whatever the event
     * type.
     */
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ViewPager.class.getName());
        AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(hasMultiplePages());
        // Item count and indices are added only for scroll events, and only when an adapter is
        // set. The from and to indices both equal the current item.
        if (event.getEventType() == AccessibilityEventCompat.TYPE_VIEW_SCROLLED && this.pager.adapter != null) {
            record.setItemCount(this.pager.adapter.getCount());
            record.setFromIndex(this.pager.currentItem);
            record.setToIndex(this.pager.currentItem);
        }

    }

    /**
     * Describes the node. Actions are advertised only in directions where the pager can actually
     * scroll, so services never offer a step that would fail.
     */
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        // A positive direction checks scrolling forward; -1 below checks backward.
        if (this.pager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }

        if (this.pager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }

    }

    /**
     * Handles the scroll actions advertised above and returns whether the page actually moved.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first chance; only actions it does not handle fall through to
        // the pager logic.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        } else {
            switch (action) {
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                    if (this.pager.canScrollHorizontally(1)) {
                        // Returns true only after a one-page step was possible. When the pager
                        // cannot scroll that way, the action reports false and nothing changes.
                        this.pager.setCurrentItem(this.pager.currentItem + 1);
                        return true;
                    }

                    return false;
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                    if (this.pager.canScrollHorizontally(-1)) {
                        this.pager.setCurrentItem(this.pager.currentItem - 1);
                        return true;
                    }

                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * True only when an adapter is set and holds at least two items; no adapter, zero items or one
     * item all give false.
     */
    private boolean hasMultiplePages() {
        return this.pager.adapter != null && this.pager.adapter.getCount() > 1;
    }
}
