/*
 * Shows one user's profile page: header details, follow controls and a pager of that user's
 * content. onCreate reads the target uid from the intent, registers for EventBus and asks
 * ApiRequests for the profile. The PersonLookEvent reply fills personLookBean, and bindUserData
 * then fills the header and builds the pager. Follow clicks send a request whose FollowUserEvent
 * result updates the buttons and counts. When the profile is the signed-in user's own, a cover
 * picture can be changed: source dialog, then permission, then camera or album, then CropActivity,
 * then upload, with cameraFile kept across activity recreation.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.bean.PersonLookBean;
import com.valnoza.ui.event.other.NotifyEvent;
import com.valnoza.ui.event.product.FollowUserEvent;
import com.valnoza.ui.event.product.PersonLookEvent;
import com.valnoza.ui.fragment.PersonLookFragment;
import com.valnoza.ui.fragment.PersonLookProductFragment;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives clicks for the tabs, follow buttons, count rows, cover picker and edit icon in onClick,
 * and updates itself from EventBus events.
 */
public class NewPersonLookActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page 0 is always PersonLookFragment; page 1 exists only when the loaded profile has a
     * non-empty feedbackList.
     */
    private ViewPager viewPager;

    /**
     * Tab for page 1; its selected state follows the pager through the page change listener.
     */
    TextView lookProductTab;

    /**
     * Tab for page 0; selected at start in bindListeners to match the pager's first page.
     */
    TextView popularityTab;

    /**
     * Row holding both tabs, shown only when page 1 exists; resetToFirstPage hides it.
     */
    private LinearLayout tabLayout;

    /**
     * 顶部详细信息
     */
    private TextView userNameText;

    private TextView cardUserNameText;

    private TextView followOthersText;

    private TextView fansCountText;

    private TextView likeCountText;

    //晒图数量
    private TextView shaiTuCountText;

    private ImageView avatarImage;

    /**
     * Badge over the avatar, shown only when the profile has a userTagImage URL.
     */
    private ImageView avatarTagImage;

    private ImageView levelIcon;

    /**
     * Its selected state means "already following", and onClick reads it to choose between follow
     * and unfollow.
     */
    private TextView attendButton;

    private CircleImageView levelAvatar;

    // toolbar上的关注按钮
    private TextView toolBarAttendButton;

    ImageView coverImage;

    /**
     * Opens the photo source dialog; it sits in actionsLayout, which is shown only on the user's
     * own profile.
     */
    private ImageView coverSelectView;

    private ImageView personInfoEditView;

    /**
     * Null until the first successful page-1 PersonLookEvent; bindUserData, FollowUserResult and
     * updateLikeCount read it.
     */
    private PersonLookBean personLookBean;

    /**
     * Holds the own-profile actions (cover picker, edit icon); visible only when the loaded uid
     * equals the signed-in uid.
     */
    private RelativeLayout actionsLayout;

    /**
     * 1级关闭按钮
     */
    private RelativeLayout arrowBackLayout;

    /**
     * 2级关闭按钮
     */
    private RelativeLayout secondProductCloseLayout;

    /**
     * 粉丝、关注、喜欢我的layout
     */
    private LinearLayout fansLayout;
    /**
     * Opens the following list (type 1); fansLayout opens type 0.
     */
    private LinearLayout followLayout;
    private LinearLayout likeLayout;

    /**
     * 关注的uid
     */
    private String followUid;

    /**
     * 已加载用户的uid
     */
    private String followUserId;

    /**
     * When not empty, becomes the barCode sent with follow requests, with "_2" appended.
     */
    private String followPath;

    /**
     * Not used here except to be forwarded to PersonInfoActivity.
     */
    private int showDialogType;


    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // cameraFile is restored from the saved state so that a camera result arriving after the
        // activity was recreated can still find the captured file.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_personlook);
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }

        followUid = getIntent().getStringExtra("followUid");
        followPath = getIntent().getStringExtra("followPath");
        showDialogType = getIntent().getIntExtra("showDialogType", 0);
        HideTopbar();
        initViews();
        // Registration happens before getDefaultData sends the request whose PersonLookEvent reply
        // this activity handles; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getDefaultData();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewPager);

        lookProductTab = (TextView) findViewById(R.id.tvLookProduct);
        popularityTab = findViewById(R.id.tvPopularity);
        tabLayout = findViewById(R.id.llTab);

        userNameText = findViewById(R.id.tvUserName);
        cardUserNameText = findViewById(R.id.tvCardUserName);
        followOthersText = findViewById(R.id.tvFollowOthers);
        fansCountText = findViewById(R.id.tvFans);
        likeCountText = findViewById(R.id.tvLikeCount);
        shaiTuCountText = findViewById(R.id.tvShaiTuCount);

        avatarImage = findViewById(R.id.ivAvatar);
        avatarTagImage = findViewById(R.id.ivAvatarTag);

        levelIcon = findViewById(R.id.ivLevel);
        attendButton = findViewById(R.id.tvAttend);
        levelAvatar = findViewById(R.id.civLevel);
        toolBarAttendButton = findViewById(R.id.tvToolBarAttend);

        coverImage = findViewById(R.id.ivZoomHeader);
        coverSelectView = findViewById(R.id.ivCoverSelect);
        personInfoEditView = findViewById(R.id.ivPersonInfoEdit);

        actionsLayout = (RelativeLayout) findViewById(R.id.rlActions);

        arrowBackLayout = (RelativeLayout) findViewById(R.id.rlArrowBack);

        secondProductCloseLayout = findViewById(R.id.rlSecondProductClose);

        fansLayout = (LinearLayout) findViewById(R.id.llFans);
        followLayout = (LinearLayout) findViewById(R.id.llFollow);
        likeLayout = (LinearLayout) findViewById(R.id.llLike);
        adjustStatusBarPadding();
        bindListeners();
    }

    /**
     * Pushes the two status bar spacer views down by the status bar height, only when translucent
     * status is on; otherwise the layout is left as inflated.
     */
    private void adjustStatusBarPadding() {
        View statusBarView = findViewById(R.id.viewStatusBar);
        View coverStatusBarView = findViewById(R.id.viewCoverStatusBar);
        if (StatusBarUtils.isTranslucentStatusEnabled()) {
            // The cast requires both spacers to sit directly inside a LinearLayout. The margin is
            // added to the existing value, so it should run once per inflation.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            params1.topMargin += StatusBarHelper.getStatusBarHeight(statusBarView.getContext());
            statusBarView.setLayoutParams(params1);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) coverStatusBarView.getLayoutParams();
            params2.topMargin += StatusBarHelper.getStatusBarHeight(coverStatusBarView.getContext());
            coverStatusBarView.setLayoutParams(params2);
        }
    }

    private void bindListeners() {
        popularityTab.setSelected(true);

        lookProductTab.setOnClickListener(this);
        popularityTab.setOnClickListener(this);
        attendButton.setOnClickListener(this);
        toolBarAttendButton.setOnClickListener(this);
        coverSelectView.setOnClickListener(this);
        personInfoEditView.setOnClickListener(this);

        fansLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);

        // Both close areas share this one listener, which just finishes the activity.
        View.OnClickListener closeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        arrowBackLayout.setOnClickListener(closeClick);
        secondProductCloseLayout.setOnClickListener(closeClick);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 selects the popularity tab; any other page selects the look-product tab,
                // so the tabs stay in sync with swipes too.
                if (arg0 == 0) {
                    popularityTab.setSelected(true);
                    lookProductTab.setSelected(false);
                } else {
                    lookProductTab.setSelected(true);
                    popularityTab.setSelected(false);
                }
            }
        });
    }

    /**
     * Copies personLookBean into the header, chooses own-profile or other-user controls, and
     * installs a new pager adapter. Each successful page-1 load runs it again.
     */
    private void bindUserData() {
        // Kept separately from followUid: this is the uid the server returned, used by the count
        // rows, nickname updates and avatar updates.
        followUserId = personLookBean.followUser.followUid;
        userNameText.setText(personLookBean.followUser.nickname);
        cardUserNameText.setText(personLookBean.followUser.nickname);
        followOthersText.setText(personLookBean.followUser.followOthers);
        fansCountText.setText(personLookBean.followUser.othersFollow);
        likeCountText.setText(personLookBean.followUser.likeUser);
        // pageInfo.totalNum is the only count that is a number; the others are shown as the
        // strings the server sent.
        shaiTuCountText.setText(String.valueOf(personLookBean.pageInfo.totalNum));
        levelAvatar.setVisibility(personLookBean.followUser.isYgirl == 1 ? View.VISIBLE : View.GONE);

        GlideImageLoader.loadAvatar(mActivity, personLookBean.followUser.headImg, avatarImage);
        if (!TextUtils.isEmpty(personLookBean.followUser.userTagImage)) {
            avatarTagImage.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mActivity, personLookBean.followUser.userTagImage, avatarTagImage);
        } else {
            avatarTagImage.setVisibility(View.GONE);
        }

        // With no background URL the default cover is set directly; with a URL, Picasso shows a
        // plain colour while loading and the default cover on failure.
        if (!TextUtils.isEmpty(personLookBean.followUser.backgroundImage)) {
            Picasso.with(mActivity)
                    .load(personLookBean.followUser.backgroundImage)
                    .placeholder(R.color.common_bg_light)
                    .error(R.mipmap.icon_default_cover)
                    .into(coverImage);
        } else {
            coverImage.setImageResource(R.mipmap.icon_default_cover);
        }

        GlideImageLoader.loadImage(mActivity, personLookBean.followUser.levelImage, levelIcon);

        List<Fragment> fragmentList = new ArrayList<>();
        PersonLookFragment personLookFragment = new PersonLookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("followUid", followUid);
        // The whole bean is passed to the first page as a Serializable argument, so that fragment
        // starts from the data already loaded here.
        bundle.putSerializable("personLookBean", personLookBean);
        personLookFragment.setArguments(bundle);

        fragmentList.add(personLookFragment);
        // The second page, and the tab row below, depend on the same feedbackList check, so
        // tvLookProduct is reachable only when page 1 exists.
        if (CommonUtils.isNotEmpty(personLookBean.feedbackList)) {
            PersonLookProductFragment PersonLookProductFragment = new PersonLookProductFragment();
            Bundle bundleProduct = new Bundle();
            bundleProduct.putString("followUid", followUid);
            PersonLookProductFragment.setArguments(bundleProduct);

            fragmentList.add(PersonLookProductFragment);
        }
        tabLayout.setVisibility(CommonUtils.isNotEmpty(personLookBean.feedbackList) ? View.VISIBLE : View.GONE);

        String uid = AppConfig.getInstance().getUid();
        // On the user's own profile the big follow button turns INVISIBLE and keeps its layout
        // space, while the toolbar one turns GONE.
        if (uid.equals(personLookBean.followUser.followUid)) {
            attendButton.setVisibility(View.INVISIBLE);
            toolBarAttendButton.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
        } else {
            attendButton.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.GONE);
            toolBarAttendButton.setVisibility(View.VISIBLE);
            // isFollow "1" means already following: both buttons become selected and show the
            // unfollow text; any other value, null included, shows the follow text.
            if ("1".equals(personLookBean.followUser.isFollow)) {
                attendButton.setText(getString(R.string.yies_personlook_follow_no));
                toolBarAttendButton.setText(getString(R.string.yies_personlook_follow_no));
                attendButton.setSelected(true);
                toolBarAttendButton.setSelected(true);
            } else {
                attendButton.setText(getString(R.string.yies_personlook_follow_yes3));
                toolBarAttendButton.setText(getString(R.string.yies_personlook_follow_yes3));
                attendButton.setSelected(false);
                toolBarAttendButton.setSelected(false);
            }
        }

        viewPager.setAdapter(new PersonLookPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    /**
     * Serves a fixed list of fragments built by bindUserData; the page count is that list's size,
     * one or two.
     */
    class PersonLookPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        PersonLookPagerAdapter(FragmentManager supportManager, List<Fragment> list) {
            super(supportManager);
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvLookProduct) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tvPopularity) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tvAttend || v.getId() == R.id.tvToolBarAttend) {
            String barCode = null;
            if (!TextUtils.isEmpty(followPath)) {
                // For example, followPath "home" gives barCode "home_2"; an empty or missing path
                // sends null.
                barCode = followPath + "_2";
            }
            if (attendButton.isSelected()) {
                // A selected button means already following, so "0" is sent to unfollow; otherwise
                // "1" follows. The result comes back as a FollowUserEvent.
                ApiRequests.getInstance().submitWithThree(followUid, "0", barCode, mActivity.toString());
            } else {
                ApiRequests.getInstance().submitWithThree(followUid, "1", barCode, mActivity.toString());
            }
        } else if (v.getId() == R.id.llFans) {
            // followUserId is null until the profile has loaded, so a click before that passes
            // null.
            ActivityNavigator.openLikeAndFans(mActivity, 0, followUserId);
        } else if (v.getId() == R.id.llFollow) {
            ActivityNavigator.openLikeAndFans(mActivity, 1, followUserId);
        } else if (v.getId() == R.id.ivCoverSelect) {
            showPhotoSourceDialog();
        } else if (v.getId() == R.id.ivPersonInfoEdit) {
            Intent intent = new Intent(mActivity, PersonInfoActivity.class);
            intent.putExtra("showDialogType", showDialogType);
            mActivity.startActivity(intent);
        }
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();

        // The last argument is this activity's own toString, which UserFollowReviewPageResult
        // compares to the event tag so that replies meant for other screens are ignored.
        ApiRequests.getInstance().requestPersonLook(followUid, 1, 10, 1, toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        if (event.isSuccess()) {
            // A hidden follow button means this is the user's own profile, so the event is a
            // follow made elsewhere, and only the "following" count changes.
            if (attendButton.getVisibility() != View.VISIBLE) {
                if ("1".equals(event.getFollowStatus())) {
                    followOthersText.setText(String.valueOf(NumberUtils.parseIntOrDefault(followOthersText.getText().toString()) + 1));
                }

                if ("0".equals(event.getFollowStatus())) {
                    // Decrements but never goes below zero: a shown "1" or "0" both become "0",
                    // and "5" becomes "4".
                    followOthersText.setText(String.valueOf(
                            NumberUtils.parseIntOrDefault(followOthersText.getText().toString()) - 1 > 0
                                    ? NumberUtils.parseIntOrDefault(followOthersText.getText().toString()) - 1 : 0));
                }
                return;
            }
            // On another user's profile the event toggles both buttons together and moves the fans
            // count by one the same way; this count has no floor.
            if (attendButton.isSelected()) {
                attendButton.setSelected(false);
                toolBarAttendButton.setSelected(false);
                attendButton.setText(getString(R.string.yies_personlook_follow_yes3));
                toolBarAttendButton.setText(getString(R.string.yies_personlook_follow_yes3));
                fansCountText.setText(String.valueOf(NumberUtils.parseIntOrDefault(fansCountText.getText().toString()) - 1));
            } else {
                attendButton.setSelected(true);
                toolBarAttendButton.setSelected(true);
                attendButton.setText(getString(R.string.yies_personlook_follow_no));
                toolBarAttendButton.setText(getString(R.string.yies_personlook_follow_no));
                fansCountText.setText(String.valueOf(NumberUtils.parseIntOrDefault(fansCountText.getText().toString()) + 1));
            }

            //更新顶部层主标签
            if ("1".equals(event.getFollowStatus())) {
                avatarTagImage.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(personLookBean.followUser.userTagImage)) {
                    avatarTagImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.show(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MotifyNicknameResult(NotifyEvent event) {
        if (event.isSuccess() && !TextUtils.isEmpty(followUserId)) {
            String uid = AppConfig.getInstance().getUid();
            if (followUserId.equals(uid)) {
                cardUserNameText.setText(event.getMessage());
                userNameText.setText(event.getMessage());
            }
        }
    }

    /**
     * Public so that other code can return to page 0 and hide the tab row; the pager's pages are
     * left as they are.
     */
    public void resetToFirstPage() {
        viewPager.setCurrentItem(0);
        tabLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserFollowReviewPageResult(PersonLookEvent event) {
        if (!this.toString().equals(event.getTag())) return;
        switch (event.getPage()) {
            case 1:
                if (event.isSuccess()) {
                    personLookBean = event.getPersonLookBean();
                    bindUserData();
                    endNetAssessData();
                } else {
                    refreshData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters last so the subscriber stays registered until the base teardown has run.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 显示图片来源
     */
    private void showPhotoSourceDialog() {
        // Item position 0 picks the camera and 1 the album. The choice is stored in pickSource
        // because the permission callback may run later, even after a trip to the system settings.
        new MaterialDialog.Builder(this)
                .items(R.array.yies_photo_select)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    public void onSelection(MaterialDialog dialog, View v, int position, CharSequence text) {
                        switch (position) {
                            case 0://摄像头
                                pickSource = 0;
                                requestPhotoPermission();
                                break;
                            case 1://相册
                                pickSource = 1;
                                requestPhotoPermission();
                                break;
                        }
                    }
                }).show();
    }

    //请求权限
    void requestPhotoPermission() {
        // Both storage read and camera are requested together, whichever source was picked.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera), REQUEST_STORAGECAMERA_PERMISSION, permissions, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPerms) {
                // Any pickSource other than 1 opens the camera, including the default 0.
                if (pickSource == 1) {//相册
                    Intent intent = new Intent(mActivity, SelectPictureActivity.class);
                    startActivityForResult(intent, REQUEST_SELECT_PICTURE);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {//摄像头
                    openCamera();
                }
            }

            @Override
            public void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean neverAsk) {
                String permissionText = getString(R.string.yies_permission_storgecamera_tip);
                // The settings dialog gets REQUEST_STORAGECAMERA_PERMISSION, and onActivityResult
                // asks again when that request code returns.
                alertAppSetPermission(permissionText, REQUEST_STORAGECAMERA_PERMISSION, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Path of the temp file the camera writes into. It is saved in onSaveInstanceState and
     * restored in onCreate, and the REQUEST_CAMERA result reads it.
     */
    private File cameraFile;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    /**
     * 打开相机
     */
    void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Does nothing when no app can take the picture; every exception here is caught and
            // only printed.
            if (cameraIntent.resolveActivity(this.getPackageManager()) != null) {
                File file = null;
                try {
                    file = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the temp file can't be created, the camera isn't started and nothing is shown
                // to the user.
                if (file != null) {
                    cameraFile = file;
                    // The file is handed to the camera as a FileProvider URI in EXTRA_OUTPUT, so
                    // the photo lands in cameraFile and not in the result Intent.
                    Uri uri = FileProviderHelper.getUriForFile(YiApplication.getInstance(), file);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置完权限返回后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the RESULT_OK test, so returning from the settings screen asks for the
        // permission again whatever result code it gave.
        if (requestCode == REQUEST_STORAGECAMERA_PERMISSION) {//设置页面回来后
            requestPhotoPermission();//相册
        }

        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQUEST_CAMERA) {//相机
            Intent intent = new Intent(this, CropActivity.class);
            // The crop screen gets a "file:" URI string built from cameraFile, for example "file:"
            // followed by the temp file's absolute path.
            intent.putExtra("uri", "file:" + cameraFile.getAbsolutePath());
            mActivity.startActivityForResult(intent, REQUEST_CROP_IMAGE);
            mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (requestCode == REQUEST_CROP_IMAGE) {//裁剪
            // The crop result carries the cropped image as a URI string under "image"; only its
            // path part is uploaded.
            Uri mImageCaptureUri = Uri.parse(data.getStringExtra("image"));
            UserPrefs.getInstance().getString("uid");
            uploadCover(mImageCaptureUri.getPath());
        } else if (requestCode == REQUEST_SELECT_PICTURE) {//相册
            Intent intent = new Intent(this, CropActivity.class);
            List<String> pathList = (List<String>) data.getSerializableExtra("path");
            // An empty or null selection ends here without opening the crop screen; otherwise only
            // the first picked path is used.
            if (!CommonUtils.isNotEmpty(pathList)) {
                return;
            }
            intent.putExtra("uri", pathList.get(0));
            mActivity.startActivityForResult(intent, REQUEST_CROP_IMAGE);
            mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * Picked source from the dialog, 1 for the album and any other value for the camera; the int
     * default 0 means camera.
     */
    int pickSource;

    /**
     * 请求码。
     */
    private static final int REQUEST_STORAGECAMERA_PERMISSION = 0x1f8;
    private static final int REQUEST_CAMERA = 0x1f5;
    private static final int REQUEST_CROP_IMAGE = 0x1f6;
    private static final int REQUEST_SELECT_PICTURE = 0x1f7;

    /**
     * Uploads the cropped cover file. An empty path is ignored, and a failure only shows the
     * server's message as a toast.
     */
    private void uploadCover(final String path) {
        if (TextUtils.isEmpty(path)) return;
        ApiRequest.getInstance().uploadImageFile(path, "1", lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object json) {
                // The result is cast to String; onSuccess then ignores it and shows the local
                // file.
                onSuccess((String) json);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.show(e.getMsg());
            }

            public void onSuccess(String json) {
                // Memory cache is neither read nor written, so the new cover replaces any cached
                // bitmap for the same path.
                Picasso.with(mActivity)
                        .load(new File(path))
                        .placeholder(R.color.common_bg_light)
                        .error(R.color.common_bg_light)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(coverImage);
                ToastUtils.showSuccess(mActivity, getString(R.string.yies_success));
            }
        });
    }

    /**
     * 修改头像
     *
     * @param absolutePath 头像地址
     */
    public void updateAvatar(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return;
        }
        if (!TextUtils.isEmpty(followUserId)) {
            String uid = AppConfig.getInstance().getUid();
            if (followUserId.equals(uid)) {
                // Loads the file with a circle crop and skips reading the memory cache, so a file
                // reused under the same path still shows its new content.
                Picasso.with(mActivity)
                        .load(new File(absolutePath))
                        .placeholder(R.mipmap.avatar)
                        .error(R.mipmap.avatar)
                        .transform(new CropCircleTransformation())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(avatarImage);
            }
        }
    }


    /**
     * Moves the like count by one in both personLookBean and the view, so the bean must already be
     * loaded. There is no floor: "0" with isAdd false becomes "-1".
     */
    public void updateLikeCount(boolean isAdd) {
        int count = NumberUtils.parseIntOrDefault(personLookBean.followUser.likeUser);
        if (isAdd) {
            count++;
        } else {
            count--;
        }
        personLookBean.followUser.likeUser = String.valueOf(count);
        likeCountText.setText(personLookBean.followUser.likeUser);
    }
}
