/*
 * Lets the user enter a live-room title and a cover image, then returns both to the calling screen
 * as a result. Tapping the cover or the change icon first asks for storage and camera permissions,
 * then offers a choice between taking a photo and picking one from the gallery. Either image goes
 * through the system crop screen into a fixed 750x550 JPEG file, which is compressed and uploaded
 * with the OSS client on an IO thread. The object key is then sent to the backend, and the URL it
 * returns becomes imgPath and is shown in ivBag. The create button returns only once both the
 * title and imgPath are non-empty.
 */
package com.valnoza.liveroom.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.ui.bean.LiveImageBackground;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.provider.FileProviderHelper;
import com.valnoza.ui.activity.SelectPictureActivity;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ImageFileManager;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Observable;
import rx.functions.Func1;

/**
 * 直播第一步
 */
public class LivePrepareActivity extends BaseActivity {

    private static final String endPoint = "https://oss-cn-beijing.aliyuncs.com";
    private static final String bucketName = "yclosetuser";
    /**
     * Request codes let onActivityResult tell apart the three result flows: camera capture,
     * gallery selection and crop.
     */
    private static final int REQUEST_TAKE_PHOTO = 501;
    private static final int REQUEST_SELECT = 503;
    private static final int CROP_CHOOSE = 504;
    /**
     * Passed both to performCodeWithPermission and to the alert shown when permissions are denied.
     */
    private static final int REQUEST_SETTING = 4;
    /**
     * Used only when createCoverUri has to ask for write access at runtime.
     */
    private static final int WRITE_PERMISSION_REQ_CODE = 2;
    /**
     * Object key for the current upload; it is rebuilt on each upload and is what the backend
     * receives afterwards.
     */
    private String uploadKey;
    /**
     * Set on an IO thread by initOSS; uploadSyncPicture calls putObject on it.
     */
    private OSS aliOSS;
    private LoadingDialog2 loadingDlg;
    private MultiTransformation<Bitmap> bitmapMultiTransformation;
    private EditText etTitle;
    private ImageView ivBag;
    private TextView tvPoint;
    private ImageView ivChange;
    private Button rtmproomCreateRoomButton;
    /**
     * Holds the URL the backend returned for the uploaded cover; the create button needs it to be
     * non-empty.
     */
    private String imgPath;
    /**
     * Temp file the camera app writes into; REQUEST_TAKE_PHOTO crops this file.
     */
    private File imageFile;
    /**
     * File Uri that the crop screen writes its output to; it is null when createCoverUri had to
     * request write permission, and then CROP_CHOOSE skips the upload.
     */
    private Uri mCropFileUri;
    private int clickType;
    private String path;
    private Uri photoUri;
    private Uri photoUriCapture;//拍摄成功返回的uri
    private File outputImage; //裁剪头像临时存储的地址
    private String imageUri;

