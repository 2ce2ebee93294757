/*
 * Asks the user to confirm receipt and picks the dialog by whether an accessories bean was
 * supplied. With a bean it builds a MaterialDialog from a custom layout, fills its title and
 * description from the bean and sends button presses to DialogCancelListener. Without one it shows
 * a plain resource-driven confirm dialog whose answer goes to DialogConfirmListener.
 */
package com.valnoza.widget.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.ui.bean.AccessoriesInfoBean;
import com.valnoza.utils.DialogUtils;
import com.valnoza.utils.ResourceUtils;

class BoxInstanceConfirmReceiveClickListener implements View.OnClickListener {
    final BoxInstanceView view;
    final AccessoriesInfoBean bean;
    final String title;
    final String desc;
    BoxInstanceConfirmReceiveClickListener(BoxInstanceView view1, AccessoriesInfoBean accessoriesinfobean, String s, String s1) {
        view = view1;
        bean = accessoriesinfobean;
        title = s;
        desc = s1;
    }

    @Override
    public void onClick(View view1) {
        if (bean != null) {
            // The custom layout is used without a scroll wrapper (false); the negative button
            // shows the "know" text and the positive button the "sure" text, each in its own
            // colour.
            MaterialDialog dialog = (new MaterialDialog.Builder(view.getContext())).customView(R.layout.yies_dialog_bag_way, false).negativeText(ResourceUtils.getString(R.string.yies_reserve_know)).negativeColor(ResourceUtils.getColor(R.color.yies_default_text14_color)).positiveColor(ResourceUtils.getColor(R.color.yies_color_f49902)).positiveText(ResourceUtils.getString(R.string.yies_sure)).callback(new DialogCancelListener(this)).build();
            // Both views are found on the built dialog, so its custom layout must contain tv_title
            // and tv_des or the setText calls below fail.
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tvDes = (TextView) dialog.findViewById(R.id.tv_des);
            // A null or empty bean text leaves the layout's own text in place instead of blanking
            // it.
            if (!TextUtils.isEmpty(bean.title)) {
                tvTitle.setText(bean.title);
            }
            if (!TextUtils.isEmpty(bean.desc)) {
                tvDes.setText(bean.desc);
            }
            dialog.show();
        } else {
            // Without a bean, only resource strings are shown: a message, a cancel label and a
            // confirm label.
            DialogUtils.showConfirmDialog(view.getContext(), ResourceUtils.getString(R.string.yies_instance_confirm_message), ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.yies_sure), new DialogConfirmListener(this));
        }
    }
}
