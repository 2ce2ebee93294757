/*
 * Feeds a home-screen RecyclerView that stacks three zones in one list: one row per HomeItemBean,
 * then a single filter header row, then one row per ProductBean. getItemViewType maps each
 * position into that layout, onCreateViewHolder builds the matching inner holder, and
 * onBindViewHolder dispatches on the holder's class. Row kinds are video or image banner, looping
 * carousel, split strip, horizontal card strip, filter header, refresh slot, activity image,
 * product card, or an empty placeholder. The caller owns both lists and the filter sub-adapters,
 * and the setters that change what the header shows call notifyDataSetChanged so rows rebind. Taps
 * open URLs through NoticeJumpHelper, go to host-supplied listeners, or start login, and several
 * also send a Sensors Analytics "$AppClick" event. The Context is cast to Activity for navigation
 * and carousel setup, so it must be one.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.MultiTransformation;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.video.JZMediaIjk;
import com.valnoza.other.video.MyJzvdStd;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.ui.bean.HomeRenderInfo;
import com.valnoza.ui.bean.HomeSerarchItemBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.network.NetworkUtils;
import com.valnoza.widget.LoopViewPager;
import com.valnoza.widget.productdislike.DislikeListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.json.JSONException;
import org.json.JSONObject;

public class NewClothesdAdapter extends RecyclerView.Adapter{
    /**
     * Rows for positions 0 to homeItems.size()-1. The caller's list reference is kept as is, so
     * any change to it must be followed by a notify call.
     */
    private List<HomeItemBean> homeItems;
    /**
     * Products sit after the filter header: product i is at adapter position homeItems.size() + 1
     * + i.
     */
    private List<ProductBean> productList;
    private Context context;
    private String sourceTag;
    /**
     * One rebound SpringSystem shared by every indicator animation; springInView creates a fresh
     * spring on it for each page change.
     */
    private SpringSystem springSystem;

    /**
     * Read once in the constructor; split rows divide this width evenly among their children.
     */
    private int screenWidth;
    /**
     * The first three sub-adapters and commonAdapter drive the filter header's four horizontal
     * lists. They are supplied by setHeaderAdapters and attached in bindFilterAdapters.
     */
    private DressHeaderAdapter firstHeaderAdapter;
    private DressHeaderAdapter secondHeaderAdapter;
    private DressHeaderAdapter thirdHeaderAdapter;
    private DressCommonAdapter commonAdapter;
    private View.OnClickListener filterAllClickListener;
    private View.OnClickListener emptyClickListener;
    private DislikeListener dislikeCallback;
    /**
     * Receives taps on the refresh slot row, together with that row's adapter position.
     */
    private AdapterClickListener itemClickListener;
    /**
     * Pixel width of one product card in the two-column grid, computed once in the constructor.
     */
    private int itemWidth;
    private View.OnClickListener moreClickListener;
    /**
     * Receives taps on split-strip children whose URL has jumpNativeType set to "79". Those taps
     * go here instead of opening the URL.
     */
    private AdapterClickListener adapterClickListener;
    /**
     * When true, the filter header shows the text above the empty area; changed through
     * setHeaderAboveEmptyVisible.
     */
    private boolean headerAboveEmptyVisible = false;
    /**
     * When true, the filter header swaps its filter lists for the empty-state text; changed
     * through setEmptyState.
     */
    private boolean emptyState = false;
    /**
     * Height given to the filter header's empty layout when there are no products.
     */
    private int bannerHeight;
    /**
     * Center-crop followed by 6 dp rounded corners, built once and reused for every activity
     * image.
     */
    private MultiTransformation roundedTransform;

    /**
     * Stores the lists by reference and caches several pixel sizes from the screen and resources,
     * so these sizes stay fixed for the adapter's lifetime.
     */
    public NewClothesdAdapter(Context context, List<HomeItemBean> homeItems, List<ProductBean> productList, String sourceTag) {
        this.context = context;
        this.homeItems = homeItems;
        this.productList = productList;
        this.sourceTag = sourceTag;
        springSystem = SpringSystem.create();

        screenWidth = ResourceUtils.getScreenWidth();
        // Subtracts two 14 dp side margins and one 11 dp gap, then halves the rest. On a 1080 px
        // screen where dip2px gives 42 and 33, that is (1080 - 84 - 33) / 2 = 481 after integer
        // division.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dip2px(context, 14) * 2 - CommonUtils.dip2px(context, 11)) / 2;
        // Screen height minus the filter bar dimension and two fixed bars of 50 dp and 49 dp, so
        // the empty area fills what is left below them.
        bannerHeight = ResourceUtils.getScreenHeight() - context.getResources().getDimensionPixelSize(R.dimen.dress_filter_height) - CommonUtils.dip2px(context, 50) - CommonUtils.dip2px(context, 49);
        roundedTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6), 0));
    }

    /**
     * 指示器的弹性显示动画
     */
    private void springInView(final ImageView view) {

        // Low friction (3) against tension 80 lets the spring overshoot and oscillate before
        // settling. A new rebound spring starts at 0 and is driven toward end value 1.
        springSystem.createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 3))
                .addListener(new com.facebook.rebound.SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {

                        double mCurrentStateVal = spring.getCurrentValue();
                        // Maps spring values from the range 1..0 onto 1..0.5. Assuming a linear
                        // mapping, value 0 gives 0.5, value 1 gives 1, and overshoot above 1 gives
                        // a scale above 1.
                        float scale = CommonUtils.mapValueFromRangeToRange((float) mCurrentStateVal, 1, 0, 1f, .5f);

                        // Alpha and both scales use the same value, so the dot fades in while it
                        // grows.
                        view.setAlpha(scale);
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                })
                .setEndValue(1);
    }

    /**
     * 创建指示器
     *
     * @param listPoint 指示器的容器LinearLayout
     */
    private void createIndicators(LinearLayout listPoint, int count) {
        // Clears old dots first so that rebinding with a different item count does not pile up
        // extra indicators.
        listPoint.removeAllViews();

        //根据数量生成对应的指示点
        for (int i = 0; i < count; i++) {

            // Inflated with a null parent, so any layout params on the dot layout's root element
            // are not applied.
            listPoint.addView(LayoutInflater.from(context).inflate(R.layout.ll_home_indicator, null));
        }
    }

    /**
     * 选中指示器
     */
    private void selectIndicator(LinearLayout llIndicator, ImageView lastIndicator, boolean needAnim) {
        //隐藏上一个指示器，显示当前指示器
        View preView = (View) llIndicator.getTag();
        // The container's tag holds the indicator shown last. It is null on the first call, so
        // there is nothing to hide yet.
        if (preView != null) {
            preView.setVisibility(View.GONE);
        }
        lastIndicator.setVisibility(View.VISIBLE);

        // Alpha starts at 0 only when animating, so the animation brings it back up.
        lastIndicator.setAlpha(needAnim ? 0 : 1);
        if (needAnim) {
            springInView(lastIndicator);
        }
        // Remembers this indicator so the next selection can hide it.
        llIndicator.setTag(lastIndicator);
    }

    /**
     * 绑定分段的控件
     */
    private void bindSplitHolder(SplitHolder viewHolder, final int position) {

        // Captured by the click listener below, together with the bind-time position used in the
        // analytics path.
        final HomeItemBean item = homeItems.get(position);

        // Every bind creates a new SlimAdapter for the strip, so recycled holders never keep
        // another row's children.
        viewHolder.recyclerView.setAdapter(SlimAdapter.create().register(R.layout.ll_home_split_child_item, new SlimInjector<HomeSerarchItemBean>() {
            @Override
            public void onInject(final HomeSerarchItemBean childItem, IViewInjector injector) {
                final ImageView ivSplit = injector.findViewById(R.id.ivSplit);
                GlideImageLoader.loadBgImage(context, childItem.imgUrl, ivSplit);
                // Splits the screen width evenly: 3 children on 1080 px give 360 px each. An empty
                // searchItems list binds no children, so this division never runs with zero.
                int childW = screenWidth / item.searchItems.size();
                // Height keeps the row's cover aspect ratio: with cover 375x200 and childW 360,
                // the height is 360*200/375 = 192. A cover width of zero or less gives height 0.
                int childH = NumberUtils.toInt(item.coverWidth) > 0 ? NumberUtils.toInt(item.coverHeight) * childW / NumberUtils.toInt(item.coverWidth) : 0;
                ViewGroup.LayoutParams layoutParams = ivSplit.getLayoutParams();
                // Math.max clamps negative results, for example from a negative cover height, to
                // zero.
                layoutParams.width = Math.max(0, childW);
                layoutParams.height = Math.max(0, childH);
                ivSplit.setLayoutParams(layoutParams);

                ivSplit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject obj = new JSONObject();
                            // The first event carries the collection id and the 1-based row
                            // position. It is sent before navigating, whatever the branch below.
                            obj.put("$element_type", "RentHomeClickReport");
                            obj.put("homeCollectionId", item.id);
                            obj.put("homeIndexPath", position + 1);
                            obj.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick" , obj);
                        } catch (JSONException e) {
                        }
                        // Only children with sort above -1 and a non-empty URL are checked for the
                        // "79" jump type. All other cases fall through to opening the URL
                        // directly.
                        if (childItem.sort > -1 && !TextUtils.isEmpty(childItem.url)) {
                            // Uri.parse reads jumpNativeType from the query string. A missing
                            // parameter gives null, which does not equal "79".
                            if ("79".equals(Uri.parse(childItem.url).getQueryParameter("jumpNativeType"))) {
                                if (adapterClickListener != null) {
                                    // Hands the tap to the host with the row position, and does
                                    // not open any URL.
                                    adapterClickListener.onClickFromAdapter(v, position);
                                }
                            } else {
                                NoticeJumpHelper.openUrl((Activity) context, childItem.url);
                            }
                        } else {
                            NoticeJumpHelper.openUrl((Activity) context, childItem.url);
                        }
                        //神策
                        int index = item.searchItems.indexOf(childItem);
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("$element_type", "RentHomeClickReport");
                            obj.put("homeItemType", "5");
                            obj.put("homeCollectionId", item.id);
                            // A second event that adds homeItemType "5" and a row-child path: the
                            // third child of the second row gives "2-3".
                            obj.put("homeIndexPath", position + 1 + "-" + (index + 1));
                            obj.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick" , obj);
                        } catch (JSONException e) {
                        }
                    }
                });
            }

        }).updateData(item.searchItems));

    }

    /**
     * Attaches each sub-adapter only while its RecyclerView has none yet. Once attached, later
     * binds leave both the adapter and its visibility as they are. Lists whose adapter is null or
     * empty are hidden along with their label view.
     */
    private void bindFilterAdapters(FilterHolder holder) {
        if (holder.sizeRecycler.getAdapter() == null) {
            if (firstHeaderAdapter != null && firstHeaderAdapter.getItemCount() > 0) {
                holder.sizeRecycler.setAdapter(firstHeaderAdapter);
                holder.sizeRecycler.setVisibility(View.VISIBLE);
                // sizeView is shown and hidden with the size list. The type list has no companion
                // view.
                holder.sizeView.setVisibility(View.VISIBLE);
            } else {
                holder.sizeRecycler.setVisibility(View.GONE);
                holder.sizeView.setVisibility(View.GONE);
            }
        }
        if (holder.typeRecycler.getAdapter() == null) {
            if (secondHeaderAdapter != null && secondHeaderAdapter.getItemCount() > 0) {
                holder.typeRecycler.setAdapter(secondHeaderAdapter);
                holder.typeRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.typeRecycler.setVisibility(View.GONE);
            }
        }
        if (holder.featuredTagRecycler.getAdapter() == null) {
            if (thirdHeaderAdapter != null && thirdHeaderAdapter.getItemCount() > 0) {
                holder.featuredTagRecycler.setAdapter(thirdHeaderAdapter);
                holder.featuredTagRecycler.setVisibility(View.VISIBLE);
                holder.featuredTagView.setVisibility(View.VISIBLE);
            } else {
                holder.featuredTagRecycler.setVisibility(View.GONE);
                holder.featuredTagView.setVisibility(View.GONE);
            }
        }
        // The product strip has only its RecyclerView to toggle.
        if (holder.selectProductRecycler.getAdapter() == null) {
            if (commonAdapter != null && commonAdapter.getItemCount() > 0) {
                holder.selectProductRecycler.setAdapter(commonAdapter);
                holder.selectProductRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.selectProductRecycler.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Turns a product into its adapter position. With 3 home items, product index 0 is position 4,
     * because the filter header takes position 3. Returns -1 when the product is not in the list.
     */
    public int getProductPosition(ProductBean productBean) {
        int index = productList.indexOf(productBean);
        if (index == -1) {
            return -1;
        }
        return homeItems.size() + index  + 1;
    }

    public void setFilterAllClickListener(View.OnClickListener clickListener) {
        filterAllClickListener = clickListener;
    }

    public void setAdapterClickListener(AdapterClickListener adapterListener) {
        adapterClickListener = adapterListener;
    }

    /**
     * Replaces all four filter sub-adapters and rebinds. bindFilterAdapters still only fills lists
     * that have no adapter attached yet.
     */
    public void setHeaderAdapters(DressHeaderAdapter firstHeadeAdapter, DressHeaderAdapter secondHeaderAdapter
            , DressHeaderAdapter thirdHeaderAdapter, DressCommonAdapter commonAdapter) {
        this.firstHeaderAdapter = firstHeadeAdapter;
        this.secondHeaderAdapter = secondHeaderAdapter;
        this.thirdHeaderAdapter = thirdHeaderAdapter;
        this.commonAdapter = commonAdapter;
        notifyDataSetChanged();
    }

    public void setDislikeCallback(DislikeListener dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    @Override
    public int getItemCount() {
        // Home rows, plus one filter header, plus products: 3 home items and 10 products give 14.
        // The header row exists even when both lists are empty.
        return homeItems.size() + productList.size() + 1;
    }

    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
        // Rebinding the header applies the new state to headerEmptyText and headerLayout.
        notifyDataSetChanged();
    }

    public void setEmptyClickListener(View.OnClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public void setItemClickListener(AdapterClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置header是否显示在空白的头部
     */
    public void setHeaderAboveEmptyVisible(boolean visiable) {
        this.headerAboveEmptyVisible = visiable;
        // Rebinding refreshes the header so the new visibility takes effect.
        notifyDataSetChanged();
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        this.moreClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Home rows map their itemType as follows: 0 or 3 become type 0 (banner/video), 5 becomes
        // 6 (split), 13 becomes 1 (carousel), 15 becomes 8 (card strip). Any other value becomes
        // 7, an empty placeholder.
        if (position < homeItems.size()) {
            final HomeItemBean item = homeItems.get(position);
            if (item != null) {
                int itemType = NumberUtils.toInt(item.itemType);
                if (itemType == 3 || itemType == 0) {
                    return 0;
                }else if (itemType == 5) {
                    return 6;
                }else if (itemType == 13) {
                    return 1;
                }else if (itemType == 15) {
                    return 8;
                } else {
                    return 7;
                }
            }
            // A null home item also becomes the empty placeholder, so it takes up a position but
            // shows nothing.
            return 7;
        } else if (position == homeItems.size()) {
            // Exactly one position, right after the home rows, is the filter header (type 3).
            return 3;
        } else {
            // Subtracting the home rows and the header gives the product index: with 3 home items,
            // position 5 is product 1.
            ProductBean item = productList.get(position - homeItems.size() - 1);
            // A refresh marker takes precedence over itemType. Otherwise itemType 1 gives an
            // activity image (type 4) and anything else a product card (type 2).
            if (item.isRefrehPos) {
                return 5;
            } else if (NumberUtils.toInt(item.itemType) == 1) {
                return 4;
            }
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type. Each branch recomputes its
        // list index the same way getItemViewType did.
        if (holder instanceof ProductHolder) {
            final ProductBean item = productList.get(position - homeItems.size() - 1);
            ProductHolder productHolder = (ProductHolder) (holder);
            // Cards in this list are never selectable, and every card uses the shared grid width.
            productHolder.setSelectable(false);
            productHolder.setImageWidth(itemWidth);
            productHolder.bindData(item, sourceTag);
        } else if (holder instanceof FilterHolder) {
            final FilterHolder filterHolder = (FilterHolder) holder;
            bindFilterAdapters(filterHolder);
            // The empty area shows only when productList is empty.
            filterHolder.emptyLayout.setVisibility(CommonUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
            filterHolder.headerAboveEmptyText.setVisibility(headerAboveEmptyVisible ? View.VISIBLE : View.GONE);
            // emptyState swaps the filter lists for the empty text: exactly one of headerEmptyText
            // and headerLayout is visible.
            filterHolder.headerEmptyText.setVisibility(emptyState ? View.VISIBLE : View.GONE);
            filterHolder.headerLayout.setVisibility(emptyState ? View.GONE : View.VISIBLE);
            // Listeners delegate through the fields at click time, so listeners set after binding
            // still receive taps.
            filterHolder.filterAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterAllClickListener != null) {
                        filterAllClickListener.onClick(v);
                    }
                }
            });
            // The text above the empty area forwards to emptyClickListener, while headerEmptyText
            // below forwards to moreClickListener.
            filterHolder.headerAboveEmptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyClickListener != null) {
                        emptyClickListener.onClick(v);
                    }
                }
            });
            filterHolder.headerEmptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null) {
                        moreClickListener.onClick(v);
                    }
                }
            });
            // Resizes only when there are no products. The cast requires emptyLayout's parent in
            // the layout to be a LinearLayout.
            if (!CommonUtils.isNotEmpty(productList)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterHolder.emptyLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = bannerHeight;
                filterHolder.emptyLayout.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof ActivityHolder) {
            ActivityHolder activityHolder = (ActivityHolder) (holder);

            final ProductBean item = productList.get(position - homeItems.size() - 1);

            // Fixed height ratio: an itemWidth of 481 gives (int)(481 * 1.7976) = 864 px. The URL
            // is requested at that size.
            int imageHeight = (int) (itemWidth * 1.7976F);
            GlideImageLoader.loadImageWithPlaceholder(context,
                    ImageUrlUtils.getSizedUrl(item.itemImgUrl, itemWidth, imageHeight),
                    R.drawable.seat_shape,
                    roundedTransform,
                    activityHolder.activityImage
            );

            activityHolder.activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product's itemUrl, with no login check and no analytics event.
                    NoticeJumpHelper.openUrl((Activity) context, item.itemUrl);
                }
            });

        } else if (holder instanceof BannerVideoHolder) {
            BannerVideoHolder bannerVideoHolder = (BannerVideoHolder) (holder);

            final HomeItemBean item = homeItems.get(position);
            final ProductInfoBean.ProductVideoBean videoBean = item.video;
            // Cover sizes come in as strings; a value that cannot be parsed as a positive number
            // sends the row to the collapsed branch below.
            int coverWidth = NumberUtils.toInt(item.coverWidth);
            int coverHeight = NumberUtils.toInt(item.coverHeight);

            ViewGroup.LayoutParams videoContentlayoutParams = bannerVideoHolder.videoContent.getLayoutParams();
            if (coverWidth > 0 && coverHeight > 0) {
                //设置图片尺寸
                videoContentlayoutParams.width = ResourceUtils.getScreenWidth();
                // Full screen width, with height scaled by the cover ratio: 1080 px with cover
                // 750x400 gives 1080*400/750 = 576.
                videoContentlayoutParams.height = videoContentlayoutParams.width * coverHeight / coverWidth;
                bannerVideoHolder.videoContent.setLayoutParams(videoContentlayoutParams);

                if (null != videoBean) {
                    bannerVideoHolder.bannerImage.setVisibility(View.GONE);
                    bannerVideoHolder.videoLayout.setVisibility(View.VISIBLE);
                    // A video row hides the static image and shows the player, which uses the
                    // cover image as its thumbnail.
                    bannerVideoHolder.videoView.setUp(videoBean.videoUrl, "");
                    GlideImageLoader.loadImageSized(context, item.imagePath, videoContentlayoutParams.width, videoContentlayoutParams.height, bannerVideoHolder.videoView.thumbImageView);
                    // Autoplays only if the holder found Wi-Fi when it was created. The flag is
                    // not rechecked on later binds.
                    if (bannerVideoHolder.videoPlaying) {
                        bannerVideoHolder.videoView.startVideo();
                    }
                } else {
                    bannerVideoHolder.videoLayout.setVisibility(View.GONE);
                    bannerVideoHolder.bannerImage.setVisibility(View.VISIBLE);
                    //加载图片
                    GlideImageLoader.loadImageSized(context, item.imagePath, videoContentlayoutParams.width, videoContentlayoutParams.height, bannerVideoHolder.bannerImage);
                }
            } else {
                // Without usable cover sizes, both image and video are hidden and the content
                // collapses to zero height.
                bannerVideoHolder.bannerImage.setVisibility(View.GONE);
                bannerVideoHolder.videoLayout.setVisibility(View.GONE);
                videoContentlayoutParams.height = 0;
            }
            bannerVideoHolder.videoContent.setLayoutParams(videoContentlayoutParams);

            bannerVideoHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner image tap opens the URL and reports analytics only when logged in.
                    // Otherwise it opens the login screen with a bottom fade-in transition.
                    if (AppConfig.getInstance().isLoggedIn()) {
                        NoticeJumpHelper.openUrl((Activity) context, item.url);
                        //神策
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("$element_type", "RentHomeClickReport");
                            obj.put("homeItemType", "3");
                            obj.put("homeCollectionId", item.id);
                            obj.put("homeIndexPath", position + 1);
                            obj.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick" , obj);
                        } catch (JSONException e) {
                        }
                    } else {
                        Intent intent = new Intent((Activity) context, NewLoginActivity.class);
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.bottom_fade_in, android.R.anim.fade_out);
                    }

                }
            });
        } else if (holder instanceof LoopBannerHolder) {
            LoopBannerHolder loopBannerHolder = (LoopBannerHolder) (holder);
            HomeItemBean item = homeItems.get(position);
            // An empty or missing collection list hides the whole carousel container.
            if (CommonUtils.isNotEmpty(item.collectionItems)) {
                loopBannerHolder.loopContainer.setVisibility(View.VISIBLE);
                // Copies the items into the holder's own list, which is the list loopAdapter was
                // built on, so the pager sees the new items after notify.
                loopBannerHolder.collectionItems.clear();
                loopBannerHolder.collectionItems.addAll(item.collectionItems);
                // A single item gets no dots; two or more get one dot each.
                if (item.collectionItems.size() == 1) {
                    loopBannerHolder.indicatorLayout.setVisibility(View.GONE);
                } else {
                    loopBannerHolder.indicatorLayout.setVisibility(View.VISIBLE);
                    createIndicators(loopBannerHolder.indicatorLayout, loopBannerHolder.collectionItems.size());
                }

                // Moves a pager still near the start to a large multiple of the item count, so the
                // modulo maps it to item 0. With 3 items, 20000 % 3 = 2, so it starts at 19998 and
                // 19998 % 3 = 0.
                if (loopBannerHolder.viewPager.getCurrentItem() < 10000) {
                    int currentItem = 20000 - 20000 % item.collectionItems.size();
                    loopBannerHolder.viewPager.setCurrentItem(currentItem);
                }

                int coverWidth = NumberUtils.toInt(item.coverWidth);
                int coverHeight = NumberUtils.toInt(item.coverHeight);
                // Height follows the cover ratio, with 240/375 when the cover width is 0. For a
                // loopWidth of 1000 px, cover 750x400 gives 533, and the fallback gives 640.
                loopBannerHolder.loopHeight = coverWidth != 0 ? loopBannerHolder.loopWidth * coverHeight / coverWidth : loopBannerHolder.loopWidth * 240 / 375;
                // The container adds the holder's padding on each side around the pager area.
                loopBannerHolder.loopContainer.getLayoutParams().height = loopBannerHolder.loopHeight + loopBannerHolder.verticalPadding * 2;
                loopBannerHolder.loopContainer.getLayoutParams().width = loopBannerHolder.loopWidth + loopBannerHolder.horizontalPadding * 2;
                // Passes the computed size, row position and collection id to the page adapter
                // before it is notified below.
                loopBannerHolder.loopAdapter.setSize(loopBannerHolder.loopWidth, loopBannerHolder.loopHeight);
                loopBannerHolder.loopAdapter.setGroupPosition(position);
                loopBannerHolder.loopAdapter.setCollectionId(item.id);
                // Shows the dot for the current page with no animation. The bounds check skips
                // single-item rows, which have no dots.
                int lastIndex = loopBannerHolder.viewPager.getCurrentItem() % item.collectionItems.size();
                if (lastIndex < loopBannerHolder.indicatorLayout.getChildCount()) {
                    View indicator = loopBannerHolder.indicatorLayout.getChildAt(lastIndex);
                    ImageView ivInvalid = indicator.findViewById(R.id.ivInvalidLine);
                    selectIndicator(loopBannerHolder.indicatorLayout, ivInvalid, false);
                }
                loopBannerHolder.loopAdapter.notifyDataSetChanged();
            } else {
                loopBannerHolder.loopContainer.setVisibility(View.GONE);
            }
        } else if (holder instanceof RefreshPosHolder) {
            RefreshPosHolder refreshPosHolder = (RefreshPosHolder) (holder);
            // position here is the one at bind time; it is passed on to itemClickListener.
            refreshPosHolder.refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClickFromAdapter(v, position);
                }
            });
        } else if (holder instanceof SplitHolder) {
            SplitHolder splitHolder = (SplitHolder) (holder);
            bindSplitHolder(splitHolder, position);
        }else if (holder instanceof TodayProductHolder) {
            TodayProductHolder todayProductHolder = (TodayProductHolder) (holder);
            final HomeItemBean item = homeItems.get(position);
            final HomeRenderInfo renderInfo = item.renderInfo;
            // Without renderInfo, the title and the more link are neither updated nor wired, and
            // keep whatever they showed before.
            if (null != renderInfo) {
                if (!TextUtils.isEmpty(renderInfo.showListButtonTitle)) {
                    // The button title is only replaced when it is non-empty, and gets a trailing
                    // " >".
                    todayProductHolder.moreText.setText(renderInfo.showListButtonTitle + " >");
                }
                todayProductHolder.title.setText(item.title);
                todayProductHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("$element_type", "RentHomeClickReport");
                            obj.put("homeCollectionId", item.id);
                            obj.put("homeIndexPath", position + 1);
                            obj.put("home_test", AppConfig.getInstance().getHomePageRoute());
                            SensorsDataAPI.sharedInstance().track("$AppClick" , obj);
                        } catch (JSONException e) {
                        }
                        // Opens the list URL from renderInfo after reporting the tap.
                        NoticeJumpHelper.openUrl((Activity) context, renderInfo.showListButtonUrl);
                    }
                });
            }

            final List<HomePageCollectionBean> collectionItems = item.collectionItems;
            if (CommonUtils.isNotEmpty(collectionItems)) {
                final int lastIndex = collectionItems.size() - 1;
                // Subtracts 28 dp of margins and 10 dp per gap between cards, then divides by the
                // card count. With 3 cards at 1080 px where dip2px gives 84 and 60, each card is
                // (1080 - 84 - 60) / 3 = 312.
                final int cardWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dip2px(context,28) - CommonUtils.dip2px(context, 10*lastIndex)) / collectionItems.size();
                todayProductHolder.recyclerView.setAdapter(SlimAdapter.create().register(R.layout.today_product, new SlimInjector<HomePageCollectionBean>() {
                    @Override
                    public void onInject(final HomePageCollectionBean itemBean, IViewInjector injector) {
                        final ImageView imageView = injector.findViewById(R.id.ivImg);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = cardWidth;
                        // Cards are 4:5, width to height: 312 px wide gives 390 px tall.
                        layoutParams.height = (int) (cardWidth * (1.00f * 5) / (1.00f * 4));
                        // Every card except the last gets a 10 dp right gap; indexOf finds the
                        // first equal item.
                        if (collectionItems.indexOf(itemBean) < lastIndex) {
                            layoutParams.rightMargin = CommonUtils.dip2px(YiApplication.getInstance(), 10);
                        } else {
                            layoutParams.rightMargin = 0;
                        }
                        imageView.setLayoutParams(layoutParams);

                        // The image is requested at the card's exact pixel size and drawn with a
                        // newly built crop-and-round transform.
                        GlideImageLoader.loadDefaultImageWithTransform(context,
                                ImageUrlUtils.getSizedUrl(itemBean.imagePath, cardWidth, (int) (cardWidth * (1.00f * 5) / (1.00f * 4))),
                                new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6), 0)),
                                imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject obj = new JSONObject();
                                    obj.put("$element_type", "RentHomeClickReport");
                                    obj.put("homeCollectionId", item.id);
                                    obj.put("homeIndexPath", position + 1);
                                    obj.put("home_test", AppConfig.getInstance().getHomePageRoute());
                                    SensorsDataAPI.sharedInstance().track("$AppClick" , obj);
                                } catch (JSONException e) {
                                }
                                NoticeJumpHelper.openUrl((Activity) context, itemBean.url);
                            }
                        });
                    }
                }).updateData(collectionItems));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds one holder kind per view type from getItemViewType. Types with no branch here,
        // such as 7, get a bare View inside PlaceholderHolder.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_product_item, parent, false);
            ProductHolder productHolder = new ProductHolder(context, view);
            productHolder.setListener(dislikeCallback);
            return productHolder;
        } else if (viewType == 3) {
            // Several types inflate with a null parent, so the root layout params of those layouts
            // are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.list_dressheader_title_item, null);
            return new FilterHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_product_type_two_item, null);
            return new ActivityHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.ll_home_banner_item, parent, false);
            return new BannerVideoHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_dress_refreshpos_item, null);
            return new RefreshPosHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.ll_home_loop_item, null);
            return new LoopBannerHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(context).inflate(R.layout.ll_home_tody_item, null);
            return new TodayProductHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.ll_home_split_item, parent, false);
            return new SplitHolder(view);
        }
        else {
            // A plain View with no content, so placeholder rows take up a position but draw
            // nothing.
            View view = new View(context);
            return new PlaceholderHolder(view);
        }
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // When a banner row whose player is visible scrolls away, the static releaseAllVideos call
        // releases the player library's videos, not only this row's.
        if (holder instanceof BannerVideoHolder && ((BannerVideoHolder) holder).videoLayout.getVisibility() == View.VISIBLE) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * 空白占位
     */
    class PlaceholderHolder extends RecyclerView.ViewHolder {
        PlaceholderHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * 主页轮播的控件
     */
    class LoopBannerHolder extends RecyclerView.ViewHolder {
        private FrameLayout loopContainer;
        private LoopViewPager viewPager;
        private LinearLayout indicatorLayout;
        //轮播的数据
        private List<HomePageCollectionBean> collectionItems;
        private HomeLoopAdapter loopAdapter;
        /**
         * Paddings and width are fixed per holder. loopWidth is the screen width minus the
         * horizontal padding on both sides.
         */
        private int horizontalPadding = CommonUtils.dip2px(YiApplication.getInstance(), 14);
        private int verticalPadding = CommonUtils.dip2px(YiApplication.getInstance(), 10);
        private int loopHeight;
        private int loopWidth = ResourceUtils.getScreenWidth() - horizontalPadding * 2;

        LoopBannerHolder(final View itemView) {
            super(itemView);
            loopContainer = (FrameLayout) itemView.findViewById(R.id.flLoop);
            viewPager = (LoopViewPager) itemView.findViewById(R.id.vpLoop);
            indicatorLayout = itemView.findViewById(R.id.llIndicator);
            collectionItems = new ArrayList<>();
            // loopHeight is still 0 here; onBindViewHolder sets the real size through setSize
            // before the first notify.
            loopAdapter = new HomeLoopAdapter((Activity) context, collectionItems, loopWidth, loopHeight);
            viewPager.setAdapter(loopAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the pager's large page index back to an item index, then animates in
                    // that item's dot.
                    if (CommonUtils.isNotEmpty(collectionItems)) {
                        int lastIndex = position % collectionItems.size();
                        if (lastIndex < indicatorLayout.getChildCount()) {
                            View indicator = indicatorLayout.getChildAt(lastIndex);
                            ImageView ivInvalid = indicator.findViewById(R.id.ivInvalidLine);
                            selectIndicator(indicatorLayout, ivInvalid, true);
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
     * 刷新位
     */
    class RefreshPosHolder extends RecyclerView.ViewHolder {
        RelativeLayout refreshLayout;

        RefreshPosHolder(final View itemView) {
            super(itemView);
            refreshLayout = (RelativeLayout) itemView.findViewById(R.id.rlDressRefreshPos);
        }
    }


    class BannerVideoHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;
        private FrameLayout videoContent;
        private LinearLayout videoLayout;
        private MyJzvdStd videoView;
        /**
         * Whether bound videos start on their own; set once when the holder is created.
         */
        private boolean videoPlaying;

        BannerVideoHolder(final View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.ivBanner);
            videoContent = (FrameLayout) itemView.findViewById(R.id.flVideoContent);
            videoLayout = (LinearLayout) itemView.findViewById(R.id.llVideo);
            videoView = (MyJzvdStd) itemView.findViewById(R.id.mjsVideo);
            videoView.timeView.setVisibility(View.GONE);
            //是否自动播放视频
            videoPlaying = NetworkUtils.isWifi(NetworkUtils.getNetworkType(YiApplication.getInstance()));
            videoView.setShowNoWifiType(true);
            // The player uses JZMediaIjk as its media backend.
            videoView.setMediaInterface(JZMediaIjk.class);
        }
    }

    /**
     * 活动图片
     */
    class ActivityHolder extends RecyclerView.ViewHolder {
        ImageView activityImage;

        ActivityHolder(final View itemView) {
            super(itemView);
            activityImage = (ImageView) itemView.findViewById(R.id.ivActivity);
        }
    }

    /**
     * filter选择的控件
     */
    class FilterHolder extends RecyclerView.ViewHolder {
        RelativeLayout emptyLayout;
        RecyclerView sizeRecycler;
        RecyclerView typeRecycler;
        RecyclerView featuredTagRecycler;
        View sizeView;
        View featuredTagView;
        RelativeLayout filterAllLayout;
        TextView headerAboveEmptyText;
        TextView headerEmptyText;
        LinearLayout headerLayout;
        RecyclerView selectProductRecycler;
        FilterItemDecoration sizeDecoration;
        FilterItemDecoration  featuredTagDecoration;

        FilterHolder(final View itemView) {
            super(itemView);

            emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rlFilterEmpty);
            sizeRecycler = (RecyclerView) itemView.findViewById(R.id.rvSize);
            typeRecycler = (RecyclerView) itemView.findViewById(R.id.rvType);
            featuredTagRecycler = (RecyclerView) itemView.findViewById(R.id.rvFeaturedTag);
            sizeView = itemView.findViewById(R.id.viewSize);
            featuredTagView = itemView.findViewById(R.id.viewFeaturedTag);
            filterAllLayout = (RelativeLayout) itemView.findViewById(R.id.rlFilterAll);
            headerAboveEmptyText = (TextView) itemView.findViewById(R.id.tvHeaderAboveEmpty);
            headerEmptyText = (TextView) itemView.findViewById(R.id.tvHeaderEmpty);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.llHeader);
            selectProductRecycler = (RecyclerView) itemView.findViewById(R.id.rvSelectProduct);

            // The size, type and featured tag lists share sizeDecoration with 4 dp spacing. Only
            // the product strip uses the 6 dp decoration.
            sizeDecoration = new FilterItemDecoration(
                    CommonUtils.dip2px(context, 4)
            );
            featuredTagDecoration = new FilterItemDecoration(
                    CommonUtils.dip2px(context, 6)
            );
            sizeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            sizeRecycler.addItemDecoration(sizeDecoration);
            typeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            typeRecycler.addItemDecoration(sizeDecoration);
            featuredTagRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            featuredTagRecycler.addItemDecoration(sizeDecoration);
            selectProductRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            selectProductRecycler.addItemDecoration(featuredTagDecoration);
        }
    }

    /**
     * 分段
     */
    class SplitHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        SplitHolder(View itemView) {
            super(itemView);
            // The inflated root view is itself the RecyclerView, so the layout's root must be a
            // RecyclerView or this cast fails.
            recyclerView = (RecyclerView) itemView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * 今日上新
     */
    class TodayProductHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView moreText;
        private RecyclerView recyclerView;

        public TodayProductHolder(final View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            moreText = (TextView) itemView.findViewById(R.id.tvMore);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rvTodayProduct);
            // Cards scroll horizontally; each bind of a card-strip row sets a new adapter on this
            // RecyclerView.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
