package com.dorlavan.adsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers of the ad SDK.
 */
public class ViewUtils {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Drawable toDrawable(Bitmap bitmap, Resources res) {
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    /** An image view showing the picture file at {@code path}; null when it can't be read. */
    public static View createImageView(String path, Activity activity, ViewGroup parent) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ImageView view = new ImageView(activity != null ? activity : parent.getContext());
        view.setImageBitmap(bitmap);
        return view;
    }

    public static void setScaleType(View view, ImageView.ScaleType scaleType) {
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(scaleType);
        }
    }
}
