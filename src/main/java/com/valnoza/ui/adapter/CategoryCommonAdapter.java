/*
 * Lists category beans in one of two looks chosen by viewMode. Mode 0 shows the name and a close
 * mark while selected. Any other mode shows a colour swatch built from the bean's rgb string.
 * Tapping a row flips the bean's isSelect flag in the shared list and then reports the bound
 * position to the optional AdapterClickListener. The adapter does not refresh itself, so the
 * caller must notify it before the new state shows. A setViewMode call only reaches rows as they
 * are bound again.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.CircleImageView;

import java.util.List;

public class CategoryCommonAdapter extends RecyclerView.Adapter {

    private List<CategoryCommonBean> items;
    /**
     * 0 selects the name layout; every other value selects the colour layout.
     */
    private int viewMode = 0;
    private LayoutInflater inflater;
    private Context context;
    AdapterClickListener clickListener;

    public CategoryCommonAdapter(Context context, List<CategoryCommonBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public CategoryCommonViewHolder createHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.list_categorycommon_item, null);
        return new CategoryCommonViewHolder(view);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(CategoryCommonViewHolder holder, final int position) {
        final CategoryCommonBean bean = items.get(position);
        if(viewMode == 0){
            if(!TextUtils.isEmpty(bean.name)){
                // Slashes get spaces around them, so "Tops/Shirts" shows as "Tops / Shirts"; the
                // else branch clears text a recycled view may still hold.
                holder.nameView.setText(bean.name.replace("/", " / "));
            }else{
                holder.nameView.setText("");
            }
            holder.closeView.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
            // In name mode selection is drawn on commonLayout, while colour mode marks
            // typeTwoLayout instead.
            holder.commonLayout.setSelected(bean.isSelect);
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setVisibility(View.GONE);

        }else {

            // rgb is expected as "r,g,b", e.g. "255,128,0"; any exception, such as a null string
            // or fewer than three parts, is swallowed and the swatch is left unchanged.
            try{
                String[] rgbArray = bean.rgb.split(",");
                holder.colorView.setImageDrawable(new ColorDrawable(Color.rgb(NumberUtils.parseInt(rgbArray[0]),
                        NumberUtils.parseInt(rgbArray[1]),NumberUtils.parseInt(rgbArray[2]))));
            }catch (Exception e){
            }

            holder.typeTwoLayout.setSelected(bean.isSelect);
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.VISIBLE);
        }

        // The listener is attached in both modes, since commonLayout wraps whichever layout is
        // visible.
        holder.commonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the callback so the listener already sees the new
                // selection state for this position.
                bean.isSelect = !bean.isSelect;
                if(clickListener != null){
                    clickListener.onClickFromAdapter(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        bindHolder((CategoryCommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * ViewHolder
     */
    class CategoryCommonViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout commonLayout;
        private TextView nameView;
        private ImageView closeView;
        private RelativeLayout typeTwoLayout;
        private LinearLayout typeOneLayout;
        private CircleImageView colorView;

        public CategoryCommonViewHolder(View itemView) {
            super(itemView);
            commonLayout = itemView.findViewById(R.id.rlCommon);
            nameView = itemView.findViewById(R.id.tvCommonName);
            typeTwoLayout = itemView.findViewById(R.id.rlTypeTwo);
            typeOneLayout = itemView.findViewById(R.id.llTypeOne);
            colorView = itemView.findViewById(R.id.ivType);
            closeView = itemView.findViewById(R.id.ivCommonClose);
        }
    }
}
