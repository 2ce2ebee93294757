package com.valnoza.ui.fragment;

import com.valnoza.utils.CommonUtils;

class SearchAllPollRunnable implements Runnable {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;
    SearchAllPollRunnable(SearchAllFragment searchAllFragment) {
        this.searchAllFragment = searchAllFragment;
    }

    @Override
    public void run() {
        // Reposts itself every 5000 ms while products exist and sentCount is below the adapter
        // count; the chain stops once either fails.
        if (CommonUtils.isNotEmpty(searchAllFragment.productList) && searchAllFragment.sentCount < searchAllFragment.productAdapter.getItemCount()) {
            searchAllFragment.sendVisibleProducts();
            searchAllFragment.recyclerView.postDelayed(this, 5000);
        }
    }
}
