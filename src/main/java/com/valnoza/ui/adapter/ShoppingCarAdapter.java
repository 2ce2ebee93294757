/*
 * Shows a shopping cart as one RecyclerView list made of two sections that share a single position
 * space: in-stock cart entries come first, then invalid products. getItemViewType picks the
 * section from the position, onCreateViewHolder inflates the matching row layout, and
 * onBindViewHolder turns the adapter position into an index for that section's list before handing
 * the bean to the holder's bind method. Each holder writes bean fields into its views and passes
 * taps to whichever AdapterClickListener is set, together with a position. The edit-mode flag
 * decides which selection field drives the select control, and leaving edit mode clears those
 * local selections. The adapter keeps the caller's lists by reference, so changes to them show
 * only after a notify call.
 */
package com.valnoza.ui.adapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.CartItemDetailBean;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.ui.view.CountDownView;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.QMUIRoundLinearLayout;
import com.valnoza.widget.span.CurrencySymbolSpan;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * 购物车列表适配器
 */

public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In-stock entries fill adapter positions 0 to size-1, so an adapter position in this section
     * is also the index into this list.
     */
    private List<ListCartInfoBean.VendorsBean.SortedBean> inStockItems;
    /**
     * Invalid products come after all in-stock entries; their index is the adapter position minus
     * the in-stock count.
     */
    private List<ListCartInfoBean.InvalidProductsBean.ItemsBean> invalidItems;
    private DecimalFormat priceFormat = new DecimalFormat("0");
    /**
     * When true, the select control reflects the local isSelected flag; when false it reflects the
     * server-side isCheck value.
     */
    private boolean editMode;
    /**
     * Inflates the size chip that each in-stock bind creates afresh.
     */
    private LayoutInflater inflater;
    /**
     * The listener fields may stay null; every click handler reads its field when the tap happens,
     * not when the row is bound, so a listener set after binding still receives taps.
     */
    private AdapterClickListener selectClickListener;

    private AdapterClickListener addClickListener;
    private AdapterClickListener subtractClickListener;
    private AdapterClickListener itemClickListener;
    private AdapterClickListener rootClickListener;

    public void setAddClickListener(AdapterClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setSubtractClickListener(AdapterClickListener subtractClickListener) {
        this.subtractClickListener = subtractClickListener;
    }

    public void setItemClickListener(AdapterClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRootClickListener(AdapterClickListener rootClickListener) {
        this.rootClickListener = rootClickListener;
    }

    public void setSelectClickListener(AdapterClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    private AdapterClickListener itemLongClickListener;
    private AdapterClickListener invalidClickListener;

    public void setItemLongClickListener(AdapterClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    private AdapterClickListener invalidLongClickListener;

    public void setInvalidLongClickListener(AdapterClickListener invalidLongClickListener) {
        this.invalidLongClickListener = invalidLongClickListener;
    }

    //设置编辑模式
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            //退出编辑模式时，取消勾选
            if (CommonUtils.isNotEmpty(inStockItems)) {
                for (ListCartInfoBean.VendorsBean.SortedBean inStockItem : inStockItems) {
                    inStockItem.isSelected = false;
                }
            }
            if (CommonUtils.isNotEmpty(invalidItems)) {
                for (ListCartInfoBean.InvalidProductsBean.ItemsBean invalidItem : invalidItems) {
                    invalidItem.isSelected = false;
                }
            }
        }
        // A full rebind is needed because every in-stock row's select state depends on editMode,
        // so rows already on screen would otherwise keep the old selection source.
        this.notifyDataSetChanged();
    }

    private Context context;
    private boolean showLogisticsProblem = true;//物流问题退货是否展示

    public ShoppingCarAdapter(Context context, List<ListCartInfoBean.VendorsBean.SortedBean> items,
                              List<ListCartInfoBean.InvalidProductsBean.ItemsBean> invalidItems) {
        this.context = context;
        this.inStockItems = items;
        this.invalidItems = invalidItems;
        inflater = LayoutInflater.from(context);
        // The flag defaults to true and becomes false only when the config entry exists and its
        // value is exactly "1"; a missing entry leaves it true.
        AppConfigListBean.AppConfigBean appConfig = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_LOGISTICSPROBLEM_SWITCH");
        if (appConfig != null && "1".equals(appConfig.value)) {
            showLogisticsProblem = false;
        }
    }

    @Override
    public int getItemCount() {
        // Invalid products are counted only when the in-stock list is non-null; for example 3
        // in-stock and 2 invalid entries give 5 rows, while a null in-stock list gives 0 even if
        // invalid products exist.
        int count = 0;
        if (inStockItems != null) {
            count = inStockItems.size() + (invalidItems == null ? 0 : invalidItems.size());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 in-stock entries, positions 0 to 2 return type 0 (in-stock) and positions 3 and
        // up return type 1 (invalid).
        int stockSize = inStockItems == null ? 0 : inStockItems.size();
        if (position < stockSize) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewSuitcaseHolder) {
            // For in-stock rows the adapter position is passed unchanged, so listeners on these
            // rows receive indexes into inStockItems.
            ListCartInfoBean.VendorsBean.SortedBean item = inStockItems.get(position);
            ((NewSuitcaseHolder) holder).bind(item, position);
        } else if (holder instanceof InvalidItemHolder) {
            // Invalid rows receive the local index, so with 3 in-stock entries position 4 becomes
            // index 1; listeners on invalid rows therefore get indexes into invalidItems, not
            // adapter positions.
            ListCartInfoBean.InvalidProductsBean.ItemsBean item = invalidItems.get(position - inStockItems.size());
            ((InvalidItemHolder) holder).bind(item, position - inStockItems.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // View type 1 gives the invalid-product row; any other value gives the in-stock row.
        if (i == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.list_invalid_item, viewGroup, false);
            return new InvalidItemHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_instock_item, viewGroup, false);
            return new NewSuitcaseHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setInvalidClickListener(AdapterClickListener invalidClickListener) {
        this.invalidClickListener = invalidClickListener;
    }

    private class InvalidItemHolder extends RecyclerView.ViewHolder {
        private View dividerView;
        private TextView noAvailableText;
        private RelativeLayout titleLayout;
        private LinearLayout contentLayout;
        private RelativeLayout selectLayout;
        private ImageView selectIcon;
        private ImageView thumbImage;
        /**
         * The thumbnail is centre-cropped and then given 6dp rounded corners, with dp turned into
         * pixels once when the holder is created.
         */
        MultiTransformation imageTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0f), 0));
        private TextView productNameText;
        private TextView brandNameText;
        private TextView reasonText;
        private TextView statusText;
        private View dividerLine;
        private View emptyView;

        public InvalidItemHolder(View view) {
            super(view);
            dividerView = view.findViewById(R.id.viewDivider);
            noAvailableText = view.findViewById(R.id.tvClearNoAvaliable);
            titleLayout = view.findViewById(R.id.llTitle);
            contentLayout = view.findViewById(R.id.llNewSuitcase);
            selectLayout = view.findViewById(R.id.rlProductSelect);
            selectIcon = view.findViewById(R.id.ivProductSelect);
            thumbImage = view.findViewById(R.id.ivProductThumb);
            productNameText = view.findViewById(R.id.tvProductName);
            brandNameText = view.findViewById(R.id.tvBrandName);
            statusText = view.findViewById(R.id.tvProductStatus);
            reasonText = view.findViewById(R.id.tvReason);
            dividerLine = view.findViewById(R.id.viewDividerXian);
            emptyView = view.findViewById(R.id.empty);
        }

        public void bind(ListCartInfoBean.InvalidProductsBean.ItemsBean item, int position) {
            // Invalid products cannot be selected, so their select control is always hidden.
            selectLayout.setVisibility(View.GONE);
            // Only the first invalid row (local index 0) shows the section title and the divider
            // above it, so the header appears once at the top of the section.
            if (position == 0) {
                titleLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            // The last invalid row hides its bottom line, keeping its space, and shows the
            // trailing spacer instead.
            if (position == invalidItems.size() - 1) {
                dividerLine.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            GlideImageLoader.loadDefaultImageWithTransform(context,
                    item.productPictureUrl,
                    imageTransform,
                    thumbImage);
            productNameText.setText(item.productName);
            brandNameText.setText(item.brandName);
            reasonText.setText(item.stockLabel);
            statusText.setText(item.invalidLabel);
            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // the position captured by an earlier row.
            noAvailableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invalidClickListener != null)
                        invalidClickListener.onClickFromAdapter(v, position);
                }
            });
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (invalidLongClickListener != null)
                        invalidLongClickListener.onClickFromAdapter(v, position);
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });

        }
    }

    //新购物箱列表
    public class NewSuitcaseHolder extends RecyclerView.ViewHolder {
        /**
         * Same crop and 6dp rounded-corner transform as the invalid rows.
         */
        MultiTransformation imageTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6.0f), 0));
        private LinearLayout itemLayout;
        private LinearLayout seckillLayout;
        private LinearLayout quantityLayout;
        private TextView quantityText;
        private TextView seckillLabelText;
        private TextView promotionText;
        public CountDownView countDownView;
        private RecyclerView discountRecycler;
        private RelativeLayout selectLayout;
        private ImageView selectIcon;
        private ImageView subtractButton;
        private ImageView addButton;
        private ImageView thumbImage;
        private QMUIRoundLinearLayout returnLayout;
        private TextView statusText;
        private TextView qsText;
        private TextView productNameText;
        private TextView brandNameText;
        private FlexboxLayout sizeTagLayout;
        private TextView returnSizeText;
        private TextView priceDescriptionText;
        private TextView priceText;
        private TextView linePriceText;
        private TextView discountText;
        private TextView reasonText;
        private View dividerLine;
        private View emptyView;

        public NewSuitcaseHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.llNewSuitcase);
            seckillLayout = view.findViewById(R.id.llSecKillPromotion);
            quantityLayout = view.findViewById(R.id.llAddOrSubtract);
            quantityText = view.findViewById(R.id.et_num);
            seckillLabelText = view.findViewById(R.id.tvsecKillLabel);
            promotionText = view.findViewById(R.id.tvPromotionContent);
            countDownView = view.findViewById(R.id.countDown);
            // Pads the countdown digit boxes by 3dp sideways and 1dp vertically, and the
            // separators between them by 2dp sideways only.
            countDownView.setTextViewPadding(CommonUtils.dip2px(context, 3), CommonUtils.dip2px(context, 1), CommonUtils.dip2px(context, 3), CommonUtils.dip2px(context, 1));
            countDownView.setNotationViewPadding(CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 0), CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 0));
            discountRecycler = view.findViewById(R.id.rvDiscountInformation);
            selectLayout = view.findViewById(R.id.rlProductSelect);
            selectIcon = view.findViewById(R.id.ivProductSelect);
            subtractButton = view.findViewById(R.id.btn_subtract);
            addButton = view.findViewById(R.id.btn_add);
            thumbImage = view.findViewById(R.id.ivProductThumb);
            returnLayout = view.findViewById(R.id.llProductReturn);
            statusText = view.findViewById(R.id.tvProductStatus);
            qsText = view.findViewById(R.id.tvQS);
            productNameText = view.findViewById(R.id.tvProductName);
            brandNameText = view.findViewById(R.id.tvBrandName);
            sizeTagLayout = view.findViewById(R.id.flProductSizeOrTag);
            returnSizeText = view.findViewById(R.id.tvReturnSizeTag);
            priceDescriptionText = view.findViewById(R.id.tvPriceDescription);
            priceText = view.findViewById(R.id.tvPrice);
            linePriceText = view.findViewById(R.id.tvLinePrice);
            discountText = view.findViewById(R.id.tvDiscount);
            reasonText = view.findViewById(R.id.tvReason);
            dividerLine = view.findViewById(R.id.viewDividerXian);
            emptyView = view.findViewById(R.id.vEmpty);
        }

        public void bind(ListCartInfoBean.VendorsBean.SortedBean item, int position) {
            //绑定商品快照
            GlideImageLoader.loadDefaultImageWithTransform(context,
                    item.productPictureUrl,
                    imageTransform,
                    thumbImage);
            // With no seckill promotion the whole block is hidden; otherwise each part is shown
            // only if it has content.
            if (item.seckillPromotion == null) {
                seckillLayout.setVisibility(View.GONE);
            } else {
                seckillLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.seckillPromotion.promotionContent)) {
                    promotionText.setVisibility(View.VISIBLE);
                    promotionText.setText(item.seckillPromotion.promotionContent);
                } else {
                    promotionText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.seckillPromotion.seckillLabel)) {
                    seckillLabelText.setVisibility(View.VISIBLE);
                    seckillLabelText.setText(item.seckillPromotion.seckillLabel);
                } else {
                    seckillLabelText.setVisibility(View.GONE);
                }
                // A countdown of 0 still shows the timer; only negative values hide it.
                if (item.seckillPromotion.countDown >= 0) {
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setTimeText(item.seckillPromotion.countDown);
                } else {
                    countDownView.setVisibility(View.GONE);
                }
            }

            //绑定分割线
            dividerLine.setVisibility(position == inStockItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            //绑定布局间分割线
            if (invalidItems.size() == 0) {
                // The spacer after the last in-stock row is shown only when there are no invalid
                // products; otherwise the last invalid row shows its own spacer.
                emptyView.setVisibility(position == inStockItems.size() - 1 ? View.VISIBLE : View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // The size area is cleared before a new chip is added; without this, recycled holders
            // would pile up one extra chip per bind.
            sizeTagLayout.removeAllViews();
            // Inflated with no parent, so the chip is attached only by the later addView call.
            View changeView = inflater.inflate(R.layout.ll_change_productsize, null);
            LinearLayout llChangeSize = changeView.findViewById(R.id.llChangeSize);
            TextView tvNoSize = changeView.findViewById(R.id.tvNoSize);
            ImageView ivChangeArrow = changeView.findViewById(R.id.ivChangeArrow);
            llChangeSize.setVisibility(View.VISIBLE);
            tvNoSize.setVisibility(View.GONE);
            TextView tvChangeSize = changeView.findViewById(R.id.tvChangeSize);
            selectLayout.setEnabled(true);
            selectIcon.setEnabled(true);
            // Edit mode uses the local isSelected flag, which setEditMode(false) resets; normal
            // mode treats only isCheck == 1 as checked.
            selectLayout.setSelected(editMode ? item.isSelected : (item.isCheck == 1));
            changeView.setSelected(false);
            tvChangeSize.setTextColor(Color.parseColor("#999999"));
            productNameText.setText(item.productName);
            brandNameText.setText(item.brandName);
            tvChangeSize.setText(item.productSize);
            sizeTagLayout.addView(changeView);
            if (item.cartItemPriceLabel != null) {
                if (TextUtils.isEmpty(item.cartItemPriceLabel.cutPriceLabel)) {
                    priceDescriptionText.setVisibility(View.GONE);
                } else {
                    priceDescriptionText.setVisibility(View.VISIBLE);
                    priceDescriptionText.setText(item.cartItemPriceLabel.cutPriceLabel);
                }
            } else {
                priceDescriptionText.setVisibility(View.GONE);
            }
            priceText.setText("¥" + item.price);
            // setFlags replaces all paint flags, so only strike-through and anti-aliasing stay set
            // on the list-price text.
            linePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            SpannableString spanString = new SpannableString("¥" + item.marketPrice);
            // The span covers the whole string, currency sign included, and INCLUSIVE_INCLUSIVE
            // lets it grow with text inserted at either end.
            spanString.setSpan(new CurrencySymbolSpan(), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            linePriceText.setText(spanString);

            //绑定数量
            quantityLayout.setVisibility(item.productNum > 0 ? View.VISIBLE : View.GONE);
            // The quantity controls and their listeners are set only when productNum is positive;
            // otherwise the layout is hidden.
            if (item.productNum > 0) {
                quantityText.setText(item.cartDetailNum);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addClickListener != null)
                            addClickListener.onClickFromAdapter(v, position);
                    }
                });
                subtractButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (subtractClickListener != null)
                            subtractClickListener.onClickFromAdapter(v, position);
                    }
                });
            }


            //无库存
            if (item.stockState == 0) {
                // Stock state 0 shows the stock label and the return block, and marks the size
                // chip selected with the alternate text color.
                statusText.setText(item.stockLabel);
                statusText.setVisibility(View.VISIBLE);
                returnLayout.setVisibility(View.VISIBLE);
                llChangeSize.setSelected(true);
                tvChangeSize.setTextColor(Color.parseColor("#FF544B"));
                returnSizeText.setVisibility(View.VISIBLE);
                // When isCurrentSkuStock returns true the fixed no-size-on-shelf message is shown
                // and the size area is hidden; otherwise the change-size prompt is shown and the
                // chip stays visible.
                if (ListCartInfoBean.VendorsBean.SortedBean.isCurrentSkuStock(item.saleSkuInfo, item.skuInfo)) {
                    returnSizeText.setText("无在架尺码");
                    sizeTagLayout.setVisibility(View.GONE);
                } else {
                    returnSizeText.setText("所选尺码暂时缺货，可更改尺码");
                    sizeTagLayout.setVisibility(View.VISIBLE);
                }
                //商品类型为3时隐藏尺码
                if (item.productType == 3) {
                    // This check runs after the stock check above, so product type 3 hides the
                    // size area whichever message was chosen.
                    sizeTagLayout.setVisibility(View.GONE);
                }
            } else {
                llChangeSize.setSelected(false);
                //商品类型为3时隐藏尺码
                if (item.productType == 3) {
                    // In stock, the size area is visible for every product type except 3, and the
                    // out-of-stock status, message and return block are hidden.
                    sizeTagLayout.setVisibility(View.GONE);
                } else {
                    sizeTagLayout.setVisibility(View.VISIBLE);
                }
                statusText.setVisibility(View.GONE);
                returnSizeText.setVisibility(View.GONE);
                returnLayout.setVisibility(View.GONE);
            }

            List<CartItemDetailBean.FirstRowTagBean> priceTags = item.priceTags;
            if (CommonUtils.isNotEmpty(priceTags)) {
                discountRecycler.setVisibility(View.VISIBLE);
                SlimAdapter tagAdapter = createTagAdapter(priceTags);
                // Each bind builds a new tag adapter and horizontal layout manager, so a recycled
                // row never shows the tags of an earlier item.
                discountRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                discountRecycler.setAdapter(tagAdapter);
            } else {
                discountRecycler.setVisibility(View.GONE);
            }

            // The captured position is the adapter position, which for in-stock rows is also the
            // index into inStockItems.
            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectClickListener != null)
                        selectClickListener.onClickFromAdapter(v, position);
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickFromAdapter(v, position);
                }
            });
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null)
                        itemLongClickListener.onClickFromAdapter(v, position);
                    // Consumes the long press so the item click listener is not also fired.
                    return true;
                }
            });
            // Taps on the size chip go to rootClickListener, not to the item click listener on the
            // enclosing layout.
            changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rootClickListener != null)
                        rootClickListener.onClickFromAdapter(v, position);
                }
            });
        }
    }

    /**
     * Returns a SlimAdapter that inflates the tag layout for each entry and fills it through
     * bindTag; updateData supplies the tag list it shows.
     */
    private SlimAdapter createTagAdapter(List<CartItemDetailBean.FirstRowTagBean> priceTags) {
        return SlimAdapter.create()
                .register(R.layout.list_product_tag_item, new net.idik.lib.slimadapter.SlimInjector() {
                    @Override
                    public void onInject(Object data, IViewInjector injector) {
                        bindTag((CartItemDetailBean.FirstRowTagBean) data, injector);
                    }
                }).updateData(priceTags);
    }

    private void bindTag(CartItemDetailBean.FirstRowTagBean data, IViewInjector injector) {
        QMUIRoundButton tvTag = (QMUIRoundButton) injector.findViewById(R.id.tvTag);
        RoundButtonDrawable roundButtonDrawable = (RoundButtonDrawable) tvTag.getBackground();
        //tagColor带#，有的没带，防止崩溃解决下
        if (!data.tagColor.startsWith("#")) {
            // The bean's tagColor is changed in place, so later binds of the same tag find the '#'
            // already there and do not add a second one.
            data.tagColor = "#" + data.tagColor;
        }
        // The background color is built by putting the alpha byte 1A in front of the RGB digits,
        // so "#FF544B" becomes "#1AFF544B", while the text uses the full color "#FF544B".
        roundButtonDrawable.setColor(Color.parseColor(data.tagColor.replace("#", "#1A")));
        tvTag.setTextColor(Color.parseColor(data.tagColor));
        tvTag.setText(data.tagText);
    }


}
