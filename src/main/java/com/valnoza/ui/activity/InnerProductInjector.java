/*
 * Binds an InnerProductBean to a product row: when productVO exists it loads a rounded thumbnail
 * and shows brand and name, when skuVOS exists it shows the first SKU's size, and the action icon
 * gets a ProductRemoveClickListener for the item.
 */
package com.valnoza.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.InnerProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class InnerProductInjector implements SlimInjector<InnerProductBean> {

    final CommentActivity activity;

    InnerProductInjector(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(InnerProductBean data, IViewInjector viewInjector) {
        ImageView ivProduct = (ImageView) viewInjector.findViewById(R.id.iv_comment_product);
        TextView tvBrand = (TextView) viewInjector.findViewById(R.id.tv_brand);
        TextView mTitle = (TextView) viewInjector.findViewById(R.id.title);
        TextView mSize = (TextView) viewInjector.findViewById(R.id.size);
        ImageView ivAction = (ImageView) viewInjector.findViewById(R.id.iv_action);

        InnerProductBean.ProductVOBean productVOBean = data.productVO;
        if (productVOBean != null) {
            // CenterCrop runs first, then the corners are rounded on the cropped bitmap; 6 dp is
            // converted with the application context, e.g. 18 px at density 3.
            MultiTransformation imageTransformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0F), 0));
            ImageLoader2.loadImage(activity.mActivity, productVOBean.thumbPic, imageTransformation, ivProduct);
            tvBrand.setText(productVOBean.brandName);
            mTitle.setText(productVOBean.productName);
        }

        List<SkuBean> skuVOS = data.skuVOS;
        if (skuVOS != null) {
            // Only the first SKU's size is shown; an empty list shows an empty string.
            mSize.setText(String.valueOf(skuVOS.size() > 0 ? SkuBean.getSize(activity.mActivity, skuVOS.get(0).size) : ""));
        }
        // A new listener per bind keeps a recycled row tied to its current item.
        ivAction.setOnClickListener(new ProductRemoveClickListener(this, data));
    }

}
