/*
 * Returns the checked rows of DressShareActivity's selectedList to the caller: their detailId
 * values go into selectedIds, which is sent back under "detailIdList" with RESULT_OK before
 * finishing.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valnoza.ui.bean.RecordDetailBean;

class DressShareConfirmClickListener implements View.OnClickListener {
    final DressShareActivity activity;

    DressShareConfirmClickListener(DressShareActivity activity) {
        this.activity = activity;
    }

    /**
     * 确定
     */
    @Override
    public void onClick(View v) {
        activity.selectedIds.clear();
        for (RecordDetailBean item :
                activity.selectedList) {
            if (item.isChecked) {
                activity.selectedIds.add(item.detailId);
            }
        }
        // There is no emptiness check, so with nothing checked the caller still gets RESULT_OK and
        // an empty list.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("detailIdList", activity.selectedIds);
        activity.setResult(DressShareActivity.RESULT_OK, intent);
        activity.finish();
    }
}
