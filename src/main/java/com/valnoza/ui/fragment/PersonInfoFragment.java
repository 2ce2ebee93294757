/*
 * Shows and edits the signed-in user's profile through a header view placed in a recycler list.
 * The header holds rows for birthday, profession, nickname, avatar and phone, plus links to the
 * address, body-size, liked-style and account-binding screens. initView fills the rows from
 * UserPrefs. Edits are sent through UserApi or ApiClient. Profession, nickname and avatar results
 * come back as EventBus events handled on the main thread, while the birthday result is handled in
 * its own request callback. A new avatar goes through a chain of steps, each resumed in
 * onActivityResult by request code: choose a source, get storage and camera permission through
 * EasyPermissions with callbacks stored per request code, open the camera or picture picker, crop
 * in CropActivity, then upload. The camera output file is kept in a field and saved in instance
 * state so that chain survives recreation.
 */
package com.valnoza.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppSession;
import com.valnoza.network.GsonProvider;
import com.valnoza.network.UserApi;
import com.valnoza.network.ApiClient;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.CircleTransform;
import com.valnoza.ui.activity.AccountBindActivity;
import com.valnoza.ui.activity.AddressActivity;
import com.valnoza.ui.activity.BindPhoneActivity;
import com.valnoza.ui.activity.CropActivity;
import com.valnoza.ui.activity.LikeStyleActivity;
import com.valnoza.ui.activity.PersonSizeInfoActivity;
import com.valnoza.ui.activity.SelectPictureActivity;
import com.valnoza.ui.adapter.ProfessionAdapter;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.event.other.JobModifyEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.NicknameModifyEvent;
import com.valnoza.ui.event.other.PhotoUploadEvent;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.IntentUtil;
import com.valnoza.utils.LogoutUtil;
import com.valnoza.utils.ResourceUtil;
import com.valnoza.utils.CommonUtil;
import com.valnoza.utils.ToastUtil;
import com.valnoza.utils.ViewUtil;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.PopupDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnClickListener for every profile row, and EasyPermissions.PermissionCallbacks so
 * that permission results reach a and b below.
 */
