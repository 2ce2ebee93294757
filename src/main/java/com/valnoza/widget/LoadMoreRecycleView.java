/*
 * Wraps whatever adapter it is given so that a footer row, and optionally a header row, surrounds
 * the data, and loads more pages on its own. When scrolling stops within a few rows of the end, it
 * shows the footer spinner and calls the OnLoadMoreListener. loadState decides whether that may
 * happen (1 yes, 0 a load is running, 2 stopped), and screens move it through the footer methods
 * such as showPullToLoad, showNoMore and showError or their alias names. Both the header and the
 * layout manager must be set before setAdapter, because setAdapter picks the wrapper and the
 * wrapper reads the layout manager when it is attached.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valnoza.R;
import com.valnoza.widget.observable.ObservableRecyclerView;
import com.valnoza.widget.observable.ScrollObserver;

/**
 * 基于RecycleView实现底部加载更多
 */
public class LoadMoreRecycleView extends ObservableRecyclerView {
    private Context context;

    /**
     * Inflated once in initView and handed to whichever wrapper setAdapter builds, where it
     * becomes the single footer row.
     */
    private View footerView;
    private View headerView;
    /**
     * The wrapper currently set on the RecyclerView, not the caller's adapter; it is rebuilt on
     * each setAdapter call.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private LoadingView loadingView;
    private LinearLayout footerLayout;
    private TextView footerText;
    private ImageView moreIcon;
    /**
     * Factor applied to the vertical fling velocity in fling; the default 1.2 makes vertical
     * flings 20 percent stronger.
     */
    private float flingScale = 1.2f;

    /**
     * ScrollListener 状态
     * 0 - 加载中
     * 1 - 正常状态
     * 2 - 已经到底没法加载了
     */
    private int loadState = 1;
    /**
     * 是否允许加载更多
     * 默认为true
     */
    private boolean moreEnabled = true;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Read by the grid span lookups of both wrappers for rows that are neither header nor footer;
     * it is package-private and may stay null.
     */
    SpanSizeProvider spanSizeListener;

    public interface SpanSizeProvider {
        /**
         * Receives the RecyclerView position, which is one more than the wrapped adapter's
         * position when a header is set, and returns how many grid spans that row takes.
         */
        int setSpanSize(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** The load-more callback under the name some screens use. */
    public interface LoadingMoreListener extends OnLoadMoreListener {
    }

    public LoadMoreRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns the largest of the last visible positions that StaggeredGridLayoutManager reports,
     * one per span: {5, 7, 6} gives 7. Expects at least one element.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void initView(Context context) {
        this.context = context;
        // Every footer part starts GONE; the footer row only appears once the scroll trigger or
        // showEndFooter makes footerLayout visible.
        footerView = View.inflate(context, R.layout.ll_loadmore_foot, null);
        loadingView = (LoadingView) footerView.findViewById(R.id.lvWait);
        footerText = (TextView) footerView.findViewById(R.id.tvWait);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.llFoot);
        moreIcon = (ImageView) footerView.findViewById(R.id.ivMore);
        loadingView.setVisibility(GONE);
        moreIcon.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }


