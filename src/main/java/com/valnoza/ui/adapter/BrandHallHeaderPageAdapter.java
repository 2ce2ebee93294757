/*
 * Pager adapter that inflates one page per brand, showing its English name, profile, a cover
 * thumbnail and a logo picked by logoColor, and opens a gown search or the brand page when the
 * bottom area is tapped. instantiateItem returns the inflated page as the key object, so
 * isViewFromObject compares by identity and destroyItem removes it by casting back to View. The
 * cover size used in the thumbnail URL is fixed in the constructor and shared by all pages.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BasePageAdapter;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.BrandHallItemBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

/**
 * 品牌页面头部
 */
public class BrandHallHeaderPageAdapter extends BasePageAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<BrandHallItemBean> items;
    private int itemWidth;
    private int itemHeight;

    public BrandHallHeaderPageAdapter(Context context, List<BrandHallItemBean> items) {
        this.context = context;
        this.items = items;
        itemWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - CommonUtils.dipToPx(context, 24);
        inflater = LayoutInflater.from(context);
        // 限定宽度
        itemWidth = ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 24) * 2;
        // The thumbnail is the screen width minus 24dp on each side, by 233dp high. For example,
        // at 1080px wide and 3px per dp, that gives 1080 - 144 = 936 by 699px.
        itemHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 233);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so the page root's layout params are not resolved against
        // the pager.
        View view = inflater.inflate(R.layout.list_brandhallheaderpage_item, null);
        LinearLayout bottomView = (LinearLayout) view.findViewById(R.id.llSenvePager);
        ImageView imageBrand = (ImageView) view.findViewById(R.id.ivSenvePhoto);
        TextView titleView = (TextView) view.findViewById(R.id.tvSenveTitle);
        TextView tipView = (TextView) view.findViewById(R.id.tvSenveTip);
        ImageView imageBrandLogo = (ImageView) view.findViewById(R.id.ivBrandLogo);
        View viewBrandLogo = view.findViewById(R.id.viewBrandLogo);
        final BrandHallItemBean bean = items.get(position);
        titleView.setText(bean.brandEnName);
        tipView.setText(bean.brandProfile);
        // With no cover URL nothing is loaded; each page is freshly inflated, so there is no
        // earlier image to clear.
        if (!TextUtils.isEmpty(bean.coverImgUrl)) {
            // 异步加载图片
            GlideImageLoader.loadBgImage(context, ImageUrlUtils.buildThumbnailUrl(bean.coverImgUrl, itemWidth, itemHeight), imageBrand);
        }

        // logoColor "1" shows the logo image and logoView, and an empty logoImgUrl hides logoView.
        if (!TextUtils.isEmpty(bean.logoColor) && "1".equals(bean.logoColor)) {
            imageBrandLogo.setVisibility(View.VISIBLE);
            viewBrandLogo.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.logoImgUrl)) {
                viewBrandLogo.setVisibility(View.GONE);
            } else {
                // 异步加载图片
                GlideImageLoader.loadImage(context, bean.logoImgUrl, android.R.color.transparent, imageBrandLogo);
            }
        } else if (!TextUtils.isEmpty(bean.logoColor) && "2".equals(bean.logoColor)) {
            // logoColor "2" shows the black logo with logoView hidden, and an empty blackLogoImage
            // hides the image too.
            imageBrandLogo.setVisibility(View.VISIBLE);
            viewBrandLogo.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.blackLogoImage)) {
                imageBrandLogo.setVisibility(View.GONE);
            } else {
                // 异步加载图片
                GlideImageLoader.loadImage(context, bean.blackLogoImage, android.R.color.transparent, imageBrandLogo);
            }
        } else {
            // Any other logoColor, including null, hides both logo views.
            imageBrandLogo.setVisibility(View.GONE);
            viewBrandLogo.setVisibility(View.GONE);
        }

        // category "1" opens a gown search by the English brand name, and any other value opens
        // the brand page by brandId; both paths need an Activity context because of the cast.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.category) && "1".equals(bean.category)) {
                    ActivityNavigator.openSearchGownResult((Activity) context, bean.brandEnName);
                } else {
                    ActivityNavigator.openBrand((Activity) context, bean.brandId, "");//打开品牌页面
                }

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
