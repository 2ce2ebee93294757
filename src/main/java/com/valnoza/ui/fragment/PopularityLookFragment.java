/*
 * Shows a list of user photo reviews, either every post (type 0) or posts from followed users
 * (type 1), chosen by the "Fragment_TYPE" argument. Requests go out through ApiClient tagged with
 * the fragment's toString(). Results come back as EventBus events on the main thread, and only
 * events carrying that tag change feedItems, the list the adapter reads. A first-page result (type
 * 1) replaces the list, while a load-more result (type 3) appends to it and updates pageInfo,
 * which onLoadMore uses to pick the next page. Like, unlike and follow results change reviews in
 * place or schedule a reload of the follow tab.
 */
package com.valnoza.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valnoza.R;
import com.valnoza.network.ApiClient;
import com.valnoza.other.CircleTransform;
import com.valnoza.other.recycler.RecyclerViewDecorator;
import com.valnoza.ui.activity.PopularityLookActivity;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.SharePhotoListBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.event.result.CancelUserLikeReviewEvent;
import com.valnoza.ui.event.result.FollowUserEvent;
import com.valnoza.ui.event.result.SharePhotoListEvent;
import com.valnoza.ui.event.result.UserLikeReviewEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DataParser;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.PopularityLookPictureRecyclerView;
import com.valnoza.widget.imagetag.SuperTagImageView;
import com.valnoza.widget.mhvp.LoadMoreCallback;
import com.valnoza.widget.mhvp.LoadMoreListView;
import com.valnoza.widget.mhvp.PageChangeListener;
import com.valnoza.widget.mhvp.PageStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人气大秀 - 所有/关注 页
 */
public class PopularityLookFragment extends Fragment implements LoadMoreListView.OnLoadMoreListViewListener, LoadMoreCallback {
    /**
     * Sentinel put in feedItems when a first page has no reviews. getItemViewType matches it by
     * identity, so it draws the full-height empty row, and it can never be mistaken for a
     * ProductCommentBean.
     */
    private final Object emptyMarker = new Object();
    /**
     * Sentinel added only for the follow tab when the view is built, so that tab shows a loading
     * row until its first page arrives and SharePhotoList clears the list.
     */
    private final Object loadingMarker = new Object();

    protected LoadMoreListView listView;
    protected View rootView;
    /**
     * pageMode and pageStatus hold the last values given to onPageChanged and are pushed into the
     * list when it is first inflated, which may still be null and 0.
     */
    protected int pageMode = 0;

    protected PageStatus pageStatus;

    private int fragmentType = 0;

    /**
     * Shared by loadFeed and loadFollowFeed and never reset here. After the first request of
     * either kind, only a call with force=true sends page 1 again.
     */
    private boolean feedRequested = false;

    private CommentAdapter adapter;
    /**
     * Raw list mixing ProductCommentBean items with the two sentinels. The adapter, the event
     * handlers and onLoadMore all read or change it.
     */
    private ArrayList feedItems;
    /**
     * Paging data from the latest successful response. It is null until the first page arrives,
     * and while it is null onLoadMore stops paging.
     */
    private PageBean pageInfo;

    /**
     * Set by a successful follow and read in onResume.
     */
    private boolean needRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set before the view is created, or this throws. Any value other
        // than 0 takes the follow-feed endpoint in onLoadMore.
        fragmentType = getArguments().getInt("Fragment_TYPE");