    /**
     * Stops the spinner and sets state 2, so scrolling no longer triggers loads. The message text
     * becomes tappable and passes the tap on to listener. footerLayout visibility is left
     * unchanged, and the click listener stays on the text after later state changes, since none of
     * them remove it.
     */
    public void showError(String msg, final OnClickListener listener) {
        loadingView.stop();
        loadingView.setVisibility(GONE);
        loadState = 2;
        footerText.setText(msg);
        moreIcon.setVisibility(VISIBLE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Sets state 0 before calling the listener, so the scroll trigger, which requires state 1,
     * cannot fire again while the page loads. A listener must already be set, because this method
     * calls it without the null check that the scroll path makes.
     */
    public void showLoadingMore() {
        footerText.setText(context.getString(R.string.yies_recycle_loadmore_loading));
        loadingView.setVisibility(VISIBLE);
        moreIcon.setVisibility(GONE);
        loadState = 0;
        loadingView.start();
        loadMoreListener.onLoadMore();
    }

    /**
     * State 1: the next idle stop near the end may load again. Footer visibility is not changed.
     */
    public void showPullToLoad() {
        loadingView.stop();
        footerText.setText(context.getString(R.string.yies_recycle_loadmore_up));
        loadingView.setVisibility(GONE);
        moreIcon.setVisibility(GONE);
        loadState = 1;
    }

    /**
     * State 2: no automatic loads happen until a method that restores state 1 is called.
     */
    public void showNoMore() {
        loadingView.stop();
        footerText.setText(context.getString(R.string.yies_recycle_loadmore_no));
        loadingView.setVisibility(GONE);
        moreIcon.setVisibility(GONE);
        loadState = 2;
    }


    /**
     * Clears only the text and the spinner: the footer row stays visible and loading stays stopped
     * at state 2.
     */
    public void hideFooterText() {
        loadingView.stop();
        footerText.setText("");
        loadingView.setVisibility(GONE);
        loadState = 2;
    }

    /**
     * Hides the whole footer and keeps loading stopped, unlike hideFooter, which hides it but sets
     * state 1 so the next idle stop near the end shows it again and loads.
     */
    public void hideFooterAndStop() {
        loadingView.stop();
        footerLayout.setVisibility(GONE);
        loadState = 2;
    }

    // The names the screens use for the footer states above.

    /** A page arrived and more may follow: same as {@link #showPullToLoad()}. */
    public void loadMoreComplete() {
        showPullToLoad();
    }

    /**
     * finishLoadMore, finishLoadingMore, onLoadFinished and refreshComplete all forward to
     * showPullToLoad, which returns the footer to state 1.
     */
    public void finishLoadMore() {
        showPullToLoad();
    }

    public void finishLoadingMore() {
        showPullToLoad();
    }

    public void onLoadFinished() {
        showPullToLoad();
    }

    public void refreshComplete() {
        showPullToLoad();
    }

    /** Back to state 1 after a refresh: same as {@link #showPullToLoad()}. */
    public void resetLoadMore() {
        showPullToLoad();
    }

    /**
     * resetNoMore and the two reset methods after it also forward to showPullToLoad; this is how a
     * list stopped at state 2 by showNoMore or showError gets automatic loading back.
     */
    public void resetNoMore() {
        showPullToLoad();
    }

    public void resetNoMoreData() {
        showPullToLoad();
    }

    public void resetLoadMoreState() {
        showPullToLoad();
    }

    /** The last page arrived: same as {@link #showNoMore()}. */
    public void noMoreData() {
        showNoMore();
    }

    /**
     * loadMoreEnd and the four methods after it forward to showNoMore and leave loading stopped at
     * state 2.
     */
    public void loadMoreEnd() {
        showNoMore();
    }

    public void setNoMoreData() {
        showNoMore();
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void showNoMoreView() {
        showNoMore();
    }

    /** Same as {@link #hideFooter()}. */
    public void hideLoadMoreView() {
        hideFooter();
    }

    /**
     * Like hideLoadMoreView, these forward to hideFooter, which sets state 1 rather than stopping
     * loads.
     */
    public void hideLoadMore() {
        hideFooter();
    }

    public void hideLoadMoreFooter() {
        hideFooter();
    }

    /** Same as {@link #showLoadingMore()}. */
    public void startLoading() {
        showLoadingMore();
    }

    /** Same as {@link #showError(String, OnClickListener)}: a message in the footer that reacts to a tap. */
    public void showEndFooter(String msg, OnClickListener listener) {
        // Made visible first because showError leaves footerLayout unchanged, so the footer would
        // stay hidden if no scroll had shown it yet.
        footerLayout.setVisibility(VISIBLE);
        showError(msg, listener);
    }

    /**
     * Only blocks the scroll trigger: loadState and the footer keep their current look, and
     * startLoading can still start a load.
     */
    public void disableLoadMore() {
        setMoreEnabled(false);
    }

    public void addScrollListener(ScrollObserver observer) {
        addScrollObserver(observer);
    }

    public void removeScrollListener(ScrollObserver observer) {
        removeScrollObserver(observer);
    }

    public void removeScrollViewCallbacks(ScrollObserver observer) {
        removeScrollObserver(observer);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the vertical velocity is scaled, and the product is truncated to an int: 1000 px/s
        // with the default 1.2 becomes 1200.
        return super.fling(velocityX, (int) (velocityY * flingScale));
    }

    public void hideFooter() {
        // State 1 lets the next idle stop near the end make the footer visible again and start a
        // load.
        footerLayout.setVisibility(GONE);
        loadState = 1;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling comes to rest and a listener exists, so a load starts at
        // most once per stop, not on every scroll frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadMoreListener != null) {
            // State 0 passes this check; the state 1 test further down is what keeps an idle stop
            // during a running load from loading again.
            if (loadState != 2 && moreEnabled) {
                //GridLayoutManager LinearLayoutManager 可以获取到 lastPosition
                // StaggeredGridLayoutManager 需要获取到数组后获取最大值
                LayoutManager layoutManager = getLayoutManager();
                int lastVisibleItemPosition = 0;
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                    lastVisibleItemPosition = findMax(into);
                } else {
                    // Any layout manager other than the two grid types is cast to
                    // LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                //设置了Header时总数加一
                int totalItemCount = layoutManager.getItemCount() + (headerView == null ? 0 : 1);

                // 判断是否滚动到底部
                if ((layoutManager.getChildCount() > 0)
                        && (lastVisibleItemPosition >= totalItemCount - 3)
                        && totalItemCount >= layoutManager.getChildCount()
                        && loadState == 1) {
                    footerLayout.setVisibility(VISIBLE);
                    showLoadingMore();
                }
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper is chosen by whether a header is set at this moment and is built anew on
        // each call, so a header set later appears only after setAdapter is called again. A null
        // adapter yields a FooterAdapter with no rows at all, not even the footer.
        wrappedAdapter = headerView == null ? new FooterAdapter(adapter, footerView) : new HeaderFooterAdapter(adapter, headerView, footerView);
        super.setAdapter(wrappedAdapter);
    }

    /**
     * 设置fling惯性
     */
    public void setFlingScale(float flingScale) {
        this.flingScale = flingScale;
    }

    /**
     * 设置headview，需在setAdapter之前设置，没有就不设置
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setLoadingMoreListener(OnLoadMoreListener listener) {
        // Without a listener the scroll trigger never runs.
        loadMoreListener = listener;
    }

    /**
     * 设置是否允许加载更多
     */
    public void setMoreEnabled(boolean moreEnabled) {
        this.moreEnabled = moreEnabled;
    }

    /**
     * 设置Span监听，HeaderFooterAdapter和FooterAdapter 逻辑里都做了处理
     * 如果你的分页使用了header,你的使用的SpanSizeListener 不需要做处理，Header Footer优先处理
     */
    public void setSpanSizeListener(SpanSizeProvider listener) {
        this.spanSizeListener = listener;
    }

    /**
     * 分页 footerView 控件适配器
     * 和headerView一起使用
     */
    private class HeaderFooterAdapter extends Adapter<ViewHolder> {
        /**
         * This adapter's data rows sit at wrapper positions 1 to count, with the header at 0 and
         * the footer at the last position.
         */
        private Adapter wrappedAdapter;
        private View headerView;
        private View footerView;
        // Passes the wrapped adapter's changes on to this adapter's observers, one row further
        // down for the header.
        private final AdapterDataObserver shiftedObserver = new HeaderShiftObserver(this);

        public HeaderFooterAdapter(Adapter wrappedAdapter, View headerView, View footerView) {
            this.wrappedAdapter = wrappedAdapter;
            this.headerView = headerView;
            this.footerView = footerView;
        }

        /**
         * Only position 0 is the header.
         */
        public boolean isHeaderPosition(int position) {
            return position >= 0 && position < 1;
        }


        /**
         * Only the last position is the footer. With no wrapped adapter the count is 1, so
         * position 0 is both header and footer; the header checks run first and win.
         */
        public boolean isFooterPosition(int position) {
            return position < getItemCount() && position >= getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            int count;
            if (wrappedAdapter != null) {
                //添加了header footer
                count = wrappedAdapter.getItemCount() + 2;
            } else {
                //至少有个footer
                count = 1;
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            // Data rows forward the id from position - 1: with 5 wrapped items, position 3 gives
            // the id of item 2, while position 6, the footer, falls through.
            if (wrappedAdapter != null && position >= 1) {
                int adjPosition = position - 1;
                int adapterCount = wrappedAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return wrappedAdapter.getItemId(adjPosition);
                }
            }
            // Fixed ids: -99 for the header, and -1 for the footer and any position past the data.
            if (position == 0) {
                return -99;
            } else {
                return -1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Types -2 and -1 are reserved for the header and footer. A wrapped adapter that
            // returned either would get the header or footer view from onCreateViewHolder instead
            // of its own.
            if (isHeaderPosition(position)) {
                return -2;
            }
            if (isFooterPosition(position)) {
                return -1;
            }

            int adjPosition = position - 1;
            int adapterCount;
            if (wrappedAdapter != null) {
                adapterCount = wrappedAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return wrappedAdapter.getItemViewType(adjPosition);
                }
            }

            return 0;
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The span lookup is installed only if a GridLayoutManager is already set when the
            // adapter is attached, which happens inside setAdapter; a grid set afterwards keeps
            // its own lookup.
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        //header和footer占满一行，其余默认占一个位置
                        if (spanSizeListener != null) {
                            // Header and footer span the full row. Other rows ask spanSizeListener
                            // with the unshifted RecyclerView position, or take one span when no
                            // listener is set.
                            return isHeaderPosition(position)
                                    || isFooterPosition(position) ? gridLayoutManager.getSpanCount()
                                    : spanSizeListener.setSpanSize(position);
                        } else {
                            return isHeaderPosition(position)
                                    || isFooterPosition(position) ? gridLayoutManager.getSpanCount()
                                    : 1;
                        }

                    }
                });
            }
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header view is shown as given and never bound. The footer is skipped below
            // because its adjusted position equals the wrapped count.
            if (isHeaderPosition(position)) {
                return;
            }
            int adjPosition = position - 1;
            int adapterCount;
            if (wrappedAdapter != null) {
                adapterCount = wrappedAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    wrappedAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == -1) {
                // Each request for type -1 or -2 wraps the same single footer or header view
                // instance.
                return new FixedViewHolder(footerView);
            } else if (viewType == -2) {
                return new FixedViewHolder(headerView);
            }

            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            //做占满瀑布流的处理
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, the header and footer rows are set to span every column, found
            // by the holder's layout position.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeaderPosition(holder.getLayoutPosition())
                    || isFooterPosition(holder.getLayoutPosition()))) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            if (null != wrappedAdapter) {
                wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (wrappedAdapter != null) {
                wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // With the first observer the wrapped adapter is watched, so its notify calls reach
            // the RecyclerView shifted past the header.
            boolean first = !hasObservers();
            super.registerAdapterDataObserver(observer);
            if (wrappedAdapter != null && first) {
                wrappedAdapter.registerAdapterDataObserver(shiftedObserver);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
            // Once the last observer leaves, the wrapped adapter stops being watched. Together
            // with the first-observer test above, this keeps shiftedObserver registered at most
            // once at a time.
            if (wrappedAdapter != null && !hasObservers()) {
                wrappedAdapter.unregisterAdapterDataObserver(shiftedObserver);
            }
        }

        private class FixedViewHolder extends ViewHolder {
            public FixedViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * 分页 footerView 控件适配器
     */
    private class FooterAdapter extends Adapter<ViewHolder> {
        /**
         * Positions here map one to one onto the wrapped adapter; only the footer is added after
         * them.
         */
        private Adapter wrappedAdapter;
        private View footerView;

        public FooterAdapter(Adapter wrappedAdapter, View footerView) {
            this.wrappedAdapter = wrappedAdapter;
            this.footerView = footerView;
        }

        public boolean isFooterPosition(int position) {
            // Only the last position is the footer, and it equals the wrapped count: with 20 items
            // that is position 20.
            boolean flag = position < getItemCount() && position >= getItemCount() - 1;
            return flag;
        }

        @Override
        public int getItemCount() {
            int count;
            if (wrappedAdapter != null) {
                //添加了footer
                count = wrappedAdapter.getItemCount() + 1;
            } else {
                // No wrapped adapter means no rows, so no footer either.
                count = 0;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooterPosition(position)) {
                return -1;
            }
            // Positions pass through unchanged because no header comes before the data.
            return wrappedAdapter.getItemViewType(position);
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        //footer占满一行，其余默认占一个位置
                        if (spanSizeListener != null) {
                            // The footer spans the full row. Other rows ask spanSizeListener with
                            // the same position the wrapped adapter uses, or take one span.
                            return isFooterPosition(position) ? gridLayoutManager.getSpanCount()
                                    : (spanSizeListener.setSpanSize(position));
                        } else {
                            return isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                        }

                    }
                });
            }
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer's position equals the wrapped count, so it is skipped and the footer view
            // is never bound.
            int adjPosition = position;
            int adapterCount;
            if (wrappedAdapter != null) {
                adapterCount = wrappedAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    wrappedAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == -1) {
                return new FooterViewHolder(footerView);
            }

            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            //做占满瀑布流的处理
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && isFooterPosition(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            if (wrappedAdapter != null) {
                wrappedAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (wrappedAdapter != null) {
                wrappedAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // The same observer is passed straight on: positions are not shifted, so the wrapped
            // adapter's notify calls already match this adapter's rows.
            super.registerAdapterDataObserver(observer);
            if (wrappedAdapter != null) {
                wrappedAdapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
            if (wrappedAdapter != null) {
                wrappedAdapter.unregisterAdapterDataObserver(observer);
            }
        }

        private class FooterViewHolder extends ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
