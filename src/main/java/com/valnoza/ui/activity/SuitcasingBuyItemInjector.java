/*
 * Binds one InHandShowInfoBean to a row of the buy screen's item list: a rounded thumbnail, an
 * optional promotion tag, the name, a size label and the discounted price.
 */
package com.valnoza.ui.activity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.InHandShowInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.span.DiscountSpan;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SuitcasingBuyItemInjector implements SlimInjector {
    final SuitcasingClothesBuyActivity activity;

    SuitcasingBuyItemInjector(SuitcasingClothesBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        this.bindItem((InHandShowInfoBean) data, injector);
    }

    public void bindItem(InHandShowInfoBean item, IViewInjector injector) {
        ImageView thumbView = (ImageView) injector.findViewById(2131755353);
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image. The 4
        // dp radius is converted to pixels for the screen density, and all four corners use margin
        // 0.
        ImageLoader2.loadImage(this.activity.mActivity, item.thumbPic, new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 4.0F), 0, CornerType.ALL)), thumbView);
        RelativeLayout promotionLayout = (RelativeLayout) injector.findViewById(2131757369);
        // Both branches set visibility because rows are reused. Without the VISIBLE branch, a
        // recycled row that was hidden for an earlier item would stay hidden. The tag text is
        // written only when the tag is shown.
        if (TextUtils.isEmpty(item.promotionTag)) {
            promotionLayout.setVisibility(View.GONE);
        } else {
            promotionLayout.setVisibility(View.VISIBLE);
            injector.text(2131757370, item.promotionTag);
        }

        injector.text(2131755354, item.brandName + " " + item.productName);
        // SkuBean.getSize builds the size label from skuSize, whereas the settle list maps F
        // itself.
        injector.text(2131755356, SkuBean.getSize(this.activity.mActivity, item.skuSize));
        // A yen sign is prefixed to salePrice, and DiscountSpan covers the whole string, sign
        // included.
        SpannableString price = new SpannableString("¥" + item.salePrice);
        price.setSpan(new DiscountSpan(), 0, price.length(), 18);
        injector.text(2131755355, price);
    }
}
