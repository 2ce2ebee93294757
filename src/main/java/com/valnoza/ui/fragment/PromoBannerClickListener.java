/*
 * Opens the promo banner URL from the fragment's box info; boxInfo and its boxMeta must be
 * non-null when a click arrives.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.NoticeHelper;

class PromoBannerClickListener implements View.OnClickListener {

    final NewBoxFragment fragment;

    PromoBannerClickListener(NewBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NoticeHelper.openUrl(fragment.mActivity, fragment.boxInfo.boxMeta.promoBannerUrl);
    }
}
