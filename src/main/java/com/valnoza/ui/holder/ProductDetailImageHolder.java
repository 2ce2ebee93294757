/*
 * Shows one detail image at almost full screen width with a fixed portrait ratio, center-cropped
 * with rounded corners, or hides the view when there is no URL.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailImageHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private ImageView imageView;
    private int imageWidth;

    public ProductDetailImageHolder(Activity mActivity, View view) {
        super(view);
        this.mActivity = mActivity;
        imageView = (ImageView) view;
        // The width is computed once per holder as the screen width minus 28dp.
        imageWidth = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(mActivity, 28);
    }

    public void bind(final String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Requests the image at imageWidth by 1.24 times imageWidth. For example, 1080 px minus 84
        // px (28dp at density 3) gives 996, and (int)(996 * 1.24) gives 1235. The image is
        // center-cropped, then all corners are rounded by 6dp.
        GlideImageLoader.loadImageWithTransform(mActivity, ImageUrlUtils.getResizedUrl(url, imageWidth, (int) (imageWidth * 1.24)), R.color.bg_four, new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6), 0, RoundedCornersTransformation.CornerType.ALL)), imageView);
    }
}
