package com.adhocsdk.editor.zxing.client.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * QR code scanner: shows the camera preview in the subclass's layout, decodes the frames with
 * ZXing inside the crop frame, and returns the text as the "result" extra (RESULT_OK). The
 * subclass gives the layout and its views.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean decoding = false;
    private boolean finished = false;

    public abstract int getLayoutId();

    public abstract RelativeLayout getScanContainer();

    public abstract RelativeLayout getScanCropView();

    public abstract ImageView getScanLine();

    public abstract SurfaceView getScanPreview();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ImageView line = getScanLine();
        if (line != null) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0.9f);
            animation.setDuration(3000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            line.startAnimation(animation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView preview = getScanPreview();
        if (preview != null) {
            SurfaceHolder holder = preview.getHolder();
            holder.addCallback(this);
            if (camera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
                surfaceCreated(holder);
            }
        }
    }

    @Override
    protected void onPause() {
        SurfaceView preview = getScanPreview();
        if (preview != null) {
            preview.getHolder().removeCallback(this);
        }
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoding || finished || data == null || cam == null) {
            return;
        }
        decoding = true;
        try {
            Camera.Size size = cam.getParameters().getPreviewSize();
            String text = decode(data, size.width, size.height);
            if (text != null) {
                finished = true;
                Intent intent = new Intent();
                intent.putExtra("result", text);
                setResult(RESULT_OK, intent);
                finish();
            }
        } finally {
            decoding = false;
        }
    }

    /** The text of a code in the crop frame of a preview frame (NV21), or null. */
    protected String decode(byte[] data, int width, int height) {
        int left = 0;
        int top = 0;
        int cropWidth = width;
        int cropHeight = height;
        RelativeLayout crop = getScanCropView();
        RelativeLayout container = getScanContainer();
        if (crop != null && container != null && container.getWidth() > 0 && container.getHeight() > 0) {
            // The preview is rotated by 90 degrees: the view's x runs along the frame's y.
            left = crop.getTop() * width / container.getHeight();
            top = crop.getLeft() * height / container.getWidth();
            cropWidth = crop.getHeight() * width / container.getHeight();
            cropHeight = crop.getWidth() * height / container.getWidth();
            if (left + cropWidth > width || top + cropHeight > height || cropWidth <= 0 || cropHeight <= 0) {
                left = 0;
                top = 0;
                cropWidth = width;
                cropHeight = height;
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                cropWidth, cropHeight, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
