/*
 * Opens the revert-done screen for the order in the bound list bean, parsing its string
 * orderInfoId to a long on every click.
 */
package com.valnoza.widget.itemview;

import android.view.View;

import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;

class BoxInstanceBoxCodeClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final BoxListBean bean;
    BoxInstanceBoxCodeClickListener(BoxInstanceView view1, BoxListBean boxlistbean) {
        view = view1;
        bean = boxlistbean;
    }

    @Override
    public void onClick(View view1) {
        // The id is read from the bean at click time, so a later change to orderInfoId on the same
        // bean is used; the false flag is passed unchanged.
        NavigationUtils.openRevertDone(view.getContext(), NumberParser.parseLong(bean.orderInfoId),false);
    }
}
