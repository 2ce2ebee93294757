/*
 * Binds one sale-order row in DressSaleActivity's list and toggles its selection on tap. The texts
 * and the thumbnail all come from the first consignProductDetailList entry. A tap flips the bean's
 * isChecked, adjusts the activity's shared selectedCount and asks the activity to refresh its
 * buttons, so the count tracks the checked beans.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SaleOrderDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class DressSaleItemBinder implements net.idik.lib.slimadapter.SlimInjector {

    final DressSaleActivity dressSaleActivity;

    DressSaleItemBinder(DressSaleActivity activity) {
        dressSaleActivity = activity;
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector slimInjector) {
        bindSaleOrderItem((SaleOrderDetailListBean.OrderDetailListBean) data, slimInjector);
    }

    /**
     * consignProductDetailList must hold at least one entry, since every field read uses get(0).
     */
    public void bindSaleOrderItem(final SaleOrderDetailListBean.OrderDetailListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        final RelativeLayout cardLayout = (RelativeLayout) holder.findViewById(R.id.card_layout);
        ImageView imgThumb = (ImageView) holder.findViewById(R.id.img_thumb);
        TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
        TextView tvType = (TextView) holder.findViewById(R.id.tv_type);
        TextView tvNumber = (TextView) holder.findViewById(R.id.tv_number);
        LinearLayout checkLayout = (LinearLayout) holder.findViewById(R.id.check_layout);
        tvName.setText(data.consignProductDetailList.get(0).consignBrandName);
        tvType.setText(data.consignProductDetailList.get(0).productType);
        tvNumber.setText(dressSaleActivity.getString(R.string.dress_no) + data.consignProductDetailList.get(0).consignProductNo);
        // A thumbnail URL is centre-cropped and given 4 dp rounded corners. Without one, any
        // pending Glide load is cleared and the drawable removed, so a recycled row does not keep
        // the previous item's picture.
        if (!TextUtils.isEmpty(data.consignProductDetailList.get(0).thumbnail)) {
            MultiTransformation transformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 4.0F), 0));
            ImageLoader2.loadImage(dressSaleActivity.mActivity, data.consignProductDetailList.get(0).thumbnail, transformation, imgThumb);
        } else {
            Glide.with(imgThumb).clear(imgThumb);
            imgThumb.setImageDrawable(null);
        }
        // Selection lives on the bean rather than the view, so rebinding a recycled row restores
        // the right highlight.
        cardLayout.setSelected(data.isChecked);
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unchecked item raises selectedCount by one, for example from 2 to 3, before
                // the flag flips, and refreshButtons then sees the new total.
                if (data.isChecked) {
                    dressSaleActivity.selectedCount--;
                } else {
                    dressSaleActivity.selectedCount++;
                }
                data.isChecked = !data.isChecked;
                cardLayout.setSelected(data.isChecked);
                dressSaleActivity.refreshButtons();
            }
        });
    }
}
