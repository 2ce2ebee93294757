/*
 * Binds a single card: a rounded image, a title, a subtitle and a button label. Tapping the card
 * opens bean.url, and tapping the label opens renderInfo's list URL. The rounding transformation
 * is built once in the constructor and reused for every bind.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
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
import com.valnoza.utils.NoticeJumpHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 产品介绍布局
 */

public class TypeEditHolder extends RecyclerView.ViewHolder {
    private LinearLayout layout;
    private ImageView imageView;
    private TextView titleView, subtitleView, lookView;
    private MultiTransformation roundedTransform;

    public TypeEditHolder(View view) {
        super(view);
        layout = (LinearLayout) view.findViewById(R.id.llHomeEdit);
        imageView = (ImageView) view.findViewById(R.id.ivPicture);
        titleView = (TextView) view.findViewById(R.id.tvHomeTitle);
        subtitleView = (TextView) view.findViewById(R.id.tvHomeSubTitle);
        lookView = (TextView) view.findViewById(R.id.tvHomeLook);
        // The image is center-cropped first, then all four corners are rounded by 7dp with no
        // margin.
        roundedTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 7), 0));
    }

    public void bind(final Activity activity, final HomeItemBean bean) {

        // imagePath is loaded as given, without the resize step the grid holder applies.
        GlideImageLoader.loadTransformedImage(activity, bean.imagePath, roundedTransform, imageView);

        titleView.setText(bean.title);
        subtitleView.setText(bean.subtitle);
        // Without renderInfo the button text is cleared.
        if (bean.renderInfo != null) {
            lookView.setText(bean.renderInfo.showListButtonTitle);
        } else {
            lookView.setText("");
        }

        // The card and the label carry separate targets, so tapping the label opens the list URL
        // rather than the card's URL.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity, bean.url);
            }
        });

        lookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // renderInfo is checked at click time. When it is null the label tap does nothing.
                if (bean.renderInfo != null) {
                    NoticeJumpHelper.openUrl(activity, bean.renderInfo.showListButtonUrl);
                }
            }
        });
    }
}
