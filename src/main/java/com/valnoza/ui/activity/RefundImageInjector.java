/*
 * Binds one image URL to a list item on the refund detail screen. It sizes the image's parent as a
 * square and loads the picture with a default placeholder.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DensityUtil;
import com.valnoza.utils.ImageLoader2;

class RefundImageInjector implements net.idik.lib.slimadapter.SlimInjector {

    final RefundDetailActivity activity;

    RefundImageInjector(RefundDetailActivity activity) {
        this.activity = activity;
    }

    public void loadImage(String imgUrl, IViewInjector holder) {
        // Four squares share the screen width minus 46dp. For example, a 1080px screen at density
        // 3 gives (1080 - 138) / 4 = 235px, with integer division dropping the remainder.
        int imageSize = (DensityUtil.getInstance().getScreenWidth() - CommonUtils.dpToPx(activity.mActivity, 46)) / 4;
        ImageView iv = (ImageView) holder.findViewById(R.id.iv_img);
        ViewGroup vg = (ViewGroup) iv.getParent();
        ViewGroup.LayoutParams params = vg.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        vg.setLayoutParams(params);
        ImageLoader2.loadImageWithDefaultPlaceholder(activity.mActivity, imgUrl, iv);
    }

    @Override
    public void onInject(Object object, IViewInjector holder) {
        loadImage((String) object, holder);
    }
}
