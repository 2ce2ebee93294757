/*
 * Hides the guide view it was built with; unlike the buy guide listener, it records nothing in
 * preferences or on the fragment.
 */
package com.valnoza.ui.fragment;

import android.view.View;

class GuideHideClickListener implements View.OnClickListener {

    final BoxScrollListener listener;
    final View guideView;

    GuideHideClickListener(BoxScrollListener listener, View view) {
        this.listener = listener;
        guideView = view;
    }

    @Override
    public void onClick(View v) {
        guideView.setVisibility(View.GONE);
    }
}
