/*
 * Supplies the pages of a swipeable brand carousel, one page per brand showing its cover image,
 * English name and profile text. instantiateItem builds a fresh page each time, adds it to the
 * container and returns the view itself as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes that same view. Tapping a page opens the brand screen, so the
 * context passed in must be an Activity.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BasePageAdapter;
import com.valnoza.ui.bean.HomeBrandBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;

import java.util.List;

public class HomeBrandAdapter extends BasePageAdapter {

    private Context context;
    private List<HomeBrandBean> brands;
    private int pageWidth;
    private LayoutInflater inflater;

    public HomeBrandAdapter(Context context, List<HomeBrandBean> brands) {
        this.context = context;
        this.brands = brands;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        pageWidth = width - CommonUtils.dpToPx(context, 24.0f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null brand list gives zero pages.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.ll_home_senve_page_item, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.llSenvePager);
        RelativeLayout rlTag = (RelativeLayout) view.findViewById(R.id.rlTag);
        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivSenvePhoto);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvSenveTitle);
        TextView tvTip = (TextView) view.findViewById(R.id.tvSenveTip);
        final HomeBrandBean item = brands.get(position);
        tvTitle.setText(item.brandEnName);
        tvTip.setText(item.brandProfile);
        // No request is made for an empty URL, so the page keeps the layout's default image.
        if (!TextUtils.isEmpty(item.coverImgUrl)){
            Picasso.with(context)
                    .load(item.coverImgUrl)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.color.bg_four)
                    .error(R.color.bg_four)
                    .into(imageView);
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the brand id and the collection id to the brand screen, casting the
                // context to Activity.
                ActivityNavigator.openBrand((Activity) context, item.brandId, item.brandCollectionId);
            }
        });
        // The pager expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
