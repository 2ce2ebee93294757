/*
 * Shows the result screen after a revert and picks one of two layouts from the passed
 * RevertResultBean. If the result carries a hint, it is shown with a colored leading star. When
 * the intent has a revertOrderId, a follow-up screen opens after 500 ms. Otherwise a sticky
 * TextPair event adds a full-screen image overlay that removes itself after 7.5 s or when tapped.
 * EventBus registration in onCreate and unregistration in onDestroy bracket the event handling,
 * and onDestroy also cancels the overlay timer.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.ui.event.TextPair;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CountDownTimerCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RevertSuccessNoFeedbackActivity extends BaseActivity implements View.OnClickListener {


	private Button selectButton;
	private TextView normalTipText;
	private TextView sudiyiTipText;
	private RelativeLayout normalLayout;
	private LinearLayout sudiyiLayout;
	private TextView boxCodeText;
	private TextView sudiyiTitleText;
	private CountDownTimerCompat dialogTimer;
	/**
	 * Set in initViews and read by BottomDialogEvent. EventBus hands a stored sticky event to a
	 * sticky subscriber at registration, so initViews must run before register or this flag would
	 * still be false when the event arrives.
	 */
	private boolean hasOrderId;

	private RevertResultBean revertResult;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_revertsuccessnofeedback);
		// Null when the extra is absent; every later use of revertResult checks for null first.
		revertResult = (RevertResultBean) getIntent().getSerializableExtra("revertResult");
		initViews();
		//注册EventBus
		EventBus.getDefault().register(this);
	}

	private void initViews() {
		setTitle("预约成功");
		selectButton = (Button) findViewById(R.id.btnSelect);
		normalLayout = (RelativeLayout) findViewById(R.id.rlNormal);
		boxCodeText = (TextView) findViewById(R.id.tvSudiyiCode);
		sudiyiLayout = (LinearLayout) findViewById(R.id.llSudiyi);
		normalTipText = (TextView) findViewById(R.id.tvNormalTip);
		sudiyiTipText = (TextView) findViewById(R.id.tvSudiyiTip);
		sudiyiTitleText = (TextView) findViewById(R.id.tvSudiyiTitle);
		selectButton.setOnClickListener(this);
		// Only courierType 1 shows the sudiyi layout with the box code and its title. Any other
		// value, or a missing result, shows the normal layout.
		if (revertResult != null && NumberUtils.parseIntOrDefault(revertResult.courierType) == 1) {
			normalLayout.setVisibility(View.GONE);
			sudiyiLayout.setVisibility(View.VISIBLE);
			boxCodeText.setText(revertResult.boxCode);
			sudiyiTitleText.setText(revertResult.boxCodeContent);
		} else {
			normalLayout.setVisibility(View.VISIBLE);
			sudiyiLayout.setVisibility(View.GONE);
		}

		if (revertResult != null && !TextUtils.isEmpty(revertResult.reverseCourierHint)) {
			// The star is prepended and only the span range 0..1 is colored. For example, hint
			// "abc" becomes "*abc" with just "*" tinted. The same span text goes to both tip views
			// because only one layout is visible.
			SpannableString span = new SpannableString("*" + revertResult.reverseCourierHint);
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			normalTipText.setText(span);
			sudiyiTipText.setText(span);
		} else {
			// With no hint, both tip views are hidden so no empty line remains in either layout.
			normalTipText.setVisibility(View.GONE);
			sudiyiTipText.setVisibility(View.GONE);
		}

		setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Backing out through this button reports RESULT_OK to the caller before closing.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});

		if (!TextUtils.isEmpty(getIntent().getStringExtra("revertOrderId"))) {
			hasOrderId = true;
			//如果是主动预约，有此参数，则延迟弹出评价
			selectButton.postDelayed(new Runnable() {
				@Override
				public void run() {
					ActivityNavigator.openRevertSuccess(mActivity, null, getIntent().getStringExtra("revertOrderId"),
							getIntent().getStringExtra("revertDate"), getIntent().getStringExtra("revertTime"), "主动预约评价");
				}
			}, 500);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	//未带订单号时展示底部弹窗并移除该粘性事件
	public void BottomDialogEvent(TextPair textPair) {
		// When an order id exists, the sticky event is neither shown nor removed, so it stays
		// stored for later subscribers.
		if(!hasOrderId){
			showBottomDialog(textPair.first, textPair.second);
			EventBus.getDefault().removeStickyEvent(TextPair.class);
		}
	}

	public void showBottomDialog(final String url, final String second) {
		// With an empty url nothing is inflated and no timer is created, so dialogTimer may stay
		// null.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final View bottomView = getLayoutInflater().inflate(R.layout.bottom_dialog_for_coupon, null);
		RelativeLayout rlImage = (RelativeLayout) bottomView.findViewById(R.id.rlImage);
		ImageView ivImage = (ImageView) bottomView.findViewById(R.id.ivImage);
		View view = bottomView.findViewById(R.id.btnV);
		GlideImageLoader.loadDefaultImage(mActivity, url, ivImage);

		final FrameLayout content = (FrameLayout) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
		// The MATCH_PARENT sizes are overwritten right away by the screen height and width, so the
		// overlay is sized in pixels to the full screen.
		final ViewGroup.LayoutParams childLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		childLayoutParams.height = ResourceUtils.getScreenHeight();
		childLayoutParams.width = ResourceUtils.getScreenWidth();

		bottomView.setLayoutParams(childLayoutParams);
		content.addView(bottomView);
		// The overlay lasts 7500 ms in total; ticks every 1000 ms do nothing, and only onFinish
		// removes the view.
		dialogTimer = new CountDownTimerCompat(7500, 1000) {
			@Override
			public void onTick(long l) {

			}

			@Override
			public void onFinish() {
				content.removeView(bottomView);
			}
		};
		dialogTimer.start();
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NoticeJumpHelper.openUrl(mActivity, second);
				// Cancelling first stops onFinish from running later for a view that the tap has
				// already removed.
				if (dialogTimer != null) {
					dialogTimer.cancel();
				}
				content.removeView(bottomView);
			}
		});



	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btnSelect) {
			// Opens the main tab at index 2 and closes this screen.
			ActivityNavigator.openMainTab(mActivity, 2);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here keeps onFinish from touching the content view after the activity is
		// gone; nulling the field matches the null checks elsewhere.
		if (dialogTimer != null) {
			dialogTimer.cancel();
			dialogTimer = null;
		}
		//反注册EventBus
		EventBus.getDefault().unregister(this);
	}
}
