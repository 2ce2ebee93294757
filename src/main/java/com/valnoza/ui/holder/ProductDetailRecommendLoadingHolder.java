/*
 * Shows a placeholder for the recommendation section that fills most of the screen. It shows
 * either an animated loading indicator or an error state with a retry button, depending on the
 * bean. Every bind reports itself to the listener through onRetry, while a tap on the retry button
 * reports through onLoadMore.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductDetailLoadingBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

public class ProductDetailRecommendLoadingHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private ImageView loadingImage;
    private QMUIRoundButton retryButton;
    private LinearLayout loadingLayout, errorLayout;

    private ProductRecommendLoadingListener listener;


    public ProductDetailRecommendLoadingHolder(Activity activity, ProductRecommendLoadingListener l, View itemView) {
        super(itemView);
        this.activity = activity;
        loadingImage = (ImageView) itemView.findViewById(R.id.ivLoading);
        retryButton = (QMUIRoundButton) itemView.findViewById(R.id.btnRetry);
        loadingLayout = (LinearLayout) itemView.findViewById(R.id.llLoading);
        errorLayout = (LinearLayout) itemView.findViewById(R.id.llLoadingError);
        listener = l;
    }

    /**
     * Does nothing when no listener was given.
     */
    private void onRetryClick(View v) {
        if (listener != null) {
            listener.onLoadMore(ProductDetailRecommendLoadingHolder.this);
        }
    }

    public void bind(final ProductDetailLoadingBean loadingBean) {
        //内容区域高度：总计高度 - 标题、信息返回
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Height is screen height minus 136dp, minus the status bar height only when the status
        // bar is transparent. For example, 2340 - 408 (136dp at density 3) gives 1932 px.
        params.height = ResourceUtils.getScreenHeight() - CommonUtils.dp2px(YiApplication.getInstance(), 136) - (StatusBarUtils.isStatusBarTransparent() ? CommonUtils.getStatusBarHeight(activity) : 0);
        itemView.setLayoutParams(params);
        // The GIF is loaded again on every bind into the same image view.
        Glide.with(activity).asGif().load(Integer.valueOf(R.mipmap.seller_uploadgoods_icon_loading)).into(loadingImage);
        // This runs on every bind, not only after an error, so the listener hears from this holder
        // each time it is bound.
        if (listener != null) {
            listener.onRetry(ProductDetailRecommendLoadingHolder.this);
        }
        // Exactly one of the loading and error layouts becomes visible, chosen by isLoading.
        retryButton.setOnClickListener(this::onRetryClick);

        //加载中显示加载框，否则显示重试
        loadingLayout.setVisibility(loadingBean.isLoading ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(!loadingBean.isLoading ? View.VISIBLE : View.GONE);
    }
}
