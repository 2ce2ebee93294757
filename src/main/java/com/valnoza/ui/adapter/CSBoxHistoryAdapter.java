/*
 * Shows a history list where each row is one product from a box record, with rows grouped under a
 * date and status header. The rows are flattened: each CSBoxBean in items carries locationPos, its
 * index inside its group, and the group's products live in the detailInfo of the group's first
 * row. bindHolder uses that offset to find the product, shows the header only on a group's first
 * row and hides the divider after its last row. RecyclerView reaches createHolder and bindHolder
 * through the overridden callbacks.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.CSBoxBean;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import java.text.DecimalFormat;
import java.util.List;

public class CSBoxHistoryAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CSBoxBean> items;
    private LayoutInflater inflater;
    View.OnClickListener itemClickListener;
    /**
     * Pattern "0" drops the decimals and rounds to a whole number.
     */
    DecimalFormat priceFormat;

    public CSBoxHistoryAdapter(Context context, List<CSBoxBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        priceFormat = new DecimalFormat("0");
    }

    public CSBoxHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_history_detail, null);
        return new CSBoxHolder(this, view);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(final CSBoxHolder holder, int position) {
        final CSBoxBean cSBoxBean = items.get(position);
        // Any exception during the lookup or binding is caught and ignored, so the row keeps
        // whatever was set before the failure.
        try {
            // position minus locationPos lands on the group's first row. For example, a row at
            // position 5 with locationPos 2 reads product 2 from the detailInfo of the row at
            // position 3.
            int pos = position - cSBoxBean.locationPos;
            final CSBoxBean.CSBoxProductBean bean
                    = items.get(pos).detailInfo.get(cSBoxBean.locationPos);
            if (bean != null) {
                // Only a group's first row shows the date and status, taken from that row's own
                // addTime and statusDesc.
                if (cSBoxBean.locationPos == 0) {
                    holder.dateLayout.setVisibility(View.VISIBLE);
                    holder.dateView.setText(DateUtils.formatDate(NumberParser.parseLong(cSBoxBean.addTime)));
                    holder.statusView.setText(cSBoxBean.statusDesc);
                } else {
                    holder.dateLayout.setVisibility(View.GONE);
                }

                ImageLoader2.loadImage(context, bean.thumbPic, holder.thumbView);
                holder.nameView.setText(bean.productName);
                holder.brandView.setText(bean.brandName);
                // A parsed sale price of -1 hides the price view.
                if (NumberParser.parseDouble(bean.salePrice) == -1) {
                    holder.priceView.setVisibility(View.GONE);
                } else {
                    holder.priceView.setVisibility(View.VISIBLE);
                    // Example: a sale price of 199.6 formats as "¥200".
                    holder.priceView.setText("¥"+priceFormat.format(NumberParser.parseDouble(bean.salePrice)));
                }
                holder.sizeView.setText(bean.size);
                holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The "clicked" tag ignores further taps until it is cleared 1500 ms
                        // later. The detail screen opens after 150 ms, and the cast requires
                        // context to be an Activity.
                        if (v.getTag() == null) {
                            v.setTag("clicked");
                        }else {
                            return;
                        }
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ProductDetailActivity.startActivity((Activity) context, ActivityConstants.REQUEST_CODE, context.toString(), "" + bean.skuId);
                            }
                        }, 150);
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v.setTag(null);
                            }
                        }, 1500);
                    }
                });
                // In a group of three products, the row with locationPos 2 is the last one and
                // hides its divider.
                if(cSBoxBean.locationPos == items.get(position - cSBoxBean.locationPos).detailInfo.size() - 1){
                    holder.dividerView.setVisibility(View.GONE);
                }else{
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CSBoxHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
