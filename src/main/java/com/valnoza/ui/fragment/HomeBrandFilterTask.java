/*
 * Runnable that reports the filter ids collected from HomeBrandFragment's tagList through
 * ApiRequester.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.BrandTagBean;

class HomeBrandFilterTask implements Runnable {

    final HomeBrandFragment fragment;

    HomeBrandFilterTask(HomeBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The tag argument is the fragment's toString followed by "filterEvent", so each fragment
        // instance gets its own tag.
        ApiRequester.getInstance().reportLastUseInfo(BrandTagBean.getFilterIds(fragment.tagList),
                fragment.toString() + "filterEvent");
    }
}
