/*
 * Builds the product attribute rows (type, material, seat count and any extra types from the
 * server) and renders them into a vertical container. bind assembles the list in a fixed order and
 * showTypes inflates one row per entry. Rows that carry a URL show an arrow and open that URL when
 * tapped. The tag layout is always hidden.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.bean.ProductDetailCombineBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.VerticalImageSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailHolder extends RecyclerView.ViewHolder {


    private Activity mActivity;

    private FlexboxLayout tagLayout;
    private LinearLayout detailLayout;

    public ProductDetailHolder(Activity mActivity, View view) {
        super(view);
        this.mActivity = mActivity;
        tagLayout = (FlexboxLayout) view.findViewById(R.id.flHeaderProductTag);
        detailLayout = (LinearLayout) view.findViewById(R.id.llHeaderProductDetail);
    }

    //展示商品类型详情
    private void showTypes(List<ProductInfoBean.ProductTypeListBean> typeList) {
        //移除之前的详情内容
        detailLayout.removeAllViews();
        // The container is emptied before rebuilding, so binding again, or binding an empty list,
        // never stacks rows from an earlier bind.
        if (CommonUtils.isNotEmpty(typeList)) {
            for (int i = 0; i < typeList.size(); i++) {
                final ProductInfoBean.ProductTypeListBean productTypeListBean = typeList.get(i);
                // The row is inflated with no parent, so the XML root's layout params are ignored
                // and detailLayout gives it default params on addView.
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.ll_productdetail_type_item, null);
                TextView detailTitle = (TextView) itemView.findViewById(R.id.tvTypeTitle);
                TextView detailContent = (TextView) itemView.findViewById(R.id.tvTypeTip);
                // Only the first row's content gets the condensed font. bind always puts the
                // product type row first.
                if (i == 0) {
                    detailContent.setTypeface(FontManager.getRobotoCondensedRegular());
                }
                LinearLayout typeParent = (LinearLayout) itemView.findViewById(R.id.llProductType);
                detailTitle.setText(productTypeListBean.title);
                //如果有跳转链接
                if (!TextUtils.isEmpty(productTypeListBean.url)) {
                    // The content is formatted through yies_seat, and the image span covers the
                    // final character of the result, so that character is drawn as the arrow icon.
                    SpannableString imageString = new SpannableString(ResourceUtils.formatString(R.string.yies_seat, productTypeListBean.content));
                    Drawable drawable = ResourceUtils.getDrawable(R.mipmap.product_arrow_right);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan imageSpan = new VerticalImageSpan(drawable, -100);
                    imageString.setSpan(imageSpan, imageString.length() - 1, imageString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    detailContent.setText(imageString);
                    // Only rows with a URL get a click listener. Rows without one are not
                    // clickable.
                    typeParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NoticeJumpHelper.openUrl(mActivity, productTypeListBean.url);
                            ProductDetailTracker.trackProductDetailsCategory();
                        }
                    });
                } else {
                    detailContent.setText(productTypeListBean.content);
                }
                detailLayout.addView(itemView);
            }
        }
    }

    public void bind(final ProductDetailCombineBean productDetailCombineBean) {
        //标签
        tagLayout.setVisibility(View.GONE);
        // Pattern "0" formats slot with no fraction digits, so a slot of 3 becomes "3".
        DecimalFormat df = new DecimalFormat("0");
        List<ProductInfoBean.ProductTypeListBean> typeList = new ArrayList<>();
        // The type row is always added, even if type_name is null, and it links through a URL that
        // carries type_name as its id.
        String jumpUrl = "http://www.shop.example?jumpNativeType=21&jumpNativeId=" + productDetailCombineBean.productInfoBean.type_name;
        typeList.add(productDetailCombineBean.productInfoBean.addProductTypeList(ResourceUtils.getString(R.string.yies_productdetail_type),
                productDetailCombineBean.productInfoBean.type_name, jumpUrl));
        // The material row is added only when material_name is non-empty. Its "<br>" markers
        // become real line breaks.
        if (!TextUtils.isEmpty(productDetailCombineBean.productInfoBean.material_name)) {
            typeList.add(productDetailCombineBean.productInfoBean.addProductTypeList(ResourceUtils.getString(R.string.yies_productdetail_material),
                    productDetailCombineBean.productInfoBean.material_name.replace("<br>", "\n"), null));
        }
        // The seat row appears only when slot is above 1, so single-seat products show no such
        // row.
        if (productDetailCombineBean.productInfoBean.slot > 1) {
            String seatString = ResourceUtils.formatString(R.string.yies_product_toastseat, df.format(productDetailCombineBean.productInfoBean.slot));
            typeList.add(productDetailCombineBean.productInfoBean.addProductTypeList(ResourceUtils.getString(R.string.yies_productdetail_extend_two), seatString, null));
        }
        // Server-supplied extra types go after the built-in rows and keep their own order.
        if (CommonUtils.isNotEmpty(productDetailCombineBean.productInfoBean.typeList)) {
            typeList.addAll(productDetailCombineBean.productInfoBean.typeList);
        }
        showTypes(typeList);
    }
}
