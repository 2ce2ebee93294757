/*
 * Feeds a RecyclerView from two lists: rows from `items` come first, and, only when `products` is
 * non-empty, one title row follows, then one row per product. `getItemViewType` turns each
 * position into a view-type code, `onCreateViewHolder` inflates the matching holder, and
 * `onBindViewHolder` picks its binding path by the holder's class and reads the row's data back
 * from `items` or `products` by position. Each loop-banner holder keeps its own page list and
 * indicator row, and `selectIndicator` tracks the highlighted line through the indicator's tag.
 * One SpringSystem drives the indicator bounce, and video playback is released when a banner
 * showing its video layout detaches.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.other.video.JZMediaIjk;
import com.valnoza.other.video.MyJzvdStd;
import com.valnoza.ui.adapter.HomeLoopAdapter;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.adapter.holder.UserPhotoHolder;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.ui.bean.HomeTopicBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.network.NetworkUtils;
import com.valnoza.widget.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    Activity activity;
    private LayoutInflater inflater;
    AdapterClickListener clickListener;

    /**
     * Rows shown first; positions 0 to items.size()-1 index this list directly, and topic and look
     * rows also use their locationPos offsets to reach back to an earlier row here.
     */
    private List<Object> items;
    /**
     * Products placed after the title row; when this is null or empty, getItemCount leaves out
     * both the title and the product rows.
     */
    private List<ProductBean> products;
    /**
     * Passed unchanged into every ProductHolder.bind call.
     */
    private String source;

    /**
     * Shared by every spring that animateBounce creates.
     */
    private SpringSystem springSystem;

    /**
     * Width handed to each product card. For example, on a 1080px screen where dp2px gives 24 for
     * 8dp and 9 for 3dp: (1080 - 48 - 18) / 2 = 507.
     */
    private int itemWidth;

    /**
     * Keeps the given lists themselves, not copies, so later changes to them show up after the
     * adapter is notified.
     */
    public HomeAdapter(Activity activity, List<Object> items, List<ProductBean> products,String source) {
        this.activity = activity;
        this.items = items;
        this.products = products;
        this.source = source;
        inflater = LayoutInflater.from(activity);
        springSystem = SpringSystem.create();

        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 8) * 2 - CommonUtils.dp2px(YiApplication.getInstance(), 3) * 2) / 2;
    }

    /**
     * Creates a fresh spring each call and sets its end value to 1. Every update passes the
     * spring's current value through CommonUtils.mapRange to set the alpha and both scales of the
     * view together. The low friction of 3 against a tension of 80 lets the spring overshoot
     * before it settles.
     */
    private void animateBounce(final ImageView view) {
        springSystem.createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 3))
                .addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        float mappedValue = (float) spring.getCurrentValue();
                        view.setAlpha(CommonUtils.mapRange(mappedValue, 1.0f, 0.0f, 1.0f, 0.5f));
                        view.setScaleX(CommonUtils.mapRange(mappedValue, 1.0f, 0.0f, 1.0f, 0.5f));
                        view.setScaleY(CommonUtils.mapRange(mappedValue, 1.0f, 0.0f, 1.0f, 0.5f));
                    }

                    @Override
                    public void onSpringAtRest(Spring spring) {
                        // Each bounce makes its own spring, so the finished one is destroyed to
                        // keep it from staying in the shared system.
                        spring.destroy();
                    }
                }).setEndValue(1);
    }

    /**
     * Rebuilds the indicator from scratch with one inflated item per page, so calling it again
     * with a new size leaves no old items behind.
     */
    private void setIndicatorCount(LinearLayout indicator, int size) {
        indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            View indicatorItem = inflater.inflate(R.layout.ll_home_indicator, null);
            indicator.addView(indicatorItem);
        }
    }

    /**
     * Keeps at most one highlighted line per indicator: the previously shown line is stored in the
     * indicator's tag, hidden here, and replaced by the new one. With bounce set, the line starts
     * at alpha 0 and animateBounce takes over from there.
     */
    void selectIndicator(LinearLayout indicator, ImageView invalidLine, boolean bounce) {
        View tagView = (View) indicator.getTag();
        if (tagView != null) {
            tagView.setVisibility(View.GONE);
        }
        invalidLine.setVisibility(View.VISIBLE);
        // Starts transparent when bounce is requested, and the animation drives it from there;
        // otherwise it is shown at once.
        invalidLine.setAlpha(bounce ? 0 : 1);
        if (bounce) {
            animateBounce(invalidLine);
        }
        // Remembers this line so the next call can hide it.
        indicator.setTag(invalidLine);
    }

    /**
     * 返回商品在列表中的位置，商品不存在时返回 -1。
     */
    public int indexOfProduct(ProductBean bean) {
        // List.indexOf matches by equals and gives -1 when the bean is absent, which is passed
        // straight through.
        int productCount = products.indexOf(bean);
        if (productCount == -1) {
            return -1;
        }
        // Skips every item row plus the one title row. For example, with 5 items, the product at
        // index 2 sits at position 5 + 1 + 2 = 8.
        return items.size() + 1 + productCount;
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the product title row. For example, 5 items and 3 products give 9 rows:
        // positions 0 to 4 are items, 5 is the title, and 6 to 8 are products.
        if (products != null && products.size() > 0) {
            return items.size() + 1 + products.size();
        } else {
            return items.size();
        }
    }

    /**
     * Maps each row to the view-type code that onCreateViewHolder switches on. Item rows use their
     * itemType, product rows get 10 or 11, and anything unmatched gets 16, which becomes an empty
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            Object item = items.get(position);
            if (item instanceof HomeItemBean) {
                HomeItemBean bean = (HomeItemBean) item;
                // Render types 0 and 3 share the banner holder. The codes after that (2 to 1, 4 to
                // 2, 5 to 3, 9 to 5, and so on) are the view types expected by onCreateViewHolder.
                int type = NumberUtils.toInt(bean.itemType);
                if (type == 0 || type == 3) {
                    return 0;
                } else if (type == 2) {
                    return 1;
                } else if (type == 4) {
                    return 2;
                } else if (type == 5) {
                    return 3;
                } else if (type == 9) {
                    return 5;
                } else if (type == 10) {
                    return 6;
                } else if (type == 11) {
                    return 7;
                } else if (type == 12) {
                    return 8;
                } else if (type == 13) {
                    return 9;
                } else if (type == 14) {
                    return 12;
                } else {
                    return 16;
                }
            } else if (item instanceof HomeBean.HomeUserPhotoTitle) {
                return 13;
            } else if (item instanceof ProductCommentBean) {
                return 14;
            } else if (item instanceof HomeBean.HomeUserPhotoFooter) {
                return 15;
            } else {
                return 16;
            }
        } else if (position == items.size()) {
            // The row right after the last item is the product title.
            return 10;
        } else if (position <= items.size() + products.size()) {
            return 11;
        } else {
            return 16;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Dispatch goes by the holder's class rather than its view type, so each branch casts the
        // row in items or products to the bean that holder needs.
        if (holder instanceof TypeCollectionHolder) {
            TypeCollectionHolder viewHolder = (TypeCollectionHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            viewHolder.bindCollection(activity, bean);
        } else if (holder instanceof TypeCollectionSearchHolder) {
            TypeCollectionSearchHolder viewHolder = (TypeCollectionSearchHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            viewHolder.bind(bean);
        } else if (holder instanceof TypeSearchHolder) {
            TypeSearchHolder viewHolder = (TypeSearchHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            viewHolder.bind(activity,bean);
        } else if (holder instanceof TypeSevenHolder) {
            TypeSevenHolder viewHolder = (TypeSevenHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            viewHolder.bind(activity, bean);
        } else if (holder instanceof TypeBrandHolder) {
            TypeBrandHolder viewHolder = (TypeBrandHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            viewHolder.bindBrand(activity, bean);
        } else if (holder instanceof TypeEditHolder) {
            TypeEditHolder viewHolder = (TypeEditHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            viewHolder.bind(activity, bean);
        } else if (holder instanceof TypeTopicHolder) {
            TypeTopicHolder viewHolder = (TypeTopicHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            HomeTopicBean topicBean = null;
            boolean isLast = false;
            // Any exception while locating the topic leaves topicBean null and isLast false, and
            // bind below still receives those values.
            try {
                // locationPos 为当前项在所属专题中的序号，pos - locationPos 即专题的首项
                HomeItemBean itemSection = (HomeItemBean) items.get(pos - bean.locationPos);
                // Index of the last entry in the section's topicDetail list. For example, topic
                // rows at positions 7, 8 and 9 have locationPos 0, 1 and 2; at position 9,
                // itemSection is items[7], size is 2, and the row counts as last.
                int size = itemSection.topicDetail.size() - 1;
                if (bean.locationPos == 0) {
                    viewHolder.bindCommon(activity, bean, true);
                } else {
                    viewHolder.divider1.setVisibility(View.GONE);
                }
                // Only the final row of a section lets the section's renderInfo.bottomLine decide
                // the lower divider (1 shows it); earlier rows always show it.
                if (size == bean.locationPos) {
                    HomeItemBean lastSection = (HomeItemBean) items.get(pos - bean.locationPos);
                    if (lastSection.renderInfo == null) {
                        // Without renderInfo, the method returns here, before topicBean is set and
                        // before bind is called.
                        return;
                    }
                    int showBoolean = NumberUtils.toInt(lastSection.renderInfo.bottomLine);
                    viewHolder.divider2.setVisibility(showBoolean == 1 ? View.VISIBLE : View.GONE);
                } else {
                    viewHolder.divider2.setVisibility(View.VISIBLE);
                }
                topicBean = itemSection.topicDetail.get(bean.locationPos);
                if (bean.locationPos == itemSection.topicDetail.size() - 1) {
                    isLast = true;
                }
            } catch (Exception e) {

            }
            viewHolder.bind(activity, topicBean, isLast);
        } else if (holder instanceof TypeLookHolder) {
            TypeLookHolder viewHolder = (TypeLookHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            ProductCommentBean commentBean = null;
            // Same section lookup as for topics: the row at pos - locationPos holds the details
            // list, and locationPos picks this row's entry from it.
            try {
                HomeItemBean itemBean = (HomeItemBean) items.get(pos - bean.locationPos);
                commentBean = itemBean.details.get(bean.locationPos);
            } catch (Exception e) {

            }
            // Leaves the holder unbound if the lookup failed or gave no entry.
            if (commentBean == null) {
                return;
            }
            viewHolder.bind(activity, commentBean);
        } else if (holder instanceof ProductHolder) {
            ProductHolder viewHolder = (ProductHolder) holder;
            // Undoes the product offset. For example, with 5 items, position 6 maps to
            // products[0].
            ProductBean bean = products.get(pos - items.size() - 1);
            // The width is set before bind so bind can use it.
            viewHolder.setImageWidth(itemWidth);
            viewHolder.bind(bean, false,source);
        } else if (holder instanceof VideoBannerHolder) {
            VideoBannerHolder viewHolder = (VideoBannerHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            ProductInfoBean.ProductVideoBean productVideo = bean.video;
            int imageWidth = NumberUtils.toInt(bean.coverWidth);
            int imageHeight = NumberUtils.toInt(bean.coverHeight);
            // Scales the frame to full screen width while keeping the cover's aspect ratio.
            // Missing or zero dimensions hide both the image and the video.
            if (imageWidth > 0 && imageHeight > 0) {
                ViewGroup.LayoutParams layoutParams = viewHolder.videoFrame.getLayoutParams();
                layoutParams.width = ResourceUtils.getScreenWidth();
                // Multiplies before dividing to keep integer precision. For example, a 750x400
                // cover on a 1080px screen gives 1080 * 400 / 750 = 576.
                layoutParams.height = layoutParams.width * imageHeight / imageWidth;
                viewHolder.videoFrame.setLayoutParams(layoutParams);

                if (productVideo != null) {
                    viewHolder.bannerImage.setVisibility(View.GONE);
                    viewHolder.videoLayout.setVisibility(View.VISIBLE);
                    viewHolder.videoPlayer.setUp(productVideo.videoUrl, "");
                    GlideImageLoader.loadBgImage(activity, ImageUrlUtils.getSizedUrl(bean.imagePath, layoutParams.width, layoutParams.height), viewHolder.videoPlayer.thumbImageView);
                    // autoPlay was fixed from the network type when this holder was created.
                    if (viewHolder.autoPlay) {
                        viewHolder.videoPlayer.startVideo();
                    }
                } else {
                    viewHolder.videoLayout.setVisibility(View.GONE);
                    viewHolder.bannerImage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadBgImage(activity, ImageUrlUtils.getSizedUrl(bean.imagePath, layoutParams.width, layoutParams.height), viewHolder.bannerImage);
                }
            } else {
                viewHolder.bannerImage.setVisibility(View.GONE);
                viewHolder.videoLayout.setVisibility(View.GONE);
            }
            // Only the static image opens bean.url; the video layout gets no listener here.
            viewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeJumpHelper.openUrl(activity, bean.url);
                }
            });
        } else if (holder instanceof LoopBannerHolder) {
            LoopBannerHolder viewHolder = (LoopBannerHolder) holder;
            HomeItemBean bean = (HomeItemBean) items.get(pos);
            // Copies the section's pages into the holder's own list, which is the list its
            // loopAdapter was built with. That is why notifyDataSetChanged at the end is enough to
            // refresh the pager.
            if (CommonUtils.isNotEmpty(bean.collectionItems)) {
                viewHolder.loopFrame.setVisibility(View.VISIBLE);
                viewHolder.pageItems.clear();
                viewHolder.pageItems.addAll(bean.collectionItems);
                // With one page the indicator is hidden and not rebuilt, so it may still hold
                // children from an earlier binding.
                if (bean.collectionItems.size() == 1) {
                    viewHolder.indicatorLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.indicatorLayout.setVisibility(View.VISIBLE);
                    setIndicatorCount(viewHolder.indicatorLayout, viewHolder.pageItems.size());
                }
                // 从中间位置开始，使轮播可以向两边无限滑动
                if (viewHolder.viewPager.getCurrentItem() < 10000) {
                    // Jumps to a multiple of the page count so the real index comes out as 0. For
                    // example, with 3 pages: 20000 - 20000 % 3 = 19998, and 19998 % 3 = 0. The
                    // check above means a pager already past 10000 keeps its current page when
                    // rebound.
                    viewHolder.viewPager.setCurrentItem(20000 - 20000 % bean.collectionItems.size());
                }
                // The pager counts in virtual pages, so the modulo gives the real page.
                int realIndex = viewHolder.viewPager.getCurrentItem() % bean.collectionItems.size();
                // Guards against an indicator with fewer children than the real index.
                if (realIndex < viewHolder.indicatorLayout.getChildCount()) {
                    View indicatorItem = viewHolder.indicatorLayout.getChildAt(realIndex);
                    ImageView indicatorIv = indicatorItem.findViewById(R.id.ivInvalidLine);
                    selectIndicator(viewHolder.indicatorLayout, indicatorIv, false);
                }
                viewHolder.loopAdapter.notifyDataSetChanged();
            } else {
                viewHolder.loopFrame.setVisibility(View.GONE);
            }
        } else if (holder instanceof UserPhotoHolder) {
            UserPhotoHolder viewHolder = (UserPhotoHolder) holder;
            ProductCommentBean bean = (ProductCommentBean) items.get(pos);
            boolean showDivider = true;
            try {
                // Hides the divider when the next row is not another comment. On the last row, get
                // throws, the exception is caught, and the divider stays shown.
                if (!(items.get(pos + 1) instanceof ProductCommentBean)) {
                    showDivider = false;
                }
            } catch (Exception e) {

            }
            viewHolder.bind(activity, bean, showDivider);
        } else if (holder instanceof UserPhotoFooterHolder) {
            UserPhotoFooterHolder viewHolder = (UserPhotoFooterHolder) holder;
            // HomeBean.getFeedbackSize decides the footer state: a result of 5 gets the 180-degree
            // arrow and the "next" text, and any other result gets the 90-degree arrow and the
            // "more" text.
            int totalSize = HomeBean.getFeedbackSize(items);
            if (totalSize == 5) {
                viewHolder.arrow.setRotation(180.0f);
                viewHolder.label.setText(activity.getString(R.string.yies_home_userphoto_next));
            } else {
                viewHolder.arrow.setRotation(90.0f);
                viewHolder.label.setText(activity.getString(R.string.yies_home_userphoto_more));
            }
            // Forwards the clicked view and the position captured at bind time, and does nothing
            // when no listener is set.
            viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickFromAdapter(view, pos);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must stay in step with getItemViewType. The collection holder receives the shared
        // itemDecoration. Some rows inflate against parent without attaching, and others inflate
        // with a null root.
        if (viewType == 1) {
            // 渲染类型2-系列
            View view = inflater.inflate(R.layout.ll_home_collection_item, null);
            return new TypeCollectionHolder(view, itemDecoration);
        } else if (viewType == 2) {
            // 渲染类型4-搜索栏与系列
            View view = inflater.inflate(R.layout.ll_home_collection_search_item, null);
            return new TypeCollectionSearchHolder(activity, view);
        } else if (viewType == 3) {
            // 渲染类型5-搜索栏
            View view = inflater.inflate(R.layout.ll_home_search_item, null);
            return new TypeSearchHolder(view);
        } else if (viewType == 5) {
            // 渲染类型9
            View view = inflater.inflate(R.layout.ll_home_senve_item, null);
            return new TypeSevenHolder(view);
        } else if (viewType == 6) {
            // 品牌
            View view = inflater.inflate(R.layout.ll_home_brand_item, null);
            return new TypeBrandHolder(activity, view);
        } else if (viewType == 7) {
            // 专题
            View view = inflater.inflate(R.layout.ll_home_topic_item, null);
            return new TypeTopicHolder(view);
        } else if (viewType == 8) {
            // 穿搭
            View view = inflater.inflate(R.layout.ll_home_look_item, null);
            return new TypeLookHolder(view);
        } else if (viewType == 0) {
            // banner
            View view = inflater.inflate(R.layout.ll_home_banner_item, parent, false);
            return new VideoBannerHolder(view);
        } else if (viewType == 9) {
            // 轮播图
            View view = inflater.inflate(R.layout.ll_home_loop_item, null);
            return new LoopBannerHolder(activity, view);
        } else if (viewType == 10) {
            // 商品标题
            View view = inflater.inflate(R.layout.ll_home_product_title_item, null);
            return new TitleHolder(view);
        } else if (viewType == 11) {
            // 商品
            View view = inflater.inflate(R.layout.list_product_item, null);
            return new ProductHolder(activity, view);
        } else if (viewType == 12) {
            // 编辑类型
            View view = inflater.inflate(R.layout.ll_home_edit, null);
            return new TypeEditHolder(view);
        } else if (viewType == 13) {
            // 用户照片标题
            View view = inflater.inflate(R.layout.list_home_userphoto_title_item, parent, false);
            return new TitleHolder(view);
        } else if (viewType == 14) {
            // 评论
            View view = inflater.inflate(R.layout.list_home_userphoto_item, parent, false);
            return new UserPhotoHolder(view);
        } else if (viewType == 15) {
            // 用户照片footer底部更多
            View view = inflater.inflate(R.layout.list_home_userphoto_footer_item, parent, false);
            return new UserPhotoFooterHolder(view);
        } else {
            // Unknown codes, including 16, get a bare View with nothing to bind.
            return new TitleHolder(new View(activity));
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Playback is stopped only when the detached banner was showing its video layout;
        // image-only banners leave players alone.
        if (holder instanceof VideoBannerHolder) {
            VideoBannerHolder viewHolder = (VideoBannerHolder) holder;
            if (viewHolder.videoLayout.getVisibility() == View.VISIBLE) {
                JzvdStd.releaseAllVideos();
            }
        }
    }

    /**
     * Shared by every collection holder: the child at position 0 gets a 24dp left gap, and every
     * child gets a 10dp right gap.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = CommonUtils.dp2px(YiApplication.getInstance(), 24);
            }
            outRect.right = CommonUtils.dp2px(YiApplication.getInstance(), 10);
        }
    };

    class VideoBannerHolder extends RecyclerView.ViewHolder {
        private FrameLayout videoFrame;
        private LinearLayout videoLayout;
        private MyJzvdStd videoPlayer;
        /**
         * Read once in the constructor, so a later change of network does not affect an existing
         * holder.
         */
        private boolean autoPlay;
        private ImageView bannerImage;

        public VideoBannerHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.ivBanner);
            videoFrame = itemView.findViewById(R.id.flVideoContent);
            videoLayout = itemView.findViewById(R.id.llVideo);
            videoPlayer = itemView.findViewById(R.id.mjsVideo);
            videoPlayer.timeView.setVisibility(View.GONE);
            // Checks whether the current network type permits automatic playback.
            autoPlay = NetworkUtils.isAutoPlayAllowed(NetworkUtils.getNetworkType(YiApplication.getInstance()));
            videoPlayer.setShowNoWifiType(true);
            videoPlayer.setMediaInterface(JZMediaIjk.class);
        }
    }

    class LoopBannerHolder extends RecyclerView.ViewHolder {
        private FrameLayout loopFrame;
        private LoopViewPager viewPager;
        private LinearLayout indicatorLayout;

        /**
         * Field initializers run before the constructor body, so pageWidth and pageHeight are
         * ready when the frame is sized. For example, on a 1080px screen with 14dp = 42px, the
         * page is 996px wide and 996 * 240 / 375 = 637px high.
         */
        private int horizontalPadding = CommonUtils.dp2px(YiApplication.getInstance(), 14);
        private int verticalPadding = CommonUtils.dp2px(YiApplication.getInstance(), 10);
        private int pageWidth = ResourceUtils.getScreenWidth() - horizontalPadding * 2;
        private int pageHeight = pageWidth * 240 / 375;

        private List<HomePageCollectionBean> pageItems;

        private HomeLoopAdapter loopAdapter;

        public LoopBannerHolder(final Activity activity, View itemView) {
            super(itemView);

            loopFrame = itemView.findViewById(R.id.flLoop);
            viewPager = itemView.findViewById(R.id.vpLoop);
            indicatorLayout = itemView.findViewById(R.id.llIndicator);

            // The frame adds the padding back on each side. In the example above, that gives 1080
            // by 637 + 2 * 30 = 697 with 10dp = 30px.
            ViewGroup.LayoutParams layoutParams = loopFrame.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = pageWidth + horizontalPadding * 2;
                layoutParams.height = pageHeight + verticalPadding * 2;
                loopFrame.setLayoutParams(layoutParams);
            }

            pageItems = new ArrayList<>();
            // pageItems is handed over here and later refilled in onBindViewHolder; it is never
            // reassigned, so adapter and holder keep sharing one list.
            loopAdapter = new HomeLoopAdapter(activity, pageItems, pageWidth, pageHeight);
            viewPager.setAdapter(loopAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the virtual page to the real one and highlights its line with a bounce,
                    // unlike the no-bounce selection made during binding.
                    if (CommonUtils.isNotEmpty(pageItems)) {
                        int realIndex = position % pageItems.size();
                        if (realIndex < indicatorLayout.getChildCount()) {
                            View indicatorItem = indicatorLayout.getChildAt(realIndex);
                            ImageView indicatorIv = indicatorItem.findViewById(R.id.ivInvalidLine);
                            selectIndicator(indicatorLayout, indicatorIv, true);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
    }

    /**
     * Carries no bindings; it serves the product title row, the user-photo title row and unknown
     * view types.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onBindViewHolder fills in the label, the arrow and the click target of this footer.
     */
    class UserPhotoFooterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout moreLayout;
        private TextView label;
        private ImageView arrow;

        public UserPhotoFooterHolder(View itemView) {
            super(itemView);
            moreLayout = itemView.findViewById(R.id.rlUserPhotoMore);
            label = itemView.findViewById(R.id.tvProductComment);
            arrow = itemView.findViewById(R.id.ivProductComment);
        }
    }
}
