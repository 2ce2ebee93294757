/*
 * Runnable that re-issues the fixed product request requestProducts(1, 30, 1, false) on the
 * fragment each time it runs.
 */
package com.valnoza.ui.fragment;

class SearchAllLoadRunnable implements Runnable {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;
    SearchAllLoadRunnable(SearchAllFragment searchAllFragment) {
        this.searchAllFragment = searchAllFragment;
    }

    @Override
    public void run() {
        searchAllFragment.requestProducts(1, 30, 1, false);
    }
}
