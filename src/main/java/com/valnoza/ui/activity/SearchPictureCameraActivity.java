/*
 * Shows a live camera preview for picture search and lets the user either take a photo or pick one
 * from a gallery screen; the image is then handed to CropPictureUploadActivity. Camera permission
 * is requested on every resume, and the preview starts only once it is granted; the preview is
 * stopped on pause. A captured JPEG is written to a fixed file in the app's pictures directory on
 * an IO thread, and its path, prefixed with "file:", is delivered back on the main thread. Gallery
 * selection needs storage permission and comes back through onActivityResult under request code
 * 503. Automatic tracking is switched off from onCreate until onDestroy.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.cameraview.CameraView;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import rx.functions.Func1;

public class SearchPictureCameraActivity extends BaseActivity implements View.OnClickListener {

    CameraView cameraView;
    private FrameLayout closeLayout;
    private ImageView selectPhotoView;
    private ImageView cameraKaView;

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    /**
     * 初始化view组件
     */
    private void initViews() {
        closeLayout = (FrameLayout) findViewById(R.id.flSearchPictureCameraClose);
        cameraView = (CameraView) findViewById(R.id.cvCamera);
        selectPhotoView = (ImageView) findViewById(R.id.ivSelectPhoto);
        cameraKaView = (ImageView) findViewById(R.id.ivCameraKa);
        closeLayout.setOnClickListener(this);
        selectPhotoView.setOnClickListener(this);
        cameraKaView.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeLayout.getLayoutParams();
        // With immersive status bars the close button sits 10 dp below the status bar height;
        // otherwise it sits 10 dp from the top, so it never lands under the status bar.
        layoutParams.topMargin = StatusBarUtils.isImmersiveSupported() ? CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dipToPx(YiApplication.getInstance(), 10.0F) : CommonUtils.dipToPx(YiApplication.getInstance(), 10.0F);
        closeLayout.setLayoutParams(layoutParams);
        // The camera library calls this after takePicture in onClick, passing the JPEG bytes to
        // savePicture.
        cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                super.onPictureTaken(cameraView, data);
                savePicture(data);
            }
        });
    }


    void savePicture(byte[] data) {
        // subscribeOn puts the file write on the IO scheduler, and observeOn delivers the result
        // on the main thread. lifecycleDestroy ties the subscription to this activity's
        // destruction.
        rx.Observable.just(data).map(new Func1<byte[], String>() {
            @Override
            public String call(byte[] bytes) {
                // The same file name is reused for every capture, so each new photo overwrites the
                // previous one.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "cameracrop.jpg");
                file.deleteOnExit();
                OutputStream os = null;
                try {
                    os = new FileOutputStream(file);
                    os.write(bytes);
                    os.close();
                } catch (IOException e) {
                    // Exceptions.propagate rethrows the checked IOException unchecked, so it
                    // surfaces as an error to the subscriber instead of returning a path.
                    throw rx.exceptions.Exceptions.propagate(e);
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return file.getAbsolutePath();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<String>lifecycleDestroy()).subscribe(new ResultCallback<String>() {
            @Override
            protected void onError(ResultException e) {
                // Write failures are shown to the user as a toast carrying the error message.
                ToastUtils.showSlotToast(e.getMsg());
            }

            @Override
            public void onNext(String s) {
                // The "file:" prefix is added only for camera captures; gallery paths are passed
                // on unchanged.
                CropPictureUploadActivity.start(mActivity, "file:" + s);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchpicturecamera);
        // Passing false turns light status bar mode off, which suits the dark camera screen.
        StatusBarUtils.setStatusBarLightMode(mActivity, false);
        HideTopbar();
        initViews();
        // Tracking stays disabled for this screen's lifetime and is re-enabled in onDestroy.
        AppConfig.getInstance().setAutoTrackEnabled(false);
    }

    @Override
    protected void onResume() {
        // The request runs on every resume, so the preview restarts after onPause stopped it,
        // including after returning from another screen.
        requestCameraPermission();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // stop is called only when a camera is open, which covers the case where permission was
        // denied and start never ran.
        if (cameraView.isCameraOpened()) {
            cameraView.stop();
        }
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().setAutoTrackEnabled(true);
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        String[] cameraPermission = {Manifest.permission.CAMERA};
        // Request code 504 is reused for both permission prompts and their settings dialogs.
        performCodeWithPermission(getString(R.string.yies_permission_camera), 504, cameraPermission, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> granted) {
                // The preview starts only in this granted branch; without it the camera is never
                // opened.
                cameraView.start();
            }

            @Override
            public void noPermission(List<String> deniedList, List<String> neverAsk, Boolean hasPermanentDenied) {
                // On denial a dialog shows the camera tip; its button only dismisses the dialog.
                alertAppSetPermission(getString(R.string.yies_permission_camera_tip), 504, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 请求文件读取权限
     */
    private void requestStoragePermission() {
        String[] cameraPermission = {Manifest.permission.READ_EXTERNAL_STORAGE};
        performCodeWithPermission(getString(R.string.yies_permission_storge), 504, cameraPermission, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> granted) {
                // Request code 503 identifies the gallery result in onActivityResult.
                startActivityForResult(new Intent(mActivity, SelectPictureActivity.class), 503);
                mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void noPermission(List<String> deniedList, List<String> neverAsk, Boolean hasPermanentDenied) {
                alertAppSetPermission(getString(R.string.yies_permission_storge_tip), 504, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This check comes before the result code test, so any return under 504 triggers a new
        // camera permission check whatever the outcome.
        if (requestCode == 504) requestCameraPermission();
        if (resultCode != RESULT_OK) return;
        if (requestCode == 503) {
            // The gallery screen is expected to return a list of paths under "path"; only the
            // first entry is used, and nothing happens when the list fails isNotEmpty.
            List<String> s = (List<String>) data.getSerializableExtra("path");
            if (CommonUtils.isNotEmpty(s)) {
                CropPictureUploadActivity.start(mActivity, s.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flSearchPictureCameraClose:
                finish();
                break;
            case R.id.ivCameraKa:
                // A shutter tap is ignored unless the camera is open, for example while permission
                // is still pending.
                if (cameraView.isCameraOpened()) {
                    cameraView.takePicture();
                }
                break;
            case R.id.ivSelectPhoto:
                requestStoragePermission();
                break;
            default:
                break;
        }
    }
}
