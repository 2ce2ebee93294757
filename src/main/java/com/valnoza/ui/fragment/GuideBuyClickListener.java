/*
 * Hides a guide overlay, shows the guide anchored at a target view, and records in preferences and
 * on the fragment that the buy guide was shown.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.GuideUtils;
import com.valnoza.ui.prefs.DefaultInfoPrefs;

class GuideBuyClickListener implements View.OnClickListener {

    /**
     * The fragment is reached through this scroll listener's fragment field, which must be
     * non-null when a click arrives.
     */
    final BoxScrollListener listener;
    final View guideView;
    final View guideTarget;

    GuideBuyClickListener(BoxScrollListener listener, View view, View anchor) {
        this.listener = listener;
        guideView = view;
        guideTarget = anchor;
    }

    @Override
    public void onClick(View v) {
        guideView.setVisibility(View.GONE);
        GuideUtils.showGuide(guideTarget);
        DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseBuy", true);
        listener.fragment.buyGuideShown = true;
    }
}
