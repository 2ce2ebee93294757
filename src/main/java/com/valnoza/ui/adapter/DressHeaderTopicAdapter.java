/*
 * Shows a list of topic entries, each an image with a name below it, built from a list of
 * HomePageCollectionBean. Tapping an entry's image opens that bean's url through NoticeJumpHelper.
 * The click handler casts the stored Context to Activity, so the adapter must be constructed with
 * an Activity.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;

import java.util.List;

/**
 * 顶部专题 适配器
 */
public class DressHeaderTopicAdapter extends RecyclerView.Adapter<DressHeaderTopicAdapter.HeaderTopicViewHolder> {

    /**
     * Used for inflating rows, loading images and, cast to Activity, for opening links; any
     * non-Activity context makes a tap throw ClassCastException.
     */
    Context context;
    private List<HomePageCollectionBean> collections;

    public DressHeaderTopicAdapter(Context ctx, List<HomePageCollectionBean> list) {
        context = ctx;
        collections = list;
    }

    @Override
    public HeaderTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the item XML are not
        // applied to the row.
        View view = View.inflate(context, R.layout.list_dressheader_topic_list_item, null);
        return new HeaderTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderTopicViewHolder holder, final int position) {
        final HomePageCollectionBean bean = collections.get(position);
        // A null or empty path clears the drawable, so a recycled holder does not keep showing the
        // previous entry's image.
        if (!TextUtils.isEmpty(bean.imagePath)) {
            GlideImageLoader.loadDefaultImage(context, bean.imagePath, holder.brandImage);
        } else {
            holder.brandImage.setImageDrawable(null);
        }
        holder.brandName.setText(bean.brandName);
        // A new listener is attached on every bind and captures this row's bean, so a recycled
        // holder always opens the url of the entry it currently shows.
        holder.brandImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl((Activity) context , bean.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return collections == null ? 0 : collections.size();
    }

    class HeaderTopicViewHolder extends RecyclerView.ViewHolder {

        private ImageView brandImage;
        private TextView brandName;

        public HeaderTopicViewHolder(View itemView) {
            super(itemView);
            brandImage = itemView.findViewById(R.id.ivDress);
            brandName = itemView.findViewById(R.id.tvDressName);
        }
    }
}
