/*
 * Handles the server reply to an image upload on the look editor. On success it shows the picked
 * local file as the cover image and shows a toast; on failure it shows the error message as a
 * toast.
 */
package com.valnoza.ui.activity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

import java.io.File;

class ImageUploadCallback2 extends ResultSubscriber<String> {

    final NewPersonLookActivity activity;
    final String path;

    ImageUploadCallback2(NewPersonLookActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }


    public void showUploadedImage(String url) {
        // The image is read from the local path with memory-cache reads and writes and the network
        // cache all skipped, so a file rewritten at the same path is decoded again instead of
        // coming from Picasso's cache. The empty-look drawable is shown while loading and on
        // error.
        Picasso.with(activity.mActivity)
                .load(new File(path))
                .placeholder(R.drawable.bg_new_person_look_empty)
                .error(R.drawable.bg_new_person_look_empty)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(activity.coverImage);
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297512));
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
    }

    @Override
    public void onNext(String data) {
        showUploadedImage(data);
    }
}
