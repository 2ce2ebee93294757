/*
 * Shows and edits a user's body measurements: weight, height, chest, waist, hip and body shape.
 * onCreate binds six clickable rows, then loadData fills each row's label from UserPrefs and
 * builds the option lists the wheel pickers show. Tapping a row builds a ShareDialog holding a
 * LoopView over that row's list the first time, then reuses it. Confirming a choice strips the
 * unit suffix and passes the value to a save method, which sends one loadSaleOrderSummary request
 * with the value in its own argument slot. Only on success does it write the UserPrefs key and
 * update the row, so the stored and shown values change together.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺码选择
 */
public class PersonSizeInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tappable rows; onClick routes each one to its picker by view id.
     */
    private RelativeLayout weightLayout, heightLayout, acrossChestLayout, waistLayout, hiplineLayout, fitLayout;
    /**
     * Value labels, filled from UserPrefs in loadData and rewritten after each successful save.
     */
    TextView weightText, heightText, acrossChestText, waistText, hiplineText, fitText;
    /**
     * Each dialog stays null until its row is first tapped, then is kept and reused, so its
     * content view and wheel are inflated only once per activity.
     */
    ShareDialog weightPicker, heightPicker, acrossChestPicker, waistPicker, hiplinePicker ,fitPicker;
    /**
     * Option lists built in loadData; each picker's wheel is given one of these lists, so a
     * selected position indexes straight back into the same list.
     */
    List<String> weightOptions, heightOptions, acrossChestOptions, waistOptions, hiplineOptions ,fitOptions;

    /**
     * Looks up the views and wires the clicks; it must run before loadData, which writes into the
     * text views found here.
     */
    private void initViews() {
        setTitle("尺码信息");
        // The close control in the page layout just finishes the activity.
        findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        weightLayout = (RelativeLayout) findViewById(R.id.rlMeWeight);
        weightText = (TextView) findViewById(R.id.tvMeWeight);
        heightLayout = (RelativeLayout) findViewById(R.id.rlMeHeight);
        heightText = (TextView) findViewById(R.id.tvMeHeight);
        acrossChestLayout = (RelativeLayout) findViewById(R.id.rlMeAcrossChest);
        acrossChestText = (TextView) findViewById(R.id.tvMeAcrossChest);
        waistLayout = (RelativeLayout) findViewById(R.id.rlMeWaist);
        waistText = (TextView) findViewById(R.id.tvMeWaist);
        hiplineLayout = (RelativeLayout) findViewById(R.id.rlMeHipline);
        hiplineText = (TextView) findViewById(R.id.tvMeHipline);
        fitLayout = (RelativeLayout) findViewById(R.id.rlMeFit);
        fitText = (TextView) findViewById(R.id.tvMeFit);

        // All six rows share this activity as their listener, and onClick tells them apart by view
        // id.
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        acrossChestLayout.setOnClickListener(this);
        waistLayout.setOnClickListener(this);
        hiplineLayout.setOnClickListener(this);
        fitLayout.setOnClickListener(this);
    }

    /**
     * Fills each row from UserPrefs and builds the picker option lists. The lists must exist
     * before any row is tapped, because each picker passes its list to setItems when it is first
     * built.
     */
    private void loadData() {
        String heavy = UserPrefs.getInstance().getString("heavy");
        String tall = UserPrefs.getInstance().getString("tall");
        String acrossChest = UserPrefs.getInstance().getString("acrossChest");
        String waist = UserPrefs.getInstance().getString("waist");
        String hipline = UserPrefs.getInstance().getString("hipline");
        String fit = UserPrefs.getInstance().getString("fit");

        // An empty or "0" value counts as unset and shows the placeholder in the border_three
        // color. Any other value is shown in text_black with a unit suffix, e.g. a stored "60"
        // shows as "60 KG".
        if (!TextUtils.isEmpty(heavy) && !heavy.equals("0")) {
            weightText.setText(heavy + " KG");
            weightText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            weightText.setText("未填写");
            weightText.setTextColor(getResources().getColor(R.color.border_three));
        }
        // Same rule as weight with a CM suffix: a stored "170" shows "170 CM", while "0" or empty
        // shows the placeholder.
        if (!TextUtils.isEmpty(tall) && !tall.equals("0")) {
            heightText.setText(tall + " CM");
            heightText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            heightText.setText("未填写");
            heightText.setTextColor(getResources().getColor(R.color.border_three));
        }
        if (!TextUtils.isEmpty(acrossChest) && !acrossChest.equals("0")) {
            acrossChestText.setText(acrossChest + " CM");
            acrossChestText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            acrossChestText.setText("未填写");
            acrossChestText.setTextColor(getResources().getColor(R.color.border_three));
        }
        if (!TextUtils.isEmpty(waist) && !waist.equals("0")) {
            waistText.setText(waist + " CM");
            waistText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            waistText.setText("未填写");
            waistText.setTextColor(getResources().getColor(R.color.border_three));
        }
        if (!TextUtils.isEmpty(hipline) && !hipline.equals("0")) {
            hiplineText.setText(hipline + " CM");
            hiplineText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            hiplineText.setText("未填写");
            hiplineText.setTextColor(getResources().getColor(R.color.border_three));
        }
        // Body shape is stored as a name with no unit, so only an empty value counts as unset; a
        // stored "0" would be shown as it is.
        if (!TextUtils.isEmpty(fit)) {
            fitText.setText(fit);
            fitText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            fitText.setText("未填写");
            fitText.setTextColor(getResources().getColor(R.color.border_three));
        }



        //体重 36kg - 89kg
        weightOptions = new ArrayList<String>();
        // i runs from 0 to 53, giving "36kg" up to "89kg". The unit stays in each string and is
        // stripped again when the choice is confirmed.
        for (int i = 0; i < 54; i++) {
            weightOptions.add((i + 36) + "kg");
        }

        //身高 120cm - 195cm
        heightOptions = new ArrayList<String>();
        // 76 entries, from "120cm" (i = 0) to "195cm" (i = 75).
        for (int i = 0; i < 76; i++) {
            heightOptions.add((i + 120) + "cm");
        }

        //胸围 69cm - 104cm
        acrossChestOptions  = new ArrayList<String>();
        // 36 entries, from "69cm" to "104cm".
        for (int i = 0; i < 36; i++) {
            acrossChestOptions.add((i + 69) + "cm");
        }

        waistOptions  = new ArrayList<String>();
        // 39 entries, from "52cm" (i = 0) to "90cm" (i = 38).
        for (int i = 0; i < 39; i++) {
            waistOptions.add((i + 52) + "cm");
        }

        //臀围 56cm - 109cm
        hiplineOptions  = new ArrayList<String>();
        // 54 entries, from "56cm" to "109cm".
        for (int i = 0; i < 54; i++) {
            hiplineOptions.add((i + 56) + "cm");
        }

        //体型：直筒型    梨型     苹果型    沙漏型   倒三角
        fitOptions  = new ArrayList<String>();
        // These five entries carry no unit suffix, so showFitPicker passes the chosen entry on
        // unchanged.
        fitOptions.add("直筒型");
        fitOptions.add("梨型");
        fitOptions.add("苹果型");
        fitOptions.add("沙漏型");
        fitOptions.add("倒三角");


    }

    @Override
    public void onClick(View v) {
        // Routes a row tap to its picker by view id; taps on any other view that uses this
        // listener do nothing.
        switch (v.getId()) {
            case R.id.rlMeWeight: {
                showWeightPicker();
                break;
            }
            case R.id.rlMeHeight: {
                showHeightPicker();
                break;
            }
            case R.id.rlMeAcrossChest: {
                showAcrossChestPicker();
                break;
            }
            case R.id.rlMeWaist: {
                showWaistPicker();
                break;
            }
            case R.id.rlMeHipline: {
                showHiplinePicker();
                break;
            }
            case R.id.rlMeFit: {
                showFitPicker();
                break;
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before initViews looks up views, and loadData
        // needs those views and builds the lists the pickers read.
        setContentView(R.layout.ac_person_sizeinfo);
        HideTopbar();
        initViews();
        loadData();
    }

    private void showWeightPicker() {
        // The first tap builds the dialog, its wheel and its listeners; later taps skip this block
        // and only show the existing dialog again.
        if (weightPicker == null) {
            weightPicker = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_me_weight, null);

            TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            final LoopView lvWeight = (LoopView) view.findViewById(R.id.lvWeight);

            // The wheel is given weightOptions. The other pickers in this class use the same text
            // size and the same setNotLoop call.
            lvWeight.setTextSize(28);
            lvWeight.setItems(weightOptions);
            lvWeight.setNotLoop();

            // Close only hides the dialog; the isShowing check means dismiss runs only on a
            // visible dialog.
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (weightPicker.isShowing()) {
                        weightPicker.dismiss();
                    }
                }
            });
            // Confirm dismisses the dialog first, then reads the wheel, so the dialog is closed
            // whether or not the save that follows succeeds.
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (weightPicker.isShowing()) {
                        weightPicker.dismiss();
                    }

                    try {
                        // The selected position indexes weightOptions, e.g. position 4 gives
                        // "40kg"; indexOf("kg") returns 2, so substring(0, 2) leaves "40" for
                        // saveWeight. If anything here throws, the catch prints the stack trace
                        // and no request is sent.
                        String weight = weightOptions.get(lvWeight.getSelectedItem());
                        int index = weight.indexOf("kg");
                        weight = weight.substring(0, index);
                        saveWeight(weight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The inflated view and its listeners become the dialog content only on this first
            // build.
            weightPicker.setContentView(view);
        }
        // Shows the dialog only if it is not already visible.
        if (!weightPicker.isShowing()) {
            weightPicker.show();
        }
    }

    /**
     * Sends the weight as the fifth of the twelve leading arguments to loadSaleOrderSummary, with
     * the others null, followed by lifecycleDestroy() and the callback. value is final because the
     * callback reads it after the request completes.
     */
    void saveWeight(final String value) {
        ApiRequest.getInstance().loadSaleOrderSummary(null,
                null,
                null,
                null,
                value,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onNext(ToastShowBean showBean) {
                        onSuccess(showBean);
                    }

                    // Runs only when the request succeeds. It stores the value under "heavy", the
                    // key loadData reads, shows it with the KG suffix in text_black, shows the
                    // success toast and passes the response to ActivityUtil.showPoint with false.
                    public void onSuccess(ToastShowBean responseData) {
                        UserPrefs.getInstance().putString("heavy", value);
                        weightText.setText(value + " KG");
                        weightText.setTextColor(getResources().getColor(R.color.text_black));
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                        ActivityUtil.getInstance().showPoint(responseData, false);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    /**
     * Same build-once-and-reuse pattern as showWeightPicker, over heightOptions in the
     * ll_person_me_height layout with its lvHeight wheel.
     */
    private void showHeightPicker() {
        if (heightPicker == null) {
            heightPicker = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_me_height, null);
            TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            final LoopView lvHeight = (LoopView) view.findViewById(R.id.lvHeight);

            lvHeight.setTextSize(28);
            lvHeight.setItems(heightOptions);
            lvHeight.setNotLoop();
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (heightPicker.isShowing()) {
                        heightPicker.dismiss();
                    }
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (heightPicker.isShowing()) {
                        heightPicker.dismiss();
                    }

                    try {
                        // For example, "175cm" has "cm" at index 3, which leaves "175". If
                        // anything here throws, the empty catch means no request is sent and
                        // nothing is logged.
                        String height = heightOptions.get(lvHeight.getSelectedItem());
                        int index = height.indexOf("cm");
                        height = height.substring(0, index);
                        saveHeight(height);
                    } catch (Exception e) {

                    }
                }
            });

            heightPicker.setContentView(view);
        }
        if (!heightPicker.isShowing()) {
            heightPicker.show();
        }
    }

    /**
     * The height goes in the fourth argument slot. The rest of the call matches saveWeight.
     */
    void saveHeight(final String value) {
        ApiRequest.getInstance().loadSaleOrderSummary(null,
                null,
                null,
                value,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onNext(ToastShowBean showBean) {
                        onSuccess(showBean);
                    }

                    public void onSuccess(ToastShowBean responseData) {
                        // The key "tall" is the one loadData reads, so the saved height also shows
                        // the next time the page opens.
                        UserPrefs.getInstance().putString("tall", value);
                        // Shown with the CM suffix, the same format loadData uses for a stored
                        // height.
                        heightText.setText(value + " CM");
                        heightText.setTextColor(getResources().getColor(R.color.text_black));
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                        ActivityUtil.getInstance().showPoint(responseData, false);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    /**
     * Inflates the same height layout and finds its lvHeight wheel, but fills it with chest
     * options; this dialog and view are separate from heightPicker's.
     */
    private void showAcrossChestPicker() {
        if (acrossChestPicker == null) {
            acrossChestPicker = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_me_height, null);
            TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            final LoopView lvHeight = (LoopView) view.findViewById(R.id.lvHeight);
            lvHeight.setTextSize(28);
            lvHeight.setItems(acrossChestOptions);
            lvHeight.setNotLoop();
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (acrossChestPicker.isShowing()) {
                        acrossChestPicker.dismiss();
                    }
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (acrossChestPicker.isShowing()) {
                        acrossChestPicker.dismiss();
                    }

                    try {
                        // For example, position 19 gives "88cm", which is trimmed to "88" before
                        // saving.
                        String height = acrossChestOptions.get(lvHeight.getSelectedItem());
                        int index = height.indexOf("cm");
                        height = height.substring(0, index);
                        saveAcrossChest(height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            acrossChestPicker.setContentView(view);
        }
        if (!acrossChestPicker.isShowing()) {
            acrossChestPicker.show();
        }
    }

    /**
     * The chest value goes in the sixth argument slot. On success it is stored under "acrossChest"
     * and shown with CM.
     */
    void saveAcrossChest(final String value) {
        ApiRequest.getInstance().loadSaleOrderSummary(null,
                null,
                null,
                null,
                null,
                value,
                null,
                null,
                null,
                null,
                null,
                null,
                lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onNext(ToastShowBean showBean) {
                        onSuccess(showBean);
                    }

                    public void onSuccess(ToastShowBean responseData) {
                        UserPrefs.getInstance().putString("acrossChest", value);
                        acrossChestText.setText(value + " CM");
                        acrossChestText.setTextColor(getResources().getColor(R.color.text_black));
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                        ActivityUtil.getInstance().showPoint(responseData, false);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    /**
     * Same pattern over waistOptions, again inflating the height layout for its wheel.
     */
    private void showWaistPicker() {
        if (waistPicker == null) {
            waistPicker = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_me_height, null);
            TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            final LoopView lvHeight = (LoopView) view.findViewById(R.id.lvHeight);

            lvHeight.setTextSize(28);
            lvHeight.setItems(waistOptions);
            lvHeight.setNotLoop();
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waistPicker.isShowing()) {
                        waistPicker.dismiss();
                    }
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waistPicker.isShowing()) {
                        waistPicker.dismiss();
                    }

                    try {
                        // Position 0 gives "52cm", which is trimmed to "52"; the last position,
                        // 38, gives "90".
                        String height = waistOptions.get(lvHeight.getSelectedItem());
                        int index = height.indexOf("cm");
                        height = height.substring(0, index);
                        saveWaist(height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            waistPicker.setContentView(view);
        }
        if (!waistPicker.isShowing()) {
            waistPicker.show();
        }
    }

    /**
     * The waist value goes in the seventh argument slot. On success it is stored under "waist",
     * the key loadData reads.
     */
    void saveWaist(final String value) {
        ApiRequest.getInstance().loadSaleOrderSummary(null,
                null,
                null,
                null,
                null,
                null,
                value,
                null,
                null,
                null,
                null,
                null,
                lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onNext(ToastShowBean showBean) {
                        onSuccess(showBean);
                    }

                    public void onSuccess(ToastShowBean responseData) {
                        UserPrefs.getInstance().putString("waist", value);
                        waistText.setText(value + " CM");
                        waistText.setTextColor(getResources().getColor(R.color.text_black));
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                        ActivityUtil.getInstance().showPoint(responseData, false);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    /**
     * Same pattern over hiplineOptions, with its own dialog built from the height layout.
     */
    private void showHiplinePicker() {
        if (hiplinePicker == null) {
            hiplinePicker = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_me_height, null);
            TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            final LoopView lvHeight = (LoopView) view.findViewById(R.id.lvHeight);
            lvHeight.setTextSize(28);
            lvHeight.setItems(hiplineOptions);
            lvHeight.setNotLoop();
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hiplinePicker.isShowing()) {
                        hiplinePicker.dismiss();
                    }
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hiplinePicker.isShowing()) {
                        hiplinePicker.dismiss();
                    }

                    try {
                        // The last position, 53, gives "109cm", which is saved as "109".
                        String height = hiplineOptions.get(lvHeight.getSelectedItem());
                        int index = height.indexOf("cm");
                        height = height.substring(0, index);
                        saveHipline(height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            hiplinePicker.setContentView(view);
        }
        if (!hiplinePicker.isShowing()) {
            hiplinePicker.show();
        }
    }

    /**
     * The hip value goes in the eighth argument slot. On success it is stored under "hipline" and
     * shown with CM.
     */
    void saveHipline(final String value) {
        ApiRequest.getInstance().loadSaleOrderSummary(null,
                null,
                null,
                null,
                null,
                null,
                null,
                value,
                null,
                null,
                null,
                null,
                lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onNext(ToastShowBean showBean) {
                        onSuccess(showBean);
                    }

                    public void onSuccess(ToastShowBean responseData) {
                        UserPrefs.getInstance().putString("hipline", value);
                        hiplineText.setText(value + " CM");
                        hiplineText.setTextColor(getResources().getColor(R.color.text_black));
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                        ActivityUtil.getInstance().showPoint(responseData, false);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    /**
     * Same build-once-and-reuse pattern, over the five body-shape names in fitOptions.
     */
    private void showFitPicker() {
        if (fitPicker == null) {
            fitPicker = new ShareDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_person_me_height, null);
            TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
            final LoopView lvHeight = (LoopView) view.findViewById(R.id.lvHeight);
            lvHeight.setTextSize(28);
            lvHeight.setItems(fitOptions);
            lvHeight.setNotLoop();
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fitPicker.isShowing()) {
                        fitPicker.dismiss();
                    }
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fitPicker.isShowing()) {
                        fitPicker.dismiss();
                    }

                    try {
                        // There is no unit to strip, so the chosen shape name goes to saveFit
                        // whole.
                        String  height = fitOptions.get(lvHeight.getSelectedItem());
                        saveFit(height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            fitPicker.setContentView(view);
        }
        if (!fitPicker.isShowing()) {
            fitPicker.show();
        }
    }

    /**
     * The body shape goes in the ninth argument slot. On success it is stored under "fit".
     */
    void saveFit(final String value) {
        ApiRequest.getInstance().loadSaleOrderSummary(null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                value,
                null,
                null,
                null,
                lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                    @Override
                    public void onNext(ToastShowBean showBean) {
                        onSuccess(showBean);
                    }

                    public void onSuccess(ToastShowBean responseData) {
                        UserPrefs.getInstance().putString("fit", value);
                        // The shape is shown without a suffix, the same way loadData shows a
                        // stored shape.
                        fitText.setText(value);
                        fitText.setTextColor(getResources().getColor(R.color.text_black));
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                        ActivityUtil.getInstance().showPoint(responseData, false);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Each picker field is passed to CommonUtils.dismissDialog before the base class's
        // onDestroy runs. Pickers whose rows were never tapped are still null here.
        CommonUtils.dismissDialog(weightPicker);
        CommonUtils.dismissDialog(heightPicker);
        CommonUtils.dismissDialog(acrossChestPicker);
        CommonUtils.dismissDialog(waistPicker);
        CommonUtils.dismissDialog(hiplinePicker);
        CommonUtils.dismissDialog(fitPicker);
        super.onDestroy();
    }
}
