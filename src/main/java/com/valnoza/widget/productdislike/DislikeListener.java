package com.valnoza.widget.productdislike;

import android.content.Context;
import android.widget.FrameLayout;

import com.valnoza.ui.bean.ProductBean;
import com.valnoza.widget.ProductDislikeMaskLayout;

/**
 * The "not interested" mask over a product card, under the names the product lists use: shown over a long-pressed
 * card, faded out when the list scrolls or the user looks away, removed at once when the card is rebound or the
 * product is gone. The mask itself is {@link ProductDislikeMaskHelper}'s.
 */
public class DislikeListener extends ProductDislikeMaskHelper {

    public DislikeListener(Context context) {
        super(context);
    }

    public void showDislike(FrameLayout container, ProductBean product) {
        show(container, product);
    }

    public void dismiss() {
        hide();
    }

    public void dismissMask() {
        hide();
    }

    /** The list scrolled: the mask fades out. */
    public void onScrolled() {
        hide();
    }

    public void onScroll() {
        hide();
    }

    /** The product was removed: the mask goes at once. */
    public void resetMask() {
        detach();
    }

    /** A card was bound again (the view may now show another product): the mask goes at once. */
    public void onBound() {
        detach();
    }

    public void setProductDislikeListener(ProductDislikeMaskLayout.ProductDislikeMaskClickListener listener) {
        setDislikeClickListener(listener);
    }

    public void setMaskClickListener(ProductDislikeMaskLayout.ProductDislikeMaskClickListener listener) {
        setDislikeClickListener(listener);
    }
}
