/*
 * Fills a row view for a product being replaced. setProduct shows a product's name, thumbnail and,
 * for items using more than one slot, a slot description. setEmpty instead shows an empty-slot
 * state whose image and tip depend on whether a slot is bound.
 */
package com.valnoza.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberParser;

public class ReplaceProductLinearLayout extends LinearLayout {
    private ImageView productImage;
    private TextView productNameText;
    private TextView slotDescText;
    private ImageView slotImage;
    private TextView tipText;

    /**
     * With a binding, the given image and tip are shown only when both are non-empty. Otherwise
     * the image is hidden and a fixed tip is shown instead.
     */
    public void setEmpty(boolean bBoxSlotBinding, String slotImageUrl, String slotTip) {
        if (bBoxSlotBinding) {
            if (TextUtils.isEmpty(slotImageUrl) || TextUtils.isEmpty(slotTip)) {
                this.slotImage.setVisibility(View.GONE);
                this.tipText.setText("已添加一个新衣位至衣箱");
                return;
            }
            this.slotImage.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(slotImageUrl).into(this.slotImage);
            this.tipText.setText(slotTip);
            return;
        }
        this.slotImage.setVisibility(View.GONE);
        this.tipText.setText("该衣位可添加一件单品");
    }

    public void setProduct(BoxClothInfoBean boxClothInfoBean) {
        this.productNameText.setText(boxClothInfoBean.productName);
        GlideImageLoader.loadDefaultImage(getContext(), boxClothInfoBean.thumbPic, this.productImage);
        // For example, boxSlot "2" parses above 1 and shows boxSlotDesc, while "1" hides the
        // description.
        if (NumberParser.parse(boxClothInfoBean.boxSlot) > 1) {
            this.slotDescText.setVisibility(View.VISIBLE);
            this.slotDescText.setText(boxClothInfoBean.boxSlotDesc);
        } else {
            this.slotDescText.setVisibility(View.GONE);
        }
        // Side effect: clears the selection flag on the caller's bean.
        boxClothInfoBean.isSelect = false;
    }

    protected ReplaceProductLinearLayout() {
        super(null);
    }
}
