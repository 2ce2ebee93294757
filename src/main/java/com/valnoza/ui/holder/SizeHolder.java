/*
 * Binds a size section: the size table shows when the bean has size details, and a guide link
 * shows when it has a size URL. Tapping the link reports the click, opens the guide page and
 * stores a preference flag; the two parts are decided independently.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.ProductDetailBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.NewSizeDetailLinearLayout;

public class SizeHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private NewSizeDetailLinearLayout vSize;
    private TextView tvSizeGuide;

    public SizeHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        vSize = (NewSizeDetailLinearLayout) itemView.findViewById(R.id.vSize);
        tvSizeGuide = (TextView) itemView.findViewById(R.id.tvSizeGuide);
    }

    public void bind(ProductDetailBean.NewSizeInfoBean itemBean) {
        if (itemBean != null && CommonUtils.isNotEmpty(itemBean.newProductSizeDetail)) {
            vSize.setVisibility(View.VISIBLE);
            // Any exception from filling the table is ignored, and the table stays visible with
            // whatever it had drawn.
            try {
                vSize.setDetailSize(itemBean);
            } catch (Exception ignore) {
            }
        } else {
            vSize.setVisibility(View.GONE);
        }
        // A bean with details but no URL shows the table without the guide link.
        if (itemBean != null && !TextUtils.isEmpty(itemBean.sizeUrl)) {
            tvSizeGuide.setVisibility(View.VISIBLE);
            tvSizeGuide.setOnClickListener(v -> {
                ProductDetailReport.reportSizeDetailsClick(0);
                NavigationUtils.openWebViewWithTitle(activity, "", itemBean.sizeUrl);
                // Set after the page is opened; each later tap writes the same true value.
                DefaultInfoPrefs.getInstance().putBoolean("guideProductDetailSizeNewFlag", true);
            });
        } else {
            tvSizeGuide.setVisibility(View.GONE);
        }
    }
}
