/*
 * Binds one photo slot of the consign seller screen and wires its taps. Each slot bean carries the
 * chosen local path, the uploaded path and three flags (uploading, success, error), which decide
 * which of the preview, spinner, cancel, retry and add overlays show. Taps write back into the
 * bean and the activity: an empty slot becomes the activity's current image and opens the photo
 * picker, retry restarts the upload, and cancel resets the slot. Each tap then refreshes the image
 * adapter, so this binding runs again with the new flags.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnoza.R;
import com.valnoza.ui.bean.ConsignCategoryImageInfoBean;
import com.valnoza.utils.ImageLoader2;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ImageItemInjector implements SlimInjector {
    final ConsignSellerActivity activity;

    ImageItemInjector(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    public void bindImageItem(final ConsignCategoryImageInfoBean consignCategoryImageInfoBean, IViewInjector viewHolder) {
        ImageView ivImageIcon = (ImageView) viewHolder.findViewById(R.id.iv_image_icon);
        ImageView ivLoading = (ImageView) viewHolder.findViewById(R.id.iv_loading);
        // A locally chosen file wins over the slot's default image URL; with neither, the
        // placeholder resource is shown.
        if (!TextUtils.isEmpty(consignCategoryImageInfoBean.willUploadImagePath)) {
            ImageLoader2.loadImage(this.activity.mActivity, consignCategoryImageInfoBean.willUploadImagePath, R.mipmap.zhanweitu, this.activity.cornerOptions, ivImageIcon);
        } else if (TextUtils.isEmpty(consignCategoryImageInfoBean.defaultImageUrl)) {
            ivImageIcon.setImageResource(R.mipmap.zhanweitu);
        } else {
            ImageLoader2.loadImage(this.activity.mActivity, consignCategoryImageInfoBean.defaultImageUrl, R.mipmap.zhanweitu, this.activity.cornerOptions, ivImageIcon);
        }
        viewHolder.text(R.id.tv_image_hint, consignCategoryImageInfoBean.imageTypeName);
        viewHolder.clicked(R.id.image_panel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty slot opens the picker, so a slot with a chosen file must be
                // cancelled first.
                if (TextUtils.isEmpty(consignCategoryImageInfoBean.willUploadImagePath)) {
                    ImageItemInjector.this.activity.currentImageInfo = consignCategoryImageInfoBean;
                    ImageItemInjector.this.activity.showPhotoSelectDialog();
                }
            }
        });
        // The cancel button is gone while no file is chosen or while uploading, so an upload in
        // flight cannot be reset from here.
        viewHolder.visibility(R.id.cancel_image_button, TextUtils.isEmpty(consignCategoryImageInfoBean.willUploadImagePath) || consignCategoryImageInfoBean.isUploading ? 8 : 0);
        viewHolder.visibility(R.id.upload_error, consignCategoryImageInfoBean.isUploadError ? 0 : 8);
        viewHolder.text(R.id.upload_error, 2131296814);
        // The loading animation is loaded on every bind, and whether it shows is decided just
        // below.
        Glide.with(this.activity.mActivity).load(Integer.valueOf(R.mipmap.kongyijian)).apply(RequestOptions.placeholderOf(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu)).into(ivLoading);
        // 8 when no file is chosen or once the upload has finished, whether it succeeded or failed.
        viewHolder.visibility(R.id.iv_loading, (TextUtils.isEmpty(consignCategoryImageInfoBean.willUploadImagePath) || consignCategoryImageInfoBean.isUploadSuccess || consignCategoryImageInfoBean.isUploadError) ? 8 : 0);
        // The add-photo icon stays visible until the upload succeeds, and the required marker
        // shows only when isNecessary is 1.
        viewHolder.visibility(R.id.iv_add_photo, !consignCategoryImageInfoBean.isUploadSuccess ? 0 : 8);
        viewHolder.visibility(R.id.iv_required_icon, consignCategoryImageInfoBean.isNecessary == 1 ? 0 : 8);
        viewHolder.clicked(R.id.upload_error, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags switch to uploading and the adapter refreshes before the request
                // starts, so the spinner shows and the retry label hides at once.
                consignCategoryImageInfoBean.isUploadError = false;
                consignCategoryImageInfoBean.isUploading = true;
                ImageItemInjector.this.activity.imageAdapter.notifyDataSetChanged();
                ImageItemInjector.this.activity.uploadImage(consignCategoryImageInfoBean);
            }
        });
        viewHolder.clicked(R.id.cancel_image_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every path and flag returns to the empty-slot state, and the commit state is
                // recomputed because a previously uploaded image no longer counts.
                consignCategoryImageInfoBean.isUploadError = false;
                consignCategoryImageInfoBean.willUploadImagePath = null;
                consignCategoryImageInfoBean.uploadedImagePath = null;
                consignCategoryImageInfoBean.isUploading = false;
                consignCategoryImageInfoBean.isUploadSuccess = false;
                ImageItemInjector.this.activity.imageAdapter.notifyDataSetChanged();
                ImageItemInjector.this.activity.updateCommitState();
            }
        });
    }

    @Override
    public void onInject(Object data, IViewInjector viewHolder) {
        bindImageItem((ConsignCategoryImageInfoBean) data, viewHolder);
    }
}
