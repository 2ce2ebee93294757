/*
 * Lets a seller choose a consignment category and a brand, attach a photo to each image slot the
 * category defines, upload each photo to object storage and then submit the order. onCreate builds
 * the views and adapters, creates the storage client on an io thread and loads the category data,
 * which showCategories copies into the shared lists the two SlimAdapters render. Tapping a slot
 * stores it in currentImageInfo, the source dialog sets selectType, and the permission check opens
 * the gallery (503) or the camera (501); onActivityResult then passes the picked path to
 * uploadImage. Upload callbacks set flags on the slot bean and call updateCommitState, and
 * submitConsign checks the required slots and the login again before it sends the request.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.bean.ConsignBrandBean;
import com.valnoza.ui.bean.ConsignCategoryBean;
import com.valnoza.ui.bean.ConsignCategoryImageInfoBean;
import com.valnoza.ui.bean.ConsignCategoryInfoBean;
import com.valnoza.ui.event.other.EmptyHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.LoadingView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Clicks on the brand frame and on the commit button both arrive at onClick, which this class
 * implements.
 */
public class ConsignSellerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only while the current category has at least one image slot.
     */
    LinearLayout uploadPicLayout;
    private LinearLayout contentLayout;
    private TextView commitButton;
    private TextView brandText;
    private LoadingView loadingView;

    RecyclerView categoryList;
    private RecyclerView uploadPicList;

    /**
     * Backs categoryAdapter; the same list instance is given to updateData, so a clear/addAll
     * followed by notifyDataSetChanged is enough to redraw the rows.
     */
    List<ConsignCategoryInfoBean> categories;
    /**
     * Backs imageAdapter. It holds the same bean references as currentCategory.categoryImageInfo,
     * so upload flags set through either one are seen by updateCommitState and submitConsign.
     */
    List<ConsignCategoryImageInfoBean> imageInfos;

    /**
     * Null until showCategories receives at least one category; brand results, the commit state
     * and submission all depend on it.
     */
    ConsignCategoryInfoBean currentCategory;

    private ConsignBrandBean selectedBrand;
    /**
     * The slot that opened the picker; onActivityResult writes the picked path into it for codes
     * 501 and 503. Switching category sets it back to null.
     */
    ConsignCategoryImageInfoBean currentImageInfo;

    SlimAdapter categoryAdapter;
    SlimAdapter imageAdapter;

    private LoadingDialog2 uploadingDialog;
    /**
     * Set by onPhotoSourceSelected and read in the permission callback; only 1 opens the gallery,
     * and any other value opens the camera.
     */
    int selectType; // 0 相机 1 系统相册
    /**
     * Assigned in openCamera before the camera starts, so the 501 result can build the preview
     * path from it.
     */
    File photoFile;//创建的临时文件

    /**
     * Stays null until createOssClient has run on the io thread that initOssClient starts;
     * uploadImages uses it.
     */
    private OSS ossClient = null;

    /**
     * The parameter is never read and null is returned. Only the side effect of assigning
     * ossClient matters, which lets the method sit inside the Rx map step of initOssClient.
     */
    private String createOssClient(String unUsedParam) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The credentials provider gets temporary credentials from a server path appended to the
        // current city base address.
        ossClient = new OSSClient(getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", new OSSAuthCredentialsProvider(AppConfig.getInstance().getCurrentCity() + "ms/app/v1/aliSTS"), conf);
        return null;
    }

    /**
     * For each entry, the key is the object key and the value is a local file path. The file is
     * decoded, compressed by ImageCompressor and uploaded with a synchronous putObject, so this
     * must run off the main thread. Any failure on any entry stops the remaining uploads and
     * reaches the subscriber as an error.
     */
    private List<PutObjectResult> uploadImages(HashMap<String, String> params) {
        List<PutObjectResult> payloads = new ArrayList<>();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {

                PutObjectRequest put = new PutObjectRequest("examplebucket", entry.getKey(), ImageCompressor.compressTo1MB(BitmapFactory.decodeFile(entry.getValue())));
                PutObjectResult result = ossClient.putObject(put);
                // Puts the object key into the result's callback body, so onNext can read the
                // storage key back from the list of results.
                result.setServerCallbackReturnBody(entry.getKey());
                payloads.add(result);
            }

        } catch (Exception e) {
            throw new RuntimeException("");
        }
        return payloads;
    }

    /**
     * The category strip scrolls horizontally and the slots are laid out in a three-column grid.
     * Both lists are only configured here; their adapters are attached later in initAdapters.
     */
    private void initViews() {
        setTitle("");
        setLeftButton(R.mipmap.arrow_back, v -> closeActivity(v));
        setTopBarDividerVisibility(View.GONE);

        uploadPicLayout = findViewById(R.id.llUploadPic);
        contentLayout = findViewById(R.id.llContent);
        commitButton = findViewById(R.id.tvCommit);
        brandText = findViewById(R.id.tvBrand);
        loadingView = findViewById(R.id.loadingView);

        categoryList = findViewById(R.id.rvCategory);
        uploadPicList = findViewById(R.id.rvUploadPictures);
        categoryList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        // Nested scrolling is turned off so the grid does not scroll on its own inside the
        // surrounding layout.
        uploadPicList.setNestedScrollingEnabled(false);
        uploadPicList.setLayoutManager(new GridLayoutManager(mActivity, 3));

        // Built once and reused; showUploadingDialog and hideUploadingDialog check isShowing so
        // that repeated calls are harmless.
        uploadingDialog = new LoadingDialog2(mActivity, "上传中", false);
        findViewById(R.id.fmBrandSelect).setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void closeActivity(View v) {
        finish();
    }

    /**
     * The dialog item index chooses the source: 0 is the camera and 1 is the gallery. Any other
     * index returns without asking for permissions.
     */
    private void onPhotoSourceSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        switch (which) {
            case 0: {
                selectType = 0;
                break;
            }
            case 1: {
                selectType = 1;
                break;
            }
            default:
                return;
        }
        checkPermissionAndPick();
    }

    /**
     * The list is cleared and refilled each time. When the list is non-empty, the first category
     * is selected and its slots are loaded straight away. When it is empty, the whole content area
     * is hidden.
     */
    void showCategories(ConsignCategoryBean bean) {
        categories.clear();
        if (CommonUtils.isNotEmpty(bean.categoryInfo)) {
            contentLayout.setVisibility(View.VISIBLE);
            categories.addAll(bean.categoryInfo);
            categoryAdapter.notifyDataSetChanged();

            // With categories [A, B], A becomes current and isSelected is set on it, so
            // bindCategory highlights A and shows its subtitle.
            currentCategory = bean.categoryInfo.get(0);
            currentCategory.isSelected = true;

            imageInfos.clear();
            if (CommonUtils.isNotEmpty(currentCategory.categoryImageInfo)) {
                uploadPicLayout.setVisibility(View.VISIBLE);
                imageInfos.addAll(currentCategory.categoryImageInfo);
                imageAdapter.notifyDataSetChanged();
            } else {
                uploadPicLayout.setVisibility(View.GONE);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the bean is null or has no picked local path. Otherwise it uploads one
     * file on an io thread and handles the result on the main thread. lifecycleDestroy ties the
     * subscription to the activity's lifetime.
     */
    void uploadImage(final ConsignCategoryImageInfoBean imageInfo) {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.willUploadImagePath)) {
            return;
        }
        showUploadingDialog();
        final HashMap<String, String> map = new HashMap<>();
        // The object key is built from the user id and the current time in milliseconds; for user
        // 42 at millis 123 it is "android/42/Evaluation/123.jpg" where File.separator is "/". The
        // value is the file path resolved from the picked URI.
        map.put("android" + File.separator + AppConfig.getInstance().getUserId() + File.separator + "Evaluation" + File.separator + System.currentTimeMillis() + ".jpg", CommonUtils.getFilePathFromUri(mActivity, Uri.parse(imageInfo.willUploadImagePath)));
        Observable.just(map)
            .map(params -> uploadImages(params))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleDestroy())
            .subscribe(new ResultCallback<List<PutObjectResult>>() {

                @Override
                protected void onError(ResultException e) {
                    // The uploaded key is cleared, so a required slot counts as missing again.
                    // isUploadError makes the retry label visible in bindImage.
                    hideUploadingDialog();
                    imageInfo.uploadedImagePath = null;
                    imageInfo.isUploadError = true;
                    imageInfo.isUploadSuccess = false;
                    imageInfo.isUploading = false;
                    ToastUtils.showSlotTipToast(ResourceUtils.getString(R.string.yies_consign_upload_error));
                    imageAdapter.notifyDataSetChanged();
                    updateCommitState();
                }

                @Override
                public void onNext(List<PutObjectResult> o) {
                    hideUploadingDialog();
                    // The map holds one entry, so a full result list has size 1, and element 0 is
                    // the object key that uploadImages set. If the sizes differ, the flags are
                    // left as they are.
                    if (o.size() == map.size()) {
                        ArrayList<String> payloads = new ArrayList<>();
                        for (PutObjectResult r : o) {
                            payloads.add(r.getServerCallbackReturnBody());
                        }
                        // uploadedImagePath now holds the storage key, not the local path;
                        // submitConsign sends this key to the server.
                        imageInfo.uploadedImagePath = payloads.get(0);
                        imageInfo.isUploading = false;
                        imageInfo.isUploadSuccess = true;
                        imageInfo.isUploadError = false;
                        imageAdapter.notifyDataSetChanged();
                        updateCommitState();
                    }
                }
            });
    }

    /**
     * Must run after initViews because it attaches adapters to categoryList and uploadPicList.
     * Both backing lists are created here, before any data arrives.
     */
    private void initAdapters() {
        categories = new ArrayList<>();
        categoryAdapter = createCategoryAdapter();
        categoryList.setAdapter(categoryAdapter);
        categoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every category card gets 14dp on its left and the last one also gets 14dp on its
                // right. With two cards that gives 14 + card + 14 + card + 14.
                outRect.left = CommonUtils.dipToPx(mActivity, 14);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = outRect.left;
                }
            }
        });

        imageInfos = new ArrayList<>();
        imageAdapter = createImageAdapter();
        uploadPicList.setAdapter(imageAdapter);
        uploadPicList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // No top gap, and 6dp to the left of each slot cell.
                outRect.top = CommonUtils.dipToPx(mActivity, 0);
                outRect.left = CommonUtils.dipToPx(mActivity, 6);
            }
        });
    }

    private SlimAdapter createImageAdapter() {
        return SlimAdapter.create().register(R.layout.list_seller_consign_item, new net.idik.lib.slimadapter.SlimInjector() {

            // The delete button puts the slot back to its empty state, so it can be picked again,
            // and it recomputes the commit state.
            private void resetImage(ConsignCategoryImageInfoBean imageInfo, View view) {
                imageInfo.isUploadError = false;
                imageInfo.willUploadImagePath = null;
                imageInfo.uploadedImagePath = null;
                imageInfo.isUploading = false;
                imageInfo.isUploadSuccess = false;
                imageAdapter.notifyDataSetChanged();
                updateCommitState();
            }

            // The retry label keeps the existing willUploadImagePath, marks the slot as uploading
            // and sends the same file again.
            private void startUpload(ConsignCategoryImageInfoBean imageInfo, View view) {
                imageInfo.isUploadError = false;
                imageInfo.isUploading = true;
                imageAdapter.notifyDataSetChanged();
                uploadImage(imageInfo);

            }

            // Taps on a slot that already has a picked photo are ignored, so the user has to
            // delete the photo first. Otherwise the slot is remembered for onActivityResult.
            private void pickImage(ConsignCategoryImageInfoBean imageInfo, View view) {
                if (!TextUtils.isEmpty(imageInfo.willUploadImagePath)) {
                    return;
                }
                currentImageInfo = imageInfo;
                showPhotoSelectDialog();
            }

            // The preview comes from the picked local path if there is one, else from
            // defaultImageUrl, else from the placeholder resource.
            public void bindImage(final ConsignCategoryImageInfoBean imageInfo, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {

                ImageView ivPic = (ImageView) holder.findViewById(R.id.ivPic);
                ImageView ivLoading = (ImageView) holder.findViewById(R.id.ivLoading);
                if (!TextUtils.isEmpty(imageInfo.willUploadImagePath)) {
                    GlideImageLoader.loadImageWithPlaceholder(mActivity, imageInfo.willUploadImagePath, R.mipmap.seat_normal, cornerOptions, ivPic);
                } else if (TextUtils.isEmpty(imageInfo.defaultImageUrl)) {
                    ivPic.setImageResource(R.mipmap.seat_normal);
                } else {
                    GlideImageLoader.loadImageWithPlaceholder(mActivity, imageInfo.defaultImageUrl, R.mipmap.seat_normal, cornerOptions, ivPic);
                }
                holder.text(R.id.tvImageTypeName, imageInfo.imageTypeName);
                holder.clicked(R.id.fmPic, v -> pickImage(imageInfo, v));

                // The delete button appears only when a photo is picked and no upload is in
                // progress.
                holder.visibility(R.id.ivDelete, !TextUtils.isEmpty(imageInfo.willUploadImagePath) && !imageInfo.isUploading ? View.VISIBLE : View.GONE);
                holder.visibility(R.id.tvLoading, imageInfo.isUploadError ? View.VISIBLE : View.GONE);
                holder.text(R.id.tvLoading, R.string.yies_consign_error_retry);
                Glide.with(mActivity).load(R.mipmap.seller_uploadgoods_icon_addimage).apply(RequestOptions.placeholderOf(R.mipmap.seat_normal).error(R.mipmap.seat_normal)).into(ivLoading);
                // 未上传成功且未出错（上传中）时显示
                holder.visibility(R.id.ivLoading, !imageInfo.isUploadSuccess && !imageInfo.isUploadError ? View.VISIBLE : View.GONE);
                // The mask covers the cell until the upload succeeds.
                holder.visibility(R.id.viewMask, imageInfo.isUploadSuccess ? View.GONE : View.VISIBLE);
                // isNecessary == 1 marks a required slot; updateCommitState and submitConsign use
                // the same test.
                holder.visibility(R.id.ivNecessary, imageInfo.isNecessary == 1 ? View.VISIBLE : View.GONE);
                holder.clicked(R.id.tvLoading, v -> startUpload(imageInfo, v));
                holder.clicked(R.id.ivDelete, v -> resetImage(imageInfo, v));

            }

            @Override
            public void onInject(Object o, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
                // Only the slot bean type is registered with this adapter, so the cast matches
                // every row.
                bindImage((ConsignCategoryImageInfoBean) o, holder);
            }

        }).updateData(imageInfos);
    }

    private SlimAdapter createCategoryAdapter() {
        return SlimAdapter.create().register(R.layout.list_seller_consign_category_item, new net.idik.lib.slimadapter.SlimInjector() {
            // Tapping the category that is already current does nothing. A switch loads the new
            // category's slots and clears photoFile and currentImageInfo. The previous category's
            // beans keep their upload flags, so switching back shows them again.
            private void selectCategory(ConsignCategoryInfoBean infoBean, View v) {
                if (currentCategory == infoBean) {
                    return;
                }
                currentCategory = infoBean;
                imageInfos.clear();
                if (CommonUtils.isNotEmpty(infoBean.categoryImageInfo)) {
                    imageInfos.addAll(infoBean.categoryImageInfo);
                }
                photoFile = null;
                currentImageInfo = null;

                // Single selection: every flag is cleared and then set again only on the new
                // current category.
                for (ConsignCategoryInfoBean category : categories) {
                    category.isSelected = false;
                }

                currentCategory.isSelected = true;

                uploadPicLayout.setVisibility(CommonUtils.isNotEmpty(currentCategory.categoryImageInfo) ? View.VISIBLE : View.GONE);
                updateCommitState();
                imageAdapter.notifyDataSetChanged();
                categoryAdapter.notifyDataSetChanged();
            }

            // With at most two categories, each card is (screen − 42dp) / 2 wide; with more, it is
            // (screen − 56dp) / 2. On a 360dp screen that is 159dp and 152dp.
            public void bindCategory(final ConsignCategoryInfoBean infoBean, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
                FrameLayout content = (FrameLayout) holder.findViewById(R.id.fmContent);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                if (categories.size() <= 2) {
                    params.width = (ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(mActivity, 42)) / 2;
                } else {
                    params.width = (ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(mActivity, 56)) / 2;
                }
                content.setLayoutParams(params);
                content.setSelected(infoBean.isSelected);
                holder.text(R.id.tvName, infoBean.categoryName);
                holder.text(R.id.tvDesc, infoBean.subTitle);
                holder.visibility(R.id.tvDesc, infoBean.isSelected ? View.VISIBLE : View.GONE);
                // The check icon is set only on the selected card; the others get resource 0.
                holder.image(R.id.ivSelect, infoBean.isSelected ? R.mipmap.seller_uploadgoods_img_selected : 0);
                holder.clicked(R.id.fmContent, v -> selectCategory(infoBean, v));
            }

            @Override
            public void onInject(Object o, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
                bindCategory((ConsignCategoryInfoBean) o, holder);
            }

        }).updateData(categories);
    }

    /**
     * Runs createOssClient on an io thread. The subscription does nothing with the result, and
     * ossClient is assigned some time after onCreate returns.
     */
    private void initOssClient() {
        Observable.just("")
            .map(params -> createOssClient(params))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleDestroy())
            .subscribe();
    }

    /**
     * 显示上传的loading
     */
    private void showUploadingDialog() {
        if (!uploadingDialog.isShowing()) {
            uploadingDialog.show();
        }
    }

    /**
     * 隐藏上传的loading
     */
    void hideUploadingDialog() {
        if (uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    /**
     * 检测权限并打开照相、相册
     */
    private void checkPermissionAndPick() {
        // Storage read and camera permissions are requested together whichever source was chosen,
        // using request code 504.
        String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera), 504, params, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> permissions) {
                // The gallery path opens SelectPictureActivity with selectType 1 and waits for
                // result 503. Every other value opens the camera.
                if (selectType == 1) {
                    Intent intent = new Intent(mActivity, SelectPictureActivity.class);
                    intent.putExtra("selectType", 1);
                    startActivityForResult(intent, 503);
                    mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    openCamera();
                }
            }

            @Override
            public void noPermission(List<String> permissions, List<String> deniedPermissions, Boolean neverAsk) {
                // On denial the app-settings prompt uses code 504. onActivityResult runs the
                // permission check again when the user comes back with that code.
                alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip), 504, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 打开相机
     */
    void openCamera() {

        // The camera starts only when an app can handle the capture intent and a temporary file
        // could be created. Otherwise nothing happens, and any error is only printed.
        try {
            Intent intentCamera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
            if (intentCamera.resolveActivity(getPackageManager()) != null) {
                File imageFile = null;
                try {
                    imageFile = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (imageFile != null) {
                    // photoFile is stored before the camera launches, because the 501 result
                    // carries no path of its own. The file is passed to the camera as a
                    // FileProvider URI.
                    photoFile = imageFile;
                    //打开camera
                    intentCamera.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProviderHelper.getUriForFile(YiApplication
                                .getInstance(),
                            imageFile));
                    startActivityForResult(intentCamera, 501);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item order in R.array.yies_photo_select decides which index onPhotoSourceSelected
     * receives.
     */
    void showPhotoSelectDialog() {
        new MaterialDialog.Builder(this)
            .items(R.array.yies_photo_select)
            .itemsCallback((dialog, view, which, text) -> onPhotoSourceSelected(dialog, view, which, text))
            .show();
    }

    /**
     * The category id, and the current brand id if one is set, are sent only when a category is
     * current. The result comes back with code 500.
     */
    private void selectBrand() {
        Intent it = new Intent(mActivity, ConsignBrandSelectActivity.class);
        if (currentCategory != null) {
            it.putExtra("category_id", currentCategory.categoryId);
            if (selectedBrand != null) {
                it.putExtra("brand_id", selectedBrand.brandId);
            }
        }
        mActivity.startActivityForResult(it, 500);
    }

    /**
     * The button is marked enabled only when a category is current, the brand id is greater than
     * 0, and every required slot has an uploaded key. For example, required slots A (uploaded) and
     * B (not uploaded) give false. It uses setSelected, so the button stays clickable and
     * submitConsign repeats the checks.
     */
    void updateCommitState() {
        boolean isEnable = true;
        if (currentCategory == null) {
            isEnable = false;
        } else if (selectedBrand == null || selectedBrand.brandId <= 0) {
            isEnable = false;
        } else {
            if (CommonUtils.isNotEmpty(currentCategory.categoryImageInfo)) {
                for (ConsignCategoryImageInfoBean e : currentCategory.categoryImageInfo) {
                    if (e.isNecessary == 1 && TextUtils.isEmpty(e.uploadedImagePath)) {
                        isEnable = false;
                    }
                }
            }
        }
        commitButton.setSelected(isEnable);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * Validation happens first: a toast names the first required slot that has no key. The
     * parameters map each slot's imageType to its key and include optional slots that were
     * uploaded. The login check comes after validation.
     */
    private void submitConsign() {
        if (currentCategory != null && selectedBrand != null && selectedBrand.brandId > 0) {
            HashMap<String, String> params = new HashMap<>();
            if (CommonUtils.isNotEmpty(currentCategory.categoryImageInfo)) {
                for (ConsignCategoryImageInfoBean imageInfoBean : currentCategory.categoryImageInfo) {
                    if (imageInfoBean.isNecessary == 1 && TextUtils.isEmpty(imageInfoBean.uploadedImagePath)) {
                        ToastUtils.showSlotTipToast(ResourceUtils.getFormattedString(R.string.yies_consign_pleae_upload, imageInfoBean.imageTypeName));
                        return;
                    }
                }

                for (ConsignCategoryImageInfoBean imageInfoBean : currentCategory.categoryImageInfo) {
                    if (!TextUtils.isEmpty(imageInfoBean.uploadedImagePath)) {
                        // Slots that share an imageType write the same key in the map, and the
                        // later one wins.
                        params.put(imageInfoBean.imageType, imageInfoBean.uploadedImagePath);
                    }
                }
            }
            if (!AppConfig.getInstance().isLoggedIn()) {
                ActivityNavigator.openLoginWithUrl(mActivity, "");
                return;
            }
            // On success, an EmptyHolder event is posted, the success screen opens with the
            // returned string and 3, and this activity finishes.
            showLoading();
            ApiRequest.getInstance().loadConsignmentSellerOrder(currentCategory.categoryId, selectedBrand.brandId, params, lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                protected void onError(ResultException e) {
                    ToastUtils.showSlotTipToast(e.getMsg());
                    hideLoading();
                }

                @Override
                public void onNext(String s) {
                    hideLoading();
                    EventBus.getDefault().post(new EmptyHolder());
                    CiZuOrderSuccessActivity.start(mActivity, s, 3);
                    finish();
                }
            });
        } else {
            // Reached when no category is current or the brand is missing or has an id that is not
            // greater than 0.
            ToastUtils.showSlotTipToast(ResourceUtils.getString(R.string.yies_consign_please_select_brand));
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadCityList(lifecycleDestroy(), new ResultCallback<ConsignCategoryBean>() {
            @Override
            protected void onError(ResultException e) {
                refreshData();
            }

            @Override
            public void onNext(ConsignCategoryBean consignCategoryBean) {
                showCategories(consignCategoryBean);
                endNetAssessData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled before the RESULT_OK check, because a return from the settings screen need not
        // carry RESULT_OK.
        if (requestCode == 504) {
            checkPermissionAndPick();
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 500) {
            // A brand is accepted only while a category is current, but the commit state is
            // recomputed in every case.
            ConsignBrandBean brandBean = (ConsignBrandBean) data.getSerializableExtra("brand_bean");
            if (brandBean != null) {
                if (this.currentCategory != null) {
                    this.selectedBrand = brandBean;
                    brandText.setText(brandBean.brandName);
                }
            }
            updateCommitState();
            return;
        }

        if (requestCode == 503) {
            // Only the first path the gallery returns is used.
            List<String> pathList = (List<String>) data.getSerializableExtra("path");
            currentImageInfo.willUploadImagePath = pathList.get(0);
            currentImageInfo.isUploading = true;
            currentImageInfo.isUploadError = false;
            currentImageInfo.isUploadSuccess = false;
            imageAdapter.notifyDataSetChanged();
            uploadImage(currentImageInfo);
            return;
        }

        if (requestCode == 501) {
            // The "file:" prefix makes a URI string, which Glide can load and which uploadImage
            // turns back into a path through Uri.parse.
            currentImageInfo.willUploadImagePath = "file:" + photoFile.getAbsolutePath();
            currentImageInfo.isUploading = true;
            currentImageInfo.isUploadError = false;
            currentImageInfo.isUploadSuccess = false;
            imageAdapter.notifyDataSetChanged();
            // The upload starts 300 ms later and reads currentImageInfo at that moment, not at the
            // time this result arrived.
            uploadPicList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadImage(currentImageInfo);
                }
            }, 300);
        }

    }

    @Override
    public void onClick(View v) {
        // The two ids here are the only views registered with this listener, both in initViews.
        switch (v.getId()) {
            case R.id.fmBrandSelect: {
                selectBrand();
                break;
            }
            case R.id.tvCommit: {
                submitConsign();
                break;
            }
        }
    }

    /**
     * Center crop followed by 4dp rounded corners on all sides, used for every slot preview. As a
     * field initializer it runs before onCreate, so it uses the application context.
     */
    MultiTransformation cornerOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4), 0, RoundedCornersTransformation.CornerType.ALL));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_seller_consign);
        initViews();
        initAdapters();
        initOssClient();
        getDefaultData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadingDialog != null) {
            if (uploadingDialog.isShowing()) {
                uploadingDialog.dismiss();
            }
            uploadingDialog = null;
        }
    }

}
