/*
 * Supplies a fixed three-page banner to a ViewPager in the wish product fragment. Each page is
 * inflated from the banner item layout and filled with a title, a description and an image chosen
 * by its position. The page is then added to the container and returned as its own key. That is
 * why isViewFromObject compares the view and the key by identity, and why destroyItem casts the
 * key back to a View to remove it.
 */
package com.valnoza.ui.fragment;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;

class WishBannerAdapter extends PagerAdapter {
    private final WishProductFragment fragment;

    WishBannerAdapter(WishProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // This must agree with the branches in instantiateItem: positions 0 and 1 have their own
        // content, and any other position falls to the last branch.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent means no parent layout params are applied here; the addView
        // call below is what attaches the page.
        View view = LayoutInflater.from(fragment.mActivity).inflate(R.layout.layout_wish_banner_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_banner_image);
        TextView title = (TextView) view.findViewById(R.id.tv_banner_title);
        TextView description = (TextView) view.findViewById(R.id.tv_banner_decription);
        if (position == 0) {
            title.setText("随心换穿");
            description.setText("100万全球时装\n随心换穿");
            image.setImageResource(R.drawable.wish_practice_img_1);
        } else if (position == 1) {
            title.setText("清洗消毒");
            description.setText("16道专业清洗消毒工序，安全无忧\n一键预约归还，快递上门收衣");
            image.setImageResource(R.drawable.wish_practice_img_2);
        } else {
            title.setText("百变风格");
            description.setText("通勤约会任你搭\n萝莉御姐一键切换");
            image.setImageResource(R.drawable.wish_practice_img_3);
        }
        container.addView(view);
        return view;
    }
}
