package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

/**
 * Load more fetches through loadMore, the same call used after a deletion.
 */
class PersonLoadMoreListener implements OnLoadMoreListener {

    final PersonLookFragment fragment;

    PersonLoadMoreListener(PersonLookFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
