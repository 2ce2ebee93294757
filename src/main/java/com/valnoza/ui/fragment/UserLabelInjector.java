/*
 * Binds one user label icon in the Me page's label list. It sets a 6dp end margin and sizes the
 * icon from the label's own width and height. It then attaches a click listener with the item and
 * loads the label image when a URL is present.
 */
package com.valnoza.ui.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.UserLabelInfoVOListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class UserLabelInjector implements SlimInjector {

    final MeFragment fragment;

    UserLabelInjector(MeFragment fragment) {
        this.fragment = fragment;
    }

    public void bindUserLabel(final UserLabelInfoVOListBean item, IViewInjector holder) {
        ImageView icon = (ImageView) holder.findViewById(R.id.iv_label);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)icon.getLayoutParams();
        params.setMarginEnd(CommonUtils.dpToPx(fragment.mActivity,6));
        int labelHeight =NumberParser.parseInt(item.labelHeight);
        int labelWidth =NumberParser.parseInt(item.labelWidth);
        // Only when both parsed sizes are positive is the icon fixed at 24dp high, with a width
        // that keeps the label's ratio. For example, 90x30 at 72px high gives 216px wide.
        // Otherwise the current params keep their height and width.
        if (labelHeight > 0&&labelWidth > 0){
            params.height = CommonUtils.dpToPx(YiApplication.getInstance(),24);
            params.width =(int) (labelWidth*params.height*1.0F /labelHeight);
        }
        icon.setLayoutParams(params);
        icon.setOnClickListener(new UserLabelClickListener(this, item));
        if (!TextUtils.isEmpty(item.userLabelImage)) {
            ImageLoader2.loadImage(fragment.mActivity, item.userLabelImage, icon);
        }
    }

    @Override
    public void onInject(Object data, IViewInjector holder) {
        bindUserLabel((UserLabelInfoVOListBean) data, holder);
    }
}
