/*
 * Binds one editorial row of the topic list: it fills the title, shows or hides the reading count,
 * loads the cover image, and attaches a click listener that carries the item. width and height are
 * fixed when the injector is built and go to OssImageUrlBuilder, so every row requests its image
 * at the same size.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.TypefaceUtils;
import com.valnoza.widget.ResizeImageView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class EditorialItemInjector implements SlimInjector {

    final HomeTopicFragment fragment;
    final int width;
    final int height;

    EditorialItemInjector(HomeTopicFragment fragment, int width, int height) {
        this.fragment = fragment;
        this.width = width;
        this.height = height;
    }

    public void bindEditorial(final EditorialsPageBean.EditorialBean item, IViewInjector holder) {
        LinearLayout layout = (LinearLayout) holder.findViewById(R.id.ll_item);
        TextView title = (TextView) holder.findViewById(R.id.tv_item_title);
        ResizeImageView image = (ResizeImageView) holder.findViewById(R.id.iv_item_image);
        TextView countText = (TextView) holder.findViewById(R.id.tv_reading_count);
        countText.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
        title.setText(item.editorialTitle);
        // A null readingCount hides the count with GONE, which frees its space. Any other value is
        // formatted into the home_page_reading string.
        if (item.readingCount == null) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(fragment.getString(R.string.home_page_reading, item.readingCount));
        }
        ImageLoader2.loadImage(
                fragment.mActivity,
                OssImageUrlBuilder.buildOssImageUrl(item.imagePath, width, height),
                R.drawable.shape_shadow_gray_little,
                fragment.imageOptions,
                image);
        // The listener is built with this injector and the bound item, so a click acts on that
        // row's own editorial.
        layout.setOnClickListener(new EditorialItemClickListener(this, item));
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindEditorial((EditorialsPageBean.EditorialBean) data, holder);
    }
}
