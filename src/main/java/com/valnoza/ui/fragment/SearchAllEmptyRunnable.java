/*
 * Runnable that first calls the fragment's endNetAssessData and only then makes the drop-down menu
 * visible.
 */
package com.valnoza.ui.fragment;

import android.view.View;

class SearchAllEmptyRunnable implements Runnable {
    /**
     * 外围调用类，用于引用调用
     */
    final SearchAllFragment searchAllFragment;
    SearchAllEmptyRunnable(SearchAllFragment searchAllFragment) {
        this.searchAllFragment = searchAllFragment;
    }

    @Override
    public void run() {
        searchAllFragment.endNetAssessData();
        searchAllFragment.dropDownMenu.setVisibility(View.VISIBLE);
    }
}
