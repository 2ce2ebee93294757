/*
 * Acts on the version check result: type 1 shows the update dialog, type 2 the forced one, and 0
 * or any other type shows none. Failures are ignored.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.utils.PatchUpdater;

class VersionCheckCallback extends ResultSubscriber {

    final HomeRecommendFragment fragment;

    VersionCheckCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    public void handleVersion(VersionBean bean) {
        switch (bean.type) {
            case 0:
                break;
            case 1:
                fragment.showUpdateDialog(bean);
                break;
            case 2:
                fragment.showForceUpdateDialog(bean);
                break;
        }
        // The patch check runs after the switch for every type, including 0.
        PatchUpdater.checkAndDownloadPatch(fragment.mActivity, bean);
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(Object obj) {
        handleVersion((VersionBean) obj);
    }
}
