/*
 * ViewPager adapter for the brand lookbook. It builds one page per collection, with an image and
 * an English title. Each page view is added to the container and also used as the page's key,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.BrandPageLookBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

class BrandLookPagerAdapter extends PagerAdapter {

    private List<BrandPageLookBean.BrandPageCollectionBean> collections;
    /**
     * The screen width and a fixed 233dp height are read once in the constructor and used to size
     * every image URL.
     */
    private int screenWidth;
    private int imageHeight;

    final BrandActivity activity;

    public BrandLookPagerAdapter(BrandActivity activity, List<BrandPageLookBean.BrandPageCollectionBean> collections) {
        this.activity = activity;
        this.collections = collections;
        screenWidth = ResourceUtils.getScreenWidth();
        imageHeight = CommonUtils.dpToPx(YiApplication.getInstance(), 233f);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null collection list counts as zero pages, so the pager shows nothing instead of
        // failing.
        return collections == null ? 0 : collections.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent and then added to the container by hand. The
        // ViewPager needs this addView call to show the page.
        View view = LayoutInflater.from(activity.mActivity).inflate(R.layout.item_brand_look_pager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final BrandPageLookBean.BrandPageCollectionBean bean = collections.get(position);
        // The OSS URL asks for an image at screen width by 233dp, which matches the page's image
        // area.
        ImageLoader2.loadImageWithDefaultPlaceholder(activity.mActivity, OssImageUrlBuilder.buildOssImageUrl(bean.imagePath, screenWidth, imageHeight), imageView);
        tvTitle.setText(bean.titleEn);
        // Each page gets its own click listener that holds this adapter and the bean for that
        // page.
        view.setOnClickListener(new BrandLookItemClickListener(this, bean));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
