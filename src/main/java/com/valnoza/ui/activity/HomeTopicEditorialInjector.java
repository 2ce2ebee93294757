/*
 * Binds one editorial entry into a list row for the slim adapter. onInject casts the item and
 * hands it to bindItem, which fills the title, shows or hides the reading count, loads the cover
 * image and installs a click listener. The cover URL is built from the entry's image path and the
 * width and height fixed at construction, so every row asks for the cover at the same size.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.TypefaceUtils;
import com.valnoza.widget.ResizeImageView;

class HomeTopicEditorialInjector implements net.idik.lib.slimadapter.SlimInjector {
    final HomeTopicActivity activity;
    final int imageWidth;
    final int imageHeight;

    HomeTopicEditorialInjector(HomeTopicActivity activity, int imageWidth, int imageHeight) {
        this.activity = activity;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        // Any item that is not an EditorialBean throws ClassCastException here, so this injector
        // must only be registered for that item type.
        EditorialsPageBean.EditorialBean editorialBean = (EditorialsPageBean.EditorialBean) data;
        net.idik.lib.slimadapter.viewinjector.IViewInjector rawHolder = holder;
        bindItem(editorialBean, rawHolder);
    }

    public void bindItem(final EditorialsPageBean.EditorialBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        LinearLayout llEditor = (LinearLayout) holder.findViewById(R.id.ll_editor);
        TextView tvContent = (TextView) holder.findViewById(R.id.tv_content);
        ResizeImageView ivCover = (ResizeImageView) holder.findViewById(R.id.iv_cover);
        TextView tvReading = (TextView) holder.findViewById(R.id.tv_reading);
        tvReading.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
        tvContent.setText(data.editorialTitle);
        // A null readingCount hides the counter with GONE, which also frees its space; a present
        // count is formatted into the activity's string resource.
        if (data.readingCount == null) {
            tvReading.setVisibility(View.GONE);
        } else {
            tvReading.setVisibility(View.VISIBLE);
            tvReading.setText(activity.getString(R.string.activity_home_special_editor_num, data.readingCount));
        }
        String imageUrl = OssImageUrlBuilder.buildOssImageUrl(data.imagePath, imageWidth, imageHeight);
        ImageLoader2.loadImage(activity.mActivity, imageUrl, R.drawable.bg_default_show_list_item, activity.imageTransform, ivCover);
        llEditor.setOnClickListener(new HomeTopicEditorialClickListener(this, data));
    }
}
