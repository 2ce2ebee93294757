/*
 * Shows a picked image in a crop view, uploads the cropped part to OSS storage and opens
 * SearchPictureResultActivity with the upload key. onCreate loads the image and builds the OSS
 * client on io threads; the crop view's size-change callback turns the done button white, which is
 * the signal onClick checks before uploading. An upload crops, compresses and puts the bitmap
 * under a key built from the user id and current time, then starts the result screen with request
 * code 1280. onActivityResult closes on cancel or, on OK, re-enables cropping and switches the
 * reset button to reopen the same result without uploading again.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.cropview.CropImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CropPictureUploadActivity extends BaseActivity implements View.OnClickListener {
    String imageUri;
    String uploadKey;
    CropImageView cropView;
    private TextView resetButton;
    TextView downButton;
    FrameLayout resetLayout;
    private TextView cancelButton;
    FrameLayout uploadLayout;
    private FrameLayout contentLayout;

    private void initViews() {
        cropView = (CropImageView) findViewById(R.id.civPicture);
        resetButton = (TextView) findViewById(R.id.tvResetSelectPicture);
        downButton = (TextView) findViewById(R.id.tvCropDown);
        resetLayout = (FrameLayout) findViewById(R.id.flCropReset);
        cancelButton = (TextView) findViewById(R.id.tvCropUploadCancel);
        uploadLayout = (FrameLayout) findViewById(R.id.flCropUpload);
        contentLayout = (FrameLayout) findViewById(R.id.flCropPictureContent);

        downButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        cropView.setOnSizeChange(new CropImageView.OnSizeChangeListener() {
            @Override
            public void onSizeChanged() {
                downButton.setTextColor(Color.WHITE);
            }
        });

        loadBitmap();
    }

    /**
     * Entry point; the image URI travels in the "paramUri" extra that onCreate reads.
     */
    public static void start(Activity activity, String mImageUri) {
        Intent intent = new Intent(activity, CropPictureUploadActivity.class);
        intent.putExtra("paramUri", mImageUri);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    OSS ossClient;

    /**
     * 初始化阿里云oss客户端
     */
    private void initOssClient() {
        // Built on an io thread and stored in ossClient, the field uploadCroppedImage relies on
        // being set; any exception inside that upload's map reaches its onError.
        Observable.just("").map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15000); // 连接超时
                conf.setSocketTimeout(15000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // Credentials are fetched by the OSS credentials provider from the aliSTS path
                // appended to the current city value.
                ossClient = new OSSClient(getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", new OSSAuthCredentialsProvider(AppConfig.getInstance().getCurrentCity() + "ms/app/v1/aliSTS"), conf);
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe();
    }

    /**
     * 加载大图
     */
    private void loadBitmap() {
        Observable.just(imageUri).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                Bitmap bitmap = null;
                try {
                    // submit().get() blocks until Glide finishes, which is why this map runs on
                    // Schedulers.io(); both caches are skipped and RGB_565 is preferred, using 2
                    // bytes per pixel instead of 4.
                    bitmap = Glide.with(mActivity).asBitmap().apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.NONE).encodeQuality(50)
                            .format(DecodeFormat.PREFER_RGB_565)).load(imageUri).submit().get();
                    int measuredWidth = contentLayout.getWidth();
                    int measuredHeight = contentLayout.getHeight();
                    return bitmap;
                } catch (Exception e) {
                    // Any load failure becomes an exception with an empty message, delivered to
                    // onError below.
                    throw new RuntimeException("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe(new ResultCallback<Bitmap>() {
            @Override
            protected void onError(ResultException er) {
                ToastUtils.showSlotToast(er.getMsg());
            }

            @Override
            public void onNext(Bitmap bitmap) {
                cropView.setImageBitmap(bitmap);
            }


        });
    }


    /**
     * 上传抠图结果
     */
    private void uploadCroppedImage() {
        // Cropping is locked while the upload runs and stays locked until onActivityResult
        // receives RESULT_OK.
        cropView.setCropEnabled(false);
        Observable.just(uploadKey).map(new Func1<String, PutObjectResult>() {
            @Override
            public PutObjectResult call(String s) {
                try {
                    // The crop is taken on the io thread, and ImageCompressor.compressTo1MB
                    // produces the bytes that are uploaded.
                    Bitmap bitmap = cropView.getCroppedBitmap();
                    PutObjectRequest put = new PutObjectRequest("example-bucket", s, ImageCompressor.compressTo1MB(bitmap));
                    return ossClient.putObject(put);
                } catch (Exception e) {
                    throw new RuntimeException("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe(new ResultCallback<PutObjectResult>() {

            @Override
            protected void onError(ResultException er) {
                // Both outcomes swap the upload overlay back to the reset bar; on failure cropping
                // stays disabled.
                uploadLayout.setVisibility(View.GONE);
                resetLayout.setVisibility(View.VISIBLE);
                ToastUtils.showSlotToast("上传失败!");
            }

            @Override
            public void onNext(PutObjectResult putObjectResult) {
                uploadLayout.setVisibility(View.GONE);
                resetLayout.setVisibility(View.VISIBLE);
                // The same request code 1280 that onActivityResult and the reset button use.
                SearchPictureResultActivity.start4(mActivity, uploadKey, 1280);
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1280) {
            // Backing out of the result screen closes this screen too; OK instead returns to
            // cropping with the reset button relabelled and the done button dimmed.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                cropView.setCropEnabled(true);
                resetButton.setText(getString(R.string.yies_croppictureupload_return));
                downButton.setText(getString(R.string.yies_croppictureupload_down));
                // This color differs from Color.WHITE, so the done button ignores taps until the
                // crop view reports a size change again.
                downButton.setTextColor(Color.parseColor("#59ffffff"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvResetSelectPicture: {
                String resetStr = resetButton.getText().toString();
                // The label decides the action: after a first result it reads the return string
                // and reopens results for the previous uploadKey; before that it simply closes.
                if (getString(R.string.yies_croppictureupload_return).equals(resetStr)) {
                    SearchPictureResultActivity.start4(mActivity, uploadKey, 1280);
                } else {
                    finish();
                }
            }
            break;
            case R.id.tvCropDown: {
                int currentTextColor = downButton.getCurrentTextColor();
                // The button counts as enabled only when its text color is exactly Color.WHITE,
                // which the size-change listener sets.
                if (currentTextColor != Color.WHITE) return;
                resetLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);

                // The key has the form android/<user id>/<current millis>.jpg, names the uploaded
                // object and is passed on to the result screen.
                uploadKey = "android/" + AppConfig.getInstance().getUserId() +
                        "/" + System.currentTimeMillis() + ".jpg";

                //进行图片抠图,压缩图片,上传图片
                uploadCroppedImage();
            }
            break;
            case R.id.tvCropUploadCancel: {
                finish();
            }
            break;
        }
    }


    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_croppictureupload);
        StatusBarUtils.setStatusBarMode(mActivity, false);
        HideTopbar();
        imageUri = getIntent().getStringExtra("paramUri");
        initViews();
        initOssClient();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(-1, android.R.anim.fade_out);
    }
}