public class PersonInfoFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    //出生日期
    private RelativeLayout birthdayLayout;
    private TextView birthdayText;
    //职业
    private RelativeLayout professionLayout;
    private TextView professionText;
    /**
     * Null until the profession picker is first opened, when loadProfessions fills it. The item
     * click handler indexes it by list position.
     */
    private List<String> professions;
    //昵称
    private RelativeLayout nicknameLayout;
    private TextView nicknameText;
    //头像
    private RelativeLayout photoLayout;
    /**
     * Receives both the stored avatar URL in initView and the uploaded file in
     * UploadUserPhotoResult, each drawn through CircleTransform.
     */
    private ImageView photoView;
    //手机号
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    //常用地址
    private RelativeLayout addressLayout;
    //身材信息
    private RelativeLayout sizeInfoLayout;
    //喜欢款式
    private RelativeLayout likeStyleLayout;
    //关联帐号
    private LinearLayout bindLayout;

    private HeaderAndFooterRecycleView recyclerView;//个人信息列表

    /**
     * Both popups are built on first use and then reused, so their list and wheel state persists
     * between openings. onDestroy dismisses both.
     */
    private PopupDialog professionDialog;
    private PopupDialog birthdayDialog;

    /**
     * Set in openCamera and restored from saved state. Read when the camera result arrives, because that result is matched
     * by request code and the path is taken from this field.
     */
    private File photoFile; //从相机拍照得到的源文件

    /**
     * 0 means camera and 1 means picture picker. It is set before the permission request and read
     * later in onGranted, which may run only after the system permission prompt returns.
     */
    private int photoSource;//照片来源类型
    /**
     * Rebuilt on every nickname edit, unlike the two popup dialogs.
     */
    private MaterialDialog nicknameDialog;

    /**
     * onActivityResult dispatches on these request codes and acts on them only when the result is
     * RESULT_OK.
     */
    private static final int RQC_PHOTO_CAMERA = 11;
    private static final int RQC_PHOTO_CROP = 12;
    private static final int RQC_PHOTO_LOCAL = 13;
    private static final int RQC_BIND_PHONE = 15;

    /**
     * Used both for the permission request and for launching the settings screen, so returning
     * from settings lands in onActivityResult under this code.
     */
    private static final int RC_CAMERA_PERM = 14;
    /**
     * Both maps are keyed by request code and created lazily. A later request with the same code
     * overwrites the entry, and entries are never removed.
     */
    private Map<Integer, PermissionCallback> permissionCallbacks = null;
    private Map<Integer, String[]> pendingPermissions = null;

    //从哪里跳进来的
    private int dialogType = 0;
    @Override
    public int getLayoutResId() {
        return R.layout.fm_person_info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JobResult(final JobModifyEvent event) {
        // On success the event message becomes the shown profession in black text; on failure the
        // message itself is shown as the toast.
        if (event.isSuccess()) {
            professionText.setText(event.getMessage());//成功，刷新职业
            professionText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtil.show(mActivity, getString(R.string.yies_success));
        } else {
            ToastUtil.show(mActivity, event.getMessage());//失败
        }
    }

    /**
     * 保存昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MotifyNicknameResult(final NicknameModifyEvent event) {
        // Same pattern as JobResult: the message is either the new nickname or the error text to
        // show.
        if (event.isSuccess()) {
            nicknameText.setText(event.getMessage());//成功
            nicknameText.setTextColor(getResources().getColor(R.color.text_black));
            ToastUtil.show(mActivity, getString(R.string.yies_success));
        } else {
            ToastUtil.show(mActivity, event.getMessage());//失败
        }
    }

    /**
     * 头像上传完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UploadUserPhotoResult(final PhotoUploadEvent event) {
        // The message is used as a local file path. NO_CACHE skips Picasso's memory-cache lookup,
        // so an earlier bitmap for the same path is not shown in place of the new image.
        if (event.isSuccess()) {
            //上传成功
            Picasso.with(mActivity).load(new File(event.getMessage())).a(R.mipmap.avatar).b(R.mipmap.avatar).transform(new CircleTransform()).memoryPolicy(MemoryPolicy.NO_CACHE).into(photoView);
            ToastUtil.show(mActivity, getString(R.string.yies_success));
        } else {
            ToastUtil.show(mActivity, event.getMessage());//上传失败
        }
    }


    @Override
    public void initView() {
        // getArguments must be non-null here or this line throws. A missing key falls back to 0.
        dialogType = getArguments().getInt("showDialogType", 0);
        // Inflated without a parent because it becomes the recycler's header view, which holds
        // every profile row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_person_info_header, null);
        birthdayLayout = (RelativeLayout) view.findViewById(R.id.rlBirthday);
        professionLayout = (RelativeLayout) view.findViewById(R.id.rlProfession);
        nicknameLayout = (RelativeLayout) view.findViewById(R.id.rlMeNickname);
        photoLayout = (RelativeLayout) view.findViewById(R.id.rlMePhoto);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.rlMePhone);
        addressLayout = (RelativeLayout) view.findViewById(R.id.rlAddress);
        sizeInfoLayout = (RelativeLayout) view.findViewById(R.id.rlSizeInfo);
        likeStyleLayout = (RelativeLayout) view.findViewById(R.id.rlLikeStyle);
        bindLayout = (LinearLayout) view.findViewById(R.id.llInfoBind);

        phoneText = (TextView) view.findViewById(R.id.tvPhone);
        birthdayText = (TextView) view.findViewById(R.id.tvBirthday);
        professionText = (TextView) view.findViewById(R.id.tvProfession);
        photoView = (ImageView) view.findViewById(R.id.ivMePhoto);
        nicknameText = (TextView) view.findViewById(R.id.tvMeNickname);

        //事件监听
        birthdayLayout.setOnClickListener(this);
        professionLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        sizeInfoLayout.setOnClickListener(this);
        likeStyleLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);

        // The SlimAdapter is created with no items, so the list shows only the header and an empty
        // footer, and the recycler acts as a scrolling container.
        recyclerView = (HeaderAndFooterRecycleView) mView.findViewById(R.id.recyclerView);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.setHeaderView(view);
        recyclerView.setFootView(new View(mActivity));
        recyclerView.setAdapter(SlimAdapter.create());

        //刷新页面
        String mobile = UserPrefs.getInstance().get("mobile");
        String birthday = UserPrefs.getInstance().get("birthday");
        String profession = UserPrefs.getInstance().get("profession");
        String nickname = UserPrefs.getInstance().get("nickname");
        String headImg = UserPrefs.getInstance().get("headImg");

        phoneText.setText(CommonUtil.formatPhone(mobile));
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
        if (!TextUtils.isEmpty(nickname)) {
            nicknameText.setText(nickname);
            nicknameText.setTextColor(getResources().getColor(R.color.text_black));
        } else {
            nicknameText.setText("未填写");
            nicknameText.setTextColor(getResources().getColor(R.color.border_three));
        }

        // With no stored image URL the avatar from the layout stays in place.
        if (!TextUtils.isEmpty(headImg)) {
            Picasso.with(mActivity).load(headImg).a(R.mipmap.avatar).b(R.mipmap.avatar).transform(new CircleTransform()).into(photoView);
        }
        // Registered only after every view field is assigned, because the event handlers write to
        // these views. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Opening with showDialogType 1 goes through the same birthdayModifyEnable check as a tap
        // on the row.
        if(dialogType == 1){
            tryEditBirthday();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null saved path is turned back into a File; otherwise photoFile stays null.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when no camera shot was started, which matches the null check in
        // onCreate.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching views that are going away. The lazily
        // built popups are dismissed so they do not outlive the fragment.
        EventBus.getDefault().unregister(this);
        CommonUtil.dismissDialog(professionDialog);
        CommonUtil.dismissDialog(birthdayDialog);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The liked-style and account-binding rows open their screens directly, without the login
        // check used for the size-info and address rows.
        switch (view.getId()) {
            case R.id.rlBirthday://生日
                tryEditBirthday();
                break;
            case R.id.rlProfession://职业
                showProfessionPicker();
                break;
            case R.id.rlMeNickname://昵称
                showNicknameDialog();
                break;
            case R.id.rlMePhoto://头像
                showPhotoSourceDialog();
                break;
            case R.id.rlMePhone://手机号
                bindPhone();
                break;
            case R.id.rlSizeInfo: //身材信息
                startActivityIfLoggedIn(PersonSizeInfoActivity.class, "");
                break;
            case R.id.rlLikeStyle:  //喜欢款式
                mActivity.startActivity(new Intent(mActivity, LikeStyleActivity.class));
                break;
            case R.id.rlAddress:    //常用地址
                startActivityIfLoggedIn(AddressActivity.class, "http://www.wardrobe.example?jumpNativeType=28");
                break;
            case R.id.llInfoBind://关联帐号
                mActivity.startActivity(new Intent(mActivity, AccountBindActivity.class));
                break;
        }
    }

    /**
     * The url goes only to the login screen when the user is not logged in. The target activity
     * gets no extras.
     */
    private void startActivityIfLoggedIn(Class<?> activityClass, String url) {
        if (AppSession.getInstance().isLogin()) {
            Intent intent = new Intent(mActivity, activityClass);
            mActivity.startActivity(intent);
        } else {
            IntentUtil.toLogin(mActivity,url);
        }
    }

    private void tryEditBirthday() {

        // Only the exact stored string "1" allows editing; null or any other value shows the
        // cannot-modify toast. A confirmed birthday sets the flag to "0".
        if ("1".equals(UserPrefs.getInstance().get("birthdayModifyEnable"))) {
            showBirthdayDialog();
        } else {
            ToastUtil.showText(getString(R.string.yies_birthday_cannot_modify));
        }
    }

    private void bindPhone() {
        String phone = UserPrefs.getInstance().get("mobile");
        // With no stored mobile number the tap does nothing. Otherwise the result returns under
        // RQC_BIND_PHONE.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(mActivity, BindPhoneActivity.class);
            intent.putExtra("phone", phone);
            startActivityForResult(intent, RQC_BIND_PHONE);
        }
    }

    private void showProfessionPicker() {
        // The dialog, its list view and the profession list are built once; later taps only show
        // the dialog again.
        if (professionDialog == null) {
            loadProfessions();
            professionDialog = new PopupDialog(mActivity);
            View view = View.inflate(mActivity, R.layout.ll_profession_lv, null);
            ListView listView = (ListView) view.findViewById(R.id.lv);
            listView.setAdapter(new ProfessionAdapter(mActivity, professions));
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            // Caps the list at half the display height. For example, on a display 1920 pixels
            // high, a taller list is set to 960 pixels, while shorter lists keep their measured
            // height.
            if (ViewUtil.getListViewHeight(listView) > display.getHeight() / 2) {
                listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, display.getHeight() / 2));
            }
            professionDialog.setContentView(view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (professionDialog.isShowing()) {
                        professionDialog.dismiss();
                    }
                    // Only the request is sent here. The shown profession changes only in
                    // JobResult.
                    UserApi.getInstance().modifyProfession(professions.get(position));
                }
            });
        }
        // Keeps a second tap from calling show on a dialog that is already visible.
        if (!professionDialog.isShowing()) {
            professionDialog.show();
        }
    }

    private void showBirthdayDialog() {
        // Built once, so the wheels keep their last positions when the dialog reopens, including
        // when showBirthdayPicker reopens it after an invalid day.
        if (birthdayDialog == null) {
            View view = null;
            TextView tvClose = null;
            TextView tvOK = null;
            birthdayDialog = new PopupDialog(mActivity);
            view = View.inflate(mActivity, R.layout.ll_person_birthday, null);
            tvClose = (TextView) view.findViewById(R.id.tvClose);
            tvOK = (TextView) view.findViewById(R.id.tvOK);

            //年月日初始化
            LoopView yearLoopView = (LoopView) view.findViewById(R.id.lvYear);
            LoopView dayLoopView = (LoopView) view.findViewById(R.id.lvDay);
            LoopView monthLoopView = (LoopView) view.findViewById(R.id.lvMonth);

            List<String> yearList = new ArrayList<>();
            List<String> monthList = new ArrayList<>();
            List<String> dayList = new ArrayList<>();

            // The 113 entries give years 1906 through 2018; showBirthdayPicker maps a selected
            // index i back to year 1906 + i.
            for (int i = 0; i < 113; i++) {
                yearList.add((1906 + i) + "年");
            }
            for (int i = 1; i < 13; i++) {
                monthList.add(i + "月");
            }
            // The day wheel always offers 31 days whatever month is chosen, so showBirthdayPicker
            // checks the day against the month.
            for (int i = 1; i < 32; i++) {
                dayList.add(i + "日");
            }

            yearLoopView.setItems(yearList);
            yearLoopView.setTextSize(25);
            // Index 90 starts the year wheel at 1996.
            yearLoopView.setInitPosition(90);
            yearLoopView.setNotLoop();
            monthLoopView.setItems(monthList);
            monthLoopView.setTextSize(25);
            monthLoopView.setNotLoop();
            dayLoopView.setItems(dayList);
            dayLoopView.setTextSize(25);
            dayLoopView.setNotLoop();
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (birthdayDialog.isShowing()) {
                        birthdayDialog.dismiss();
                    }
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the wheels' selected indices, not their labels. Any exception is
                    // printed and that choice is dropped.
                    if (birthdayDialog.isShowing()) {
                        birthdayDialog.dismiss();
                    }
                    try {
                        showBirthdayPicker(yearLoopView.getSelectedItem(), monthLoopView.getSelectedItem(), dayLoopView.getSelectedItem());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            birthdayDialog.setContentView(view);
        }
        if (!birthdayDialog.isShowing()) {
            birthdayDialog.show();
        }
    }

    /**
     * Takes zero-based indices. The year index plus 1906 gives the year, the month index is
     * already the zero-based month that GregorianCalendar expects, and the day index plus 1 gives
     * the day of the month.
     */
    private void showBirthdayPicker(int year, int month, int day) {
        // A day past the end of the selected month reopens the wheels for another choice.
        if (day + 1 > new GregorianCalendar(1906 + year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
            showBirthdayDialog();
            return;
        }
        // No zero padding is added, so indices 90, 1 and 28 give "1996-2-29".
        final String birthday = (1906 + year) + "-" + (month + 1) + "-" + (1 + day);
        // The chosen date is the title. Only the b override is supplied, and it sends the date;
        // nothing is overridden for the other button.
        new MaterialDialog.Builder(getContext()).title(birthday).titleGravity(GravityEnum.CENTER).titleColor(getResources().getColor(R.color.text_black)).contentGravity(GravityEnum.CENTER)
                .content("生日当天可获生日礼包\n确认后不可修改哦")
                .contentColor(getResources().getColor(R.color.text_gray))
                .negativeText("重新选择")
                .negativeColor(Color.parseColor("#bbbbbb"))
                .positiveText("确认生日")
                .positiveColor(ResourceUtil.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void b(MaterialDialog dialog) {
                        // Only the birthday argument is set and every other field is passed as
                        // null. The request carries this fragment's getRequestTag().
                        ApiClient.getInstance().updateUserInfo(null, null, birthday, null, null, null, null, null, null, null, null, null, getRequestTag(), new ResultCallback<ToastShowBean>() {
                            @Override
                            protected void onFailure(ResultException e) {
                                ToastUtil.show(activity, e.getMsg());
                            }

                            @Override
                            public void onNext(ToastShowBean bean) {
                                birthdayText.setText(birthday);
                                birthdayText.setTextColor(getResources().getColor(R.color.text_black));
                                // The flag changes to "0" only after the server accepts, so
                                // tryEditBirthday refuses any later edit.
                                UserPrefs.getInstance().put("birthdayModifyEnable", "0");
                                ActivityUtil.getInstance().showToastBean(bean, false);
                                ToastUtil.show(activity, getString(R.string.yies_success));
                            }
                        });
                    }
                })
                .build().show();
    }

    private void showNicknameDialog() {
        // autoDismiss(false) keeps the dialog open on empty input, which is why each override
        // below dismisses it itself.
        nicknameDialog = new MaterialDialog.Builder(mActivity)
                .title(getString(R.string.yies_person_nickname_please))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.ll_person_nickname_input, false)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.text_color_deep))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false)
                .build();
        final EditText nicknameInput = (EditText) nicknameDialog.getCustomView().findViewById(R.id.etInput);
        nicknameDialog.b().callback(new MaterialDialog.ButtonCallback() {

            @Override
            public void b(MaterialDialog dialog) {
                // The text is sent as typed, without trimming, so a nickname of only spaces passes
                // the empty check.
                String nickname = nicknameInput.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show(activity, getString(R.string.yies_me_nickname_null));
                } else {
                    String uid = UserPrefs.getInstance().get("uid");
                    // The shown nickname is not changed here; only MotifyNicknameResult updates
                    // it.
                    UserApi.getInstance().modifyNickname(nickname, uid, CommonUtil.getToken());
                    dialog.dismiss();
                }
            }

            @Override
            public void c(MaterialDialog dialog) {
                nicknameDialog.dismiss();
            }

        });

        nicknameDialog.show();
    }

    /**
     * 选择头像来源的对话框
     */
    private void showPhotoSourceDialog() {
        new MaterialDialog.Builder(mActivity)
                .items(R.array.yies_photo_select)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions other than 0 and 1 are ignored. Both choices ask for the same
                        // permissions. The choice is kept in photoSource because onGranted may run
                        // only after the system prompt returns.
                        switch (position) {
                            case 0: //拍照
                                photoSource = 0;
                                requestPhotoPermissions();
                                break;
                            case 1: //从相册中选择
                                photoSource = 1;
                                requestPhotoPermissions();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 加载职业列表
     */
    private void loadProfessions() {
        // Only a null stored value falls back to the seven built-in professions; any other value
        // is parsed as a JSON array of strings.
        String professionsJson = DefaultInfoPrefs.getInstance().get("profession");
        if (professionsJson == null) {
            professions = new ArrayList<>();
            professions.add(getString(R.string.yies_profession_1));
            professions.add(getString(R.string.yies_profession_2));
            professions.add(getString(R.string.yies_profession_3));
            professions.add(getString(R.string.yies_profession_4));
            professions.add(getString(R.string.yies_profession_5));
            professions.add(getString(R.string.yies_profession_6));
            professions.add(getString(R.string.yies_profession_7));
        } else {
            professions = GsonProvider.gson.fromJson(professionsJson, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    /**
     * 用系统相机进行拍照
     */
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle the capture intent, nothing happens.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                // This local shadows the field, so the field changes only once a file has been
                // created. If creation fails, the camera is not started.
                File photoFile = null;
                try {
                    photoFile = ImageFileManager.getInstance().createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    this.photoFile = photoFile;
                    Uri photoURI = Uri.fromFile(photoFile);
                    // The camera writes the full image to this file, and onActivityResult reads
                    // photoFile rather than anything in the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, RQC_PHOTO_CAMERA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPhotoPermissions() {
        // Both permissions are requested whichever photo source was chosen.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestPermissionsWithCallback(
                getString(R.string.yies_permission_storgecamera),
                RC_CAMERA_PERM,
                perms, new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedPerms) {
                        // photoSource 1 opens the in-app picture picker; any other value opens the
                        // camera.
                        if (photoSource == 1) {
                            startActivityForResult(new Intent(activity, SelectPictureActivity.class), RQC_PHOTO_LOCAL);
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else {
                            openCamera();
                        }

                    }

                    @Override
                    public void onDenied(List<String> allDeniedPerms, List<String> grantedPerms, Boolean isAlwaysDenied) {
                        // Shown for every denial, permanent or not; isAlwaysDenied is not
                        // consulted.
                        showSettingsDialog(getString(R.string.yies_permission_storgecamera_tip), RC_CAMERA_PERM, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param deniedPerms 请求失败的权限名称
     */
    @Override
    public void b(int requestCode, List<String> deniedPerms) {

        // Acts only for a request code that requestPermissionsWithCallback stored. Granted
        // permissions are the requested ones minus the denied ones, so requesting storage and
        // camera with camera denied gives [storage]. The flag is true when EasyPermissions reports
        // any denied permission as permanently denied.
        if (permissionCallbacks != null && permissionCallbacks.containsKey(requestCode)
                && pendingPermissions != null && pendingPermissions.containsKey(requestCode)) {
            List<String> grantedPermissions = new ArrayList<>();
            for (String permission : pendingPermissions.get(requestCode)) {
                if (!deniedPerms.contains(permission)) {
                    grantedPermissions.add(permission);
                }
            }
            if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPerms)) {
                permissionCallbacks.get(requestCode).onDenied(deniedPerms, grantedPermissions, true);
            } else {
                permissionCallbacks.get(requestCode).onDenied(deniedPerms, grantedPermissions, false);
            }
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param grantedPerms 请求成功的权限名称
     */
    @Override
    public void a(int requestCode, List<String> grantedPerms) {
        if (permissionCallbacks != null && permissionCallbacks.containsKey(requestCode)
                && pendingPermissions != null && pendingPermissions.containsKey(requestCode)) {

            // onGranted fires only when every requested permission was granted. A partial grant
            // calls nothing here and is left to b. The callback receives the full requested list,
            // not grantedPerms.
            if (pendingPermissions.get(requestCode).length == grantedPerms.size()) {

                permissionCallbacks.get(requestCode).onGranted(Arrays.asList(pendingPermissions.get(requestCode)));
            }

        }
    }

    /**
     * Per-request callback that requestPermissionsWithCallback stores and that a and b fire.
     */
    protected interface PermissionCallback {
        /**
         * 权限请求成功
         *
         * @param grantedPerms 批准的权限名称
         */
        void onGranted(List<String> grantedPerms);

        /**
         * 权限请求失败
         *
         * @param allDeniedPerms 所有的拒绝的权限名称
         * @param grantedPerms   已批准的权限名称
         */
        void onDenied(List<String> allDeniedPerms, List<String> grantedPerms, Boolean isAlwaysDenied);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result to EasyPermissions lets it report back through a and b.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts the settings screen with request code rc, so onActivityResult receives the return.
     * With RC_CAMERA_PERM that return repeats the photo permission request.
     */
    protected void showSettingsDialog(String rationale, final int rc, final DialogInterface.OnClickListener callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .a(getString(R.string.yies_permission))
                .b(R.string.yies_no, callback)
                .a(R.string.yies_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Builds a package: URI from the host activity's package name to open
                            // this app's own details page.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, rc);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            //进入手机设置界面失败，手动设置权限
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivityForResult(intent, rc);
                        }

                    }
                })
                .a(false)
                .b(rationale);
        builder.c();
    }

    protected void requestPermissionsWithCallback(String rationale, int rc, String[] permissions, PermissionCallback callback) {
        // If everything is already granted, the callback runs at once and nothing is stored.
        // Otherwise the callback and the requested array are kept under rc for a and b to look up.
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            // Already have permission, call the callback with granted.
            callback.onGranted(Arrays.asList(permissions));
        } else {
            //We do not have this permission. Save the callback, request the permission.
            if (permissionCallbacks == null) {
                permissionCallbacks = new HashMap<>();
            }
            permissionCallbacks.put(rc, callback);

            // Store the permissions request, so when we get the result we can fire the
            // granted callback, if possible.
            if (pendingPermissions == null) {
                pendingPermissions = new HashMap<>();
            }
            pendingPermissions.put(rc, permissions);

            EasyPermissions.requestPermissions(this, rationale, rc, permissions);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked whatever the result code, so returning from the settings screen always re-runs
        // the permission check. If access is now granted, it continues to the camera or picker.
        if (requestCode == RC_CAMERA_PERM) {
            requestPhotoPermissions();
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RQC_PHOTO_CAMERA) {
                Intent intent = new Intent(mActivity, CropActivity.class);
                // Relies on photoFile having been set by openCamera or restored in onCreate. The
                // crop screen receives it as a file: URI string.
                intent.putExtra("uri", "file:" + photoFile.getAbsolutePath());
                startActivityForResult(intent, RQC_PHOTO_CROP);
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (requestCode == RQC_PHOTO_CROP) {
                //裁剪完成，上传头像
                Uri uri = Uri.parse(data.getStringExtra("image"));
                String nickname = UserPrefs.getInstance().get("uid");
                UserApi.getInstance().uploadUserPhoto(uri.getPath(), nickname, CommonUtil.getToken());
            } else if (requestCode == RQC_PHOTO_LOCAL) {
                Intent intent = new Intent(mActivity, CropActivity.class);
                // Only the first selected path is cropped. An empty or missing list leaves the
                // avatar unchanged.
                List<String> list = (List<String>) data.getSerializableExtra("path");
                if (CommonUtil.isNotEmpty(list)) {
                    intent.putExtra("uri", list.get(0));
                    startActivityForResult(intent, RQC_PHOTO_CROP);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } else if (requestCode == RQC_BIND_PHONE) {//去绑定手机,或着换绑手机
                // After the bind screen returns OK, a logged-in user is fully logged out. Logout
                // runs, prefs are cleared, the push flag is reset, the session is marked logged
                // out with an empty id, the Unicorn SDK logs out, session data is cleared, and
                // LoginQuitEvent is posted.
                if (AppSession.getInstance().isLogin()) {
                    //注销登陆，清除用户信息，并退出聊天
                    LogoutUtil.logout(mActivity);
                    UserPrefs.getInstance().clear();
                    DefaultInfoPrefs.getInstance().putBoolean("jpushadd", false);
                    AppSession.getInstance().setLogin(false);
                    AppSession.getInstance().setSessionId("");
                    Unicorn.logout();
                    //刷新页面
                    AppSession.sessionData.clear();
                    //退出登录,通知主页刷新，去登陆
                    EventBus.getDefault().post(new LoginQuitEvent(false));
                }
                // Runs whether or not the user was logged in, so every OK result from the bind
                // screen ends on the login screen with the host activity closed.
                IntentUtil.toLogin(mActivity,"");
                mActivity.finish();
            }
        }
    }


}
