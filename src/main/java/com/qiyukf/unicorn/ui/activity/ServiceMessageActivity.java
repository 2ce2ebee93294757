/*
 * Hosts a customer-service chat screen that reads a title and consult source from its launching
 * intent, attaches a lifecycle listener to that source and puts a ServiceMessageFragment into the
 * layout container. Global UI options can add a right title-bar button. Back presses go to the
 * fragment back stack first, then to the fragment, then finish the screen. Activity results reach
 * the fragment here only after a state restore.
 */
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qiyukf.basesdk.utils.ui.ActivityUtils;
import com.qiyukf.nim.uikit.common.activity.BaseFragmentActivity;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.valnoza.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleListener;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.qiyukf.unicorn.apicloud.APICloudClient;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class ServiceMessageActivity extends BaseFragmentActivity {

	private ImageView rightImage;
	private TextView rightText;
	private ServiceMessageFragment serviceFragment;

	/**
	 * Set by a state restore and cleared once one activity result has been forwarded to the
	 * fragment.
	 */
	private Boolean restoring = false;

	/**
	 * Installed on the consult source in onCreate, so ending the session runs the pre-leave hook
	 * and closes this screen.
	 */
	private SessionLifeCycleListener lifeCycleListener = new SessionLifeCycleListener() {
		@Override
		public void onLeaveSession() {
			ActivityUtils.beforeLeave(ServiceMessageActivity.this);
			ServiceMessageActivity.this.finish();
		}
	};

	/**
	 * Falls back to the default service title string when the package lookup throws
	 * NameNotFoundException.
	 */
	private String getAppLabel() {
		String appLabel = null;
		try {
			PackageManager pm = getApplicationContext().getPackageManager();
			appLabel = pm.getApplicationLabel(
					pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
			appLabel = getString(R.string.ysf_service_title_default);
		}
		return appLabel;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// A null bundle leaves the flag unchanged, so no result is forwarded.
			restoring = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards only the first result after a restore, because the flag is cleared before the
		// call; otherwise the fragment gets nothing from this method.
		if (restoring && serviceFragment != null) {
			restoring = false;
			serviceFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		ActivityUtils.beforeLeave(this);

		// Popped back-stack entries take priority; the fragment is asked only when the stack is
		// empty, and a true return means it handled the press and the screen stays open.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			if (serviceFragment == null || !serviceFragment.onBackPressed()) {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ysf_message_activity);

		// The button is added only when the config exists, has a non-zero image resource and has a
		// click listener, so the click handler below never sees a null listener.
		if (UnicornCore.uiOptions().titleBarConfig != null
				&& UnicornCore.uiOptions().titleBarConfig.titleBarRightImg != 0
				&& UnicornCore.uiOptions().titleBarConfig.onTitleBarRightBtnClickListener != null) {
			View view = addTitleBarRightView(R.layout.ysf_action_bar_right_custom_img_layout);
			rightImage = (ImageView) view.findViewById(R.id.ysf_iv_title_bar_right_btn);
			rightImage.setBackgroundResource(UnicornCore.uiOptions().titleBarConfig.titleBarRightImg);
			rightText = (TextView) view.findViewById(R.id.ysf_tv_title_bar_right_btn);
			if (UnicornCore.uiOptions().titleBarConfig.titleBarRightText != null) {
				// Keeps at most four characters, so "Settings" shows as "Sett".
				rightText.setText((UnicornCore.uiOptions().titleBarConfig.titleBarRightText.length() > 4 ? UnicornCore.uiOptions().titleBarConfig.titleBarRightText.substring(0, 4) : UnicornCore.uiOptions().titleBarConfig.titleBarRightText));
			} else {
				rightText.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					UnicornCore.uiOptions().titleBarConfig.onTitleBarRightBtnClickListener.onClick(ServiceMessageActivity.this);
				}
			});
		}
		//将调启context传入APICloudClient
		APICloudClient.onActivityCreate(this);

		// Starts empty and is passed both to the title bar and to the fragment, which can fill it.
		LinearLayout customMsgView = new LinearLayout(this);
		customMsgView.setOrientation(LinearLayout.HORIZONTAL);
		customMsgView.setGravity(Gravity.CENTER);
		setCustomTitleBarView(customMsgView);

		Intent intent = getIntent();
		ConsultSource source = null;
		String title = null;
		// An explicit source takes precedence; a notification intent builds a source with its own
		// fixed id; any other intent gets only the app label.
		if (intent.hasExtra("source")) {
			title = intent.getStringExtra("title");
			source = (ConsultSource) intent.getSerializableExtra("source");
		} else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
			title = getAppLabel();
			source = new ConsultSource("com.qiyukf.notification",
					getString(R.string.ysf_service_source_title_notification), null);

			IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN");
			// Uses the notified message's session id as the shop id.
			source.shopId = message.getSessionId();
		} else {
			title = getAppLabel();
		}
		// Both the source and its lifecycle options are made non-null so the listener can always
		// be attached.
		if (source == null) {
			source = new ConsultSource(null, null, null);
		}
		if (source.sessionLifeCycleOptions == null) {
			source.sessionLifeCycleOptions = new SessionLifeCycleOptions();
		}
		source.sessionLifeCycleOptions.setSessionLifeCycleListener(lifeCycleListener);

		serviceFragment = new ServiceMessageFragment();
		serviceFragment.setArguments(title, source, customMsgView);
		replaceFragment(R.id.message_fragment_container, serviceFragment);
	}

	@Override
	protected void onDestroy() {
		// Released before the superclass teardown, matching the registration made in onCreate.
		APICloudClient.onActivityDestroy();
		super.onDestroy();
	}

	public static void start(Context context, final String title, ConsultSource source) {
		Intent intent = new Intent();
		intent.putExtra("source", source);
		intent.putExtra("title", title);
		intent.setClass(context, ServiceMessageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A non-Activity context has no task to join, so the new-task flag is added; clear-top
		// brings back an existing instance instead of stacking another.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
