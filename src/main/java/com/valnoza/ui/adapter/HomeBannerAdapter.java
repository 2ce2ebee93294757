/*
 * Pages through home banners, each page an image that opens a destination when tapped. With two or
 * more banners getCount reports Integer.MAX_VALUE pages and instantiateItem folds each page
 * position back onto the list, so the pager can keep scrolling. Each page is inflated fresh, sized
 * to width and height, loaded through ImageLoader2 with a URL built for that size, and returned as
 * its own key, which destroyItem and isViewFromObject rely on.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.base.RefreshablePagerAdapter;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeBannerAdapter extends RefreshablePagerAdapter {

    private List<HomePageCollectionBean> banners;
    private int width;
    private int height;
    /**
     * Center-crops each image and then rounds its corners by 7dp with no margin.
     */
    private MultiTransformation transformation;
    Activity activity;
    int selectedIndex;
    /**
     * Inserted into the web page title when a banner with targetType 1 is tapped.
     */
    String title;

    public HomeBannerAdapter(Activity activity, List<HomePageCollectionBean> banners, int width, int height) {
        this.activity = activity;
        this.banners = banners;
        this.width = width;
        this.height = height;
        transformation = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(
                        CommonUtils.dipToPx(YiApplication.getInstance(), 7),
                        0)
        );
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Affects only pages instantiated afterwards; pages already on screen keep their old size.
     */
    public void setSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Null or empty gives 0 pages, and a single banner gives 1 page with no looping.
        return banners == null || banners.isEmpty() ?
                0 :
                banners.size() == 1 ?
                        1 :
                        Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_home_banner, null);
        ImageView image = (ImageView) view.findViewById(2131757202);

        ViewGroup.LayoutParams params = image.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        image.setLayoutParams(params);

        // Maps the page position onto the list: with 3 banners, page 7 shows banner 7 % 3 = 1.
        final int currentIndex = position % banners.size();

        final HomePageCollectionBean bean = banners.get(currentIndex);
        // The same width and height go into the requested image URL, so the loaded image matches
        // the view size.
        ImageLoader2.loadImage(activity, OssImageUrlBuilder.buildOssImageUrl(bean.imagePath, width, height),
                R.drawable.default_rectangle, transformation, image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // targetType must be a numeric string, since Integer.parseInt throws otherwise; 1
                // opens linkUrl in a web page, and any other value dispatches on target, where an
                // unlisted target does nothing.
                if (Integer.parseInt(bean.targetType) == 1)
                    ActivityBrowser.gotoWebPage(activity,
                            activity.getString(R.string.home_collection, title),
                            bean.linkUrl);
                else if (ParamKey.SKU.equals(bean.target))
                    ActivityJumpHelper.toProductDetail(activity, bean.targetValue, AType.HOME, false, false);
                else if (ParamKey.PRODUCTLIST.equals(bean.target)) {
                    ActivityJumpHelper.toGownMain(activity,AType.HOME, bean.targetFilterId);
                } else if (ParamKey.SPLENDIDSHOP.equals(bean.target)) {
                    ActivityJumpHelper.toSplendidShopDetail(activity, bean.targetValue, AType.HOME, 0);
                } else if (ParamKey.THEMATICS.equals(bean.target) || ParamKey.BRANDS.equals(bean.target) || ParamKey.REGIMENTAL.equals(bean.target)
                        || ParamKey.CASES.equals(bean.target)) {
                    String forward = activity instanceof ActivityWebView ? String.valueOf(TypeCode.HOMEWEBVIEW) : String.valueOf(TypeCode.HOME);
                    ActivityJumpHelper.toThematicsMain(activity, String.valueOf(bean.targetValue), bean.target, bean.targetType, forward);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match, because instantiateItem returns the page view itself as the key.
        return view == object;
    }

}
