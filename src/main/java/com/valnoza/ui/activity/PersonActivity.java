/*
 * Shows and edits the signed-in user's profile: phone, birthday, profession, body measurements,
 * body shape, nickname and avatar. At start, stored values are read from UserPrefs into the row
 * labels and the picker option lists are built. Each row's click opens a bottom picker or dialog
 * that is built on first use. Birthday is sent straight to ApiClient; the other pickers hand their
 * selection to confirm listener classes. Results come back as EventBus events, handled on the main
 * thread, which relabel the row, show a toast and may mark the profile task finished. The avatar
 * flow goes from camera or picker to CropActivity to upload, and onActivityResult links these
 * steps by request code.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.uiapi.Ntalker;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.other.PicassoAvatarTransform;
import com.valnoza.ui.adapter.ProfessionAdapter;
import com.valnoza.ui.event.other.AcrossChestResultEvent;
import com.valnoza.ui.event.other.BirthdayResultEvent;
import com.valnoza.ui.event.other.FitResultEvent;
import com.valnoza.ui.event.other.HeightResultEvent;
import com.valnoza.ui.event.other.HiplineResultEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.ModifyNicknameEvent;
import com.valnoza.ui.event.other.ProfessionResultEvent;
import com.valnoza.ui.event.other.UploadUserPhotoEvent;
import com.valnoza.ui.event.other.WaistResultEvent;
import com.valnoza.ui.event.other.WeightResultEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.LayoutUtils;
import com.valnoza.utils.LogoutHelper;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ToastUtils2;
import com.valnoza.widget.BottomDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable rows of the profile screen; initViews points every one of them at this activity's
     * onClick, which routes on the view id.
     */
    private RelativeLayout birthdayLayout;
    private RelativeLayout professionLayout;
    private RelativeLayout weightLayout;
    private RelativeLayout heightLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout photoLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout acrossChestLayout;
    private RelativeLayout waistLayout;
    private RelativeLayout hiplineLayout;
    private RelativeLayout fitLayout;

    /**
     * Value labels filled by loadUserInfo and relabelled by the result events; a filled value is
     * drawn in text_black, an empty one shows 未填写 in border_three.
     */
    private TextView phoneText;
    private TextView birthdayText;
    private TextView professionText;
    private TextView heightText;
    private TextView weightText;
    private ImageView photoImage;
    private TextView nicknameText;
    private TextView acrossChestText;
    private TextView waistText;
    private TextView hiplineText;
    private TextView fitText;

    /**
     * Close row; it has its own listener that only finishes the activity.
     */
    private RelativeLayout closeLayout;

    /**
     * Target file for the camera capture, set by takePhoto and read when request 1 returns; its
     * path survives recreation through the saved instance state.
     */
    private File photoFile;

    /**
     * Bottom sheets and their option lists; each sheet is built on first use and then reused, so
     * its wheel keeps the last position between openings.
     */
    BottomDialog professionDialog;
    List<String> professionOptions;

    BottomDialog birthdayDialog;

    /**
     * These measurement option lists are built in loadUserInfo, so they already exist when any of
     * these dialogs is first created.
     */
    BottomDialog weightDialog;
    List<String> weightOptions;
    BottomDialog heightDialog;
    List<String> heightOptions;
    BottomDialog acrossChestDialog;
    List<String> acrossChestOptions;
    BottomDialog waistDialog;
    List<String> waistOptions;
    BottomDialog hiplineDialog;
    List<String> hiplineOptions;
    BottomDialog fitDialog;
    List<String> fitOptions;

    /**
     * Rebuilt on every nickname click; only the latest instance is held here and dismissed in
     * onDestroy.
     */
    MaterialDialog nicknameDialog;
    int pendingRequestCode;
    private BottomDialog pendingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file path saved in onSaveInstanceState; without it a recreated
        // activity would have a null photoFile when the camera result for request 1 arrives.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
            photoFile = new File(savedInstanceState.getString("photoFile"));
        // Layout and view binding must run before loadUserInfo, which writes straight into the
        // bound labels.
        setContentView(R.layout.ac_person);
        initBaseView();
        initViews();
        loadUserInfo();
        // Cached values are shown first, then fresh user info is requested from the server.
        ApiClient.getInstance().requestUserInfo();

        // Registered last here and unregistered first in onDestroy, so the result handlers below
        // only run while the views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the absolute path is saved; nothing is written when no capture has been started.
        if (photoFile != null) outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    private void initViews() {
        birthdayLayout = (RelativeLayout) findViewById(R.id.rlBirthday);
        professionLayout = (RelativeLayout) findViewById(R.id.rlProfession);
        weightLayout = (RelativeLayout) findViewById(R.id.rlMeWeight);
        heightLayout = (RelativeLayout) findViewById(R.id.rlMeHeight);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rlMeNickname);
        photoLayout = (RelativeLayout) findViewById(R.id.rlMePhoto);
        phoneLayout = (RelativeLayout) findViewById(R.id.rlMePhone);
        acrossChestLayout = (RelativeLayout) findViewById(R.id.rlMeAcrossChest);
        waistLayout = (RelativeLayout) findViewById(R.id.rlMeWaist);
        hiplineLayout = (RelativeLayout) findViewById(R.id.rlMeHipline);
        fitLayout = (RelativeLayout) findViewById(R.id.rlMeFit);

        phoneText = (TextView) findViewById(R.id.tvPhone);
        birthdayText = (TextView) findViewById(R.id.tvBirthday);
        professionText = (TextView) findViewById(R.id.tvProfession);
        heightText = (TextView) findViewById(R.id.tvMeHeight);
        weightText = (TextView) findViewById(R.id.tvMeWeight);
        photoImage = (ImageView) findViewById(R.id.ivMePhoto);
        nicknameText = (TextView) findViewById(R.id.tvMeNickname);
        acrossChestText = (TextView) findViewById(R.id.tvMeAcrossChest);
        waistText = (TextView) findViewById(R.id.tvMeWaist);
        hiplineText = (TextView) findViewById(R.id.tvMeHipline);
        fitText = (TextView) findViewById(R.id.tvMeFit);

        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);

        birthdayLayout.setOnClickListener(this);
        professionLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        acrossChestLayout.setOnClickListener(this);
        waistLayout.setOnClickListener(this);
        hiplineLayout.setOnClickListener(this);
        fitLayout.setOnClickListener(this);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Weight is stored under the key "heavy" and height under "tall". Each value is labelled as
     * filled or 未填写, and the picker option lists are built afterwards.
     */
    private void loadUserInfo() {
        String weight = UserPrefs.getInstance().get("heavy");
        String tall = UserPrefs.getInstance().get("tall");
        String acrossChest = UserPrefs.getInstance().get("acrossChest");
        String waist = UserPrefs.getInstance().get("waist");
        String hipline = UserPrefs.getInstance().get("hipline");
        String fit = UserPrefs.getInstance().get("fit");
        String mobile = UserPrefs.getInstance().get("mobile");
        String birthday = UserPrefs.getInstance().get("birthday");
        String profession = UserPrefs.getInstance().get("profession");
        String nickname = UserPrefs.getInstance().get("nickname");
        String headImg = UserPrefs.getInstance().get("headImg");

        // The phone row has no empty state: it is always drawn in text_black with whatever
        // formatPhone returns.
        phoneText.setText(CollectionUtils.formatPhone(mobile));
        phoneText.setTextColor(getResources().getColor(R.color.text_black));

        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday);
            birthdayText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            birthdayText.setText("未填写");
            birthdayText.setTextColor(getResources().getColor(R.color.border_three));
        }

        if (!TextUtils.isEmpty(profession)) {
            professionText.setText(profession);
            professionText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            professionText.setText("未填写");
            professionText.setTextColor(getResources().getColor(R.color.border_three));
        }

        // For weight, height and the three girths, a stored "0" counts as unset, so weight "0"
        // shows 未填写 rather than "0 KG".
        if (!TextUtils.isEmpty(weight) && !weight.equals("0")) {
            weightText.setText(weight + " KG");
            weightText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            weightText.setText("未填写");
            weightText.setTextColor(getResources().getColor(R.color.border_three));
        }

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
        // Fit, birthday, profession and nickname are free text, so only emptiness counts as unset
        // for them.
        if (!TextUtils.isEmpty(fit)) {
            fitText.setText(fit);
            fitText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            fitText.setText("未填写");
            fitText.setTextColor(getResources().getColor(R.color.border_three));
        }

        if (!TextUtils.isEmpty(nickname)) {
            nicknameText.setText(nickname);
            nicknameText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            nicknameText.setText("未填写");
            nicknameText.setTextColor(getResources().getColor(R.color.border_three));
        }
        // With no stored avatar URL the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(headImg)) {
            Picasso.with(activity)
                    .a(headImg)
                    .a(R.mipmap.avatar)
                    .b(R.mipmap.avatar)
                    .a(new PicassoAvatarTransform())
                    .into(photoImage);
        }

        weightOptions= new ArrayList<>();
        // 27 steps of 2 kg: i=0 gives 36kg and i=26 gives 26*2+36 = 88kg.
        for (int i = 0; i < 27; i++) weightOptions.add((i * 2 + 36) + "kg");
        heightOptions= new ArrayList<>();
        // 16 steps of 5 cm: 120cm up to 15*5+120 = 195cm.
        for (int i = 0; i < 16; i++) heightOptions.add((i * 5 + 120) + "cm");
        acrossChestOptions= new ArrayList<>();
        // One-centimetre steps: chest 69 to 104 cm (36 items), waist 52 to 90 cm (39), hipline 56
        // to 109 cm (54).
        for (int i = 0; i < 36; i++) acrossChestOptions.add((i + 69) + "cm");
        waistOptions= new ArrayList<>();
        for (int i = 0; i < 39; i++) waistOptions.add((i + 52) + "cm");
        hiplineOptions= new ArrayList<>();
        for (int i = 0; i < 54; i++) hiplineOptions.add((i + 56) + "cm");

        // Five fixed body-shape names; the fit wheel shows them in this order.
        fitOptions = new ArrayList<>();
        fitOptions.add("直筒型");
        fitOptions.add("梨型");
        fitOptions.add("苹果型");
        fitOptions.add("沙漏型");
        fitOptions.add("倒三角");

        ToastUtils2.show(activity, 15);
    }

    @Override
    public void onClick(View v) {
        // Every row except close is routed here by its view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.rlBirthday:
                showBirthdayDialog();
                break;
            case R.id.rlProfession:
                showProfessionDialog();
                break;
            case R.id.rlMeHeight:
                showHeightDialog();
                break;
            case R.id.rlMeWeight:
                showWeightDialog();
                break;
            case R.id.rlMeAcrossChest:
                showAcrossChestDialog();
                break;
            case R.id.rlMeWaist:
                showWaistDialog();
                break;
            case R.id.rlMeHipline:
                showHiplineDialog();
                break;
            case R.id.rlMeFit:
                showFitDialog();
                break;
            case R.id.rlMeNickname:
                showNicknameDialog();
                break;

            case R.id.rlMePhoto:
                showPhotoPicker();
                break;
            case R.id.rlMePhone:
                openBindPhone();
                break;
        }
    }

    /**
     * Opens the bind screen only when a mobile number is stored; with none the tap does nothing. A
     * RESULT_OK for request 5 signs the user out in onActivityResult.
     */
    private void openBindPhone(){
        String mobile = UserPrefs.getInstance().get("mobile");
        if(!TextUtils.isEmpty(mobile)){
            Intent phoneIntent = new Intent(this, BindPhoneActivity.class);
            phoneIntent.putExtra("phone", mobile);
            startActivityForResult(phoneIntent, 5);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops late events from touching views being torn down. Every dialog
        // that may be open is then dismissed, so no dialog window outlives the activity.
        EventBus.getDefault().unregister(this);
        CollectionUtils.dismiss(pendingDialog);
        CollectionUtils.dismiss(professionDialog);
        CollectionUtils.dismiss(birthdayDialog);
        CollectionUtils.dismiss(weightDialog);
        CollectionUtils.dismiss(heightDialog);
        CollectionUtils.dismiss(acrossChestDialog);
        CollectionUtils.dismiss(waistDialog);
        CollectionUtils.dismiss(hiplineDialog);
        CollectionUtils.dismiss(fitDialog);
        if (nicknameDialog != null) nicknameDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 4 is the code passed to requestPermission; when it returns here, the permission
        // request is run again whatever the result code.
        if (requestCode == 4)
            requestCameraPermission();

        // The remaining branches run only on RESULT_OK. Code 1 (camera capture) and code 3 (picked
        // image) both go to crop. Code 2 (crop result) goes to upload, and code 5 (bind phone
        // done) signs the user out.
        if (resultCode == RESULT_OK)
            if (requestCode == 1) {
                Intent mIntent = new Intent(this, CropActivity.class);
                // CropActivity receives a file: URI string built from the capture file kept in
                // photoFile.
                mIntent.putExtra("uri", "file:" + photoFile.getAbsolutePath());
                activity.startActivityForResult(mIntent, 2);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else if (requestCode == 2) {
                // The crop screen returns the image as a URI string. Only its path part goes to
                // the upload, with the stored uid and an upload token.
                Uri uri = Uri.parse(data.getStringExtra("image"));
                String uid = UserPrefs.getInstance().get("uid");
                ApiClient.getInstance().uploadUserPhoto(uri.getPath(), uid, CollectionUtils.getUploadToken());
            } else if (requestCode == 3) {
                Intent mIntent = new Intent(this, CropActivity.class);
                // Only the first picked path is cropped; an empty or null list ends the flow
                // without feedback.
                List<String> paths = (List<String>) data.getSerializableExtra("path");
                if(CollectionUtils.isNotEmpty(paths)) {
                    mIntent.putExtra("uri", paths.get(0));
                    activity.startActivityForResult(mIntent, 2);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }else if(requestCode == 5 ){
                // Local session state is wiped only if still logged in. The login screen is opened
                // and this activity finished in either case.
                if(AppSession.getInstance().isLogin()){
                    LogoutHelper.clear(activity);
                    UserPrefs.getInstance().clear();
                    DefaultInfoPrefs.getInstance().putBoolean("jpushadd",false);
                    AppSession.getInstance().setLogin(false);
                    AppSession.getInstance().setToken("");
                    Ntalker.getInstance().logout();
                    ApiClient.getInstance().logout();
                    // Cancels pending requests tagged with this activity's toString value.
                    ApiClient.getInstance().cancelRequests(PersonActivity.this.toString());
                    EventBus.getDefault().post(new LoginQuitEvent(false));
                }
                NavigationUtils.toLogin(activity,"");
                finish();
            }
    }



    /**
     * The first call loads the options, binds the adapter and limits the list height; later calls
     * only show the existing dialog again.
     */
    private void showProfessionDialog() {
        if (professionDialog == null) {
            initProfessionOptions();

            professionDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_profession_lv, null);
            ListView lv = (ListView) dialogView.findViewById(R.id.lv);
            ProfessionAdapter professionAdapter = new ProfessionAdapter(activity, professionOptions);
            lv.setAdapter(professionAdapter);

            Display display = getWindowManager().getDefaultDisplay();
            // Caps the list at half the screen height when its full height is larger; on a
            // 1920px-tall display, a list measuring 1200px is set to 960px.
            if (LayoutUtils.getListViewHeight(lv) > display.getHeight() / 2)
                lv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, display.getHeight() / 2));

            professionDialog.setContentView(dialogView);

            // The pick itself is handled by ProfessionItemClickListener, which gets this activity.
            lv.setOnItemClickListener(new ProfessionItemClickListener(this));
        }
        if (!professionDialog.isShowing())
            professionDialog.show();
    }

    /**
     * The wheels hold indices, not values: year index i means 1906+i, and month and day indices
     * are zero-based.
     */
    private void showBirthdayDialog() {
        if (birthdayDialog == null) {
            birthdayDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_birthday, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            final LoopView yearLoopView = (LoopView) dialogView.findViewById(R.id.lvYear);
            final LoopView dayLoopView = (LoopView) dialogView.findViewById(R.id.lvDay);
            final LoopView monthLoopView = (LoopView) dialogView.findViewById(R.id.lvMonth);

            List<String> yearOptions = new ArrayList<>();
            List<String> monthOptions = new ArrayList<>();
            List<String> dayOptions = new ArrayList<>();
            // 110 entries, 1906 through 1906+109 = 2015; start position 90 is 1996.
            for (int i = 0; i < 110; i++) yearOptions.add(1906 + i + "年");
            for (int i = 1; i < 13; i++) monthOptions.add(i + "月");
            // The day wheel always lists 31 entries; submitBirthday later clamps the day to the
            // chosen month's length.
            for (int i = 1; i < 32; i++) dayOptions.add(i + "日");

            yearLoopView.setItems(yearOptions);
            yearLoopView.setTextSize(25);
            yearLoopView.setInitPosition(90);
            yearLoopView.setNotLoop();
            monthLoopView.setItems(monthOptions);
            monthLoopView.setTextSize(25);
            monthLoopView.setNotLoop();
            dayLoopView.setItems(dayOptions);
            dayLoopView.setTextSize(25);
            dayLoopView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    birthdayDialog.dismiss();
                }
            });

            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw wheel indices are passed on unconverted; submitBirthday turns them
                    // into a date.
                    int year = yearLoopView.getSelectedItem();
                    int day = dayLoopView.getSelectedItem();
                    int month = monthLoopView.getSelectedItem();
                    submitBirthday(year, month, day);
                }
            });

            birthdayDialog.setContentView(dialogView);
        }
        if (!birthdayDialog.isShowing())
            birthdayDialog.show();
    }

    /**
     * Height, chest, waist, hipline and fit all inflate this same single-wheel layout and reuse
     * its lvHeight wheel. They differ only in the option list and the confirm listener.
     */
    private void showHeightDialog() {
        if (heightDialog == null) {
            heightDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_me_height, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView heightView = (LoopView) dialogView.findViewById(R.id.lvHeight);
            heightView.setTextSize(28);
            heightView.setItems(heightOptions);
            heightView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    heightDialog.dismiss();
                }
            });

            // The confirm listener receives the wheel so it can read the selection when OK is
            // tapped.
            tvOK.setOnClickListener(new HeightConfirmListener(this, heightView));

            heightDialog.setContentView(dialogView);
        }
        if (!heightDialog.isShowing())
            heightDialog.show();
    }

    /**
     * Same structure as the height dialog, fed with acrossChestOptions.
     */
    private void showAcrossChestDialog() {
        if (acrossChestDialog == null) {
            acrossChestDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_me_height, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView acrossChestView = (LoopView) dialogView.findViewById(R.id.lvHeight);
            acrossChestView.setTextSize(28);
            acrossChestView.setItems(acrossChestOptions);
            acrossChestView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acrossChestDialog.dismiss();
                }
            });

            tvOK.setOnClickListener(new AcrossChestConfirmListener(this, acrossChestView));
            acrossChestDialog.setContentView(dialogView);
        }
        if (!acrossChestDialog.isShowing())
            acrossChestDialog.show();
    }

    /**
     * Same structure as the height dialog, fed with waistOptions.
     */
    private void showWaistDialog() {
        if (waistDialog == null) {
            waistDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_me_height, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView wastView = (LoopView) dialogView.findViewById(R.id.lvHeight);
            wastView.setTextSize(28);
            wastView.setItems(waistOptions);
            wastView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waistDialog.dismiss();
                }
            });

            tvOK.setOnClickListener(new WaistConfirmListener(this, wastView));

            waistDialog.setContentView(dialogView);
        }
        if (!waistDialog.isShowing())
            waistDialog.show();
    }

    /**
     * Same structure as the height dialog, fed with hiplineOptions.
     */
    private void showHiplineDialog() {
        if (hiplineDialog == null) {
            hiplineDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_me_height, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView hipView = (LoopView) dialogView.findViewById(R.id.lvHeight);
            hipView.setTextSize(28);
            hipView.setItems(hiplineOptions);
            hipView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiplineDialog.dismiss();
                }
            });

            tvOK.setOnClickListener(new HiplineConfirmListener(this, hipView));

            hiplineDialog.setContentView(dialogView);
        }
        if (!hiplineDialog.isShowing())
            hiplineDialog.show();
    }

    /**
     * Reuses the measurement layout, but its wheel shows the five text body-shape names instead of
     * numbers.
     */
    private void showFitDialog() {
        if (fitDialog == null) {
            fitDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_me_height, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView fitView = (LoopView) dialogView.findViewById(R.id.lvHeight);
            fitView.setTextSize(28);
            fitView.setItems(fitOptions);
            fitView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fitDialog.dismiss();
                }
            });

            tvOK.setOnClickListener(new FitConfirmListener(this, fitView));

            fitDialog.setContentView(dialogView);
        }
        if (!fitDialog.isShowing())
            fitDialog.show();
    }

    /**
     * Weight uses its own layout and lvWeight wheel, fed with weightOptions.
     */
    private void showWeightDialog() {
        if (weightDialog == null) {
            weightDialog = new BottomDialog(activity);
            View dialogView = View.inflate(activity, R.layout.ll_person_me_weight, null);

            TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView tvOK = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView weightView = (LoopView) dialogView.findViewById(R.id.lvWeight);
            weightView.setTextSize(28);
            weightView.setItems(weightOptions);
            weightView.setNotLoop();

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weightDialog.dismiss();
                }
            });

            tvOK.setOnClickListener(new WeightConfirmListener(this, weightView));

            weightDialog.setContentView(dialogView);
        }
        if (!weightDialog.isShowing())
            weightDialog.show();
    }

    /**
     * Unlike the pickers, this dialog is built anew on every call, so the input starts empty each
     * time; touching outside does not cancel it.
     */
    private void showNicknameDialog() {
        nicknameDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.yies_person_nickname_please))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.ll_person_nickname_input, false)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .canceledOnTouchOutside(false)
                .build();

        View view = nicknameDialog.g();
        // The input field is handed to NicknameConfirmCallback, which reads it when the user
        // confirms.
        final EditText etInput = (EditText) view.findViewById(R.id.etInput);

        nicknameDialog.b().a(new NicknameConfirmCallback(this, etInput));
        nicknameDialog.show();
    }

    /**
     * Offers the items of yies_photo_select; the chosen item goes to PhotoSelectCallback.
     */
    private void showPhotoPicker() {
        new MaterialDialog.Builder(this)
                .items(R.array.yies_photo_select)
                .callback(new PhotoSelectCallback(this))
                .show();
    }

    /**
     * Uses the list cached as JSON under "profession" in DataCache when present, otherwise the
     * seven built-in string resources.
     */
    private void initProfessionOptions(){
        String profession = com.valnoza.ui.prefs.DataCache.getInstance().get("profession");
        if(profession == null){
            /**获取本地数据列表**/
            professionOptions = new ArrayList<>();
            professionOptions.add(getString(R.string.yies_profession_1));
            professionOptions.add(getString(R.string.yies_profession_2));
            professionOptions.add(getString(R.string.yies_profession_3));
            professionOptions.add(getString(R.string.yies_profession_4));
            professionOptions.add(getString(R.string.yies_profession_5));
            professionOptions.add(getString(R.string.yies_profession_6));
            professionOptions.add(getString(R.string.yies_profession_7));
        }else{
            // Parses the cached JSON array of strings with the shared Gson instance from
            // JsonHelper.
            professionOptions = com.valnoza.network.JsonHelper.gson.fromJson(profession, new TypeToken<List<String>>(){}.getType());
        }
    }

    /**
     * Maps wheel indices to a yyyy-M-d string; Calendar months are zero-based, so month index 1 is
     * February. For example, year index 90, month index 1, day index 30 (31日): February 1996 has
     * 29 days, the day becomes min(30, 28)=28, and the result is "1996-2-29".
     */
    private void submitBirthday(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current date and time, so only the year and month set below decide the
        // month length.
        cal.clear();
        cal.set(1906 + year, month, 1);
        day = Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
        String value = (1906 + year) + "-" + (month + 1) + "-" + (day + 1);
        ApiClient.getInstance().updateBirthday(value);
    }

    /**
     * Starts the camera with request 1 only if some app handles image capture and a file could be
     * created. Otherwise nothing happens, and errors are only printed.
     */
    final void takePhoto() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = com.valnoza.utils.ImageFileHelper.getInstance().createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The field is replaced only once a file exists, so a failed creation leaves
                    // the earlier value in place.
                    this.photoFile = photoFile;
                    Uri photoURI = Uri.fromFile(photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    PersonActivity.this.startActivityForResult(takePictureIntent, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests storage and camera together under code 4; the outcome goes to
     * CameraPermissionCallback.
     */
    final void requestCameraPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        this.requestPermission(getString(R.string.yies_permission_storgecamera), 4, perms, new CameraPermissionCallback(this));
    }

    /**
     * Runs only while the "person" flag is unset. It finishes task 4 once all eight profile fields
     * are non-empty in UserPrefs, and otherwise returns quietly.
     */
    private void reportProfileCompletion(String field) {
        boolean reported = com.valnoza.ui.prefs.FlagPrefs.getInstance().getBoolean("person");
        if(!reported){
            String birthdayText = UserPrefs.getInstance().get("birthday");
            String professionText = UserPrefs.getInstance().get("profession");
            String weightText = UserPrefs.getInstance().get("heavy");
            String heightText = UserPrefs.getInstance().get("tall");
            String acrossChestText = UserPrefs.getInstance().get("acrossChest");
            String waistText = UserPrefs.getInstance().get("waist");
            String hiplineText = UserPrefs.getInstance().get("hipline");
            String fitText = UserPrefs.getInstance().get("fit");
            // Only emptiness is tested here, so a stored "0" counts as filled even though
            // loadUserInfo shows it as 未填写.
            if(TextUtils.isEmpty(birthdayText) || TextUtils.isEmpty(professionText) || TextUtils.isEmpty(weightText) || TextUtils.isEmpty(heightText) ||
                    TextUtils.isEmpty(acrossChestText) || TextUtils.isEmpty(waistText) || TextUtils.isEmpty(hiplineText) || TextUtils.isEmpty(fitText)){
                return;
            }
            com.valnoza.utils.TaskManager.getInstance().finishTask(4);
        }

    }

    /**
     * 修改生日结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BirthdayResult(BirthdayResultEvent event){
        // On success the message carries the new date, shown as is; on failure it carries the
        // error text, shown as a toast.
        if(event.isSuccess()){
            birthdayText.setText(event.getMessage());
            birthdayText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("birthday");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    /**
     * 修改升高结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HeightResult(HeightResultEvent event){
        if(event.isSuccess()){
            // The message holds the bare number; the unit is appended here, as in loadUserInfo.
            heightText.setText(event.getMessage() + " CM");
            heightText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("height");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    /**
     * 修改胸围结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AcrossChestResult(AcrossChestResultEvent event){
        if(event.isSuccess()){
            // Same pattern as height: bare number in the message, unit added here, then the
            // completion check.
            acrossChestText.setText(event.getMessage() + " CM");
            acrossChestText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("accrosschest");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    /**
     * 修改腰围结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WaistResult(WaistResultEvent event){
        if(event.isSuccess()){
            // Same pattern as height, with the waist value.
            waistText.setText(event.getMessage() + " CM");
            waistText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("waist");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    /**
     * 修改臀围结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HiplineResult(HiplineResultEvent event){
        if(event.isSuccess()){
            // Same pattern as height, with the hipline value.
            hiplineText.setText(event.getMessage() + " CM");
            hiplineText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("hipline");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }
    /**
     * 修改身材类型结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fitResult(FitResultEvent event){
        if(event.isSuccess()){
            // The body-shape name is shown without a unit.
            fitText.setText(event.getMessage());
            fitText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("fit");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }
    /**
     * 修改体重结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WieghtResult(WeightResultEvent event){
        if(event.isSuccess()){
            // Weight gets the " KG" suffix, matching loadUserInfo.
            weightText.setText(event.getMessage() + " KG");
            weightText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("weight");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    /**
     * 修改职业结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JobResult(ProfessionResultEvent event){
        if(event.isSuccess()){
            // The chosen profession name is shown as is.
            professionText.setText(event.getMessage());
            professionText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity,getString(R.string.yies_success));
            reportProfileCompletion("profession");
        }else{
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    /**
     * 修改昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MotifyNicknameResult(ModifyNicknameEvent event){
        // Nickname changes relabel the row but are not part of the profile completion check.
        if(event.isSuccess()) {
            nicknameText.setText(event.getMessage());
            nicknameText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showToast(activity, getString(R.string.yies_success));
        }else
            ToastUtils.showToast(activity,event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UploadUserPhotoResult(UploadUserPhotoEvent event){
        if(event.isSuccess()){
            // On success the message is a local file path; the avatar is loaded from that file
            // with MemoryPolicy.NO_CACHE passed in.
            com.squareup.picasso.Picasso.with(activity).a(new File(event.getMessage())).a(R.mipmap.avatar).b(R.mipmap.avatar).a(new PicassoAvatarTransform()).a(com.squareup.picasso.MemoryPolicy.NO_CACHE).a(photoImage);
            ToastUtils.showToast(activity,getString(R.string.yies_success));
        }else{
            ToastUtils.showToast(activity,event.getMessage());
        }
    }

}
