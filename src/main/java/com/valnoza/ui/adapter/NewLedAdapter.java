/*
 * Supplies a ViewPager with one full-size ImageView per LedBean, using each bean's pic as a
 * background drawable resource. A page is inflated when the pager asks for it and removed from the
 * container when the pager destroys it. The view itself serves as the page key.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.R;
import com.valnoza.ui.bean.LedBean;

import java.util.List;

public class NewLedAdapter extends PagerAdapter {

    private Context context;
    private List<LedBean> banners;

    /**
     * Leaves context and banners null. getCount then returns zero, so instantiateItem, which needs
     * both, is never reached.
     */
    public NewLedAdapter(){
    }

    public NewLedAdapter(Context context, List<LedBean> banners){
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount(){
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){

        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){

        // pic is used as a drawable resource id, set as the view's background rather than its
        // image.
        View view = LayoutInflater.from(context).inflate(R.layout.ll_main_iv, null);
        ImageView logoImage = (ImageView)view;
        logoImage.setBackgroundResource(banners.get(position).pic);
        container.addView(logoImage,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return logoImage;
    }
}
