/*
 * Binds a home item with a title, a subtitle and one cover image sized from the item's declared
 * cover dimensions. When the height is known, a resized image URL at screen width is requested.
 * Tapping the content opens the item's url.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizeImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TypeSevenHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView subtitle;
    private ResizeImageView picture;
    private LinearLayout content;

    /**
     * Built once per holder and reused on every bind: a center crop, then corners rounded by 7dp
     * with zero margin.
     */
    private MultiTransformation roundedTransform;
    /**
     * Read once when the holder is built and used as the target image width on each bind.
     */
    private int screenWidth;
    private int imageHeight;//需要优化的高度

    public TypeSevenHolder(View view) {
        super(view);
        title = view.findViewById(R.id.tvHomeTitle);
        subtitle = view.findViewById(R.id.tvHomeSubTitle);
        picture = view.findViewById(R.id.ivPicture);
        content = view.findViewById(R.id.llHomeSenveContent);
        roundedTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 7), 0));
        screenWidth = ResourceUtils.getScreenWidth();
    }

    protected void bind(final Activity activity, final HomeItemBean bean) {
        int coverWidth = NumberUtils.parseInt(bean.coverWidth);
        int coverHeight = NumberUtils.parseInt(bean.coverHeight);
        // Dimensions that are missing, unparsable or zero give ResizeImageView's default ratio
        // (0.8) and no known height, whatever an earlier item bound to this holder had.
        if(coverWidth > 0 && coverHeight > 0){
            // For a 750×1000 cover on a 1080px screen, the ratio is 1000/750 ≈ 1.333 and the
            // height is 1080×1000/750 = 1440. Multiplying before dividing truncates only once.
            picture.setRatio((float)coverHeight / coverWidth);
            imageHeight = screenWidth * coverHeight / coverWidth;
        } else {
            picture.setRatio(0.8f);
            imageHeight = 0;
        }
        // With no known height the raw imagePath is loaded. In both cases seat_shape shows while
        // loading, and the shared rounded transform is applied.
        GlideImageLoader.loadImageWithPlaceholder(activity, imageHeight > 0
                ? ImageUrlUtils.getResizedUrl(bean.imagePath, screenWidth, imageHeight)
                : bean.imagePath, R.drawable.seat_shape, roundedTransform, picture);
        this.title.setText(bean.title);
        subtitle.setText(bean.subtitle);
        // Replaced on each bind, so the click always opens the url of the bean bound last.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity, bean.url);
            }
        });
    }
}
