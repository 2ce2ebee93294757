/*
 * Click handler tied to one item: a tap dismisses the dialog, then passes the item's
 * successImgJump value and the fragment's activity to NoticeHelper.openUrl.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.AppDialog;

class ImageClickListener implements View.OnClickListener{

    final AppDialog dialog;
    final TopicPartBean.TopicItemBean item;
    final CanbuyPostingFragment fragment;

    ImageClickListener(CanbuyPostingFragment fragment, AppDialog dialog, TopicPartBean.TopicItemBean item){
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The fragment's mActivity is read at click time, not at construction, so the call uses
        // whatever value that field holds then.
        NoticeHelper.openUrl(fragment.mActivity,item.successImgJump);
    }
}
