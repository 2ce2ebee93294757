/*
 * Runs a pager carousel over a list of HomePageCollectionBean items, repeating the list endlessly
 * when it holds two or more entries. In that case getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each page position back to a list index with a modulo. Each page is
 * inflated, its image is sized to width by height, and a size-specific URL is loaded through Glide
 * with center-crop and rounded corners. Tapping a page opens the item's url and sends a Sensors
 * Data click event. The values from setCollectionId and setGroupPosition are read at click time,
 * not when the page is built.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.MultiTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.BasePageAdapter;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的轮转样式
 */

public class HomeLoopAdapter extends BasePageAdapter{

    //Fields
    private Activity activity;
    private List<HomePageCollectionBean> items;
    /**
     * Target pixel width for each page image.
     */
    private int width;
    /**
     * Target pixel height for each page image.
     */
    private int height;
    /**
     * Built once and shared by every page: center-crop first, then corners rounded by 7dp with no
     * margin.
     */
    private MultiTransformation cornerTransform;

    private String collectionId;
    /**
     * Zero-based; the analytics path adds one.
     */
    private int groupPosition;//首页中组下标

    public HomeLoopAdapter(Activity activity, List<HomePageCollectionBean> items, int width, int height) {
        this.activity = activity;
        this.items = items;
        this.width = width;
        this.height = height;
        cornerTransform =
                new MultiTransformation<>(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCornersTransformation(
                                CommonUtils.dp2px(YiApplication.getInstance(), 7), 0));
    }

    /**
     * 设置组位置
     * @param index
     */
    public void setGroupPosition(int index){
        groupPosition = index;
    }

    /**
     * 设置图片大小
     * @param width
     * @param height
     */
    public void setSize(int width,int height){
        // Pages already instantiated keep their old size; only later instantiateItem calls use the
        // new values.
        this.width = width;
        this.height = height;
    }

    /**
     * 设置集合ID
     * @param collectionId
     */
    public void setCollectionId(String collectionId){
        this.collectionId = collectionId;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned as its key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A single item gives one page, so a lone image does not scroll. Two or more items give an
        // effectively endless count, e.g. 3 items give Integer.MAX_VALUE pages cycling through
        // indexes 0, 1 and 2.
        if (items == null || items.isEmpty()){
            return 0;
        }else if(items.size() == 1){
            return 1;
        }else{
            return Integer.MAX_VALUE;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is inflated for every page with no reuse; destroyItem removes it again.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_loop_item, null);
        ImageView iv_img = (ImageView) view.findViewById(R.id.ivImageView);
        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // When the inflated ImageView has layout params, the target size is written into them in
        // place.
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        iv_img.setLayoutParams(params);
        // Maps the page to a list index, e.g. page 5 with 3 items gives index 2.
        final int index = position % items.size();
        final HomePageCollectionBean item = items.get(index);

        // The URL is built from imagePath and the target size, and seat_shape is passed as the
        // placeholder.
        GlideImageLoader.loadImageWithPlaceholder(activity, ImageUrlUtils.buildSizedUrl(item.imagePath, width, height), R.drawable.seat_shape, cornerTransform, iv_img);

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(activity, item.url);
                //神策(点击埋点)
                try {
                    // The url is opened before this block, so a JSONException only drops the
                    // analytics event.
                    JSONObject jsonObject = new JSONObject();
                    // The element type depends on the host: HomeClickReport inside MainActivity,
                    // RentHomeClickReport anywhere else.
                    jsonObject.put("$element_type",(activity instanceof MainActivity)?"HomeClickReport":"RentHomeClickReport");
                    jsonObject.put("homeItemType","13");
                    jsonObject.put("homeCollectionId",collectionId);
                    // The path is one-based group and item, e.g. groupPosition 2 and index 0 give
                    // "3-1". It uses the list index rather than the page position, so every repeat
                    // of an item reports the same path.
                    jsonObject.put("homeIndexPath",(groupPosition +1) + "-" + (index+1)  );

                    SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                } catch (JSONException e) {
                }
            }
        });

        // The view is both added to the container and returned as the page key, which
        // isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
