/*
 * Shows one full-width banner image whose height follows the aspect ratio supplied in the bean,
 * and opens the bean's link when the banner is tapped.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.ui.bean.BannerInfoBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ScreenUtils;

public class ProductDetailBannerHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private ImageView bannerView;

    public ProductDetailBannerHolder(Activity mActivity, View itemView) {
        super(itemView);
        this.mActivity = mActivity;
        bannerView = (ImageView) itemView;
    }

    public void bind(final BannerInfoBean bean) {
        // A null bean or an empty image URL collapses the view and returns before the layout or
        // the listener is set.
        if (bean == null || TextUtils.isEmpty(bean.imageUrl)) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // 根据服务器返回的宽高拉高图片
        int height = (int) (ScreenUtils.getInstance().getScreenWidth() * NumberUtils.parseDouble(bean.height) / NumberUtils.parseDouble(bean.width));
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = height;
        bannerView.setLayoutParams(layoutParams);

        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the link from the bean captured in this bind, so each tap follows the
                // banner that is shown at the time.
                NoticeJumpHelper.openUrl(mActivity, bean.link);
            }
        });

        GlideImageLoader.loadBgImage(mActivity, bean.imageUrl, bannerView);
    }
}
