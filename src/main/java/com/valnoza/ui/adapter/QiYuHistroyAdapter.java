/*
 * Binds a flat list of customer-service history rows in which consecutive rows form one order
 * group: the row with locationPos 0 owns the group's detailInfo product list and shows the group
 * header, and each later row in the group reaches its product through that first row. Each row
 * shows one product's picture, name, brand, size and price. Tapping a row builds a ProductDetail
 * card, sends it to the Unicorn customer-service chat, and then forwards the tap to the listener
 * given to setClickListener. A bind failure is logged and the row is blanked.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.CSBoxBean;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * describe:客服聊天记录
 *
 */

public class QiYuHistroyAdapter extends RecyclerView.Adapter<QiYuHistroyAdapter.ProductHistoryViewHolder> {

    private Context context;
    private List<CSBoxBean> beans;
    private LayoutInflater inflater;
    View.OnClickListener clickListener;
    /**
     * Pattern "0" prints prices with no fraction digits, so 129.99 shows as ¥130.
     */
    DecimalFormat priceFormat;

    public QiYuHistroyAdapter(Context context, List<CSBoxBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
        priceFormat = new DecimalFormat("0");
    }

    @Override
    public ProductHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView supplies the row's layout params when
        // it attaches the view.
        View itemView = inflater.inflate(R.layout.list_qiyuhistroy_item, null);
        ProductHistoryViewHolder viewHolder = new ProductHistoryViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Optional; it runs after the product card has been sent, and a null listener just skips that
     * step.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ProductHistoryViewHolder holder, final int position) {
        CSBoxBean bean = beans.get(position);
        try{
            // Steps back locationPos rows to the group's first row and takes its locationPos-th
            // product: for rows 5, 6, 7 with locationPos 0, 1, 2, row 7 reads
            // beans[5].detailInfo[2]. If locationPos does not fit the list, this throws and the
            // catch below handles it.
            final CSBoxBean.CSBoxProductBean product = beans.get(position - bean.locationPos).detailInfo.get(bean.locationPos);
            if (product == null)
                return;
            // Only the first row of a group shows the order time and status header; the other rows
            // hide it, so a recycled holder does not keep a stale header.
            if (bean.locationPos == 0) {
                holder.stateLayout.setVisibility(View.VISIBLE);
                holder.createTimeText.setText(DateUtils.formatDate(NumberUtils.parseLong(bean.addTime)));
                holder.stateText.setText(bean.statusDesc);
            } else {
                holder.stateLayout.setVisibility(View.GONE);
            }
            GlideImageLoader.loadDefaultImage(context, product.thumbPic, holder.pictureView);
            holder.nameText.setText(product.productName);
            holder.brandText.setText(product.brandName);
            // A parsed price of exactly -1 hides the price text; any other value is shown after
            // the ¥ sign.
            if (NumberUtils.parseDouble(product.salePrice) == -1) {
                holder.priceText.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText("¥" + priceFormat.format(NumberUtils.parseDouble(product.salePrice)));
            }
            holder.sizeText.setText(product.size);
            // product is final and captured, so the click sends the card of the product bound at
            // this time.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //商品信息
                    ProductDetail detail = new ProductDetail.Builder()
                            .setPicture(product.thumbPic)
                            .setTitle(product.productName)
                            .setNote("¥" + priceFormat.format(NumberUtils.parseDouble(product.salePrice)))
                            .setDesc("单号" + ":" + product.detailId)
                            .setShow(1)
                            .setUrl(AppConfig.getInstance().getProductDetailUrl(product.productId))
                            .build();
                    // 发送商品信息给客服
                    Unicorn.sendProductMessage(detail);
                    if (clickListener != null)
                        clickListener.onClick(v);
                }
            });
            //处理分隔线
            if(bean.locationPos == beans.get(position - bean.locationPos).detailInfo.size() - 1){
                // Marks the last product of its group: in a 3-item group, row 7 with locationPos 2
                // equals size - 1 and gets no divider below it.
                holder.dividerView.setVisibility(View.GONE);
            }else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // Clears the views a successful bind would fill and drops the click handler, so a bad
            // row shows empty and sends nothing.
            Log.w("QiYuHistroyAdapter", "bind failed at position " + position, e);
            holder.contentLayout.setOnClickListener(null);
            holder.stateLayout.setVisibility(View.GONE);
            holder.pictureView.setImageDrawable(null);
            holder.nameText.setText("");
            holder.brandText.setText("");
            holder.priceText.setText("");
            holder.sizeText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Looks the row's views up once at creation, so binding only sets their content.
     */
    class ProductHistoryViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout stateLayout;
        private TextView createTimeText;
        private TextView stateText;
        private LinearLayout contentLayout;
        private ImageView pictureView;
        private TextView nameText;
        private TextView brandText;
        private TextView priceText;
        private TextView sizeText;
        private View dividerView;

        public ProductHistoryViewHolder(View itemView) {
            super(itemView);
            stateLayout = (RelativeLayout) itemView.findViewById(R.id.rlProductState);
            createTimeText = (TextView) itemView.findViewById(R.id.tvProductCreateTime);
            stateText = (TextView) itemView.findViewById(R.id.tvProductState);
            nameText = (TextView) itemView.findViewById(R.id.tvProductName);
            brandText = (TextView) itemView.findViewById(R.id.tvBrandName);
            sizeText = (TextView) itemView.findViewById(R.id.tvSize);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
            pictureView = (ImageView) itemView.findViewById(R.id.ivProductPicture);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.llProductContent);
            dividerView = itemView.findViewById(R.id.viewDivider);
        }
    }

}
