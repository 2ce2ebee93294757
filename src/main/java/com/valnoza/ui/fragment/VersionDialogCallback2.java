/*
 * A dialog button callback that starts downloading the update APK for its stored version when the
 * positive button is pressed. Other buttons keep the base behaviour.
 */
package com.valnoza.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.bean.VersionBean;
import com.valnoza.utils.UpdateUtils;

class VersionDialogCallback2 extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

	final VersionBean version;
	final NewHomePageHelper helper;

	VersionDialogCallback2(NewHomePageHelper helper, VersionBean version) {
		this.helper = helper;
		this.version = version;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		UpdateUtils.downloadApk(helper.activity, version);
	}
}
