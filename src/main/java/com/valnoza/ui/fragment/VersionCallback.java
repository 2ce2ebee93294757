/*
 * Acts on a version check result. Type 1 shows an optional update dialog, type 2 a forced one, and
 * 0 or any other value shows none.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.utils.PatchUpdater;

class VersionCallback extends ResultSubscriber<VersionBean> {

	final NewHomePageHelper helper;

	VersionCallback(NewHomePageHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onNext(VersionBean result) {
		handleVersion(result);
	}

	public void handleVersion(VersionBean versionBean) {
		int type = versionBean.type;
		switch (type) {
			case 0:
				break;
			case 1:
				helper.showOptionalUpdateDialog(versionBean);
				break;
			case 2:
				helper.showForceUpdateDialog(versionBean);
				break;
		}
		// The patch check runs after the switch for every type, including 0 and unknown values.
		PatchUpdater.checkAndDownloadPatch(helper.activity, versionBean);
	}

	@Override
	protected void onError(ResultException e) {
		// ignore
	}
}
