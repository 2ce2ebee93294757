/*
 * Shows a RecyclerView list of closet items, followed by one extra footer row. getItemViewType
 * picks a row type: type 2 for the position just past the last item, type 1 for items whose
 * itemType is 1, and type 0 for the rest. onCreateViewHolder maps these types to
 * SingleProductHolder, EmptyHolder and ProductHolder2. ProductHolder2.bind loads the thumbnail,
 * rebuilds the size and tag strip, and sets selection state and text colors from the stock count,
 * the SKU check and the AppConfig home experiment flag. Taps are passed to whichever listeners the
 * owner set, with the view and the bound position; opening product detail is handled here
 * directly.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.NewSkuBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.QMUIRoundLinearLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewSuitcaseAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as the same list object the caller passed in, not a copy, so every position lookup
     * reads the caller's current contents.
     */
    private List<UserClosetBean.UserClosetItemsBean> items;
    /**
     * Built once and reused for every thumbnail: a center crop followed by 6dp rounded corners
     * with zero margin.
     */
    private MultiTransformation imageOptions;
    /**
     * Each listener may be left null; every click handler checks for null before calling it.
     */
    AdapterClickListener selectListener;//选中商品的点击事件
    private AdapterClickListener itemClickListener;//点击尺码的点击事件
    private AdapterClickListener longClickListener;//长按商品的点击事件
    private AdapterClickListener removeListener;//移除单排商品
    private AdapterClickListener clearListener;//清空失效的商品的点击事件

    public NewSuitcaseAdapter(Context context, List<UserClosetBean.UserClosetItemsBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        imageOptions = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));
    }

    public void setItemClickListener(AdapterClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectListener(AdapterClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setLongClickListener(AdapterClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setRemoveListener(AdapterClickListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setClearListener(AdapterClickListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public int getItemViewType(int position) {
        // This is the extra footer row added by getItemCount: with 3 items, positions 0 to 2 are
        // products and position 3 returns type 2.
        if (position == items.size()) {
            return 2;
        } else if (items.get(position).itemType == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer; a null list gives zero rows, so no footer is shown either.
        return items == null ? 0 : items.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // SingleProductHolder extends ProductHolder2, so this check has to come first; otherwise
        // the ProductHolder2 branch would also match and the remove and clear buttons would never
        // be wired.
        if (holder instanceof SingleProductHolder) {
            UserClosetBean.UserClosetItemsBean bean = items.get(position);
            ((SingleProductHolder) holder).bind(bean,position);
            ((SingleProductHolder) holder).divider2.setVisibility(bean.isAvailable ? View.VISIBLE : View.GONE);
            //清空失效宝贝列表
            ((SingleProductHolder) holder).clearText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clearListener != null){
                        // The position is the one captured when this row was bound, not a fresh
                        // lookup at click time.
                        clearListener.onClickFromAdapter(v, position);
                    }
                }
            });
            //从商品袋移除商品
            ((SingleProductHolder) holder).removeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(removeListener != null){
                        removeListener.onClickFromAdapter(v, position);
                    }
                }
            });
        } else
            if (holder instanceof ProductHolder2) {
            UserClosetBean.UserClosetItemsBean bean = items.get(position);
            ((ProductHolder2) holder).bind(bean,position);
        }
    }

    private void addTag(FlexboxLayout layout, String text){
        // No parent is given, so the tag's root layout attributes are dropped; addView then gives
        // it the flexbox's default layout params.
        View view = inflater.inflate(R.layout.ll_suitcase_producttag, null);
        TextView tag = (TextView) view.findViewById(R.id.tvProductTag);
        tag.setText(text);
        layout.addView(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These view types must match the values returned by getItemViewType.
        if(viewType == 1){
            View view = inflater.inflate(R.layout.list_newsuitcase_one_item, null);
            return new SingleProductHolder(view);
        }else if(viewType == 2){
            View view = inflater.inflate(R.layout.list_newsuitcase_empty_item, null);
            return new EmptyHolder(view);
        }else {
            View view = inflater.inflate(R.layout.list_newsuitcase_item, null);
            return new ProductHolder2(view);
        }
    }

    /**
     * Holds the views of one product row and binds them. SingleProductHolder extends it, so the
     * one-item layout must also contain every id looked up here.
     */
    private class ProductHolder2 extends RecyclerView.ViewHolder {

        private View divider;
        private RelativeLayout selectLayout;
        private ImageView selectImage;
        private ImageView thumbImage;
        private TextView qsText;
        private TextView nameText;
        private TextView brandText;
        private TextView returnSizeText;
        private FlexboxLayout sizeFlow;
        private LinearLayout newSuitcaseLayout;
        private QMUIRoundLinearLayout returnLayout;

        public ProductHolder2(View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.rlProductSelect);
            thumbImage = itemView.findViewById(R.id.ivProductThumb);
            returnLayout = itemView.findViewById(R.id.llProductReturn);
            qsText = itemView.findViewById(R.id.tvQS);
            nameText = itemView.findViewById(R.id.tvProductName);
            brandText = itemView.findViewById(R.id.tvBrandName);
            returnSizeText = itemView.findViewById(R.id.tvReturnSizeTag);
            sizeFlow = itemView.findViewById(R.id.flProductSizeOrTag);
            newSuitcaseLayout = itemView.findViewById(R.id.llNewSuitcase);
            selectImage = itemView.findViewById(R.id.ivProductSelect);
            divider = itemView.findViewById(R.id.viewDividerXian);
        }

        /**
         * type 0 is used when there is no stock, 1 when NewSkuBean.isCurrentSkuStock returns true,
         * and 2 otherwise. With the experiment on, brand and product are merged into the name
         * line. The brand line then shows the price, or turns INVISIBLE when there is no price;
         * INVISIBLE keeps its space in the layout.
         */
        private void applyTextColors(int type, UserClosetBean.UserClosetItemsBean itemsBean) {
            if (!AppConfig.getInstance().isHomeExperimentActive()) {
                brandText.setVisibility(View.VISIBLE);
                nameText.setText(itemsBean.productName);
                brandText.setText(itemsBean.brandName);
            } else {
                nameText.setText(context.getString(R.string.yies_suitcase_brandproduct, itemsBean.brandName, itemsBean.productName));
                if (TextUtils.isEmpty(itemsBean.singleRentPriceText)) {
                    brandText.setVisibility(View.INVISIBLE);
                } else {
                    brandText.setVisibility(View.VISIBLE);
                    brandText.setText(context.getString(R.string.yies_suitcase_itemprice, itemsBean.singleRentPriceText,itemsBean.singleRentPriceUnitText));
                }
            }
            switch (type) {
                case 0:
                    AppConfig.getInstance().isHomeExperimentActive();
                    // The #7f prefix is the alpha byte, so this is #333333 at about half opacity
                    // (0x7f out of 0xff).
                    brandText.setTextColor(Color.parseColor("#7f333333"));
                    nameText.setTextColor(Color.parseColor("#7f333333"));
                    break;
                case 1:
                    if (AppConfig.getInstance().isHomeExperimentActive()) {
                        brandText.setTextColor(Color.parseColor("#7f333333"));
                        nameText.setTextColor(Color.parseColor("#7f333333"));
                    } else {
                        brandText.setTextColor(Color.parseColor("#333333"));
                        nameText.setTextColor(Color.parseColor("#333333"));
                    }
                    break;
                default:
                    if (AppConfig.getInstance().isHomeExperimentActive()) {
                        // With the experiment on, the brand line shows the price, so only that
                        // line turns red.
                        brandText.setTextColor(Color.parseColor("#FF544B"));
                    } else {
                        brandText.setTextColor(Color.parseColor("#333333"));
                    }
                    nameText.setTextColor(Color.parseColor("#333333"));
                    break;
            }
        }

        /**
         * Holders are recycled, so each visibility and enabled flag is set in both branches; a
         * leftover value from an earlier item would otherwise show.
         */
        public void bind(UserClosetBean.UserClosetItemsBean itemsBean, int position) {
            GlideImageLoader.loadDefaultImageWithTransform(context, itemsBean.thumbPic, imageOptions, thumbImage);
            if (TextUtils.isEmpty(itemsBean.productLevelDesc)) {
                qsText.setVisibility(View.GONE);
            } else {
                qsText.setVisibility(View.VISIBLE);
                qsText.setText(itemsBean.productLevelDesc);
            }
            // INVISIBLE rather than GONE keeps the row height the same for the last available
            // item.
            divider.setVisibility(itemsBean.lastAvailable ? View.INVISIBLE:View.VISIBLE);
            // Cleared before adding, so the size chip and tags from a previous bind don't pile up
            // in the recycled strip.
            sizeFlow.removeAllViews();
            View sizeView = inflater.inflate(R.layout.ll_change_productsize, null);
            LinearLayout changeSize = (LinearLayout) sizeView.findViewById(R.id.llChangeSize);
            TextView noSize = (TextView) sizeView.findViewById(R.id.tvNoSize);
            // availableStock is a string parsed to an int; only a value above zero takes the
            // in-stock branch.
            if (NumberUtils.parseInt(itemsBean.availableStock) > 0) {//可用
                changeSize.setVisibility(View.VISIBLE);
                noSize.setVisibility(View.GONE);
                TextView tvChangeSize = (TextView) sizeView.findViewById(R.id.tvChangeSize);
                if (NewSkuBean.isCurrentSkuStock(itemsBean.skuList, itemsBean.skuName)) {
                    returnLayout.setVisibility(View.VISIBLE);
                    returnSizeText.setVisibility(View.VISIBLE);
                    selectLayout.setEnabled(false);
                    selectImage.setEnabled(false);
                    // Sets the selected state on the size chip so its background can reflect it,
                    // alongside the red text.
                    sizeView.setSelected(true);
                    tvChangeSize.setTextColor(Color.parseColor("#ff544b"));
                    applyTextColors(1, itemsBean);
                } else {
                    returnLayout.setVisibility(View.GONE);
                    returnSizeText.setVisibility(View.GONE);
                    selectLayout.setEnabled(true);
                    selectImage.setEnabled(true);
                    sizeView.setSelected(false);
                    tvChangeSize.setTextColor(Color.parseColor("#999999"));
                    applyTextColors(2, itemsBean);
                }
                tvChangeSize.setText(SkuBean.getSize(context, itemsBean.skuName));
            } else {//不可用
                changeSize.setVisibility(View.GONE);
                noSize.setVisibility(View.VISIBLE);
                returnLayout.setVisibility(View.VISIBLE);
                returnSizeText.setVisibility(View.GONE);
                selectLayout.setEnabled(false);
                selectImage.setEnabled(false);
                applyTextColors(0, itemsBean);
            }
            sizeFlow.addView(sizeView);
            LinearLayout.LayoutParams bandParams = (LinearLayout.LayoutParams) brandText.getLayoutParams();
            // This runs after the stock branches on purpose: a row already selected is re-enabled
            // even if the branch above disabled it. The selected flag comes from inUserBox, a
            // string compared case-insensitively to "true", or from singleRentSelect when the
            // experiment is on.
            if (!AppConfig.getInstance().isHomeExperimentActive()) {
                //选中
                selectLayout.setSelected("true".equalsIgnoreCase(itemsBean.inUserBox));
                if ("true".equalsIgnoreCase(itemsBean.inUserBox)) {//可选
                    selectLayout.setEnabled(true);
                    selectImage.setEnabled(true);
                }
                // The brand line sits 4dp below the name here and 9dp below it in the experiment
                // layout.
                bandParams.topMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 4.0F);
            } else {
                selectLayout.setSelected(itemsBean.singleRentSelect);
                if (itemsBean.singleRentSelect) {//可选
                    selectLayout.setEnabled(true);
                    selectImage.setEnabled(true);
                }
                bandParams.topMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 9.0F);
            }

            // The params are set back on the view so the changed margin gets laid out.
            brandText.setLayoutParams(bandParams);

            // Tags follow the size chip in this order: slot, restriction, delay. Null or empty
            // texts are skipped.
            if(!TextUtils.isEmpty(itemsBean.boxSlotDesc)){
                addTag(sizeFlow,itemsBean.boxSlotDesc);
            }
            if(!TextUtils.isEmpty(itemsBean.restrictionDesc)){
                addTag(sizeFlow,itemsBean.restrictionDesc);
            }
            if(!TextUtils.isEmpty(itemsBean.delayDesc)){
                addTag(sizeFlow,itemsBean.delayDesc);
            }
            // A new listener is set on every bind, replacing the one left from the item this
            // holder showed before.
            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectListener != null){
                        selectListener.onClickFromAdapter(v,position);
                    }
                }
            });
            newSuitcaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // productId is a string and is parsed to an int before the product detail
                    // screen is opened.
                    ActivityNavigator.openProductDetail(context, NumberUtils.parseInt(itemsBean.productId), "", itemsBean.path);
                }
            });
            newSuitcaseLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(longClickListener != null){
                        longClickListener.onClickFromAdapter(v,position);
                    }
                    // Returning true consumes the long press, so the normal click on the same view
                    // doesn't also fire.
                    return true;
                }
            });
            sizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's stock is checked again at tap time, so for an out-of-stock item
                    // taps on the chip are ignored even when a listener is set.
                    if (NumberUtils.parseInt(itemsBean.availableStock) <= 0) return;
                    if(itemClickListener != null){
                        itemClickListener.onClickFromAdapter(v,position);
                    }
                }
            });
        }

    }


    /**
     * Row for type 1 items. It adds remove and clear actions and a second divider, all wired in
     * onBindViewHolder.
     */
    private class SingleProductHolder extends ProductHolder2 {

        private TextView removeText;
        private TextView clearText;
        private View divider2;

        public SingleProductHolder(View itemView) {
            super(itemView);
            divider2 = itemView.findViewById(R.id.viewDivider);
            removeText = itemView.findViewById(R.id.tvRemoveWish);
            clearText = itemView.findViewById(R.id.tvClearNoAvaliable);
        }

    }

    /**
     * Footer row with a fixed layout and nothing to bind.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

}
