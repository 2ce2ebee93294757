/*
 * Shows a row of category names the user can toggle, drawing selected ones in the primary colour
 * and the others in the deep text colour. Slashes in each name are widened with spaces. The first
 * item gets its own right margin and padding, while the rest are put back to the values the holder
 * captured from the layout. A tap flips the bean's isSelect flag, then hands the view and position
 * to the AdapterClickListener.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.utils.CommonUtils;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    private Context context;
    private List<CategoryCommonBean> categories;
    private LayoutInflater inflater;
    private AdapterClickListener listener;

    public SearchResultAdapter(Context context, List<CategoryCommonBean> categories) {
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_dressheader_item, null);
        ResultViewHolder holder = new ResultViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, final int position) {
        final CategoryCommonBean bean = categories.get(position);
        if (!TextUtils.isEmpty(bean.name)) {
            // "Tops/Tees" becomes "Tops / Tees"; an empty or null name clears the text, so a
            // recycled row shows none.
            holder.nameText.setText(bean.name.replace("/", " / "));
        } else {
            holder.nameText.setText("");
        }
        // Only a non-empty first item gets a 2dp right margin and 8dp right padding. Every other
        // row is reset to its holder's defaults; otherwise a recycled holder that once showed the
        // first item would keep that spacing.
        if (!TextUtils.isEmpty(bean.name) && position == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
            params.setMargins(0, 0, CommonUtils.dip2px(context, 2), 0);
            holder.nameText.setPadding(0, 0, CommonUtils.dip2px(context, 8), 0);
            holder.nameText.setLayoutParams(params);
            holder.nameText.setText(bean.name.replace("/", " / "));
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
            params.setMargins(holder.defaultMargins[0], holder.defaultMargins[1], holder.defaultMargins[2], holder.defaultMargins[3]);
            holder.nameText.setPadding(holder.defaultPadding[0], holder.defaultPadding[1], holder.defaultPadding[2], holder.defaultPadding[3]);
            holder.nameText.setLayoutParams(params);
        }
        if (bean.isSelect) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.main_primary));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_deep));
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag changes on the bean, but the adapter does not rebind here, so the new
                // colour appears only when the row is bound again.
                bean.isSelect = !bean.isSelect;
                if (listener != null) {
                    listener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        /**
         * Margins and padding are read from the inflated layout in left, top, right, bottom order,
         * and are used to undo the first-item spacing.
         */
        private int[] defaultMargins;
        private int[] defaultPadding;

        public ResultViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvTextName);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
            defaultMargins = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
            defaultPadding = new int[]{nameText.getPaddingLeft(), nameText.getPaddingTop(), nameText.getPaddingRight(), nameText.getPaddingBottom()};
        }
    }
}
