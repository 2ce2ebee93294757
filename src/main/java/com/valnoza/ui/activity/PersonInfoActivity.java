/*
 * Shows and edits the signed-in user's profile: phone, birthday, profession, nickname and avatar,
 * plus links to the address, size, style and account-binding screens. onCreate inflates one header
 * view that holds every row, fills it from UserPrefs, and places it in a recycler whose adapter
 * has no data. Each row is routed through onClick. The profession and birthday popups are built on
 * first use and kept, while the nickname dialog is rebuilt on every tap. Avatar changes chain
 * activity results: a camera result (11) or gallery result (13) goes to a crop screen (12), whose
 * result is uploaded; 14 re-runs the permission check, and 15 forces a fresh login after phone
 * binding.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.adapter.ProfessionAdapter;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.prefs.ProfessionPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.event.other.UpdateEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SessionUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the one click listener for every header row; onClick tells the rows apart by view id.
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout birthdayLayout, professionLayout, nicknameLayout, photoLayout, phoneLayout, addressLayout, sizeInfoLayout, likeStyleLayout;
    private LinearLayout bindLayout;
    private TextView professionView, nicknameView, phoneView;
    TextView birthdayView;
    ImageView avatarView;
    private HeaderAndFooterRecycleView recyclerView;
    MaterialDialog nicknameDialog;

    /**
     * Each is built on first use and then kept, so later taps reopen the same popup; onDestroy
     * closes both.
     */
    ShareDialog professionPopup, birthdayPopup;
    /**
     * Filled by loadProfessions. The list adapter and the item click listener share it, so a
     * clicked position indexes straight into it.
     */
    List<String> professions;

    /**
     * Set by the photo-source dialog, 0 for camera and 1 for gallery, and read later inside the
     * permission callback to choose the branch.
     */
    int photoSource;
    /**
     * Camera output target. It must still be known when the camera result arrives, so
     * onSaveInstanceState stores its path and onCreate restores it if the activity is recreated in
     * between.
     */
    private File photoFile;

    /**
     * 更新职业信息的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JobResult(UpdateEvent redirectUrl) {
        // The profession picker only sends the request. The label changes here when an UpdateEvent
        // arrives: on success its message becomes the new text, and on failure it becomes the
        // toast text.
        if (redirectUrl.isSuccess()) {
            professionView.setText(redirectUrl.getMessage());
            professionView.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, redirectUrl.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the bundle and the key are checked, so a fresh start leaves photoFile null.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
            photoFile = new File(savedInstanceState.getString("photoFile"));
        setContentView(R.layout.fm_person_info);
        setTitle(R.string.yies_person_info);
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every profile row lives in this one header view. The recycler's adapter is created with
        // no data, so the header and a blank footer are all it shows.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.list_person_info_header, null);
        birthdayLayout = headerView.findViewById(R.id.rlBirthday);
        professionLayout = headerView.findViewById(R.id.rlProfession);
        nicknameLayout = headerView.findViewById(R.id.rlMeNickname);
        photoLayout = headerView.findViewById(R.id.rlMePhoto);
        phoneLayout = headerView.findViewById(R.id.rlMePhone);
        addressLayout = headerView.findViewById(R.id.rlAddress);
        sizeInfoLayout = headerView.findViewById(R.id.rlSizeInfo);
        likeStyleLayout = headerView.findViewById(R.id.rlLikeStyle);
        bindLayout = headerView.findViewById(R.id.llInfoBind);
        phoneView = headerView.findViewById(R.id.tvPhone);
        birthdayView = headerView.findViewById(R.id.tvBirthday);
        professionView = headerView.findViewById(R.id.tvProfession);
        avatarView = headerView.findViewById(R.id.ivMePhoto);
        nicknameView = headerView.findViewById(R.id.tvMeNickname);

        birthdayLayout.setOnClickListener(this);
        professionLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        sizeInfoLayout.setOnClickListener(this);
        likeStyleLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHeaderView(headerView);
        recyclerView.setFootView(new View(mActivity));
        recyclerView.setAdapter(SlimAdapter.create());


        // Each value is read from UserPrefs once here. Empty or missing values show the
        // not-submitted text in the lighter border color, and filled ones are shown in black.
        String mobile = UserPrefs.getInstance().getString("mobile");// 电话
        String birthday = UserPrefs.getInstance().getString("birthday");// 生日
        String profession = UserPrefs.getInstance().getString("profession");// 职业
        String nickname = UserPrefs.getInstance().getString("nickname");// 昵称
        String photo = UserPrefs.getInstance().getString("headImg");// 头像

        // The phone is always shown in black, formatted by CommonUtils, with no not-submitted
        // fallback.
        phoneView.setText(CommonUtils.formatPhoneNumber(mobile));
        phoneView.setTextColor(getResources().getColor(R.color.text_black));

        if (!TextUtils.isEmpty(birthday)) {
            birthdayView.setText(birthday);
            birthdayView.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            birthdayView.setText(R.string.yies_person_info_not_commit);
            birthdayView.setTextColor(getResources().getColor(R.color.border_three));
        }
        if (!TextUtils.isEmpty(profession)) {
            professionView.setText(profession);
            professionView.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            professionView.setText(R.string.yies_person_info_not_commit);
            professionView.setTextColor(getResources().getColor(R.color.border_three));
        }
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
            nicknameView.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            nicknameView.setText(R.string.yies_person_info_not_commit);
            nicknameView.setTextColor(getResources().getColor(R.color.border_three));
        }

        // Without a stored URL the image view keeps its layout default. Otherwise Picasso loads
        // the image with the avatar placeholder and crops it to a circle.
        if (!TextUtils.isEmpty(photo)) {
            Picasso.with(mActivity).load(photo).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).transform(new CropCircleTransformation()).into(avatarView);
        }

        // Callers can pass showDialogType 1 to open the birthday editor at once; it still obeys
        // the birthdayModifyEnable check.
        if (getIntent().getIntExtra("showDialogType", 0) == 1) {
            editBirthday();
        }

        // Registered last and unregistered in onDestroy, so JobResult only runs while this screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBirthday:
                editBirthday();
                break;
            case R.id.rlProfession:
                showProfessionPicker();
                break;
            case R.id.rlMeNickname:
                showNicknameDialog();
                break;
            case R.id.rlMePhoto:
                showPhotoSourceDialog();
                break;
            case R.id.rlMePhone:
                openBindPhone();
                break;
            case R.id.rlAddress:
                startPageIfLoggedIn(AddressActivity.class, "http://www.app.example?jumpNativeType=28");
                break;
            case R.id.rlSizeInfo:
                startPageIfLoggedIn(PersonSizeInfoActivity.class, "");
                break;
            case R.id.rlLikeStyle:
                mActivity.startActivity(new Intent(mActivity, LikeStyleActivity.class));
                break;
            case R.id.llInfoBind:
                mActivity.startActivity(new Intent(mActivity, AccountBindActivity.class));
                break;
        }
    }

    private void startPageIfLoggedIn(Class<?> clsTarget, String url) {
        // Logged-out users are sent to login instead, with the given url passed along; the
        // size-info row passes an empty string.
        if (AppConfig.getInstance().isLoggedIn()) {
            mActivity.startActivity(new Intent(mActivity, clsTarget));
        } else {
            ActivityNavigator.openLoginWithUrl(mActivity, url);
        }
    }

    /**
     * 绑定手机
     */
    private void openBindPhone() {
        String phoneNum = UserPrefs.getInstance().getString("mobile");
        // With no stored mobile number the tap does nothing.
        if (TextUtils.isEmpty(phoneNum))
            return;
        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
        intent.putExtra("phone", phoneNum);
        // Request 15: any OK result clears the login and sends the user back to login in
        // onActivityResult.
        startActivityForResult(intent, 15);
    }

    /**
     * 编辑生日
     */
    private void editBirthday() {
        String birthdayModifyEnable = UserPrefs.getInstance().getString("birthdayModifyEnable");
        // Only the exact string 1 opens the picker; 0, null or any other value shows the
        // cannot-modify toast. confirmBirthday writes 0 after a successful save, which locks
        // further edits.
        if ("1".equals(birthdayModifyEnable)) {//是否可以修改生日 0/1=不可以/可以
            showBirthdayPicker();
        } else {
            ToastUtils.showSlotToast(getString(R.string.yies_birthday_cannot_modify));
        }
    }

    /**
     * 选择‘选择职业’对话框
     */
    private void showProfessionPicker() {
        // The popup, list and adapter are built once. Later calls reuse them and only show the
        // popup again.
        if (professionPopup == null) {
            loadProfessions();
            professionPopup = new ShareDialog(mActivity);
            View class_view = View.inflate(mActivity, R.layout.ll_profession_lv, null);
            ListView professionLv = class_view.findViewById(R.id.lv);// 职业 listView
            ProfessionAdapter adapter = new ProfessionAdapter(mActivity, professions);
            professionLv.setAdapter(adapter);
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            // Caps the list at half the display height so a long list scrolls inside the popup.
            // For example, on a display 1920 pixels high, a list measured at 1200 is set to 960.
            int height = ListViewUtils.measureListViewHeight(professionLv);
            if (height > (display.getHeight() / 2)) {
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (display.getHeight() / 2));
                professionLv.setLayoutParams(params);
            }
            professionPopup.setContentView(class_view);

            professionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (professionPopup.isShowing())
                        professionPopup.dismiss();
                    // Dismisses the popup before sending. professions.get(position) relies on the
                    // adapter showing this same list in the same order.
                    ApiRequests.getInstance().updateProfession(professions.get(position));
                }
            });
        }
        if (!professionPopup.isShowing())
            professionPopup.show();
    }

    private void showBirthdayPicker() {
        if (birthdayPopup == null) {
            birthdayPopup = new ShareDialog(mActivity);
            View class_view = View.inflate(mActivity, R.layout.ll_person_birthday, null);
            TextView twClose = class_view.findViewById(R.id.tvClose);
            TextView twOK = class_view.findViewById(R.id.tvOK);
            final LoopView loopViewYear = class_view.findViewById(R.id.lvYear);
            final LoopView loopViewDay = class_view.findViewById(R.id.lvDay);
            final LoopView loopViewMonth = class_view.findViewById(R.id.lvMonth);
            List<String> yearList = new ArrayList<>();
            List<String> monthList = new ArrayList<>();
            List<String> dayList = new ArrayList<>();
            // 113 entries, from 1906年 to 2018年. confirmBirthday maps a selected index back to a
            // year by adding 1906.
            for (int i = 0; i < 113; i++) {
                yearList.add((1906 + i) + "年");
            }
            for (int i = 1; i < 13; i++) {
                monthList.add(i + "月");
            }
            // The day wheel always lists 31 days, whatever month is chosen; confirmBirthday clamps
            // the day to the length of the month.
            for (int i = 1; i < 32; i++) {
                dayList.add(i + "日");
            }
            loopViewYear.setItems(yearList);
            loopViewYear.setTextSize(25);
            // Index 90 starts the year wheel on 1996年.
            loopViewYear.setInitPosition(90);
            loopViewYear.setNotLoop();
            loopViewMonth.setItems(monthList);
            loopViewMonth.setTextSize(25);
            loopViewMonth.setNotLoop();
            loopViewDay.setItems(dayList);
            loopViewDay.setTextSize(25);
            loopViewDay.setNotLoop();
            twClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (birthdayPopup.isShowing())
                        birthdayPopup.dismiss();
                }
            });
            twOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (birthdayPopup.isShowing())
                        birthdayPopup.dismiss();
                    // Reads the three wheel indexes after dismissing. Any exception is printed and
                    // swallowed, and in that case no confirmation dialog appears.
                    try {
                        int yearIndex = loopViewYear.getSelectedItem();
                        int monthIndex = loopViewMonth.getSelectedItem();
                        int dayIndex = loopViewDay.getSelectedItem();
                        confirmBirthday(yearIndex, monthIndex, dayIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            birthdayPopup.setContentView(class_view);
        }
        if (!birthdayPopup.isShowing())
            birthdayPopup.show();
    }

    private void showNicknameDialog() {
        // Built fresh on each tap. autoDismiss(false) keeps the dialog open when a button is
        // pressed, so each callback dismisses it itself, and an empty nickname leaves it open with
        // a toast.
        nicknameDialog = new MaterialDialog.Builder(mActivity)
                .title(getString(R.string.yies_person_nickname_please))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.ll_person_nickname_input, false)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false).build();

        View v = nicknameDialog.getCustomView();
        final EditText etInput = v.findViewById(R.id.etInput);
        nicknameDialog.getBuilder().callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                nicknameDialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                String nickname = etInput.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_me_nickname_null));
                    return;
                }
                // Only sends the request; this method does not change the nickname label.
                ApiRequests.getInstance().updateNickname(nickname);
                dialog.dismiss();
            }
        });
        nicknameDialog.show();
    }

    private void showPhotoSourceDialog() {
        new MaterialDialog.Builder(mActivity)
                .items(R.array.yies_photo_select)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Item 0 means camera and item 1 means gallery; any other index returns
                        // without asking for permissions.
                        switch (which) {
                            case 0:
                                photoSource = 0;
                                break;
                            case 1:
                                photoSource = 1;
                                break;
                            default:
                                return;
                        }
                        choosePhotoWithPermission();
                    }
                }).show();
    }


    private void loadProfessions() {
        // If no stored list exists, seven built-in strings are used. Otherwise the stored value is
        // parsed by Gson as a JSON array of strings.
        String s = ProfessionPrefs.getInstance().getString("profession");
        if (s == null) {
            professions = new ArrayList<>();
            professions.add(getString(R.string.yies_profession_1));
            professions.add(getString(R.string.yies_profession_2));
            professions.add(getString(R.string.yies_profession_3));
            professions.add(getString(R.string.yies_profession_4));
            professions.add(getString(R.string.yies_profession_5));
            professions.add(getString(R.string.yies_profession_6));
            professions.add(getString(R.string.yies_profession_7));
        } else {
            professions = ApiClient.gson.fromJson(s, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    void takePhoto() {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Proceeds only when some app can handle the capture intent; otherwise nothing
            // happens.
            if (captureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                File file = null;
                try {
                    // If the temp file cannot be created, the IOException is printed and the
                    // camera is not started.
                    file = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file != null) {
                    photoFile = file;
                    // The camera writes into this file through a FileProvider URI, and photoFile
                    // keeps it for the request-11 result.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(YiApplication.getInstance(), file));
                    startActivityForResult(captureIntent, 11);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void choosePhotoWithPermission() {
        // Storage and camera are both requested, even for the gallery path. Code 14 is also the
        // code the settings alert uses, so coming back from there runs this method again.
        String permission[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int requestCode = 14;
        String permissionStr = getString(R.string.yies_permission_storgecamera);
        performCodeWithPermission(permissionStr, requestCode, permission, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPerList) {
                // photoSource 1 opens the in-app picker (request 13); any other value, in practice
                // 0, takes a photo (request 11).
                if (photoSource == 1) {
                    startActivityForResult(new Intent(mActivity, SelectPictureActivity.class), 13);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else
                    takePhoto();
            }

            @Override
            public void noPermission(List<String> deniedPerList, List<String> refusePerList, Boolean hasCheckAll) {
                // On denial the user is pointed to app settings with request code 14; dismissing
                // the alert just closes it.
                alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip), 14, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the RESULT_OK check, so a return from the permission settings screen
        // re-checks permissions whatever result it carries.
        if (requestCode == 14) {
            choosePhotoWithPermission();
        }
        if (resultCode != RESULT_OK)
            return;
        Intent intent;
        if (requestCode == 11) {//拍照
            intent = new Intent(mActivity, CropActivity.class);
            // Camera result: the crop screen gets a file: URI built from the saved photoFile path.
            String uri = "file:" + photoFile.getAbsolutePath();
            intent.putExtra("uri", uri);
        } else if (requestCode == 12) {
            // Crop result: the image extra is parsed as a URI and its path is uploaded; no further
            // screen is started.
            String uriStr = data.getStringExtra("image");
            Uri uri = Uri.parse(uriStr);
            String path = uri.getPath();
            uploadAvatar(path);
            return;
        } else if (requestCode == 13) {//相册
            intent = new Intent(mActivity, CropActivity.class);
            // Gallery result: only the first returned path is cropped, and an empty or missing
            // list ends here.
            List<String> paths = (List<String>) data.getSerializableExtra("path");
            if (!CommonUtils.isNotEmpty(paths))
                return;
            intent.putExtra("uri", paths.get(0));
        } else if (requestCode == 15) {
            // After phone binding, the session is cleared if still logged in, login is opened with
            // an empty url, and this screen closes.
            if (AppConfig.getInstance().isLoggedIn()) {
                SessionUtils.clearLoginState();
            }
            ActivityNavigator.openLoginWithUrl(mActivity, "");
            //绑定手机返回后，需要重新登录
            this.finish();
            return;
        } else {
            return;
        }
        // Reached only by the camera and gallery branches, which both send the image on to
        // cropping with request 12.
        startActivityForResult(intent, 12);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 生日选择确认
     */
    void confirmBirthday(int yearIndex, int monthIndex, int dayIndex) {
        // The month index is zero-based like Calendar months, so it goes straight into set and
        // gets 1 added only for the text.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearIndex + 1906, monthIndex, 1);
        // Clamps the day to the length of the month. For example, indexes 94, 1 and 30 mean 31
        // February 2000; the maximum is 29, so dayIndex becomes 28 and the text reads 2000-2-29.
        dayIndex = Math.min(dayIndex, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
        final String dateTime = (yearIndex + 1906) + "-" + (monthIndex + 1) + "-" + (dayIndex + 1);

        // The date is saved only after this second confirmation; the negative button just closes
        // the dialog so the user can pick again.
        MaterialDialog alertDialog = new MaterialDialog.Builder(mActivity).title(dateTime).titleGravity(GravityEnum.START)
                .titleColor(getResources().getColor(R.color.text_black)).contentGravity(GravityEnum.START)
                .content("请确认生日\n确认后不可修改哦")
                .contentColor(getResources().getColor(R.color.text_gray)).negativeText("重新选择")
                .negativeColor(Color.parseColor("#bbbbbb")).positiveText("确认生日")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only the birthday argument is set. On success the label, the local
                        // modify flag and the point display are updated; on failure the server
                        // message is shown.
                        ApiRequest.getInstance().updateUserInfo(null, null, dateTime, null, null, null, null, null, null, null, null, null, lifecycleDestroy(), new ResultCallback<ToastShowBean>() {
                            @Override
                            public void onSuccess(ToastShowBean bean) {
                                birthdayView.setText(dateTime);
                                birthdayView.setTextColor(getResources().getColor(R.color.text_black));
                                // Writing 0 makes editBirthday refuse later edits on this device
                                // without asking the server.
                                UserPrefs.getInstance().putString("birthdayModifyEnable", "0");
                                ActivityUtil.getInstance().showPoint(bean, false);
                                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                            }

                            @Override
                            protected void onError(ResultException e) {
                                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                            }
                        });
                    }
                }).build();
        alertDialog.show();
    }

    // 更改头像
    private void uploadAvatar(final String path) {
        // Returns early for an empty path, for example when the crop result gave a URI without a
        // path.
        if (TextUtils.isEmpty(path))
            return;
        ApiRequest.getInstance().uploadImageFile(path, "0", lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Reloads the local file with NO_CACHE so that a copy held in Picasso's memory
                // cache is not shown in place of the new image.
                Picasso.with(mActivity).load(new File(path)).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).transform(new CropCircleTransformation()).memoryPolicy(MemoryPolicy.NO_CACHE).into(avatarView);
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_success));
                //宿主为 NewPersonLookActivity 时同步更新其头像
                if(mActivity!=null&&mActivity instanceof NewPersonLookActivity){
                    ((NewPersonLookActivity)mActivity).updateAvatar(path);
                }
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored only when a camera capture has set it.
        if (photoFile != null)
            outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        // Unregisters before super, matching the registration in onCreate; the cached popups are
        // closed so that no dialog outlives the activity.
        EventBus.getDefault().unregister(this);
        CommonUtils.dismissDialog(professionPopup);
        CommonUtils.dismissDialog(birthdayPopup);
        super.onDestroy();
    }
}
