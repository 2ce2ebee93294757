/*
 * Builds one pager page per HomeItemBean, each showing an editorial image, title, text and an
 * optional reading count. instantiateItem inflates a fresh page, fills it from the bean at that
 * position, loads the thumbnail with Picasso and opens the bean's url when the page is tapped.
 * destroyItem removes the view again, and isViewFromObject matches pages by identity.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BasePageAdapter;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 首页的选物样式
 */
public class HomeSenveAdapter extends BasePageAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * A null list counts as zero pages.
     */
    private List<HomeItemBean> items;

    public HomeSenveAdapter(Context context, List<HomeItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is the plain list size, so paging stops at both ends instead of looping.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.ll_home_senve_page_item, null);
        LinearLayout llSenvePager = (LinearLayout) view.findViewById(R.id.llSenvePager);
        ImageView ivSenvePhoto = (ImageView) view.findViewById(R.id.ivSenvePhoto);
        TextView tvSenveTitle = (TextView) view.findViewById(R.id.tvSenveTitle);
        TextView tvSenveTip = (TextView) view.findViewById(R.id.tvSenveTip);
        LinearLayout llLookNum = (LinearLayout) view.findViewById(R.id.llLookNum);
        TextView tvLookNum = (TextView) view.findViewById(R.id.tvLookNum);

        final HomeItemBean bean = items.get(position);
        tvSenveTitle.setText(bean.editorialTitle);
        tvSenveTip.setText(bean.editorialText);
        // Only null hides the count row; an empty string shows the row with blank text.
        if (bean.readingCount == null) {
            llLookNum.setVisibility(View.GONE);
        } else {
            llLookNum.setVisibility(View.VISIBLE);
            // The count is set as a String, so it appears exactly as the bean holds it.
            tvLookNum.setText(bean.readingCount);
        }

        //加载 顶部图片
        if (!TextUtils.isEmpty(bean.editorialThumbnail)) {
            // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but
            // dropping alpha. An empty thumbnail leaves the image as inflated.
            Picasso.with(context).load(bean.editorialThumbnail).config(Bitmap.Config.RGB_565).placeholder(R.color.bg_four).error(R.color.bg_four).into(ivSenvePhoto);
        }

        // The whole page container is the tap target, not only the photo.
        llSenvePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手刀点击了选物
                NoticeJumpHelper.openUrl((Activity) context, bean.url);
            }
        });
        // The view is both added to the container and returned as the page key for
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
