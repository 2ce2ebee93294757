/*
 * Shows a full-width banner image in a list row, sizes it to the banner's aspect ratio, and opens
 * the banner's link when it is tapped through ProductDetailBannerClickListener, which reads this
 * holder's activity.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.ui.bean.BannerInfoBean;
import com.valnoza.utils.DensityUtil;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

public class BannerHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so ProductDetailBannerClickListener can pass it to NoticeHelper.openUrl when
     * the banner is tapped.
     */
    Activity activity;
    private ImageView bannerView;

    public BannerHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        bannerView = (ImageView) itemView;
    }

    public void bind(BannerInfoBean bannerInfo) {
        // A missing bean or an empty image URL collapses the row, so an unusable banner takes no
        // space.
        if (bannerInfo == null || TextUtils.isEmpty(bannerInfo.imageUrl)) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            // The height follows the banner's own ratio at full screen width. For example, a 1080
            // px screen with height "400" and width "750" gives 1080 * 400 / 750 = 576 px,
            // truncated to an int.
            int imageHeight = (int) (DensityUtil.getInstance().getScreenWidth()
                    * NumberParser.parseFloat(bannerInfo.height) / NumberParser.parseFloat(bannerInfo.width));
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.height = imageHeight;
            bannerView.setLayoutParams(layoutParams);
            bannerView.setOnClickListener(new ProductDetailBannerClickListener(this, bannerInfo));
            ImageLoader2.loadImageWithDefaultPlaceholder(activity, bannerInfo.imageUrl, bannerView);
        }
    }
}
