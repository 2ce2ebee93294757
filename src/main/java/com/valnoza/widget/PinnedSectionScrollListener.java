package com.valnoza.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Keeps the pinned section in step with the list while it scrolls.
 */
class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView list;

    PinnedSectionScrollListener(PinnedSectionListView listView) {
        super();
        list = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The delegate is called first and always, even when nothing gets pinned.
        if (list.delegateOnScrollListener != null) {
            list.delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        final ListAdapter adapter = list.getAdapter();
        // Stops before getChildAt(0), which has no child when nothing is visible.
        if ((adapter == null) || (visibleItemCount == 0)) {
            return; // nothing to do
        }
        final boolean isFirstVisibleItemSection
                = PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem)
        );
        if (isFirstVisibleItemSection) {
            // A section at the top is its own section position.
            int sectionPosition = firstVisibleItem;
            View firstVisibleItemView = list.getChildAt(0);
            if (firstVisibleItemView.getTop() == list.getPaddingTop()) { // view sticks to the top,
                // no
                // need for pinned shadow
                list.destroyPinnedShadow();
            } else {                                                        // section doesn't
                // stick to the top, make it pinned
                list.ensureShadowForPosition(sectionPosition, firstVisibleItem, visibleItemCount);
            }
        } else {                                                        // create section view iff
            // there is a section for the firstVisibleItem
            int sectionPosition = list.findCurrentSectionPosition(firstVisibleItem);
            // A result of -1 means no section above the first visible row, so any existing shadow
            // is removed.
            if (sectionPosition > -1) {
                list.ensureShadowForPosition(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                list.destroyPinnedShadow();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (list.delegateOnScrollListener != null) {
            list.delegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
