package com.lanraria.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Crops a picture: shows it under a crop frame of the params' aspect ratio, lets the user move
 * and zoom it, and on {@link #crop()} cuts the framed part out of the source file (at full
 * resolution, ImageSaveTask) into the output file.
 */
public class CropImageView extends FrameLayout {
    public static final float EPSILON = 0.00001f;

    public enum State {
        SUCCESS, OUTPUT_DIRECTORY_NOT_EXISTS, FILE_INPUT_NOT_FOUND, CANNOT_LOAD_IMAGE, EXEPTION
    }

    public interface ImageLoadCallback {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    public interface CropImageCallback {
        void onCropFinished(State state);
    }

    private final CropTouchImageView imageView;
    private final FrameOverlay overlay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CropParams params = new CropParams();
    private ImageLoadCallback imageLoadCallback;
    private CropImageCallback cropImageCallback;
    private Bitmap bitmap;
    private final RectF frame = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new CropTouchImageView(context);
        overlay = new FrameOverlay(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(params.backgroundColor);
    }

    public CropParams getParams() {
        return params;
    }

    public void setParams(CropParams params) {
        this.params = params == null ? new CropParams() : params;
        setBackgroundColor(this.params.backgroundColor);
        updateFrame(getWidth(), getHeight());
    }

    public void setImageLoadCallback(ImageLoadCallback callback) {
        this.imageLoadCallback = callback;
    }

    public void setCropImageCallback(CropImageCallback callback) {
        this.cropImageCallback = callback;
    }

    /** Loads the preview off the main thread, then shows it fitted to the frame. */
    public void setBitmapLoader(final BitmapSource loader) {
        if (loader == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = loader.getBitmap();
                } catch (RuntimeException e) {
                    loaded = null;
                }
                final Bitmap result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(result);
                    }
                });
            }
        }, "crop-image-load").start();
    }

    /** Shows a preview of the source picture (null: the load failed). */
    public void setImageBitmap(Bitmap preview) {
        bitmap = preview;
        if (preview == null) {
            if (imageLoadCallback != null) {
                imageLoadCallback.onImageLoadFailed();
            }
            return;
        }
        imageView.setImageBitmap(preview);
        updateFrame(getWidth(), getHeight());
        if (imageLoadCallback != null) {
            imageLoadCallback.onImageLoaded(preview);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
    }

    /** Places the frame of the params' aspect ratio in the middle of the view. */
    private void updateFrame(int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        float ratio = params.aspectWidth / (float) params.aspectHeight;
        float margin = params.cropMode == 1 ? 0 : Math.min(w, h) * 0.1f;
        float fw = w - 2 * margin;
        float fh = fw / ratio;
        if (fh > h - 2 * margin) {
            fh = h - 2 * margin;
            fw = fh * ratio;
        }
        frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        imageView.setCropRect(frame.left, frame.top, frame.width(), frame.height());
        overlay.invalidate();
    }

    /** Cuts the framed part out of the source file; the callback hears how it ended. */
    public void crop() {
        if (bitmap == null || frame.isEmpty()) {
            if (cropImageCallback != null) {
                cropImageCallback.onCropFinished(State.CANNOT_LOAD_IMAGE);
            }
            return;
        }
        new ImageSaveTask(getContext(), params.toOptions(), cropInfo()).execute();
    }

    /** The frame and the picture's place, as ImageSaveTask's maths reads them. */
    CropInfo cropInfo() {
        CropInfo info = new CropInfo();
        info.imageMatrix = new android.graphics.Matrix(imageView.drawMatrix);
        info.windowLocation = new int[2];
        imageView.getLocationInWindow(info.windowLocation);
        info.screenLocation = new int[] {
                info.windowLocation[0] + Math.round(frame.left),
                info.windowLocation[1] + Math.round(frame.top)};
        // Frame size in view pixels, then the preview's height and width.
        info.cropLeft = Math.round(frame.width());
        info.cropTop = Math.round(frame.height());
        info.cropRight = bitmap.getHeight();
        info.cropBottom = bitmap.getWidth();
        info.listener = new StateListener() {
            @Override
            public void onStateChanged(State state) {
                if (cropImageCallback != null) {
                    cropImageCallback.onCropFinished(state);
                }
            }
        };
        return info;
    }

    /** Dims the picture outside the frame and outlines the frame. */
    private class FrameOverlay extends View {
        private final Paint dim = new Paint();
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        FrameOverlay(Context context) {
            super(context);
            dim.setColor(0x99000000);
            line.setColor(Color.WHITE);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(2f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (frame.isEmpty()) {
                return;
            }
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, dim);
            canvas.drawRect(frame, line);
        }
    }
}
