/*
 * Places a single reusable dislike mask over a product's FrameLayout, fading it in on show and out
 * on hide. show moves the mask from any previous container into the given one and records the
 * product. hide starts the fade-out; its listener removes the mask and clears the container field
 * once the fade ends. Tapping the mask calls hide. detach removes the mask at once, with no
 * animation.
 */
package com.valnoza.widget.productdislike;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.widget.ProductClickListener;
import com.valnoza.widget.ProductDislikeMaskLayout;

public class ProductDislikeMaskHelper {
    /**
     * Package-visible because HideAnimationListener reads and clears it when the fade-out ends.
     */
    FrameLayout container;
    ProductDislikeMaskLayout maskLayout;
    private Context context;
    private ProductBean currentProduct;
    private boolean showing;
    private AlphaAnimation fadeIn;
    private AlphaAnimation fadeOut;

    public ProductDislikeMaskHelper(Context context) {
        this.context = context;
        this.maskLayout = new ProductDislikeMaskLayout(context);
        this.maskLayout.setOnClickListener(new ProductDislikeMaskHideClickListener(this));
        this.fadeIn = new AlphaAnimation(0.0f, 1.0f);
        this.fadeOut = new AlphaAnimation(1.0f, 0.0f);
        this.fadeIn.setDuration(300);
        this.fadeOut.setDuration(300);
        // The container is not cleared in hide itself, so the mask stays attached and visible
        // while it fades.
        this.fadeOut.setAnimationListener(new HideAnimationListener(this));
    }

    public void hide() {
        // Nothing happens when the mask is not showing or has no container, so repeated taps start
        // only one fade-out.
        if (this.showing && this.container != null) {
            this.showing = false;
            this.maskLayout.startAnimation(this.fadeOut);
            this.currentProduct = null;
        }
    }

    public void show(FrameLayout frameLayout, ProductBean productBean) {
        // Passing the same product_id again while it is current does nothing. Because hide and
        // detach clear currentProduct, showing that product again afterwards reattaches the mask.
        if (this.currentProduct == null || productBean == null || this.currentProduct.product_id != productBean.product_id) {
            // The one mask view must leave its old parent first, because addView fails for a view
            // that already has a parent.
            if (this.container != null) {
                this.container.removeView(this.maskLayout);
            }
            this.container = frameLayout;
            this.currentProduct = productBean;
            this.maskLayout.setCurrentProductBean(productBean);
            this.container.addView(this.maskLayout);
            this.maskLayout.startAnimation(this.fadeIn);
            this.showing = true;
        }
    }

    public void setDislikeClickListener(ProductDislikeMaskLayout.ProductDislikeMaskClickListener productClickListener) {
        this.maskLayout.setProductDislikeMaskClickListener(productClickListener);
    }

    /**
     * The showing flag is not reset here, so a later hide returns early only because container is
     * null.
     */
    public void detach() {
        if (this.container != null) {
            this.container.removeView(this.maskLayout);
            this.currentProduct = null;
            this.container = null;
        }
    }
}
