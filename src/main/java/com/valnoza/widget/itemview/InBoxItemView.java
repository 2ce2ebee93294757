/*
 * Shows a product row whose look depends on stock. With stock left it shows a size selector plus
 * an optional delay note. With none it greys the panel and shows the return and no-size labels.
 * Callers attach click and long-click to the whole row, and a separate size-selector click through
 * setSelectSizeClick.
 */
package com.valnoza.widget.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

public class InBoxItemView extends RelativeLayout {
    private ImageView pictureImage;
    private TextView lateDeliveryText;
    private TextView returnText;
    private TextView levelText;
    private TextView productNameText;
    private TextView brandText;
    private TextView sizeText;
    private View dividerView;
    private RelativeLayout piivLayout;
    private TextView nullSizeText;
    private LinearLayout selectSizeLayout;

    public InBoxItemView(Context context) {
        super(context);

        View view = inflate(context, R.layout.product_in_item_view, this);

        pictureImage = (ImageView) view.findViewById(R.id.ivPicture);
        lateDeliveryText = (TextView) view.findViewById(R.id.tvLateDelivery);
        returnText = (TextView) view.findViewById(R.id.tvReturn);
        levelText = (TextView) view.findViewById(R.id.tvQS);
        productNameText = (TextView) view.findViewById(R.id.tvProductName);
        brandText = (TextView) view.findViewById(R.id.tvBrand);
        sizeText = (TextView) view.findViewById(R.id.tvSize);
        dividerView = view.findViewById(R.id.viewDivider);
        piivLayout = (RelativeLayout) view.findViewById(R.id.rlPiiv);
        nullSizeText = (TextView) view.findViewById(R.id.tvNullSize);
        selectSizeLayout = (LinearLayout) view.findViewById(R.id.llSelectSize);

    }

    /**
     * Hides the row divider. No bind in this class shows it again.
     */
    public void hideDivider() {
        dividerView.setVisibility(GONE);
    }

    /**
     * 商品点击事件
     */
    public void setContentClick(OnClickListener onClickListener) {
        // Unlike BoxItemView, these listeners go on the row itself. Taps that a clickable child
        // such as the size selector consumes do not reach them.
        setOnClickListener(onClickListener);
    }

    /**
     * 商品长按事件
     */
    public void setContentLongClick(OnLongClickListener onLongClickListener) {
        setOnLongClickListener(onLongClickListener);
    }

    /**
     * 设置商品基本信息
     */
    public void setItemInfo(final BoxClothInfoBean bean, boolean isDog) {
        GlideImageLoader.loadDefaultImage(getContext(), bean.thumbPic, pictureImage);
        productNameText.setText(bean.productName);
        brandText.setText(bean.brandName);
        //尺码背景的显示隐藏判断
        int totalStock = NumberUtils.parseInt(bean.totalStock);
        // Zero or negative stock hides the size selector, shows the return and no-size labels and
        // greys the panel. The delay label is hidden.
        if (totalStock <= 0) {//不可选择尺码
            returnText.setVisibility(View.VISIBLE);
            lateDeliveryText.setVisibility(GONE);
            nullSizeText.setVisibility(View.VISIBLE);
            selectSizeLayout.setVisibility(View.GONE);
            piivLayout.setBackgroundColor(getContext().getResources().getColor(R.color.border_one));
        } else {//可选择尺码
            returnText.setVisibility(View.GONE);
            nullSizeText.setVisibility(View.GONE);
            selectSizeLayout.setVisibility(View.VISIBLE);
            piivLayout.setBackground(null);
            // The format string comes from the application instance's resources, while the size
            // text uses this view's context.
            sizeText.setText(String.format(YiApplication.getInstance().getResources().getString(R.string.yies_box_select_size), SkuBean.getSize(getContext(), bean.size)));
            if (!TextUtils.isEmpty(bean.delayDesc)) {
                lateDeliveryText.setVisibility(VISIBLE);
                lateDeliveryText.setText(bean.delayDesc);
            } else {
                lateDeliveryText.setVisibility(GONE);
            }
            // With isDog true this fixed note replaces the delay text set just above. For example,
            // stock "3", isDog true and a non-empty delayDesc still end with the fixed note.
            if (totalStock > 0 && isDog) {//替换上面的状态
                lateDeliveryText.setVisibility(VISIBLE);
                lateDeliveryText.setText("所选尺码待返架");
            }
        }
        //设置额外的信息
        if (TextUtils.isEmpty(bean.productLevelName)) {
            levelText.setVisibility(GONE);
        } else {
            levelText.setVisibility(VISIBLE);
            levelText.setText(bean.productLevelName);
        }
    }

    /**
     * 选择尺码
     */
    public void setSelectSizeClick(OnClickListener onClickListener) {
        // The listener is attached even while the selector is hidden for zero stock.
        if (selectSizeLayout != null) selectSizeLayout.setOnClickListener(onClickListener);
    }

}
