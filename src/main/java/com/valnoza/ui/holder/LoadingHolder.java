/*
 * Fills most of the screen with a loading or error state. Each bind resizes the row, starts the
 * loading GIF, notifies the callback, and wires retry back to it; the bean's isLoading flag picks
 * which of the two panels shows.
 */
package com.valnoza.ui.holder;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductDetailLoadingBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

public class LoadingHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private ImageView ivLoading;
    private QMUIRoundButton qRetry;
    private LinearLayout vLoading;
    private LinearLayout vError;
    private LoadingCallback callback;

    public LoadingHolder(Activity activity, LoadingCallback callback, View itemView) {
        super(itemView);
        this.activity = activity;
        ivLoading = (ImageView) itemView.findViewById(R.id.ivLoading);
        qRetry = (QMUIRoundButton) itemView.findViewById(R.id.qRetry);
        vLoading = (LinearLayout) itemView.findViewById(R.id.vLoading);
        vError = (LinearLayout) itemView.findViewById(R.id.vError);
        this.callback = callback;
    }

    public void bind(ProductDetailLoadingBean loadingBean) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Height is the screen height minus 136 dp, minus the status bar only when StatusBarUtils
        // reports it enabled. For example, on a 2000 px screen where 136 dp is 408 px and the
        // status bar is 72 px, the row is 1520 px.
        layoutParams.height = ResourceUtils.getScreenHeight()
                - CommonUtils.dp2px(YiApplication.getInstance(), 136f)
                - (StatusBarUtils.isStatusBarEnabled() ? CommonUtils.getStatusBarHeight(activity) : 0);
        itemView.setLayoutParams(layoutParams);
        Glide.with(activity).asGif().load(Integer.valueOf(R.drawable.product_detail_loading)).into(ivLoading);
        // The callback runs before the panels are toggled, so it sees the holder while the
        // previous visibility state is still showing.
        if (callback != null) {
            callback.onLoadingBound(this);
        }
        // Reset on every bind; callback is re-checked at click time, and a null callback makes
        // retry do nothing.
        qRetry.setOnClickListener(v -> {
            if (callback != null) {
                callback.onRetryClick(this);
            }
        });
        // The two panels are always opposite: loading shows the spinner panel, anything else shows
        // the error panel with retry.
        vLoading.setVisibility(loadingBean.isLoading ? View.VISIBLE : View.GONE);
        vError.setVisibility(loadingBean.isLoading ? View.GONE : View.VISIBLE);
    }
}