    //生成头像存储路径
    private Uri createCoverUri(String str) {
        // Name is uid plus suffix, e.g. uid 42 with "_crop" gives "42_crop.jpg", so each crop
        // reuses and overwrites the same file for that user.
        String fileName = AppConfig.getInstance().getUid() + str + ".jpg";
        //获取根目录
        File rootDir = new File(Environment.getExternalStorageDirectory() + "/valnoza");
        //保存图片的位置
        outputImage = new File(rootDir, fileName);
        //读写SD卡权限检查
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Without write permission it only starts the request and returns null, so the caller
            // gets no output target for this attempt.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_PERMISSION_REQ_CODE);
            return null;
        }
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/valnoza");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Any earlier crop output is removed so the crop screen writes a fresh file at this
            // path.
            if (outputImage.exists()) {
                outputImage.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "生成封面失败", Toast.LENGTH_SHORT).show();
        }
        return Uri.fromFile(outputImage);
    }


    private void dispatchTakePictureIntent() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture intent is sent only if some app can handle it; otherwise nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = ImageFileManager.getInstance().createImageTempFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // If the temp file could not be created, no camera is launched and the user gets
                // no message.
                if (photoFile != null) {
                    imageFile = photoFile;
                    // A FileProvider content Uri is given to the camera so it can write the
                    // full-size image into photoFile; imageFile keeps that file for the crop step.
                    photoUriCapture = FileProviderHelper.getUriForFile(YiApplication.getInstance(),
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUriCapture);
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initOSS() {
        // Builds the OSS client off the main thread; the map result is discarded and the
        // subscription has no handlers, so any failure here leaves aliOSS unset.
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                ClientConfiguration conf = new ClientConfiguration();
                // 15-second connect and socket timeouts, at most 5 parallel requests, and 2
                // retries after a failed request.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                // STS credentials are fetched from a URL formed by the current city prefix
                // followed by the fixed aliSTS path.
                OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(AppConfig.getInstance().getCurrentCity() + "ms/app/v1/aliSTS");

                aliOSS = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
                return null;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<String>lifecycleDestroy()).subscribe();

    }

    private void initView() {
        loadingDlg = new LoadingDialog2(mActivity, R.style.centerDlg2, false);
        // Cover previews are center-cropped and then given corners rounded by 6 dp converted to
        // pixels.
        bitmapMultiTransformation = new MultiTransformation<Bitmap>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6.0F), 0));

        etTitle = (EditText) findViewById(R.id.etTitle);
        ivBag = (ImageView) findViewById(R.id.ivBag);
        tvPoint = (TextView) findViewById(R.id.tvPoint);
        ivChange = (ImageView) findViewById(R.id.ivChange);
        rtmproomCreateRoomButton = (Button) findViewById(R.id.rtmproom_create_room_button);

        // The cover image and the change icon both start the same permission, dialog, crop and
        // upload sequence.
        ivBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storgePermissionApply();
            }
        });
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storgePermissionApply();
            }
        });
        rtmproomCreateRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String message;
                // Title is checked before the cover, so with both missing only the title message
                // shows.
                if (TextUtils.isEmpty(etTitle.getText().toString()))
                    message = "标题不能为空!";
                else if (TextUtils.isEmpty(imgPath))
                    message = "请上传封面!";
                else {
                    // On success the title goes back under "TITLE" and the uploaded cover URL
                    // under "IMG", with RESULT_OK.
                    intent.putExtra("TITLE", etTitle.getText().toString());
                    intent.putExtra("IMG", imgPath);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                ToastUtils.showSlotToast(message);
            }
        });
    }

    //显示选择照片的Dialog
    private void showPhotoDlg() {
        new MaterialDialog.Builder(this)
                .items(R.array.yies_photo_select)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 opens the camera; item 1 opens SelectPictureActivity with a fade
                        // transition. Both paths end in cropPhoto.
                        switch (which) {
                            case 0:
                                clickType = 0;
                                dispatchTakePictureIntent();
                                break;
                            case 1:
                                clickType = 1;
                                startActivityForResult(new Intent(mActivity, SelectPictureActivity.class), REQUEST_SELECT);
                                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                break;
                        }
                    }
                })
                .show();
    }

    private void uploadSyncPicture() {
        loadingDlg.showLoading();
        // File.separator is "/" on Android, so for user id 42 the key is
        // android/liveRoom42/frontImage/<current millis>.jpg, unique per upload by time.
        uploadKey = "android" + File.separator + "liveRoom" + AppConfig.getInstance().getUserId() + File.separator +
                "frontImage" + File.separator + System.currentTimeMillis() + ".jpg";
        Observable.just(uploadKey)
                .map(new Func1<String, PutObjectResult>() {
                    @Override
                    public PutObjectResult call(String s) {
                        PutObjectRequest put;
                        try {
                            // Reads the cropped file back through its Uri path, decodes it to a
                            // Bitmap, compresses it to bytes and uploads it with a blocking
                            // putObject on the IO thread.
                            put = new PutObjectRequest(bucketName, uploadKey, ImageCompressor.compressTo1MB(BitmapFactory.decodeFile(CommonUtils.getFilePathFromUri(mActivity, mCropFileUri))));
                            PutObjectResult putResult = aliOSS.putObject(put);
                            // The key is stored in the result's callback-body field so onNext can
                            // read it back on the main thread.
                            putResult.setServerCallbackReturnBody(uploadKey);
                            return putResult;
                        } catch (Exception e) {
                            // Any decode, compress or upload failure becomes a RuntimeException,
                            // which ends in onError with the failure toast and the loading dialog
                            // closed.
                            throw new RuntimeException("");
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<PutObjectResult>lifecycleDestroy())
                .subscribe(new ResultCallback<PutObjectResult>() {
                    @Override
                    protected void onError(ResultException ex) {
                        ToastUtils.showSlotToast("上传失败!");
                        if (loadingDlg != null)
                            loadingDlg.dismissLoading();
                    }

                    @Override
                    public void onNext(PutObjectResult putObjectResult) {
                        if (loadingDlg != null) {
                            // The loading dialog closes as soon as the OSS upload finishes, before
                            // the backend call below starts.
                            loadingDlg.dismissLoading();
                        }

                        String serverCallbackReturnBody = putObjectResult.getServerCallbackReturnBody();
                        LogUtils.log("serverCallbackReturnBody--->" + serverCallbackReturnBody);
                        //上传图片成功，去获取回调
                        ApiRequest.getInstance().uploadLiveImageBackground(serverCallbackReturnBody,
                                lifecycleDestroy(), new ResultCallback<LiveImageBackground>(mActivity) {
                                    @Override
                                    protected void onError(ResultException ex) {
                                        ToastUtils.showSlotToast(ex.getMsg());
                                    }

                                    @Override
                                    public void onNext(LiveImageBackground liveImageBackground) {
                                        // Only the first returned URL is used; an empty URL leaves
                                        // imgPath and the preview unchanged, so the create button
                                        // still blocks.
                                        String imgCallBaclUrl = liveImageBackground.imageUrls.get(0);
                                        if (!TextUtils.isEmpty(imgCallBaclUrl)) {
                                            imgPath = imgCallBaclUrl;
                                            GlideImageLoader.loadDefaultImageWithTransform(mActivity, imgPath, bitmapMultiTransformation, ivBag);
                                            ivChange.setVisibility(View.VISIBLE);
                                            // After the backend accepts the image, the local crop
                                            // file is no longer needed and is deleted.
                                            if (null != outputImage && outputImage.exists()) {
                                                outputImage.delete();
                                            }
                                        }

                                    }
                                });
                    }
                });
    }

    public void cropPhoto(Uri path) {
        mCropFileUri = createCoverUri("_crop");
        //新建Intent，调用剪切程序
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(this, "com.valnoza.android7.fileprovider", new File(path.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(path, "image/*");  // 1.path表示原始图片的位置 2.image/*表示是对图像进行剪切
        intent.putExtra("crop", "true");     // 方法名，含义：允许裁剪
        // Crop box ratio 750:550, i.e. 15:11, and output scaled to exactly 750x550 pixels.
        intent.putExtra("aspectX", 750);     // 裁剪框比例
        intent.putExtra("aspectY", 550);
        intent.putExtra("outputX", 750);     // 剪切后输出图片大小
        intent.putExtra("outputY", 550);
        intent.putExtra("scale", true);      //是否保留比例
        // With return-data false the crop screen writes the image to mCropFileUri instead of
        // returning a bitmap in the result intent.
        intent.putExtra("return-data", false); //是否将剪切返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropFileUri);  //将剪切好的图片存储到指定位置（裁剪之后的图片路径）
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); //指定输出文件类型
        startActivityForResult(intent, CROP_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so all earlier state stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT:
                // The picker returns a list of path strings under "path"; only the first is used,
                // turned into a real file path, and then into a file Uri for cropping.
                List<String> paths = (List<String>) data.getSerializableExtra("path");
                path = paths.get(0);
                if (path == null) return;
                String realPathFromUri = CommonUtils.getFilePathFromUri(mActivity, Uri.parse(path));
                cropPhoto(Uri.fromFile(new File(realPathFromUri)));
                break;
            case REQUEST_TAKE_PHOTO:
                // The camera wrote into imageFile, set in dispatchTakePictureIntent just before
                // launch.
                cropPhoto(Uri.fromFile(imageFile));
                break;
            case CROP_CHOOSE:
                // The upload starts only if a crop output file was set up; the hint text is hidden
                // once a crop has finished.
                if (mCropFileUri != null) {
                    tvPoint.setVisibility(View.INVISIBLE);
                    uploadSyncPicture();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_live_prepare);
        setTopBarDividerVisibility(View.GONE);
        setTitle("直播间信息");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        // initOSS runs after the views exist; it builds the client asynchronously, and an upload
        // needs that client.
        initOSS();
    }

    //做SD卡权限申请
    public void storgePermissionApply() {
        // Storage read, audio recording, phone state and camera are requested together as one
        // group, with one rationale string.
        String[] permissionArraysGroup = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA};
        performCodeWithPermission(getString(R.string.yies_permission_storgecamera),
                REQUEST_SETTING, permissionArraysGroup, new PermissionActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allowedPermission) {
                        // The photo source dialog opens only once every permission in the group is
                        // granted.
                        showPhotoDlg();
                    }

                    @Override
                    public void noPermission(List<String> deniedPermission,
                                             List<String> neverAskPermission,
                                             Boolean doNotAskAgain) {
                        // On denial an alert with the tip string is shown; its listener only
                        // closes the dialog, so the user has to tap the cover again to retry.
                        alertAppSetPermission(getString(R.string.yies_permission_storgecamera_tip),
                                REQUEST_SETTING,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
    }
}
