/*
 * Collects up to five body measurements (height, weight, bust, waist, hip) and submits them to the
 * server. When opened with fromJumpNative the fields are prefilled from UserPrefs and success
 * simply closes the screen; otherwise success opens BodyInfoActivity with the same jumpUrl. The
 * submit call carries this activity's toString as a tag, and the outcome comes back as an
 * UpdateUserInfoEvent on EventBus, which is matched against that tag before acting. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. finish is overridden so that
 * closing early in the non-native flow navigates to jumpUrl instead.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.event.other.UpdateUserInfoEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.SizeInfoItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 尺码信息
 */

public class SizeInfoActivity extends BaseActivity implements View.OnClickListener, SizeInfoItem.OnItemChangeListener {

    private final static String TAG = SizeInfoActivity.class.getSimpleName();

    private TextView nextButton;
    private ImageView closeImage;

    private SizeInfoItem heightItem;
    private SizeInfoItem weightItem;
    private SizeInfoItem bustItem;
    private SizeInfoItem waistItem;
    private SizeInfoItem hipItem;

    private boolean fromJumpNative;
    private String jumpUrl;
    private boolean bodyInfoStarted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sizeinfo);
        initViews();
        loadInitialValues();
        EventBus.getDefault().register(this);

        NoticeJumpHelper.trackPage(mActivity, 46);
    }

    private void initViews() {
        HideTopbar();

        nextButton = (TextView) findViewById(R.id.tvNext);
        closeImage = (ImageView) findViewById(R.id.ivClose);
        heightItem = (SizeInfoItem) findViewById(R.id.sizeHeight);
        weightItem = (SizeInfoItem) findViewById(R.id.sizeWeight);
        bustItem = (SizeInfoItem) findViewById(R.id.sizeBust);
        waistItem = (SizeInfoItem) findViewById(R.id.sizeWaist);
        hipItem = (SizeInfoItem) findViewById(R.id.sizeHip);

        closeImage.setOnClickListener(this);
        heightItem.setOnItemChangeListener(this);
        weightItem.setOnItemChangeListener(this);
        bustItem.setOnItemChangeListener(this);
        waistItem.setOnItemChangeListener(this);
        hipItem.setOnItemChangeListener(this);
        nextButton.setOnClickListener(this);
    }

    private void loadInitialValues() {
        fromJumpNative = getIntent().getBooleanExtra("fromJumpNative", false);
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        String height = UserPrefs.getInstance().getString("tall");
        String bust = UserPrefs.getInstance().getString("acrossChest");
        String waist = UserPrefs.getInstance().getString("waist");
        String hip = UserPrefs.getInstance().getString("hipline");
        String weight = UserPrefs.getInstance().getString("heavy");
        // Prefilling happens only in the native flow, and stored values that are empty or "0" are
        // skipped so those fields stay empty.
        if (fromJumpNative) {
            if (!TextUtils.isEmpty(height) && !"0".equals(height)) {
                heightItem.setValue(height);
            }
            if (!TextUtils.isEmpty(weight) && !"0".equals(weight)) {
                weightItem.setValue(weight);
            }
            if (!TextUtils.isEmpty(bust) && !"0".equals(bust)) {
                bustItem.setValue(bust);
            }
            if (!TextUtils.isEmpty(waist) && !"0".equals(waist)) {
                waistItem.setValue(waist);
            }
            if (!TextUtils.isEmpty(hip) && !"0".equals(hip)) {
                hipItem.setValue(hip);
            }
            // The button state is recomputed after prefill; in the other branch it is first
            // recomputed when an item reports a change.
            updateNextButton();
            nextButton.setText(getString(R.string.yies_user_info_commit_comfirm));
        } else {
            nextButton.setText(R.string.yies_size_info_choose_body);
        }
    }

    private void updateNextButton() {
        // Enabled as soon as at least one of the five fields is non-empty; all five must be empty
        // to disable it.
        nextButton.setEnabled(!heightItem.isEmpty() || !weightItem.isEmpty() || !bustItem.isEmpty() || !waistItem.isEmpty() || !hipItem.isEmpty());
    }

    private void submitSizeInfo() {
        // Empty fields are sent as null and the unrelated parameters are null; the last argument
        // is the tag that UpdateUserInfoResult compares against to recognise its own reply.
        ApiRequests.getInstance().submitProductDetail(null, null, null,
                TextUtils.isEmpty(heightItem.getValue()) ? null : heightItem.getValue(),
                TextUtils.isEmpty(weightItem.getValue()) ? null : weightItem.getValue(),
                TextUtils.isEmpty(bustItem.getValue()) ? null : bustItem.getValue(),
                TextUtils.isEmpty(waistItem.getValue()) ? null : waistItem.getValue(),
                TextUtils.isEmpty(hipItem.getValue()) ? null : hipItem.getValue(),
                null, null, null, null, mActivity.toString());
    }

    /**
     * Only non-empty fields overwrite their stored value, so a cleared field leaves the old
     * preference in place. Keys match those read in loadInitialValues.
     */
    private void saveValues() {
        if (!TextUtils.isEmpty(heightItem.getValue())) {
            UserPrefs.getInstance().putString("tall", heightItem.getValue());
        }
        if (!TextUtils.isEmpty(bustItem.getValue())) {
            UserPrefs.getInstance().putString("acrossChest", bustItem.getValue());
        }
        if (!TextUtils.isEmpty(waistItem.getValue())) {
            UserPrefs.getInstance().putString("waist", waistItem.getValue());
        }
        if (!TextUtils.isEmpty(hipItem.getValue())) {
            UserPrefs.getInstance().putString("hipline", hipItem.getValue());
        }
        if (!TextUtils.isEmpty(weightItem.getValue())) {
            UserPrefs.getInstance().putString("heavy", weightItem.getValue());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvNext:
                submitSizeInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(String value) {
        updateNextButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoResult(UpdateUserInfoEvent result) {
        // Ignores results whose tag differs from this activity's toString, i.e. replies to other
        // screens' requests.
        if (!mActivity.toString().equals(result.getTag())) {
            return;
        }
        if (result.isSuccess()) {
            saveValues();
            if (fromJumpNative) {
                finish();
            } else {
                // Set before finish so the overridden finish does not also navigate to jumpUrl;
                // that URL is handed to BodyInfoActivity instead.
                bodyInfoStarted = true;
                finish();
                Intent intent = new Intent(mActivity, BodyInfoActivity.class);
                intent.putExtra("jumpUrl", jumpUrl);
                startActivity(intent);
            }
        } else {
            // On failure the screen stays open with the server message shown.
            ToastUtils.showToast(mActivity, result.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // In the non-native flow, closing without moving on to BodyInfoActivity (close button,
        // back, or any other finish) still navigates to jumpUrl.
        if (!fromJumpNative && !bodyInfoStarted) {
            String jumpUrl = getIntent().getStringExtra("jumpUrl");
            NoticeJumpHelper.jumpTo(mActivity, jumpUrl);
        }
        super.finish();
    }

}
