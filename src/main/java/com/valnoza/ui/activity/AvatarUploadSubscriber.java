/*
 * Handles the reply to an avatar upload for PersonInfoActivity. onNext casts the reply to a String
 * and passes it to onAvatarUploaded, which redraws the avatar from the local file given at
 * construction and shows a success toast. When the host's mActivity is a NewPersonLookActivity,
 * that activity also gets the same path. Errors only show the server message.
 */
package com.valnoza.ui.activity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.other.CropCircleTransformation;
import com.valnoza.utils.ToastUtil;

import java.io.File;

class AvatarUploadSubscriber extends ResultSubscriber {

    final PersonInfoActivity activity;
    /**
     * Local path of the uploaded image; the avatar is redrawn from this file, and the server reply
     * string is not read.
     */
    final String filePath;

    AvatarUploadSubscriber(PersonInfoActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    public void onAvatarUploaded(String result) {
        Picasso.with(activity.mActivity)
                .load(new File(filePath))
                .placeholder(R.drawable.default_avator)
                .error(R.drawable.default_avator)
                .transform(new CropCircleTransformation())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(activity.avatarView);
        ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.yies_key_upload_avatar_success));
        if (null != activity.mActivity && activity.mActivity instanceof NewPersonLookActivity) {
            ((NewPersonLookActivity) activity.mActivity).updateAvatar(filePath);
        }
    }

    @Override
    protected void onError(ResultException e) {
        ToastUtil.showAppToast(e.getMsg());
    }

    @Override
    public void onNext(Object t) {
        onAvatarUploaded((String) t);
    }
}
