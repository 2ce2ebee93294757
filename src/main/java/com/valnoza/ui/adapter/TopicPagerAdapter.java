/*
 * Pages through TopicPartBean entries, one image view per page. instantiateItem inflates the page,
 * adds it to the container and, for a non-empty imgUrl, starts an Rx chain: OssImageUrlBuilder
 * sizes the URL to the screen, BitmapLoadFunc loads it on an io thread, and TopicImageSubscriber
 * shows it on the main thread, with activity.lifecycleDestroy() tying the chain to the activity.
 * Page taps go to listener and finished loads to partListener.
 */
package com.valnoza.ui.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizableImageView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicPagerAdapter extends PagerAdapter {

    private BaseActivity activity;

    private List<TopicPartBean> parts;

    ViewPositionCallback listener;
    TopicPartListener partListener;

    public TopicPagerAdapter(BaseActivity activity, List<TopicPartBean> parts) {
        this.activity = activity;
        this.parts = parts;
        // Screen size is read once here and reused for every image URL built later.
        screenWidth = ResourceUtils.getScreenWidth();
        screenHeight = ResourceUtils.getScreenHeight();
    }

    public void setListener(ViewPositionCallback listener) {
        this.listener = listener;
    }

    public void setPartListener(TopicPartListener listener) {
        this.partListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView made there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return parts == null ? 0 : parts.size();
    }

    private int screenWidth;
    private int screenHeight;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TopicPartBean imgBean = parts.get(position);
        final View imgView = View.inflate(activity, R.layout.item_topic_pager_adapter_image, null);

        final ResizableImageView image = (ResizableImageView) imgView.findViewById(R.id.image);
        container.addView(imgView);
        // With an empty URL no load starts and the image stays as inflated.
        if (!TextUtils.isEmpty(imgBean.imgUrl)) {
            // load the bitmap off the main thread, then show it and report its size
            Observable.just(OssImageUrlBuilder.buildOssImageUrl(imgBean.imgUrl, screenWidth, screenHeight))
                    .map(new BitmapLoadFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.lifecycleDestroy())
                    .subscribe(new TopicImageSubscriber(this,image,imgBean,position));
        }
        imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // parts.get(position) runs at tap time, so it returns whatever the list holds at
                // that index then.
                if (listener != null)
                    listener.onItemClick(parts.get(position), position);
            }
        });
        return imgView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the page's key.
        return view == object;
    }

}
