package com.valnoza.widget.itemview;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.ui.event.other.BoxItemEditEvent;
import com.valnoza.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/** The long-press menu of a clothes item in a box: the first choice edits the item, the second removes it. */
class MenuItemClickListener implements DialogUtils.DialogItemListener {

    final BoxInstanceLongClickListener owner;

    MenuItemClickListener(BoxInstanceLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        EventBus.getDefault().post(new BoxItemEditEvent(owner.clothInfo.boxId, owner.clothInfo.skuId,
                owner.clothInfo.productId, which == 0, owner.clothInfo.productName, owner.outerView.getContext().toString()));
    }
}
