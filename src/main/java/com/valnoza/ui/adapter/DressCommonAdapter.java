/*
 * Shows filter items as selectable chips, all using one layout. bindItem styles each row: the two
 * fixed names tested in bindItem get bold 16sp text, no left margin, a narrower left padding, a
 * hidden close icon and an unselected state. Every other name gets normal 12sp text, a 2dp margin
 * and shows its isSelected flag through the close icon and the selected state. A tap flips the
 * bean's isSelected and then notifies the listener; the row's look changes only when it is bound
 * again.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CircleImageView;

import java.util.List;

public class DressCommonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CustomizedBean> items;
    private LayoutInflater inflater;
    /**
     * May be null; taps still flip the selection flag but report to no one.
     */
    AdapterClickListener listener;
    public DressCommonAdapter(Context context, List<CustomizedBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflating with a null parent drops the layout's root params, and viewType is ignored because
     * there is only one row kind.
     */
    public CommonViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_categorycommon_item, null);
        return new CommonViewHolder(v);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(CommonViewHolder holder, final int position) {
        final CustomizedBean bean = items.get(position);
        // An empty name clears the text, so a recycled holder doesn't keep the previous row's name.
        if (!TextUtils.isEmpty(bean.filterName)) {
            holder.nameView.setText(bean.filterName.replace("/", " / "));
        } else {
            holder.nameView.setText("");
        }
        // An exact match on one of the two fixed names. Both branches set the typeface, margin,
        // padding, text size, close icon and selected state, so recycled holders carry nothing
        // over.
        if (!TextUtils.isEmpty(bean.filterName) && ("全部单品".equals(bean.filterName) || "包月单品".equals(bean.filterName))) {
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The cast requires the parent of typeOneLayout to be a FrameLayout; any other parent
            // throws ClassCastException. The edited params are then re-applied with
            // setLayoutParams.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.typeOneLayout.getLayoutParams();
            lp.leftMargin = 0;
            holder.typeOneLayout.setPadding(CommonUtils.dpToPx(context, 6), CommonUtils.dpToPx(context, 5), CommonUtils.dpToPx(context, 9), CommonUtils.dpToPx(context, 5));
            holder.typeOneLayout.setLayoutParams(lp);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.closeImage.setVisibility(View.GONE);
            holder.commonLayout.setSelected(false);
        } else {
            holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.typeOneLayout.getLayoutParams();
            lp.leftMargin = CommonUtils.dpToPx(context, 2);
            // The wider 12dp left padding on normal chips sits beside the 2dp margin set just
            // above.
            holder.typeOneLayout.setPadding(CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 5), CommonUtils.dpToPx(context, 9), CommonUtils.dpToPx(context, 5));
            holder.typeOneLayout.setLayoutParams(lp);
            holder.closeImage.setVisibility(bean.isSelected ? View.VISIBLE : View.GONE);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.commonLayout.setSelected(bean.isSelected);
        }
        // Every row uses the type-one layout, and the type-two layout is always hidden.
        holder.typeOneLayout.setVisibility(View.VISIBLE);
        holder.typeTwoLayout.setVisibility(View.GONE);
        //选择
        holder.commonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener runs, so the listener sees the new
                // value. Rows with the fixed names also flip it, although their look ignores it.
                bean.isSelected = !bean.isSelected;
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommonViewHolder.
        bindItem((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout typeOneLayout;
        private RelativeLayout typeTwoLayout;
        private TextView nameView;
        private ImageView closeImage;
        private RelativeLayout commonLayout;
        private CircleImageView typeImage;
        /**
         * The explicit casts throw if the layout's ids point to views of other classes.
         */
        public CommonViewHolder(View itemView) {
            super(itemView);
            commonLayout = (RelativeLayout) itemView.findViewById(R.id.rlCommon);
            nameView = (TextView) itemView.findViewById(R.id.tvCommonName);
            typeTwoLayout = (RelativeLayout) itemView.findViewById(R.id.rlTypeTwo);
            typeOneLayout = (LinearLayout) itemView.findViewById(R.id.llTypeOne);
            typeImage = (CircleImageView) itemView.findViewById(R.id.ivType);
            closeImage = (ImageView) itemView.findViewById(R.id.ivCommonClose);
        }
    }

}
