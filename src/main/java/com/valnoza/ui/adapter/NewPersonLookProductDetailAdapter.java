/*
 * Lists sections of recommended outfits or similar items under an outfit detail, one row per
 * ProductDetailChildListItemBean. Each row holds a title and its own horizontally scrolling grid,
 * filled by a NewPopularityProductDetailChildListAdapter built from the bean's items.
 * onCreateViewHolder and onBindViewHolder delegate to the public createHolder and bindHolder, so
 * those can also be called directly.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.other.NewPopularityProductDetailRecommendSpaceItemDecoration;
import com.valnoza.ui.bean.ProductDetailChildListItemBean;
import com.valnoza.widget.observable.ObservableRecyclerView;

import java.util.List;

/**
 * 穿搭详情下面的推荐/相似单品adapter
 */
public class NewPersonLookProductDetailAdapter extends RecyclerView.Adapter {

    private List<ProductDetailChildListItemBean> items;
    private Context context;

    public NewPersonLookProductDetailAdapter(Context context, List<ProductDetailChildListItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DetailViewHolder createHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_product_detail, parent, false));
    }

    public void bindHolder(DetailViewHolder holder, int position) {
        // Both branches build a new layout manager and child adapter on every bind, so a recycled
        // row never keeps the previous section's products.
        ProductDetailChildListItemBean data = items.get(position);
        //判断推荐单品的个数
        int count = data.items.size();
        //判断是否是推荐模式
        if ("推荐搭配".equals(data.title)) {
            // Only a title exactly equal to the recommended-outfit text turns on recommend mode in
            // the child adapter; any other title, including null, is shown as similar items.
            holder.nameText.setText("推荐搭配");
            // In a horizontal grid the span count is the number of rows: with 4 items count < 6
            // gives one row, while with 8 items the grid uses two rows.
            holder.childRecycler.setLayoutManager(new GridLayoutManager(context, count < 6 ? 1 : 2, GridLayoutManager.HORIZONTAL, false));
            // The context's toString() value is handed on as the source string that the child
            // adapter passes along with its wish-list requests.
            holder.childRecycler.setAdapter(new NewPopularityProductDetailChildListAdapter(context, data.items, true, context.toString()));
        } else {
            holder.nameText.setText("相似单品");
            holder.childRecycler.setLayoutManager(new GridLayoutManager(context, count < 6 ? 1 : 2, GridLayoutManager.HORIZONTAL, false));
            holder.childRecycler.setAdapter(new NewPopularityProductDetailChildListAdapter(context, data.items, false, context.toString()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DetailViewHolder) holder, position);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        LinearLayout titleLayout;
        TextView nameText;
        ObservableRecyclerView childRecycler;
        View divider;

        public DetailViewHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.llTitle);
            nameText = itemView.findViewById(R.id.tvNameZh);
            childRecycler = itemView.findViewById(R.id.rcChild);
            // The spacing decoration is added once, when the holder is created, so rebinding the
            // holder does not stack another decoration on the child list.
            childRecycler.addItemDecoration(new NewPopularityProductDetailRecommendSpaceItemDecoration());
            divider = itemView.findViewById(R.id.viewDivider);
        }
    }
}
