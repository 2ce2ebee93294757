/*
 * Shows a toast when the accessory hint on a box product row is tapped. The toast text is a string
 * resource filled with text the adapter builds from the product's accessories.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.utils.ToastUtil;

/**
 * Description : 点击提示配饰
 */
class SuitcaseingProductAccessoryClickListener implements View.OnClickListener {
    final BoxDetailInfoBean bean;
    final BoxProductAdapter adapter;

    SuitcaseingProductAccessoryClickListener(BoxProductAdapter boxProductAdapter, BoxDetailInfoBean bean) {
        this.adapter = boxProductAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context resolves the resource. The accessories value is read from the bean
        // at click time, not when the listener is built.
        ToastUtil.showAppToast(adapter.context.getString(R.string.msg_suitcasing_change_box_tip, BoxProductAdapter.access$4000(adapter, bean.accessories)));
    }
}
