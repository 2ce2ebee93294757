/*
 * Crops a Picasso bitmap to its centred square and paints that square as an anti-aliased circle
 * onto a new ARGB_8888 bitmap. The source bitmap is then recycled.
 */
package com.valnoza.other;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 描述：ImageView圆形变形
 */
public class CropCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centring offsets: a 300x200 source gives size 200, x 50 and y 0, so the shader is
        // shifted left by 50 and the middle 200 columns fill the square.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredBitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // Picasso's Transformation contract requires recycling the input when a different bitmap
        // is returned.
        source.recycle();
        return squaredBitmap;
    }

    @Override
    public String key() {
        // The cache key is constant because the transformation takes no parameters.
        return "CropCircleTransformation()";
    }
}
