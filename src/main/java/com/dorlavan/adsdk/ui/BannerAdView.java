/*
 * Holds the banner's pages. A single view fills the container; two or more go into a ViewPager
 * with an IndicatorView centred along the bottom edge. The attached flag makes sure each change
 * between attached and detached reaches the Callback only once.
 */
package com.dorlavan.adsdk.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class BannerAdView extends RelativeLayout {
    public boolean attached;

    private enum AdSize {
        BANNER_WIDTH(320),
        BANNER_HEIGHT(50),
        TEXT_SIZE_TITLE(16),
        TEXT_SIZE_SUB(14),
        PER_TIME(5000);

        private int value;

        private AdSize(int value) {
            this.value = value;
        }
    }

    public interface Callback {
        void onPageSelected(int position);

        void onVisibilityChanged(boolean attached);
    }

    public Callback listener;

    public void clear() {
        removeAllViews();
    }
    /**
     * Null or empty input returns without touching the current children. A single item is added
     * without removing existing views, so callers clear first, as BannerAd does. Two or more items
     * replace everything.
     */
    public void setItems(ArrayList<View> items) {
        if (items==null || items.size()<=0)
            return;

        if (items.size() == 1) {
            addItem(items.get(0));
            return;
        }

        removeAllViews();

        IndicatorView indicatorView = new IndicatorView(getContext());
        LayoutParams params = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        indicatorView.setLayoutParams(params);
        this.addView(indicatorView);
        indicatorView.setCount(items.size());

        ViewPager vp = new ViewPager(this.getContext());
        params = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_TOP);
        vp.setLayoutParams(params);
        // Inserted at index 0 so the pager is drawn beneath the indicator that was added before
        // it.
        this.addView(vp, 0);
        vp.setAdapter(new PageAdapter(this, items));
        // The page-change listener receives the indicator so the dot highlight can follow the
        // pager.
        vp.setOnPageChangeListener(new PageChangeListener(this, indicatorView));

    }

    public void addItem(View view) {
        addView(view, MATCH_PARENT, MATCH_PARENT);
    }

    public BannerAdView(Context context) {
        super(context);

        attached = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag guards against reporting the same attached state twice in a row.
        if (!attached) {
            attached = true;
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        }

    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }
}
