/*
 * Shows one page per brand, with its English name, profile text and cover image, in a pager whose
 * page count equals the list size. Every page is inflated anew in instantiateItem, added to the
 * container and returned as its own key, so destroyItem simply removes that view. Tapping a page's
 * brand area opens a brand intro page or a thematics screen, chosen by flags on the brand.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.RefreshablePagerAdapter;
import com.valnoza.ui.bean.HomeBrandBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

public class HomeBrandPagerAdapter extends RefreshablePagerAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<HomeBrandBean> brands;
    private int itemWidth;

    public HomeBrandPagerAdapter(Context context, List<HomeBrandBean> brands) {
        super();
        this.context = context;
        this.brands = brands;
        itemWidth = (((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth() - CommonUtils.dipToPx(context, 24));
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_home_brand_info, null);
        LinearLayout brandLayout = (LinearLayout) view
                .findViewById(R.id.ll_brand);
        RelativeLayout contentLayout = (RelativeLayout) view
                .findViewById(R.id.rl_content);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        ImageView logoImage = (ImageView) view.findViewById(R.id.iv_brand_logo);
        TextView brandNameText = (TextView) view
                .findViewById(R.id.tv_brand_name);
        TextView profileText = (TextView) view
                .findViewById(R.id.tv_brand_profile);
        // The page position indexes the list directly; unlike the banner pager there is no
        // wrap-around.
        final HomeBrandBean brand = brands.get(position);
        brandNameText.setText(brand.brandEnName);
        profileText.setText(brand.brandProfile);
        // With no cover URL the logo view stays as inflated, with no stale image since pages are
        // never reused; RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, and the
        // default portrait color fills in while loading and on error.
        if (!TextUtils.isEmpty(brand.coverImgUrl))
            Picasso
                    .with(context)
                    .load(brand.coverImgUrl)
                    .config(Bitmap.Config.RGB_565).placeholder(R.color.yi_default_portrait)
                    .error(R.color.yi_default_portrait).into(logoImage);

        brandLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Brands whose isShow is anything but 1 ignore taps.
                if (brand.isShow == 1 ) {
                        // intactType 1 opens linkUrl as an intro page titled with brandName; any
                        // other value passes linkUrl to the thematics screen instead.
                        if (brand.intactType == 1) {
                            ActivityBrowser.gotoHomeHtml(context,
                                    context.getString(R.string.home_brand_intro, brand.brandName),
                                    brand.linkUrl);
                        } else {
                            ActivityJumpHelper.toThematicsMain(context, brand.linkUrl, AType.HOME);
                        }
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
