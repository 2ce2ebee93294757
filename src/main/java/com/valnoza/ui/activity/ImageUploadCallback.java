/*
 * Finishes an upload of one photo slot's image to object storage and writes the result back into
 * that slot. Success stores the server callback body as the uploaded path and marks the slot done;
 * failure clears the path, marks an error and shows a toast. Both paths hide the upload dialog,
 * refresh the image adapter and recompute the commit button, in that order.
 */
package com.valnoza.ui.activity;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.ConsignCategoryImageInfoBean;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ImageUploadCallback extends ResultSubscriber<List<PutObjectResult>> {
    final ConsignSellerActivity activity;
    final ConsignCategoryImageInfoBean bean;
    /**
     * Holds the files sent in this upload; only its size is used here, to check that every file
     * got a result.
     */
    final HashMap map;

    ImageUploadCallback(ConsignSellerActivity activity, ConsignCategoryImageInfoBean consignCategoryImageInfoBean, HashMap hashMap) {
        this.activity = activity;
        this.bean = consignCategoryImageInfoBean;
        this.map = hashMap;
    }

    public void onUploadSuccess(List<PutObjectResult> list) {
        this.activity.hideUploadingDialog();
        // When the result count differs from the file count, only the dialog is hidden and the
        // slot's flags and paths are left unchanged.
        if (list.size() == this.map.size()) {
            List<String> listPaths = new ArrayList<>();
            for (PutObjectResult putObjectResult : list) {
                listPaths.add(putObjectResult.getServerCallbackReturnBody());
            }
            // Only the first callback body is kept, since a slot stores a single uploaded path.
            this.bean.uploadedImagePath = listPaths.get(0);
            this.bean.isUploading = false;
            this.bean.isUploadSuccess = true;
            this.bean.isUploadError = false;
            this.activity.imageAdapter.notifyDataSetChanged();
            this.activity.updateCommitState();
        }
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.hideUploadingDialog();
        this.bean.uploadedImagePath = null;
        this.bean.isUploadError = true;
        this.bean.isUploadSuccess = false;
        this.bean.isUploading = false;
        ToastUtil.showAppToastView(ResourceUtils.getString(R.string.consign_upload_error));
        this.activity.imageAdapter.notifyDataSetChanged();
        this.activity.updateCommitState();
    }

    @Override
    public void onNext(List<PutObjectResult> list) {
        onUploadSuccess(list);
    }
}
