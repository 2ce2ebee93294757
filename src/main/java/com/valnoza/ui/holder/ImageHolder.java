/*
 * Shows one product image in a list row. An empty path hides the row; otherwise a sized image URL
 * is loaded with a placeholder, center-cropped, with all four corners rounded.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private ImageView imageView;
    private int imageWidth;

    public ImageHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        imageView = (ImageView) itemView;
        // Computed once per holder as the screen width minus 28 dp, and reused by every bind for
        // the image URL size.
        imageWidth = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(activity, 28f);
    }

    public void bind(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The requested height is 1.24 times the width, truncated. For example, a width of
            // 1000 px asks for 1000 x 1240. CenterCrop runs before the 6 dp rounding, so the
            // corners are cut from the cropped image.
            ImageLoader2.loadWithPlaceholderAndTransformation(activity,
                    OssImageUrlBuilder.buildOssImageUrl(imagePath, imageWidth, (int) (imageWidth * 1.24)),
                    2131623958,
                    new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6f), 0, RoundedCornersTransformation.CornerType.ALL)),
                    imageView);
        }
    }
}