        // When the view is created again, the retained rootView is reused and only detached from
        // its old parent, because a view that has a parent cannot be added to a new container. So
        // the list, adapter, EventBus registration and first load each happen once per fragment
        // instance.
        if (listView != null && rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated without a parent because the framework attaches the returned view itself.
            rootView = inflater.inflate(R.layout.fm_popularity_look, null);
            listView = (LoadMoreListView) rootView.findViewById(R.id.listView);
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setDividerHeight(0);
            listView.updatePageStatus(pageStatus, pageMode);

            listView.setOnLoadMoreListViewListener(this);
            feedItems = new ArrayList<>();
            // The all tab starts with an empty list, while the follow tab shows the loading
            // sentinel. The follow tab sends no request here; loadFollowFeed has to be called from
            // elsewhere, or onResume calls it after a follow.
            if (fragmentType == 1) {
                feedItems.add(loadingMarker);
            }
            adapter = new CommentAdapter();
            listView.setAdapter(adapter);

            //页面注册EventBus.
            EventBus.getDefault().register(this);

            //后台获取人气大秀.
            if (fragmentType == 0) {
                // Only the all tab loads by itself when its view is first built.
                loadFeed();
            }
        }
        return rootView;
    }

    /**
     * 加载人气大秀.
     */
    public void loadFeed() {
        loadFeed(false);
    }

    /**
     * Asks for page 1 with 10 items, tagged with toString() so SharePhotoList can recognise its
     * own response. Type 1 makes that response replace the list. For example, loadFeed() called
     * twice sends one request, while loadFeed(true) always sends one.
     */
    public void loadFeed(boolean force) {
        if (!feedRequested || force) {
            ApiClient.getInstance().getSharePhotoList(1, 10, toString(), 1, 0);
            feedRequested = true;
        }
    }

    /**
     * 加载我关注的人最新发布的人气大秀.
     */
    public void loadFollowFeed() {
        loadFollowFeed(false);
    }

    /**
     * Same first-page request against the follow endpoint. Because it shares feedRequested with
     * loadFeed, a call to one without force blocks the other.
     */
    public void loadFollowFeed(boolean force) {
        if (!feedRequested || force) {
            ApiClient.getInstance().getFollowSharePhotoList(1, 10, toString(), 1, 1);
            feedRequested = true;
        }
    }

    @Override
    public void onPageChanged(PageStatus ps, int pm) {
        // Changes are passed on only when the status or mode really differs. The listener is
        // listView, so it is null before the view exists, hence the check.
        if (pageStatus != ps || pm != pageMode) {
            pageStatus = ps;
            pageMode = pm;
            if (getPageChangeListener() != null) {
                getPageChangeListener().updatePageStatus(ps, pageMode);
            }
        }
    }

    @Override
    public void onDestroy() {
        //注销EventBus
        EventBus.getDefault().unregister(this);
        // Unregistering here, rather than when the view is destroyed, matches the one-time
        // registration, so the retained rootView keeps getting events while it is detached.
        super.onDestroy();
    }

    public PageChangeListener getPageChangeListener() {
        return listView;
    }

    @Override
    public void onLoadMore() {
        // With no pageInfo yet, or a response that had none, load-more is switched off instead of
        // retried.
        if (pageInfo == null) {
            listView.disableLoadMore();
            listView.showNoMore();
        } else if (pageInfo.page >= pageInfo.totalPage) {
            // For example, page 3 of totalPage 3 ends paging and shows the no-more footer.
            listView.disableLoadMore();
            listView.showNoMore();
        } else {
            // The footer is closed by onLoadMoreComplete in SharePhotoList, which runs for type 3
            // on success and on failure alike.
            listView.showLoadingMore();
            if (fragmentType == 0) {
                // The next page is requested without changing the counter, e.g. page 1 of totalPage 3
                // asks for page 2. Type 3 marks an appended page. pageInfo is then replaced by the
                // response's pageInfo.
                ApiClient.getInstance().getSharePhotoList(pageInfo.page + 1, 10, toString(), 3, 0);
            } else {
                // Any fragmentType other than 0 pages through the follow endpoint with the same
                // append type.
                ApiClient.getInstance().getFollowSharePhotoList(pageInfo.page + 1, 10, toString(), 3, 1);
            }
        }
    }

    /**
     * Adapter that draws feedItems. Sentinels get their own view types, so ListView only hands
     * back a recycled review row when it draws another review.
     */
    class CommentAdapter extends BaseAdapter {

        private int TYPE_COMMENT = 0;
        private int TYPE_EMPTY = 1;
        private int TYPE_LOADING = 2;
        /**
         * The count must stay larger than every value returned by getItemViewType (0 to 2), or
         * ListView recycling breaks.
         */
        private int TYPE_COUNT = 3;

        private CommentAdapter() {
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            // Compared by reference, so only the marker objects themselves match, never an
            // equal-looking item.
            if (getItem(position) == emptyMarker) {
                return TYPE_EMPTY;
            } else if (getItem(position) == loadingMarker) {
                return TYPE_LOADING;
            }
            return TYPE_COMMENT;
        }

        @Override
        public int getCount() {
            return feedItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null, which getItemViewType then treats as TYPE_COMMENT.
            if (position >= feedItems.size()) {
                return null;
            }
            return feedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever items are inserted before them.
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Empty and loading rows are inflated fresh every time and ignore convertView. Only
            // review rows are reused, through the holder stored as the view's tag.
            if (getItemViewType(position) == TYPE_EMPTY) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popularity_look_attend_empty, parent, false);
                setFullScreenHeight(convertView);
            } else if (getItemViewType(position) == TYPE_LOADING) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popularity_look_loading, parent, false);
                setFullScreenHeight(convertView);
                // Each new loading row starts its own animation.
                LoadingView loadingView = (LoadingView) convertView.findViewById(R.id.lvWait);
                loadingView.startLoading();
            } else {
                CommentViewHolder holder;
                // Assumes every item that is not a sentinel is a ProductCommentBean.
                ProductCommentBean comment = (ProductCommentBean) feedItems.get(position);
                if (convertView == null) {
                    holder = new CommentViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popularity_look, parent, false);
                    holder.userHeadLayout = (RelativeLayout) convertView.findViewById(R.id.rlUserHead);
                    holder.photoView = (ImageView) convertView.findViewById(R.id.ivPhoto);
                    holder.crownView = (ImageView) convertView.findViewById(R.id.ivCrown);
                    holder.levelView = (CircleImageView) convertView.findViewById(R.id.civLevel);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                    holder.heightView = (TextView) convertView.findViewById(R.id.tvTall);
                    holder.sizeView = (TextView) convertView.findViewById(R.id.tvSize);
                    holder.sizeDoneView = (TextView) convertView.findViewById(R.id.tvSizeDone);
                    holder.commentTipView = (TextView) convertView.findViewById(R.id.tvCommentTip);
                    holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.divider1 = convertView.findViewById(R.id.view1);
                    holder.divider2 = convertView.findViewById(R.id.view2);
                    holder.likeContainer = (RelativeLayout) convertView.findViewById(R.id.rlLikeContainer);
                    holder.pictureList = (PopularityLookPictureRecyclerView) convertView.findViewById(R.id.rcvPicture);
                    holder.likeCountView = (TextView) convertView.findViewById(R.id.tvLikeCount);
                    convertView.setTag(holder);
                } else {
                    holder = (CommentViewHolder) convertView.getTag();
                }
                // A recycled row keeps its picture list, and the tag only records that setup has
                // already run. Without this check, a decorator, layout manager and scroll listener
                // would be added again on every reuse.
                if (holder.pictureList.getTag() == null) {
                    holder.pictureList.setTag(new Object());
                    new RecyclerViewDecorator().attach(holder.pictureList);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.b(LinearLayoutManager.HORIZONTAL);
                    holder.pictureList.setLayoutManager(layoutManager);
                    holder.pictureList.a(new PictureScrollListener());
                }
                if (!TextUtils.isEmpty(comment.headImg)) {
                    //设置头像
                    Picasso.with(getActivity()).load(comment.headImg)
                            .b(R.mipmap.avatar)
                            .a(R.mipmap.avatar)
                            .transform(new CircleTransform())
                            .into(holder.photoView);
                }
                //设置昵称
                holder.nameView.setText(comment.nickName);
                //设置皇冠
                holder.crownView.setVisibility("1".equals(comment.crowned) ? View.VISIBLE : View.GONE);

                // showDetail controls the height row and both size rows. Any value that DataParser
                // turns into a non-zero number shows them.
                int showDetail = DataParser.toInt(comment.showDetail);
                //设置身高
                if (showDetail != 0 && !TextUtils.isEmpty(comment.height) && !"0".equals(comment.height)) {
                    // divider1 is shown and hidden together with the height text.
                    holder.heightView.setVisibility(View.VISIBLE);
                    holder.divider1.setVisibility(View.VISIBLE);
                    // The "0" pattern prints a whole number, so a height of "165.6" is shown as
                    // 166. A height of "0" or an empty one hides the row.
                    DecimalFormat format = new DecimalFormat("0");
                    holder.heightView.setText("身高" + format.format(DataParser.toDouble(comment.height)) + "cm");
                } else {
                    holder.heightView.setVisibility(View.GONE);
                    holder.divider1.setVisibility(View.GONE);
                }
                //设置常穿尺码
                if (showDetail != 0 && !TextUtils.isEmpty(comment.userSize)) {
                    // divider2 is shown and hidden together with the usual-size text.
                    holder.sizeView.setVisibility(View.VISIBLE);
                    holder.divider2.setVisibility(View.VISIBLE);
                    holder.sizeView.setText("常穿" + SkuBean.getCommentSize(getContext(), comment.userSize));
                } else {
                    holder.sizeView.setVisibility(View.GONE);
                    holder.divider2.setVisibility(View.GONE);
                }
                //设置工厂大小码
                if (showDetail != 0 && !TextUtils.isEmpty(comment.size)) {
                    holder.sizeDoneView.setVisibility(View.VISIBLE);
                    // The size code is turned into its label by SkuBean before the prefix is
                    // added.
                    String size = SkuBean.getSize(getContext(), comment.size);
                    holder.sizeDoneView.setText("这件" + size);
                } else {
                    holder.sizeDoneView.setVisibility(View.GONE);
                }
                //设置时间
                holder.timeView.setText(CommonUtils.formatTime(DataParser.toLong(comment.addTime)));
                //设置Y女人标志
                if (comment.isYgirl == 1) {
                    holder.levelView.setVisibility(View.VISIBLE);
                    holder.levelView.setImageResource(R.mipmap.ygirl);
                } else {
                    holder.levelView.setVisibility(View.GONE);
                }
                //评论
                String topic = PopularityLookActivity.weekTopicTitle;
                // Text is highlighted only when the weekly topic title, a static field on the
                // activity, appears in the review. This needs review to be non-null.
                if (!TextUtils.isEmpty(topic) && comment.review.contains(topic)) {
                    // Trimmed before highlighting so the span offsets fit the text that is
                    // displayed.
                    holder.commentTipView.setText(highlightTags(comment.review.trim()));
                } else {
                    holder.commentTipView.setText(comment.review.trim());
                }
                //设置图片
                if (CommonUtils.isNotEmpty(comment.picture)) {
                    holder.pictureList.setVisibility(View.VISIBLE);
                    // A new adapter on each bind, because a reused row may now show another
                    // review's pictures.
                    holder.pictureList.setAdapter(new PictureAdapter(comment));
                } else {
                    holder.pictureList.setVisibility(View.GONE);
                }

                //喜欢数
                holder.likeCountView.setVisibility(comment.likeCount != 0? View.VISIBLE : View.GONE);
                // The count text is set even while hidden, so it is correct as soon as it turns
                // visible.
                holder.likeCountView.setText(String.valueOf(comment.likeCount));
                //是否是自己喜欢
                holder.likeContainer.setSelected(1 == comment.userLiked);

                // Listeners are made again on each bind so they point at the review this row now
                // shows, not the one it showed before it was recycled.
                holder.userHeadLayout.setOnClickListener(new CommentClickListener(this, comment));
                holder.likeContainer.setOnClickListener(new LikeClickListener(holder, comment));
            }

            return convertView;
        }

        /**
         * @param text 评论内容
         * @return 返回对#x#进行高亮的文字
         */
        private SpannableString highlightTags(String text) {
            // Each pair of '#' marks gets a span that includes both marks. Example "a#b#c#d#e":
            // split gives 5 parts, so the loop runs 2 times, with spans [1,4) over "#b#" and [5,8)
            // over "#d#".
            SpannableString spannableString = new SpannableString(text);
            if (!TextUtils.isEmpty(text)) {
                String[] spannables = text.split("#");
                if (spannables.length > 1) {
                    int start;
                    int end = 0;
                    // The number of split parts halved roughly estimates how many pairs there are.
                    // Each pass looks for the next '#' after the previous closing one.
                    for (int i = 0; i < spannables.length / 2; i++) {
                        start = text.indexOf("#", end);
                        end = text.indexOf("#", start + 1);
                        // When there is no closing '#', indexOf returns -1, so no span is added
                        // for that pass.
                        if (end > start) {
                            // Moved past the closing '#' because the span end is exclusive.
                            end++;
                            spannableString.setSpan(
                                    new TextAppearanceSpan(getContext(), R.style.ProductDetailBuyStyle),
                                    start,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

            return spannableString;
        }

        private void setFullScreenHeight(View convertView) {
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            // Row height is the screen height minus 150dp, the status bar and the navigation bar.
            // Layout params exist because the row was inflated with its parent without being
            // attached.
            layoutParams.height = ScreenUtils.getInstance().getScreenHeight() - CommonUtils.dip2px(getContext(), 150f) - CommonUtils.getStatusBarHeight(getContext()) - CommonUtils.getNavigationBarHeight(getContext());
            convertView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Caches one review row's child views. Stored as the row's tag and read back when the row is
     * recycled.
     */
    static class CommentViewHolder {
        RelativeLayout userHeadLayout;
        ImageView photoView;
        ImageView crownView;
        CircleImageView levelView;
        TextView nameView;
        TextView heightView;
        TextView sizeView;
        TextView sizeDoneView;
        TextView commentTipView;
        TextView timeView;
        View divider1;
        View divider2;
        TextView likeCountView;
        RelativeLayout likeContainer;
        RecyclerView pictureList;

        private CommentViewHolder() {
        }
    }

    /**
     * Shows one review's picture URLs in the horizontal list inside its row.
     */
    class PictureAdapter extends RecyclerView.Adapter {

        ProductCommentBean comment;

        public PictureAdapter(ProductCommentBean comment) {
            this.comment = comment;
        }

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PictureViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.ll_lightbox_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindPicture((PictureViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null picture list counts as no pictures.
            return comment.picture == null ? 0 : comment.picture.size();
        }

        public void bindPicture(PictureViewHolder holder, int position) {
            // The callback keeps the holder, so the loaded bitmap goes to whichever view this
            // holder owns.
            PictureLoadCallback pictureLoadCallback = new PictureLoadCallback(holder, position);
            // 持有引用，避免加载回调被回收
            holder.pictureView.setTag(pictureLoadCallback);
            // The URL is loaded into the callback instead of straight into the view, so
            // PictureLoadCallback is what sets the image.
            Picasso.with(getActivity())
                    .load(comment.picture.get(position))
                    .a(R.color.common_bg_light)
                    .b(R.color.common_bg_light)
                    .into(pictureLoadCallback);

            holder.pictureView.setOnClickListener(new PictureClickListener());
        }
    }

    /**
     * Picasso Target that puts the placeholder, the loaded bitmap or the error drawable into the
     * holder's picture view.
     */
    public class PictureLoadCallback implements Target {

        private int position;
        private PictureViewHolder holder;

        public PictureLoadCallback(PictureViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            holder.pictureView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            holder.pictureView.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            holder.pictureView.setImageDrawable(placeHolderDrawable);
        }
    }

    /**
     * 图片被点击
     */
    class PictureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * 监听recyclerView的滑动.
     */
    class PictureScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When the picture list is idle, its parents are asked not to steal touches. While it
            // is dragging or settling they may take them again. The outer list's selector is kept
            // transparent.
            switch(newState){
                case RecyclerView.SCROLL_STATE_IDLE:
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                    listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                    listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    break;
            }
        }
    }

    /**
     * 用户头像被点击
     */
    class CommentClickListener implements View.OnClickListener {
        private ProductCommentBean comment;

        public CommentClickListener(CommentAdapter commentAdapter, ProductCommentBean comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * 人气大秀的喜欢被点击
     */
    class LikeClickListener implements View.OnClickListener {
        private CommentViewHolder holder;
        private ProductCommentBean comment;

        public LikeClickListener(CommentViewHolder holder, ProductCommentBean comment) {
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Holds the tagged image view of one picture cell.
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {

        SuperTagImageView pictureView;

        public PictureViewHolder(View view) {
            super(view);
            pictureView = (SuperTagImageView) view.findViewById(R.id.tagPicture);
        }

    }


    /**
     * 显示部分数据.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SharePhotoList(SharePhotoListEvent event) {
        // Events carry the tag given when the request was made, and any event with another
        // instance's tag is ignored.
        if (!toString().equals(event.getTag())) {
            return;
        }
        // A failed first-page result changes nothing, so a follow tab keeps its loading row.
        if (event.getType() == 1) {
            if (event.isSuccess()) {
                if (event.getData() != null) {
                    SharePhotoListBean sharePhotoListBean = event.getData();
                    // Clearing also removes the loading sentinel and any earlier pages.
                    feedItems.clear();
                    pageInfo = sharePhotoListBean.pageInfo;
                    if (CommonUtils.isNotEmpty(sharePhotoListBean.feedbackList)) {
                        feedItems.addAll(sharePhotoListBean.feedbackList);
                    } else {
                        // An empty first page turns off paging and shows the empty row.
                        listView.disableLoadMore();
                        listView.showNoMore();
                        feedItems.add(emptyMarker);
                    }
                } else {
                    // A success with no data is handled like an empty page.
                    feedItems.clear();
                    listView.disableLoadMore();
                    listView.showNoMore();
                    feedItems.add(emptyMarker);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (event.getType() == 3) {
            if (event.isSuccess() && event.getData() != null) {
                SharePhotoListBean sharePhotoListBean = event.getData();
                // On failure pageInfo stays the same, so the next scroll asks for the same page
                // again. A null pageInfo here makes onLoadMore stop paging.
                pageInfo = sharePhotoListBean.pageInfo;
                if (sharePhotoListBean.feedbackList != null) {
                    feedItems.addAll(sharePhotoListBean.feedbackList);
                }
                adapter.notifyDataSetChanged();
            }
            // Always called so the loading footer ends even when the request failed.
            listView.onLoadMoreComplete();
        }
    }

    /**
     * 用户喜欢点评的结果.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserLikeReviewResultEvent(UserLikeReviewEvent event) {
        // Only the first review whose id matches is changed, because of the break. Every review in
        // the list needs a non-null id.
        if (event.isSuccess()) {
            for (Object feedItem : feedItems) {
                if (feedItem instanceof ProductCommentBean) {
                    ProductCommentBean comment = (ProductCommentBean) feedItem;

                    //用户喜欢去别人的人气大秀
                    if (comment.id.equals(event.getData())) {
                        comment.likeCount++;
                        comment.userLiked = 1;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 用户取消喜欢点评的结果.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelUserLikeReviewResultEvent(CancelUserLikeReviewEvent event) {
        if (event.isSuccess()) {
            for (Object feedItem : feedItems) {
                if (feedItem instanceof ProductCommentBean) {
                    ProductCommentBean comment = (ProductCommentBean) feedItem;
                    if (comment.id.equals(event.getData())) {
                        comment.likeCount--;
                        // Keeps the count from going negative, for example 0 becomes -1 and is
                        // raised back to 0.
                        comment.likeCount = Math.max(comment.likeCount, 0);
                        comment.userLiked = 0;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 关注用户后响应.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FollowUserResult(FollowUserEvent event) {
        // Both tabs set the flag, but only the follow tab acts on it in onResume.
        if (event.isSuccess()) {
            // The reload is deferred to onResume, which clears needRefresh once the follow tab
            // has reloaded.
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forcing the reload gets past feedRequested. The flag is cleared only on the follow tab,
        // so it can stay true on the all tab with no effect.
        if (needRefresh && fragmentType == 1) {
            loadFollowFeed(true);
            needRefresh = false;
        }
    }
}
