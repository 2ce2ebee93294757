/*
 * Binds one product card for MatchProductAdapter: thumbnail, brand, name, size, sold-out overlay
 * and a wish toggle. Two Lottie views stand for the two wish states, and only one is visible at a
 * time, chosen from bean.isWish on each bind. Tapping the card opens the product detail after a
 * short delay. Tapping the wish area plays an animation and asks CollectUtils to change the wish
 * state. The adapter's context, image size and corner transform are shared by every holder.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valnoza.R;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

/**
 * Description:商品
 */
public class ProductEdgeHolder extends RecyclerView.ViewHolder {
    final MatchProductAdapter adapter;

    /**
     * Package-visible so the adapter can show, hide and retitle the section header.
     */
    TextView titleView;
    private TextView brandView;
    private TextView nameView;
    private TextView sizeView;
    private ImageView thumbView;
    private LottieAnimationView wishAnim;
    private LottieAnimationView heartAnim;
    RelativeLayout itemLayout;
    private LinearLayout clickLayout;
    private FrameLayout soldOutLayout;

    public ProductEdgeHolder(MatchProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = (TextView) view.findViewById(R.id.title_tv);

        brandView = (TextView) view.findViewById(R.id.tv_brand);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        sizeView = (TextView) view.findViewById(R.id.tv_size);
        thumbView = (ImageView) view.findViewById(R.id.product_iv);
        wishAnim = (LottieAnimationView) view.findViewById(R.id.wish_iv);
        heartAnim = (LottieAnimationView) view.findViewById(R.id.heart_iv);
        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
        clickLayout = (LinearLayout) view.findViewById(R.id.click_layout);
        soldOutLayout = (FrameLayout) view.findViewById(R.id.fl_sold_out);

    }

    /**
     * The listeners below keep a reference to bean, so a later success changes the same bean
     * object that the list holds.
     */
    public void bind(final ProductBean bean) {

        // Resetting progress to 0 makes the visible animation start from its first frame on every
        // bind.
        if(bean.isWish){
            heartAnim.setProgress(0);
            heartAnim.setVisibility(View.VISIBLE);
            wishAnim.setVisibility(View.GONE);
        }else{
            heartAnim.setVisibility(View.GONE);
            wishAnim.setProgress(0);
            wishAnim.setVisibility(View.VISIBLE);
        }

        // Requests an image sized imageSize by imageSize, the 127 dp computed by the adapter.
        ImageLoader2.loadImage(adapter.context, OssImageUrlBuilder.buildOssImageUrl(bean.thumb_pic, adapter.imageSize, adapter.imageSize), adapter.cornerTransform, thumbView);
        brandView.setText(bean.brand_en_name);
        nameView.setText(bean.product_name);
        sizeView.setText(SkuBean.getSkuSizeSpannable(bean.sku_info));
        // Zero or negative stock shows the sold-out overlay.
        if (bean.stocknum <= 0) {
            soldOutLayout.setVisibility(View.VISIBLE);
        } else {
            soldOutLayout.setVisibility(View.GONE);
        }
        // Clearing the tag on rebind lets a recycled card be tapped at once, even if the previous
        // item's 1500 ms reset has not run yet.
        itemLayout.setTag(null);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // the tag blocks repeated taps until it is cleared again
                if (view.getTag() == null) {
                    view.setTag("clicked");
                } else {
                    return;
                }
                // An empty code is passed to the detail screen.
                final String code = "";
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the detail 150 ms after the tap; the cast requires adapter.context
                        // to be an Activity.
                        ProductDetailActivity.startActivity4Result(
                                (Activity) adapter.context, ActivityConstants.REQUEST_CODE,
                                adapter.context.toString(), bean.sku_info, "热门推荐", "", code, "");
                    }
                }, 150);
                // Taps within 1500 ms of the first one are ignored.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setTag(null);

                    }
                }, 1500);
            }
        });

        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation plays once at double speed as soon as the user taps, before the
                // request result is known.
                if(bean.isWish){
                    heartAnim.setProgress(1);
                    heartAnim.loop(false);
                    heartAnim.cancelAnimation();
                    heartAnim.setSpeed(2f);
                    heartAnim.playAnimation();
                }else{
                    wishAnim.setProgress(0);
                    wishAnim.loop(false);
                    wishAnim.cancelAnimation();
                    wishAnim.setSpeed(2f);
                    wishAnim.playAnimation();
                }
                // Only a successful call changes the flag, flipping it to the opposite state. A
                // failure leaves the bean and the views as they are.
                CollectUtils.ProductCollectCallback callback = new CollectUtils.ProductCollectCallback() {
                    @Override
                    public void success() {
                        bean.isWish = !bean.isWish;
                    }

                    @Override
                    public void fail() {

                    }
                };
                // The visible Lottie view is not swapped here; after a success, the other view
                // appears only on the next bind.
                CollectUtils.collectOrNot(adapter.context, bean.is_active, bean.sku_info, callback);
            }
        });
    }
}
