/*
 * Shows a full-screen overlay of size cells for the in-stock entries of a SKU list, in rows of up
 * to five near the bottom, with an optional recommendation line. setupMaskSku rebuilds the cells
 * on each call and keeps them in skuViews, so the next call and the reset can reach them. Tapping
 * a cell reports its SkuBean to the listener, tapping the overlay dismisses it, and tapping the
 * tip opens size info or login. Cells are added fully transparent.
 */
package com.valnoza.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuMaskPopupView extends RelativeLayout {

    /**
     * Read at click time, so a listener set after setupMaskSku still gets clicks; while it is
     * null, clicks are ignored.
     */
    OnSkuCellClickListener cellClickListener;
    private TextView chooseSkuView;
    private TextView recommendView;
    private TextView tipView;
    private LinearLayout chooseLayout;
    private List<View> skuViews;

    public SkuMaskPopupView(@NonNull Context context) {
        this(context, null);
    }

    public SkuMaskPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuMaskPopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private int countSoldOut(List<SkuBean> stores) {
        int count = 0;
        for (SkuBean store : stores) {
            if (store.stock <= 0) {
                count++;
            }
        }
        return count;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rl_sku_mask, this);
        chooseSkuView = (TextView) findViewById(R.id.tvChooseSku);
        recommendView = (TextView) findViewById(R.id.tvRecommendSKu);
        tipView = (TextView) findViewById(R.id.tvSkuTip);
        chooseLayout = (LinearLayout) findViewById(R.id.llChooseSku);
        skuViews = new ArrayList<>();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is cast to Activity, so the view must be built with an
                // Activity context or this tap throws.
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openSizeInfo((Activity) context, true);
                } else {
                    ActivityNavigator.openLoginWithUrl((Activity) context, "");
                }
            }
        });
    }

    /**
     * Cancels running animations and returns the container, the tip and every tracked cell to zero
     * translation and zero alpha, so a later reveal starts from the same state.
     */
    private void resetItemAnimations() {
        chooseLayout.animate().cancel();
        chooseLayout.setTranslationY(0);
        chooseLayout.setAlpha(0);
        tipView.setAlpha(0);
        for (int i = 0; i < skuViews.size(); i++) {
            View v = skuViews.get(i);
            v.animate().cancel();
            v.setTranslationY(0);
            v.setAlpha(0);
        }
    }

    private void hideWithAnimation() {
        setVisibility(GONE);
        animate()
                .alpha(0)
                .setDuration(100)
                .start();
    }

    public void dismiss() {
        hideWithAnimation();
        resetItemAnimations();
    }

    public void setOnSkuCellClickListener(OnSkuCellClickListener listener) {
        this.cellClickListener = listener;
    }

    public void setupMaskSku(String userPET, List<SkuBean> stores, String recommendSize) {
        final boolean[] recommend = {false};
        int skuWidth = CommonUtils.dip2px(getContext(), 50.0F);
        int skuHeight = CommonUtils.dip2px(getContext(), 45.0F);

        int countWidth;
        int n = stores.size();//列表数量
        int margin = CommonUtils.dip2px(getContext(), 13.3f);//间距

        int outNum = countSoldOut(stores);// 统计缺货数量
        // The first row's width counts at most five in-stock cells. Example: 7 in stock and 2 sold
        // out gives n = 7, so n - outNum is 5 and countWidth is 5 cells plus 4 gaps; leftMargin
        // then centres that width on the screen. With 3 in stock the width is 3 cells plus 2 gaps.
        if (stores.size() - outNum > 5) {
            n = 5 + outNum;
        }
        countWidth = skuWidth * (n - outNum) + (n - outNum - 1) * margin;
        int bottomMargin1 = CommonUtils.dip2px(getContext(), 195.0F);
        int bottomMargin2 = CommonUtils.dip2px(getContext(), 60.0F);
        int leftMargin = ScreenUtils.getInstance().getScreenWidth() / 2 - countWidth / 2;
        // 移除旧的内容
        for (int i = 0; i < skuViews.size(); i++) {
            // Only cells added by the previous call are removed; children inflated from the layout
            // stay.
            View v = skuViews.get(i);
            removeView(v);
        }
        skuViews.clear();

        // 循环添加新的内容
        int index = 0;
        // index counts the sold-out entries seen so far, so i - index is the cell's position among
        // in-stock entries only, and sold-out entries leave no gap.
        for (int i = 0; i < stores.size(); i++) {
            final SkuBean sku = stores.get(i);
            if (sku.stock <= 0) {
                index++;
                continue;
            }
            boolean recommendVisible = false;
            // The match ignores case and only looks at in-stock sizes, so a recommended size that
            // is sold out keeps the recommendation line hidden.
            if (!TextUtils.isEmpty(recommendSize) && recommendSize.toUpperCase().equals(sku.size.toUpperCase())) {
                // 查看是否需要推荐该尺码
                recommendVisible = true;
                recommend[0] = true;
            }

            final SkuRecommendPopItemView itemView = new SkuRecommendPopItemView(getContext());
            itemView.setTagVisibility(recommendVisible);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cellClickListener != null) {
                        cellClickListener.onSkuCellClick(v, sku);
                    }
                }
            });
            skuViews.add(itemView);

            itemView.setAlpha(0);
            // A size of F in any case shows a fixed label instead of the letter; in-stock entries
            // need a non-null size here.
            itemView.setText("F".equals(sku.size.toUpperCase()) ? "均码" : sku.size);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(skuWidth, skuHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Cells align to the parent bottom, so a smaller bottom margin places them lower.
            // Example: position 7 goes to column 2, one row down, with a bottom margin of 195dp
            // minus 60dp in pixels.
            int leftNum = i - index;
            params.leftMargin = leftMargin + (skuWidth + margin) * leftNum;
            params.bottomMargin = bottomMargin1;
            // Each further five in-stock positions move to a row 60dp lower, starting again from
            // the left edge.
            while (leftNum >= 5) {
                leftNum -= 5;
                params.leftMargin = leftMargin + (skuWidth + margin) * leftNum;
                params.bottomMargin -= bottomMargin2;
            }
            addView(itemView, params);
        }

        // The line needs a matching in-stock cell, a non-empty userPET and a non-empty
        // recommendSize; if any is missing, the line is removed from layout.
        if (recommend[0] && !TextUtils.isEmpty(userPET) && !TextUtils.isEmpty(recommendSize)) {
            recommendView.setText(userPET + ",为你推荐" + recommendSize.toUpperCase() + "码");
            recommendView.setVisibility(VISIBLE);
        } else {
            recommendView.setVisibility(GONE);
        }
    }

    public interface OnSkuCellClickListener {
        void onSkuCellClick(View v, SkuBean sku);
    }
}
