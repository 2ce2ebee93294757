/*
 * Supplies ViewPager pages, one for each LedBean, each showing a title, a tip and a picture
 * resource. instantiateItem builds a page and adds it to the container, and destroyItem removes
 * it. The page view itself is the key object that isViewFromObject compares against.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.R;
import com.valnoza.ui.bean.LedBean;

import java.util.List;

public class OldLedAdapter extends PagerAdapter {

    private Context context;
    private List<LedBean> ledItems;

    public OldLedAdapter(Context context, List<LedBean> ledItems) {
        this.context = context;
        this.ledItems = ledItems;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return ledItems == null ? 0 : ledItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.ll_old_led_picture, null);
        TextView title = view.findViewById(R.id.tvTitle);
        TextView tip = view.findViewById(R.id.tvTip);
        ImageView picture = view.findViewById(R.id.ivPicture);
        LedBean ledBean = ledItems.get(position);
        title.setText(ledBean.title);
        tip.setText(ledBean.tip);
        // pic is used as a drawable resource id for the page background.
        picture.setBackgroundResource(ledBean.pic);
        // -1 is MATCH_PARENT, so the page fills the pager in both width and height; the inflate
        // above had no parent, so no size came from the layout.
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This holds because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
