/*
 * Feeds a ViewPager with product images, using one pre-inflated ImageView per URL, and repeats
 * them endlessly when there is more than one. The constructor builds the ImageView pool.
 * instantiateItem maps the requested page onto that pool with a modulo, loads the URL, and
 * attaches the view. It also wires a tap that opens an image browser over the whole URL list.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valnoza.R;
import com.valnoza.other.constant.ProductDetailTracker;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品主图
 *
 */

public class PictureAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;
    /**
     * Holds one view per URL, created up front and reused for every page that maps to the same
     * index. It is built inside the try, so a null urls list leaves it null.
     */
    private List<ImageView> imageViews;
    private LayoutInflater inflater;
    private int screenWidth;
    private int imageHeight;
    private boolean requireLogin;

    public PictureAdapter(Context context, List<String> urls, boolean requireLogin) {
        this.context = context;
        this.urls = urls;
        this.requireLogin = requireLogin;
        this.inflater = LayoutInflater.from(this.context);
        screenWidth = ResourceUtils.getScreenWidth();
        // The height is 1.25 times the screen width; for example, 1080 px gives 1350 px.
        imageHeight = (int) (screenWidth * 1.25f);
        try {
            int size = urls.size();
            imageViews = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                imageViews.add((ImageView) inflater.inflate(R.layout.ll_main_iv, null));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        if(urls == null || urls.isEmpty()){
            return 0;
        }else if(urls.size() == 1){
            return 1;
        }
        // With two or more URLs the count is Integer.MAX_VALUE, so the pager can be swiped without
        // end. instantiateItem folds each position back into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 images, position 7 maps to 7 % 3 = 1, which is the second URL and
        // its view.
        position = position % imageViews.size();
        ImageView view = imageViews.get(position);
        try {
            GlideImageLoader.loadProductDetailImage(context, urls.get(position), view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same ImageView can be requested again while still attached to a container, and
        // addView throws if a view already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking fires only when requireLogin is false; the browser opens either way.
                if (!requireLogin) {
                    ProductDetailTracker.trackModelPic();
                }
                ActivityNavigator.startImageBrowser((Activity) context, urls);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
