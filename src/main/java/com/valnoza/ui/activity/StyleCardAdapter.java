/*
 * Supplies the swipe-card stack in StyleCollectionActivity with one card per FavorStyleInfoBean in
 * the list it is given. Each card is sized to the screen and loads the style image. The list is
 * kept by reference, so getCount reflects later changes made through the same list.
 */
package com.valnoza.ui.activity;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.R;
import com.valnoza.ui.bean.FavorStyleBean.FavorStyleInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter;

import java.util.List;

class StyleCardAdapter extends SwipeCardsAdapter {
    private List<FavorStyleInfoBean> cards;
    final StyleCollectionActivity activity;

    public StyleCardAdapter(StyleCollectionActivity activity, List cards) {
        this.activity = activity;
        this.cards = cards;
    }

    /**
     * 返回item数量
     */
    @Override
    public int getCount() {
        return this.cards.size();
    }

    /**
     * 给View绑定相应的数据
     */
    @Override
    public void bindCard(int position, View v) {
        CardView cardView = (CardView) v.findViewById(R.id.style_card_view);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        // Card height is the screen height minus the status bar and minus 84 dp plus 152 dp of
        // reserved space. For example, a 1920 px screen at 3x density with a 72 px status bar
        // gives 1920 - 252 - 72 - 456 = 1140 px.
        params.height = ResourceUtils.getScreenHeight() - CommonUtils.dp2px(this.activity.mActivity, 84.0f) - CommonUtils.getStatusBarHeight(this.activity.mActivity) - CommonUtils.dp2px(this.activity.mActivity, 152.0f);
        cardView.setLayoutParams(params);
        ImageView imageView = (ImageView) v.findViewById(R.id.card_style_image);
        // The position indexes cards directly and each element is cast to FavorStyleInfoBean, so
        // the list passed to the constructor must hold only that type.
        ImageLoader2.loadImage(this.activity.mActivity, ((FavorStyleInfoBean) this.cards.get(position)).imageUrl, imageView);
    }

    /**
     * 返回要显示的View
     */
    @Override
    public int getCardLayoutId() {
        return R.layout.card_style;
    }

    @Override
    public int getVisibleCardCount() {
        return 5;
    }
}
