/*
 * Lists home collection tiles in a RecyclerView, each tile one image sized to a fixed share of the
 * screen width. onCreateViewHolder and onBindViewHolder forward to the public
 * createCollectionHolder and bindCollectionHolder, which build a CollectionViewHolder and fill it.
 * A tap on a tile routes by targetType and target to a web page, product detail, gown list, shop
 * detail or thematics screen.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

public class HomeCollectionAdapter extends RecyclerView.Adapter {

    Context context;
    private LayoutInflater inflater;
    private List<HomePageCollectionBean> items;
    private int itemWidth;


    public HomeCollectionAdapter(Context context, List<HomePageCollectionBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Two fifths of the screen width after subtracting 44dp, in integer arithmetic; for
        // example a 1080px screen with 132px subtracted gives 948 * 2 / 5 = 379.
        itemWidth = (((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth() - CommonUtils.dipToPx(context, 44)) * 2 / 5;
    }

    @Override
    public int getItemCount() {
        return items == null ?
                0 :
                items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCollectionHolder is the only place this adapter makes
        // holders.
        bindCollectionHolder((CollectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                            int viewType) {
        return createCollectionHolder(parent,viewType);
    }

    /**
     * viewType is ignored; every item uses the same layout.
     */
    public CollectionViewHolder createCollectionHolder(ViewGroup parent,
                                                            int viewType) {
        View view = inflater.inflate(R.layout.item_home_collection, null);
        return new CollectionViewHolder(this, view);
    }

    public void bindCollectionHolder(CollectionViewHolder holder,
                                          int position) {

        final HomePageCollectionBean bean = items.get(position);

        if (!TextUtils.isEmpty(bean.imagePath)) {
            // The image's parent in item_home_collection must be a LinearLayout, or this cast
            // throws.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            params.width = itemWidth;
            // Width is fixed while height wraps, and adjustViewBounds lets the height follow the
            // image's aspect ratio.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.image.setLayoutParams(params);
            holder.image.setAdjustViewBounds(true);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso
                    .with(context)
                    .load(bean.imagePath)
                    .placeholder(R.color.yi_default_portrait)
                    .error(R.color.yi_default_portrait).into(holder.image);
        }

        holder.image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // targetType must parse as an integer; 1 opens linkUrl in a web page with a fixed
                // title argument, otherwise target picks the screen and an unlisted target does
                // nothing.
                if (Integer.parseInt(bean.targetType) == 1)
                    ActivityBrowser.gotoWebPage(context, context.getString(R.string.home_collection, "对啦"),
                            bean.linkUrl);
                else if (ParamKey.SKU.equals(bean.target))
                    ActivityJumpHelper.toProductDetail(context, bean.targetValue, AType.HOME, false, false);
                else if (ParamKey.PRODUCTLIST.equals(bean.target)) {
                    ActivityJumpHelper.toGownMain(context, AType.HOME, bean.targetFilterId);
                } else if (ParamKey.SPLENDIDSHOP.equals(bean.target)) {
                    ActivityJumpHelper.toSplendidShopDetail(context, bean.targetValue, AType.HOME, 0);
                } else if (ParamKey.THEMATICS.equals(bean.target) || ParamKey.BRANDS.equals(bean.target) || ParamKey.REGIMENTAL.equals(bean.target)
                        || ParamKey.CASES.equals(bean.target)) {
                    String forward = context instanceof ActivityWebView ? String.valueOf(TypeCode.HOMEWEBVIEW) : String.valueOf(TypeCode.HOME);
                    ActivityJumpHelper.toThematicsMain(context, String.valueOf(bean.targetValue), bean.target, bean.targetType, forward);
                }
            }
        });
    }

}
