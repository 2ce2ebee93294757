/*
 * Shows a three-tab sort header (hot, discount, price) and turns taps into sort codes for
 * OnSortChangeListener. The hot tab starts selected. Hot sends 0 and discount sends 3, each only
 * when its tab was not already selected. The price tab sends 1 when first selected, then
 * alternates 2 and 1 on repeat taps, with sortState holding the current direction and the icon
 * showing it.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;

public class SellProductFilterView extends LinearLayout implements View.OnClickListener {
    private TextView hotTab;
    private TextView discountTab;
    private RelativeLayout priceTab;
    private ImageView priceIcon;
    /**
     * Price direction: 0 when price is not the active tab, 1 after a code-1 tap, 2 after a code-2
     * tap.
     */
    private int sortState = 0;

    private OnSortChangeListener sortListener;

    public SellProductFilterView(Context context) {
        this(context, null);
    }

    public SellProductFilterView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public SellProductFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the header straight into this layout, so initViews can find its children.
        inflate(context, R.layout.ll_sellproduct_filter_header, this);
        initViews();
    }

    private void initViews() {
        hotTab = (TextView) findViewById(R.id.tvHot);
        discountTab = (TextView) findViewById(R.id.tvDiscount);
        priceTab = (RelativeLayout) findViewById(R.id.rlPrice);
        priceIcon = (ImageView) findViewById(R.id.ivPrice);

        // Initial state is hot selected; no listener call is made for it.
        hotTab.setSelected(true);
        hotTab.setOnClickListener(this);
        discountTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHot:
                // A repeat tap on the active tab is ignored, so no duplicate callback fires.
                if (!hotTab.isSelected()) {
                    hotTab.setSelected(true);
                    discountTab.setSelected(false);
                    priceTab.setSelected(false);
                    priceIcon.setBackgroundResource(R.mipmap.sellproduct_price_normal);
                    sortState = 0;
                    if (sortListener != null) {
                        sortListener.onSortChanged(0);
                    }
                }
                break;
            case R.id.tvDiscount:
                if (!discountTab.isSelected()) {
                    discountTab.setSelected(true);
                    hotTab.setSelected(false);
                    priceTab.setSelected(false);
                    // Leaving the price tab resets its icon and direction, so the next price tap
                    // starts again at 1.
                    priceIcon.setBackgroundResource(R.mipmap.sellproduct_price_normal);
                    sortState = 0;
                    if (sortListener != null) {
                        sortListener.onSortChanged(3);
                    }
                }
                break;
            case R.id.rlPrice:
                if (priceTab.isSelected()) {
                    // Toggle: 1 goes to 2, and 2 or any other state goes back to 1. Example taps
                    // on price: 1, 2, 1, 2.
                    if (sortState == 1) {
                        priceIcon.setBackgroundResource(R.mipmap.sellproduct_price_high);
                        sortState = 2;
                        if (sortListener != null) {
                            sortListener.onSortChanged(2);
                        }
                    } else {
                        priceIcon.setBackgroundResource(R.mipmap.sellproduct_price_low);
                        sortState = 1;
                        if (sortListener != null) {
                            sortListener.onSortChanged(1);
                        }
                    }
                } else {
                    hotTab.setSelected(false);
                    discountTab.setSelected(false);
                    priceTab.setSelected(true);
                    priceIcon.setBackgroundResource(R.mipmap.sellproduct_price_low);
                    sortState = 1;
                    if (sortListener != null) {
                        sortListener.onSortChanged(1);
                    }
                }
                break;

        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setClickListener(OnSortChangeListener listener) {
        this.sortListener = listener;
    }

    public interface OnSortChangeListener {
        void onSortChanged(int sortType);
    }
}
