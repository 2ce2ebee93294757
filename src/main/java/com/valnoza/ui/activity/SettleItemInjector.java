/*
 * Binds one InHandShowInfoBean to a row of the settle list: selection, thumbnail, name, discounted
 * price, size, buyability, promotion tag, and a tap that toggles the item's checked flag.
 */
package com.valnoza.ui.activity;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valnoza.ui.bean.InHandShowInfoBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.span.DiscountSpan;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SettleItemInjector implements SlimInjector {
    final SuitcasingClothesSettleActivity activity;

    SettleItemInjector(SuitcasingClothesSettleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        this.bindItem((InHandShowInfoBean) data, injector);
    }

    /**
     * item is final so that the click listener created below can flip the same bean.
     */
    public void bindItem(final InHandShowInfoBean item, IViewInjector injector) {
        injector.selected(2131757107, item.checked);
        ImageLoader2.loadImage(this.activity.mActivity, item.thumbPic, this.activity.imageOptions, (ImageView) injector.findViewById(2131756111));
        injector.text(2131755345, item.brandName + " " + item.productName);
        SpannableString price = new SpannableString("¥" + item.salePrice);
        price.setSpan(new DiscountSpan(), 0, price.length(), 18);
        injector.text(2131755360, price);
        // A size of F, in either case, shows the one-size label. A null skuSize throws here.
        injector.text(2131755356, item.skuSize.equalsIgnoreCase("F") ? "均码" : item.skuSize);
        // Only isCanBuy equal to 1 counts as buyable. Any other value dims the row to half alpha,
        // disables the click target and makes the price INVISIBLE (4), which keeps its space.
        injector.alpha(2131757372, item.isCanBuy == 1 ? 1.0F : 0.5F);
        injector.enable(2131755303, item.isCanBuy == 1);
        injector.visibility(2131755360, item.isCanBuy == 1 ? 0 : 4);
        injector.text(2131757370, item.promotionTag);
        // GONE (8) removes the tag container entirely when the tag is null or empty.
        injector.visibility(2131757369, TextUtils.isEmpty(item.promotionTag) ? 8 : 0);
        injector.clicked(2131755303, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is changed in place before updateCheckedInfo runs, so that call sees
                // the new value.
                item.checked = !item.checked;
                SettleItemInjector.this.activity.updateCheckedInfo();
            }
        });
        injector.visibility(2131757371, item.times == 1 ? 0 : 8);
    }
}
