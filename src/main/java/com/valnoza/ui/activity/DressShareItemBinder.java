/*
 * Binds one record row in DressShareActivity's list and toggles selection on tap. This keeps the
 * activity's selectedCount and sum button in step with the beans' isChecked flags.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class DressShareItemBinder implements net.idik.lib.slimadapter.SlimInjector {

    final DressShareActivity dressShareActivity;

    DressShareItemBinder(DressShareActivity activity) {
        dressShareActivity = activity;
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector slimInjector) {
        bindRecordItem((RecordDetailBean) data, slimInjector);
    }

    public void bindRecordItem(final RecordDetailBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
        final RelativeLayout cardLayout = (RelativeLayout) holder.findViewById(R.id.card_layout);
        ImageView imgThumb = (ImageView) holder.findViewById(R.id.img_thumb);
        // View ids and fields do not line up by name: brandName goes to tv_type, productName to
        // tv_name and size to tv_number.
        TextView tvBrand = (TextView) holder.findViewById(R.id.tv_type);
        TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
        TextView tvSize = (TextView) holder.findViewById(R.id.tv_number);
        LinearLayout checkLayout = (LinearLayout) holder.findViewById(R.id.check_layout);
        tvBrand.setText(data.brandName);
        tvName.setText(data.productName);
        tvSize.setText(data.size);
        // Only a non-empty thumbPic starts a load, centre-cropped with 4 dp rounded corners; an
        // empty one leaves the ImageView as it is.
        if (!TextUtils.isEmpty(data.thumbPic)) {
            MultiTransformation transformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 4.0F), 0));
            ImageLoader2.loadImage(dressShareActivity.mActivity, data.thumbPic, transformation, imgThumb);
        }
        cardLayout.setSelected(data.isChecked);
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direction of the count change comes from the view's selected state, which
                // was set from data.isChecked at bind time. For example, a selected card drops
                // selectedCount from 3 to 2 before the flag is flipped.
                boolean isCheck = cardLayout.isSelected();
                if (isCheck) {
                    dressShareActivity.selectedCount--;
                } else {
                    dressShareActivity.selectedCount++;
                }
                data.isChecked = !data.isChecked;
                cardLayout.setSelected(data.isChecked);
                dressShareActivity.updateSumButton();
            }
        });
    }
}
