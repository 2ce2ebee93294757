package com.valnoza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cropped to a circle (centre crop), with an optional border and a fill colour behind the image
 * (a colour swatch when there is no image).
 */
public class CircleImageView extends AppCompatImageView {

    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    private int fillColor = Color.TRANSPARENT;
    private boolean borderOverlay;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        setup();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        setup();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        setup();
    }

    public void setBorderOverlay(boolean overlay) {
        borderOverlay = overlay;
        setup();
    }

    public void setFillColor(int color) {
        fillColor = color;
        setup();
    }

    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    private void initBitmap() {
        bitmap = toBitmap(getDrawable());
        setup();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            int w = drawable instanceof ColorDrawable ? 2 : Math.max(2, drawable.getIntrinsicWidth());
            int h = drawable instanceof ColorDrawable ? 2 : Math.max(2, drawable.getIntrinsicHeight());
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return b;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    private void setup() {
        if (borderPaint == null) {
            // Called from the super constructor before fields exist; init() runs setup again.
            return;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(fillColor);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int side = Math.min(w, h);
        float left = getPaddingLeft() + (w - side) / 2f;
        float top = getPaddingTop() + (h - side) / 2f;
        borderRect.set(left, top, left + side, top + side);
        drawableRect.set(borderRect);
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth - 1f, borderWidth - 1f);
        }
        if (bitmap != null && side > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale;
            float dx = 0, dy = 0;
            int bw = bitmap.getWidth(), bh = bitmap.getHeight();
            if (bw * drawableRect.height() > drawableRect.width() * bh) {
                scale = drawableRect.height() / bh;
                dx = (drawableRect.width() - bw * scale) * 0.5f;
            } else {
                scale = drawableRect.width() / bw;
                dy = (drawableRect.height() - bh * scale) * 0.5f;
            }
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(dx + drawableRect.left, dy + drawableRect.top);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
        } else {
            bitmapPaint.setShader(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = drawableRect.centerX(), cy = drawableRect.centerY();
        float radius = Math.min(drawableRect.width(), drawableRect.height()) / 2f;
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        if (bitmapPaint.getShader() != null) {
            canvas.drawCircle(cx, cy, radius, bitmapPaint);
        }
        if (borderWidth > 0) {
            float borderRadius = Math.min((borderRect.width() - borderWidth) / 2f, (borderRect.height() - borderWidth) / 2f);
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }
}
