/*
 * Pages through the parts of a multi-image topic, one page per TopicPartBean. For each page,
 * instantiateItem inflates a view and adds it to the container. If the part has an image url, it
 * then fetches a bitmap for a screen-sized url. The fetch runs through Glide on an RxJava io
 * thread, and the result is delivered on the main thread. On success it writes the bitmap's width
 * and height into the part as strings, shows the bitmap and notifies the PartLoadedListener. On
 * failure it shows a placeholder. Page taps go to an AdapterClickListener with the page position.
 * The page view itself serves as the key object for the pager.
 */
package com.valnoza.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.TopicPartBean;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizableImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 多图专题适配器
 */
public class DressTopicPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    private List<TopicPartBean> parts;
    AdapterClickListener listener;
    private PartLoadedListener partLoadedListener;
    /**
     * Both screen dimensions are read once in the constructor and used to request a resized image
     * url for every page.
     */
    private int screenWidth; //屏幕宽度
    private int screenHeight;//屏幕高度

    /**
     * 构造方法
     */
    public DressTopicPagerAdapter(BaseActivity act, List<TopicPartBean> list) {
        activity = act;
        parts = list;
        screenWidth = ResourceUtils.getScreenWidth();
        screenHeight = ResourceUtils.getScreenHeight();
    }

    /**
     * 设置点击事件监听器
     */
    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }


    /**
     * 设置显示监听器
     */
    public void setPartLoadedListener(PartLoadedListener partLoadedListener) {
        this.partLoadedListener = partLoadedListener;
    }

    /**
     * The object is the page view returned by instantiateItem, so removing it from the container
     * is all the cleanup a page needs.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //销毁item
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return parts == null ? 0 : parts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view itself as
        // the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final TopicPartBean part = parts.get(position);

        //填充布局
        View view = View.inflate(activity, R.layout.list_dresstopicpager_item, null);
        //获取控件
        final ResizableImageView image = view.findViewById(R.id.ivDressTopic);
        //添加View
        container.addView(view);
        // When the url is null or empty, no load is started and the image keeps its layout
        // default, but the page is still clickable.
        if (!TextUtils.isEmpty(part.imgUrl)) {
            //下载图片
            rx.Observable.just(ImageUrlUtils.getResizedUrl(part.imgUrl, screenWidth, screenHeight)).map(new Func1<String, Bitmap>() {
                @Override
                public Bitmap call(String imgUrl) {
                    try {
                        // submit().get() blocks until the bitmap is decoded, which is why the
                        // chain subscribes on the io scheduler rather than the main thread.
                        return Glide.with(YiApplication.getInstance())
                                .asBitmap().load(imgUrl).submit().get();
                    } catch (Exception e) {
                        // Any load failure is rethrown so that RxJava routes it to onError, which
                        // shows the placeholder.
                        throw new RuntimeException("");
                    }
                }
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<Bitmap>lifecycleDestroy())
                    .subscribe(new rx.Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The placeholder is also what a page shows when the load fails.
                            image.setImageDrawable(YiApplication.getInstance().getResources().getDrawable(R.mipmap.wear_fit_placeholder));
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // A null bitmap leaves the page as it is and does not notify the
                            // listener.
                            if (bitmap == null) return;

                            //保存图片的宽高
                            part.partHeight = String.valueOf(bitmap.getHeight());
                            part.partWidth = String.valueOf(bitmap.getWidth());

                            //显示图片
                            image.setImageBitmap(bitmap);

                            //通知监听器图片显示成功
                            if (partLoadedListener != null) {
                                // Called only after the bitmap is displayed, with the same part
                                // object that was just updated.
                                partLoadedListener.onPartLoaded(position, part);
                            }
                        }
                    });
        }

        //点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured when the page was instantiated.
                    listener.onClickFromAdapter(v, position);
                }
            }
        });

        return view;
    }

    /**
     * 图片加载监听器
     */
    public interface PartLoadedListener {

        /**
         * Receives the page position and its part after that part's image has been shown and its
         * width and height recorded.
         */
        public void onPartLoaded(int position, TopicPartBean part);

    }
}
