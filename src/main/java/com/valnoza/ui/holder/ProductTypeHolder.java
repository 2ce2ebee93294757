/*
 * Builds a product's attribute rows (category, material, slot count and any extra types) and
 * renders each as a name/value row. Rows that have a URL get a trailing arrow icon and open that
 * URL through ProductDetailTypeClickListener, which reads this holder's activity.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.ui.bean.ProductDetailCombineBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.TypefaceUtils;
import com.valnoza.widget.VerticalImageSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductTypeHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so ProductDetailTypeClickListener can open URLs from it.
     */
    Activity activity;
    private FlexboxLayout flypTags;
    private LinearLayout vTypes;

    public ProductTypeHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        flypTags = (FlexboxLayout) itemView.findViewById(R.id.flypTags);
        vTypes = (LinearLayout) itemView.findViewById(R.id.vTypes);
    }

    private void renderTypes(List<ProductInfoBean.ProductTypeListBean> typeList) {
        // Clearing first stops rows from piling up when a recycled holder is bound again; an empty
        // or null list leaves the section blank.
        vTypes.removeAllViews();
        if (CommonUtils.isNotEmpty(typeList)) {
            for (int i = 0; i < typeList.size(); i++) {
                ProductInfoBean.ProductTypeListBean typeListBean = typeList.get(i);
                View typeView = LayoutInflater.from(activity).inflate(R.layout.item_product_detail_type, null);
                TextView tvTypeName = (TextView) typeView.findViewById(R.id.tvTypeName);
                TextView tvTypeValue = (TextView) typeView.findViewById(R.id.tvTypeValue);
                // Only the first row, which bind always fills with the category, gets the
                // condensed typeface.
                if (i == 0) {
                    tvTypeValue.setTypeface(TypefaceUtils.getRobotoCondensedRegular());
                }
                LinearLayout vProductTypeItem = (LinearLayout) typeView.findViewById(R.id.vProductTypeItem);
                tvTypeName.setText(typeListBean.title);
                // Rows with a URL are the only tappable ones; rows without one get plain text and
                // no listener.
                if (!TextUtils.isEmpty(typeListBean.url)) {
                    SpannableString spannableString = new SpannableString(ResourceUtils.getFormattedString(R.string.label_blank_product_type, typeListBean.content));
                    Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_go_black);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan imageSpan = new VerticalImageSpan(drawable, -100);
                    // The icon replaces the last character of the formatted text, which the string
                    // resource is expected to end with. For example, a 6-character string puts the
                    // span on index 5 through 6.
                    int blankIndex = spannableString.length() - 1;
                    spannableString.setSpan(imageSpan, blankIndex, blankIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTypeValue.setText(spannableString);
                    vProductTypeItem.setOnClickListener(new ProductDetailTypeClickListener(this, typeListBean));
                } else {
                    tvTypeValue.setText(typeListBean.content);
                }
                vTypes.addView(typeView);
            }
        }
    }

    public void bind(ProductDetailCombineBean combineBean) {
        // The tag area is hidden on every bind, so it never shows in this holder.
        flypTags.setVisibility(View.GONE);
        // The "0" pattern prints the slot count with no decimals, so 3.0 becomes "3".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        List<ProductInfoBean.ProductTypeListBean> typeList = new ArrayList<>();
        // The category row's jump target is built from type_name, and it goes first so it is the
        // row that gets the condensed typeface.
        String type = "http://www.fashion-rental.example?jumpNativeType=21&jumpNativeId=" + combineBean.productInfoBean.type_name;
        typeList.add(combineBean.productInfoBean.addProductTypeList(ResourceUtils.getString(R.string.label_blank_product_type_category), combineBean.productInfoBean.type_name, type));
        if (!TextUtils.isEmpty(combineBean.productInfoBean.material_name)) {
            // Line breaks written as "<br>" in the material name become real newlines in the row
            // text.
            typeList.add(combineBean.productInfoBean.addProductTypeList(ResourceUtils.getString(R.string.label_blank_product_type_material), combineBean.productInfoBean.material_name.replace("<br>", "\n"), null));
        }
        // A slot count of 1 or less adds no row; 2 or more adds a formatted slot row.
        if (combineBean.productInfoBean.slot > 1) {
            String slotValue = ResourceUtils.getFormattedString(R.string.label_format_product_slot, decimalFormat.format(combineBean.productInfoBean.slot));
            typeList.add(combineBean.productInfoBean.addProductTypeList(ResourceUtils.getString(R.string.label_blank_product_type_slot), slotValue, null));
        }
        // Extra type rows from the bean are added after the built rows, keeping their order.
        if (CommonUtils.isNotEmpty(combineBean.productInfoBean.typeList)) {
            typeList.addAll(combineBean.productInfoBean.typeList);
        }
        renderTypes(typeList);
    }
}
