/*
 * Binds one lookbook card in LookBookActivity: title, an optional read count, a cover image and a
 * click listener for the whole card. The cover size is fixed at construction and used for every
 * row's image URL built by OssImageUrlBuilder.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.LookbookPostingPageBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.widget.ResizeImageView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class LookBookItemInjector implements SlimInjector<LookbookPostingPageBean.LookbooksBean> {
    final LookBookActivity activity;

    /**
     * Width and height passed to OssImageUrlBuilder for each cover URL.
     */
    final int imageWidth;

    final int imageHeight;

    LookBookItemInjector(LookBookActivity activity, int imageWidth, int imageHeight) {
        this.activity = activity;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void onInject(LookbookPostingPageBean.LookbooksBean data, IViewInjector viewInjector) {
        bindLookbook(data, viewInjector);
    }

    public void bindLookbook(final LookbookPostingPageBean.LookbooksBean data, IViewInjector viewInjector) {
        LinearLayout layout = viewInjector.findViewById(R.id.ll_lookbook);
        TextView tvLookbookTitle = viewInjector.findViewById(R.id.tv_lookbook_title);
        ResizeImageView ivLook = viewInjector.findViewById(R.id.iv_lookbook_cover);

        TextView tvReadCount = viewInjector.findViewById(R.id.tv_lookbook_readCount);

        tvLookbookTitle.setText(data.editorialTitle);
        // A null readingCount hides the label. Any other value, zero included, is formatted into
        // read_and_save_count.
        if (data.readingCount == null) {
            tvReadCount.setVisibility(View.GONE);
        } else {
            tvReadCount.setVisibility(View.VISIBLE);
            tvReadCount.setText(activity.getString(R.string.read_and_save_count, data.readingCount));
        }

        // The cover loads with default_presell and the activity's shared imageOptions.
        ImageLoader2.loadImage(activity.mActivity,
                OssImageUrlBuilder.buildOssImageUrl(data.imagePath, imageWidth, imageHeight),
                R.drawable.default_presell, activity.imageOptions, ivLook);
        // A new listener is created on each bind and carries this row's bean.
        layout.setOnClickListener(new com.valnoza.ui.activity.LookBookItemClickListener(this, data));
    }

}
