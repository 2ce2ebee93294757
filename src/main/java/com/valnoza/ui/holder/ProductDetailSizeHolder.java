/*
 * Shows the product's size table and an optional size-guide link. A tap on the link logs the
 * event, opens the guide URL in a web page with an empty title, and stores a preference flag.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.NewSizeDetailLinearLayout;

public class ProductDetailSizeHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private NewSizeDetailLinearLayout sizeDetailLayout;
    private TextView sizeHtmlView;

    public ProductDetailSizeHolder(Activity mActivity, View itemView) {
        super(itemView);
        this.activity = mActivity;
        sizeDetailLayout = (NewSizeDetailLinearLayout) itemView.findViewById(R.id.llHeaderSizeDetail);
        sizeHtmlView = (TextView) itemView.findViewById(R.id.tvHeaderSizeHtml);
    }

    /**
     * Setting the preference flag records that the size guide has been opened. The flag is written
     * after the page is opened.
     */
    private void openSizeGuide(final ProductDetailBean.NewSizeInfoBean sizeInfoBean, View view) {
        ProductDetailTracker.trackSizeDetails(0);
        ActivityNavigator.openWebPageWithTitle(activity, "", sizeInfoBean.sizeUrl);
        DefaultInfoPrefs.getInstance().putBoolean("guideProductDetailSizeNewFlag", true);
    }

    public void bind(ProductDetailBean.NewSizeInfoBean sizeInfoBean) {
        //尺码
        if (sizeInfoBean != null && CommonUtils.isNotEmpty(sizeInfoBean.newProductSizeDetail)) {
            sizeDetailLayout.setVisibility(View.VISIBLE);
            // Any exception from filling the table is caught and ignored. The table stays visible
            // with whatever content it has at that point.
            try {
                sizeDetailLayout.setDetailSize(sizeInfoBean);
            } catch (Exception e) {
                //选寸错误
            }
        } else {
            sizeDetailLayout.setVisibility(View.GONE);
        }
        //尺码指南
        if (sizeInfoBean == null || TextUtils.isEmpty(sizeInfoBean.sizeUrl)) {
            // The guide link is hidden when the bean is null or has no URL, and a listener is set
            // only when it is shown.
            sizeHtmlView.setVisibility(View.GONE);
        } else {
            sizeHtmlView.setVisibility(View.VISIBLE);
            // The lambda captures this bind's bean, so a tap opens the URL of the sizes now shown.
            sizeHtmlView.setOnClickListener(view-> openSizeGuide(sizeInfoBean, view));
        }
    }
}
