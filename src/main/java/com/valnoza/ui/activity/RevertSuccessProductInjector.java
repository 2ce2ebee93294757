/*
 * Binds one FeedbackProductBean to a recycled list-item view. It fills the photo, name, brand and
 * size, prepares two four-column tag grids for washing and product tags, restores the typed
 * feedback and both star scores, and attaches fresh listeners. Because item views are reused, each
 * listener left by a previous binding is detached before this product's values are loaded, and the
 * new listeners are attached only afterwards. Otherwise, restoring a value would fire a listener
 * and write into the wrong product. The rating listeners call back into the activity through the
 * activity field.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.FeedbackProductBean;
import com.valnoza.utils.ImageLoader2;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商品信息
 */
class RevertSuccessProductInjector implements net.idik.lib.slimadapter.SlimInjector {
    RevertSuccessProductInjector(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * The owning screen; the rating listeners reach its tipText, submitView and getScoredPoints
     * through this field.
     */
    final RevertSuccessActivity activity;

    /**
     * 设置商品评分变化监听
     * @param product 服装信息
     * @param ratingBar 星星数
     * @param recommendList 标签列表
     * @param defectLayout 有评分时显示的布局
     *
     */
    private void setProductRatingListener(FeedbackProductBean product, MaterialRatingBar ratingBar, RecyclerView recommendList, LinearLayout defectLayout) {
        ratingBar.setOnRatingChangeListener(new ProductRatingListener(this, defectLayout, product, recommendList));
    }

    /**
     * 设置清洗评分变化监听
     * @param product 服装信息
     * @param ratingBar  星星数
     * @param defectLayout 是否露出标签
     */
    private void setWashingRatingListener(FeedbackProductBean product, MaterialRatingBar ratingBar, LinearLayout defectLayout) {
        ratingBar.setOnRatingChangeListener(new WashingRatingListener(this, defectLayout, product));
    }

    /**
     * 商品信息
     */
    public void bindProduct(FeedbackProductBean product, IViewInjector injector) {
        // The divider is hidden only for the last product. With three products, indices 0 and 1
        // show the gap and index 2 hides it.
        injector.visibility(R.id.gap, activity.products.indexOf(product) == activity.products.size() - 1 ? View.GONE : View.VISIBLE);
        ImageView photo = (ImageView) injector.findViewById(R.id.photo);
        TextView productName = (TextView) injector.findViewById(R.id.productName);
        TextView brandName = (TextView) injector.findViewById(R.id.brandName);
        TextView productSize = (TextView) injector.findViewById(R.id.size);
        EditText weiXinText = (EditText) injector.findViewById(R.id.weiXinText);
        MaterialRatingBar washingBar = (MaterialRatingBar) injector.findViewById(R.id.washingRatingBar);
        MaterialRatingBar productBar = (MaterialRatingBar) injector.findViewById(R.id.productRatingBar);
        RecyclerView washingList = (RecyclerView) injector.findViewById(R.id.washingList);
        LinearLayout washingDefectLayout = (LinearLayout) injector.findViewById(R.id.washingDefectLayout);
        LinearLayout productDefectLayout = (LinearLayout) injector.findViewById(R.id.productDefectLayout);
        // A grid with no adapter has not been set up yet, so the layout manager and decoration are
        // added only on the first binding of this view. Adding the decoration again on a reused
        // view would stack the spacing.
        if (washingList.getAdapter() == null) {
            washingList.setLayoutManager(new GridLayoutManager(activity.mActivity, 4));
            washingList.addItemDecoration(activity.scrollListener);
        }
        RecyclerView productList = (RecyclerView) injector.findViewById(R.id.productList);
        if (productList.getAdapter() == null) {
            productList.setLayoutManager(new GridLayoutManager(activity.mActivity, 4));
            productList.addItemDecoration(activity.scrollListener);
        }

        // Adapters are replaced on every binding so a reused view shows this product's tags. The
        // product grid uses productTagsFilter, the list that ProductRatingListener rebuilds.
        washingList.setAdapter(activity.createTagAdapter(product.washingTags));
        productList.setAdapter(activity.createTagAdapter(product.productTagsFilter));

        ImageLoader2.loadImageWithDefaultPlaceholder(activity.mActivity, product.imagePath, photo);
        productName.setText(product.productName);
        // size must be non-null because toUpperCase is called on it. "F" or "f" shows as 均码, and
        // any other size shows as given.
        productSize.setText(product.size.toUpperCase().equals("F") ? "均码" : product.size);
        brandName.setText(product.brandName);
        /*
         * 商品信息，评分，反馈
         */

        if (weiXinText.getTag() != null && weiXinText.getTag() instanceof TextWatcher) {
            //TextWatcher不为空时则将该监听者移除，不然会调用多次
            weiXinText.removeTextChangedListener((TextWatcher) weiXinText.getTag());
        }

        // An empty or null feedback clears any text left from the previously bound product.
        if (!TextUtils.isEmpty(product.feedback)) {
            weiXinText.setText(product.feedback);
        } else {
            weiXinText.setText("");
        }

        // The watcher is kept in the view's tag so the next binding of this view can find and
        // remove it.
        FeedbackTextWatcher watcher = new FeedbackTextWatcher(this, product);

        weiXinText.setTag(watcher);
        weiXinText.addTextChangedListener(watcher);

        // 先移除评分监听，避免赋值时触发
        washingBar.setOnRatingChangeListener(null);

        productBar.setOnRatingChangeListener(null);

        // 先赋值再设置监听，避免赋值时触发评分改变事件
        washingBar.setRating(product.washingScore);

        setWashingRatingListener(product, washingBar, washingDefectLayout);

        productBar.setRating(product.productScore);

        // The product listener receives productList so its rating changes can refresh the product
        // tag grid.
        setProductRatingListener(product, productBar, productList, productDefectLayout);
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // data must be a FeedbackProductBean; any other type throws ClassCastException.
        FeedbackProductBean product = (FeedbackProductBean) data;
        bindProduct(product, injector);
    }
}
