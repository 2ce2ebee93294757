/*
 * Holds the views of one product card, looked up by id in the constructor, including two Lottie
 * animations for the wish-off and wish-on states. setWished switches which animation is visible
 * and plays it from the start.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valnoza.R;

public class ProductViewHolder4 extends RecyclerView.ViewHolder {
    TextView brandText;
    ImageView badgeImage;
    TextView sizeText;
    ImageView productImage;
    LinearLayout wishContainer;
    LottieAnimationView wishOffAnimation;
    LottieAnimationView wishOnAnimation;
    TextView typeText;
    TextView priceText;
    TextView promotionText;
    RelativeLayout cartButton;
    TextView levelText;

    public ProductViewHolder4(View itemView) {
        super(itemView);

        productImage = (ImageView) itemView.findViewById(R.id.iv_image);
        brandText = (TextView) itemView.findViewById(R.id.tv_brand_en_name);
        typeText = (TextView) itemView.findViewById(R.id.tv_type_name);
        sizeText = (TextView) itemView.findViewById(R.id.tv_size);

        wishContainer = (LinearLayout) itemView.findViewById(R.id.ll_wish);
        promotionText = (TextView) itemView.findViewById(R.id.tv_promotion_tag);
        badgeImage = (ImageView) itemView.findViewById(R.id.iv_activity_flag);

        priceText = (TextView) itemView.findViewById(R.id.tv_price);

        levelText = (TextView) itemView.findViewById(R.id.tv_level);
        wishOffAnimation = (LottieAnimationView) itemView.findViewById(R.id.animation_view_wish_off);
        wishOnAnimation = (LottieAnimationView) itemView.findViewById(R.id.animation_view_wish_on);
        cartButton = (RelativeLayout) itemView.findViewById(R.id.rl_cart);
    }

    /**
     * wished true shows and plays wishOffAnimation, and false shows and plays wishOnAnimation.
     * ProductGridAdapter.bindProduct uses the opposite mapping, showing wishOnAnimation for isWish
     * true.
     */
    public void setWished(boolean wished) {
        if (wished) {
            this.wishOffAnimation.setVisibility(View.VISIBLE);
            this.wishOnAnimation.setVisibility(View.GONE);
            // Rewinding before playAnimation makes every call replay from the first frame.
            this.wishOffAnimation.setProgress(0.0F);
            this.wishOffAnimation.playAnimation();
            return;
        }
        this.wishOffAnimation.setVisibility(View.GONE);
        this.wishOnAnimation.setVisibility(View.VISIBLE);
        this.wishOnAnimation.setProgress(0.0F);
        this.wishOnAnimation.playAnimation();
    }
}
