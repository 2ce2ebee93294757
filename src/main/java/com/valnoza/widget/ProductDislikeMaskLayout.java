/*
 * Overlay frame placed over a product list item that reports a dislike tap for the product it
 * currently shows. The binding code sets the bean on each bind and registers a listener. The
 * inflated button's click then forwards the stored bean, which is null if none was set.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductBean;

public class ProductDislikeMaskLayout extends FrameLayout {

    private FrameLayout dislikeButton;

    /**
     * Overwritten on every bind and read only at click time, so a recycled view reports its latest
     * product.
     */
    private ProductBean currentProductBean;

    /**
     * Public, so it can be assigned directly as well as through the setter; both reach the same
     * field.
     */
    public ProductDislikeMaskClickListener dislikeListener;

    public interface ProductDislikeMaskClickListener {
        void onProductDislike(ProductBean productBean);
    }

    public ProductDislikeMaskLayout(@NonNull Context context) {
        this(context, null);
    }

    public ProductDislikeMaskLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDislikeMaskLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated button a child, which findViewById below relies on.
        LayoutInflater.from(context).inflate(R.layout.layout_product_list_item_mask, this, true);

        dislikeButton = findViewById(R.id.fmProductDislike);

        dislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (dislikeListener != null) {
                    dislikeListener.onProductDislike(currentProductBean);
                }
            }
        });
    }

    public void setCurrentProductBean(ProductBean productBean) {
        this.currentProductBean = productBean;
    }

    public void setProductDislikeMaskClickListener(ProductDislikeMaskClickListener listener) {
        this.dislikeListener = listener;
    }
}
