/*
 * Shows a titled three-column image grid of collection items, visible only when the bean holds 1
 * to 12 of them. The holder owns the item list and shares it with the inner adapter, then refills
 * it and notifies on bind. The adapter sizes each square image to a third of the screen width
 * after fixed margins and rounds only the grid's outer corners. Tapping a cell opens a dress topic
 * screen for URLs whose jumpNativeType is 31, and passes any other URL to NoticeJumpHelper.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizeImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 组合布局
 */

public class TypeCollectionSearchHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private LinearLayout collectionLayout;
    private TextView titleView, subtitleView;
    private List<HomePageCollectionBean> items;
    private CollectionSearchAdapter adapter;

    public TypeCollectionSearchHolder(Activity activity, View view) {
        super(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvSearchCollection);
        titleView = (TextView) view.findViewById(R.id.tvHomeTitle);
        subtitleView = (TextView) view.findViewById(R.id.tvHomeSubTitle);
        collectionLayout = (LinearLayout) view.findViewById(R.id.llCollectionSearch);
        // Three columns here match the divide-by-3 image size and the corner rules in the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));

        recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dip2px(view.getContext(), 3)));

        items = new ArrayList<>();
        adapter = new CollectionSearchAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        // The grid does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Title and subtitle are always set. A null or empty list, or more than 12 items, hides the
     * section and leaves the old items untouched. For example, 13 items hide it, while 12 show as
     * four rows.
     */
    protected void bind(HomeItemBean bean) {

        titleView.setText(bean.title);
        subtitleView.setText(bean.subtitle);
        if (!CommonUtils.isNotEmpty(bean.collectionItems) || bean.collectionItems.size() > 12) {
            collectionLayout.setVisibility(View.GONE);
        } else {
            collectionLayout.setVisibility(View.VISIBLE);
            items.clear();
            items.addAll(bean.collectionItems);
            adapter.setPath(bean.path);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every cell gets space on its left and right and twice that below. With 3dp this leaves 6dp
     * between neighbouring columns and 6dp under each row.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space * 2;
        }
    }

    class CollectionSearchAdapter extends RecyclerView.Adapter {
        private List<HomePageCollectionBean> items;
        private LayoutInflater inflater;
        private Activity activity;
        private int imageSize;
        private String path;

        public CollectionSearchAdapter(Activity activity, List<HomePageCollectionBean> items) {
            this.activity = activity;
            this.items = items;
            this.inflater = LayoutInflater.from(activity);
            // The square side is the screen width minus two 3dp and two 7dp margins, divided by 3
            // using integer division. If the two dip2px calls return 9 and 21 on a 1080px screen,
            // the result is (1080 - 18 - 42) / 3 = 340.
            this.imageSize = (ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 3) * 2 - CommonUtils.dip2px(YiApplication.getInstance(), 7) * 2) / 3;
        }

        /**
         * The second parameter receives the viewType from onCreateViewHolder, not a position.
         * Inflating with a null parent means the item root's layout params from XML are not
         * applied.
         */
        public CollectionItemHolder createItemView(ViewGroup viewGroup, final int position) {
            View view = inflater.inflate(R.layout.list_collectionsearch_item, null);
            CollectionItemHolder itemHolder = new CollectionItemHolder(view);
            return itemHolder;
        }

        public void bindItem(CollectionItemHolder holder, final int position) {
            final String imagePath = items.get(position).imagePath;
            MultiTransformation transform;
            // Only the grid's outer corners are rounded, by 7dp: 0 top-left, 2 top-right, last
            // bottom-right, first cell of the last row bottom-left. With 9 items these are 0, 2, 8
            // and 6. When the last row holds one cell, the last item rounds both bottom corners.
            // Branch order decides overlaps. With 3 items, position 2 is also the last and gets
            // top-right, and 0 is also the first of the last row and gets top-left.
            if (position == 0) {
                transform = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 7), 0, RoundedCornersTransformation.CornerType.TOP_LEFT));
                GlideImageLoader.loadTransformedImage(activity, ImageUrlUtils.getResizedUrl(imagePath, imageSize, imageSize), transform, holder.imageView);
            } else if (position == 2) {
                transform = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 7), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
                GlideImageLoader.loadTransformedImage(activity, ImageUrlUtils.getResizedUrl(imagePath, imageSize, imageSize), transform, holder.imageView);
            } else if (position == items.size() - 1) {
                transform = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 7), 0, items.size() % 3 == 1 ? RoundedCornersTransformation.CornerType.BOTTOM : RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
                GlideImageLoader.loadTransformedImage(activity, ImageUrlUtils.getResizedUrl(imagePath, imageSize, imageSize), transform, holder.imageView);
            } else if (position == (items.size() - 1) / 3 * 3) {
                transform = new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 7), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT));
                GlideImageLoader.loadTransformedImage(activity, ImageUrlUtils.getResizedUrl(imagePath, imageSize, imageSize), transform, holder.imageView);
            } else {
                // Cells not on an outer corner are loaded without a crop or rounding
                // transformation.
                GlideImageLoader.loadImage(activity, ImageUrlUtils.getResizedUrl(imagePath, imageSize, imageSize), holder.imageView);
            }

            // The listener captures the position from bind time and reads the URL from the shared
            // list when clicked.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = items.get(position).url;
                    // A null or empty URL makes the click do nothing.
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            //跳转到搭配布局里面
                            if (NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeType")) == 31) {
                                String collectionId = Uri.parse(url).getQueryParameter("jumpNativeId");
                                String exposeId = Uri.parse(url).getQueryParameter("jumpNativePath");
                                ActivityNavigator.openDressTopic(activity, collectionId, String.valueOf(position), "", exposeId);
                            } else {
                                NoticeJumpHelper.openUrl(activity, items.get(position).url);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        public void setPath(String path) {
            this.path = path;
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CollectionItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The viewType is forwarded as createItemView's second argument. This adapter defines
            // a single view type.
            return createItemView(parent, viewType);
        }


        class CollectionItemHolder extends RecyclerView.ViewHolder {
            private ResizeImageView imageView;

            public CollectionItemHolder(View itemView) {
                super(itemView);
                imageView = (ResizeImageView) itemView.findViewById(R.id.rivPicture);
            }
        }
    }
}
