/*
 * Shows the signed-in user's paged history of worn clothing records in a load-more list, with a
 * header holding wear and spending totals and an empty panel. Requests go out through ApiRequests
 * tagged with this fragment's toString() and a code (1 for the first page or a refresh, 3 for a
 * further page). Results come back as BoxRenderEvent on the main thread through EventBus, and the
 * handler filters them by that tag. The records list is shared with the adapter and is changed in
 * place before each notify. A record that was commented on in CommentActivity triggers a reload
 * through onActivityResult.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.activity.SelectShareProductActivity;
import com.valnoza.ui.bean.BoxRenderInfo;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.event.product.BoxRenderEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 换衣记录tab
 */
public class ClothesChangeRecordWearFragment extends BaseFragment {
    /**
     * Assigned in initView; every other member that touches the list assumes initView has already
     * run.
     */
    LoadMoreRecycleView recyclerView;
    /**
     * 换衣记录集合
     */
    private List<RecordDetailBean> records;
    /**
     * Built over the records list, so appending to or clearing records and then calling
     * notifyDataSetChanged is the only way rows change.
     */
    private SlimAdapter adapter;
    private View headerView;

    private TextView totalWearView;
    private TextView totalPriceView;
    View emptyView;
    private TextView emptyTextView;
    /**
     * Page info from the last response that carried a non-empty list; it stays null until then,
     * and onLoadMore does nothing while it is null.
     */
    BoxRenderInfo boxRenderInfo;
    private Button shareButton;

    /**
     * Registers two row layouts, and SlimAdapter picks one by the class of each item:
     * RecordDetailBean gives a product row and RecordDetailBean.TimeSection gives a date divider.
     * The adapter keeps the list passed in rather than a copy of it.
     */
    private SlimAdapter createAdapter(List list) {
        SlimAdapter s = SlimAdapter.create().register(R.layout.list_clothes_change_record_wear_item,
                new SlimInjector<RecordDetailBean>() {
                    @Override
                    public void onInject(final RecordDetailBean record, IViewInjector injector) {
                        final TextView newSellText = (TextView) injector.findViewById(R.id.tvNewSell);//新品特卖
                        final TextView brandNameText = (TextView) injector.findViewById(R.id.tvBrandName);//品牌名
                        final TextView productNameText = (TextView) injector.findViewById(R.id.tvProductName);//产品名
                        final TextView sizeText = (TextView) injector.findViewById(R.id.tvSize);//尺码
                        final TextView buyPriceText = (TextView) injector.findViewById(R.id.tvBuyPrice);//买价（折扣价）
                        final TextView commentText = (TextView) injector.findViewById(R.id.tvComment);//评价
                        final TextView alreadyCommentText = (TextView) injector.findViewById(R.id.tvAlreadyComment);//已评价
                        final TextView originalPriceText = (TextView) injector.findViewById(R.id.tvOriginalPrice);//原价
                        final LinearLayout dressLayout = (LinearLayout) injector.findViewById(R.id.llDress);
                        final ImageView pictureView = (ImageView) injector.findViewById(R.id.ivPicture);
                        final View bottomLineView = injector.findViewById(R.id.vCommonXian);
                        brandNameText.setText(record.brandName);//品牌名
                        productNameText.setText(record.productName);//产品名
                        sizeText.setText(SkuBean.getSize(getContext(), record.size));//尺码
                        // The "0" pattern rounds to a whole number, so a price of 129.6 is shown
                        // as ¥130.
                        java.text.DecimalFormat df = new java.text.DecimalFormat("0");
                        double salePriceDouble = NumberUtils.toDouble(record.salePrice);
                        // A sale price below 0.001, including one that fails to parse, hides the
                        // buy price.
                        if (salePriceDouble < 0.001) {
                            buyPriceText.setVisibility(View.GONE);
                        } else {
                            buyPriceText.setText("¥" + df.format(salePriceDouble));//买价（折扣价）
                            buyPriceText.setVisibility(View.VISIBLE);
                        }
                        // This is an exact text match, so "0" hides both prices, but "0.0" still
                        // shows the struck-through market price even though the check above has
                        // hidden the buy price.
                        if ("0".equals(record.salePrice)) {
                            //折扣价为0时不显示原价
                            originalPriceText.setVisibility(View.GONE);
                            //如果折扣价为0则也不显示买价
                            buyPriceText.setVisibility(View.GONE);
                        } else {
                            originalPriceText.setVisibility(View.VISIBLE);
                            // The strike-through flag is set again on each bind because row views
                            // are recycled.
                            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            originalPriceText.setText("¥" + df.format(NumberUtils.toDouble(record.marketPrice)));
                        }
                        if (TextUtils.isEmpty(record.promotionTag)) {
                            newSellText.setVisibility(View.GONE);//新品特卖
                        } else {
                            newSellText.setVisibility(View.VISIBLE);//新品特卖
                            newSellText.setText(record.promotionTag);//特卖标签
                        }
                        if (!TextUtils.isEmpty(record.thumbPic)) {
                            GlideImageLoader.loadDefaultImage(mActivity, record.thumbPic, pictureView);
                        } else {
                            // Clearing the view cancels any load still pending and removes the old
                            // picture, so a recycled row does not show another record's image.
                            com.bumptech.glide.Glide.with(mActivity).clear(pictureView);
                        }
                        dressLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.openProductDetail(getContext(), NumberUtils.toInt(record.productId), "", record.path);
                            }
                        });
                        // A hasComment of 0 shows the comment button and 1 shows the
                        // already-commented label; any other value hides both.
                        commentText.setVisibility(NumberUtils.toInt(record.hasComment) == 0 ? View.VISIBLE : View.GONE);
                        alreadyCommentText.setVisibility(NumberUtils.toInt(record.hasComment) == 1 ? View.VISIBLE : View.GONE);
                        commentText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request code 0x1f5 must match the one checked in
                                // onActivityResult, or a finished comment will not trigger a
                                // reload.
                                CommentActivity.startForResult(mActivity, record.detailId, 0x1f5);
                            }
                        });
                        // INVISIBLE rather than GONE keeps the divider's space, so rows stay the
                        // same height.
                        bottomLineView.setVisibility(record.hideBottomLineFlag ? View.INVISIBLE : View.VISIBLE);
                    }
                })
                .register(R.layout.list_clothes_change_record_wear_item2, new SlimInjector<RecordDetailBean.TimeSection>() {//日期
                    @Override
                    public void onInject(RecordDetailBean.TimeSection timeSection, IViewInjector injector) {
                        injector.text(R.id.tvTime, timeSection.time);
                    }
                })
                .updateData(list);
        return s;
    }

    @Override
    public int getResID() {
        return R.layout.fm_clothes_change_wear_record;
    }

    @Override
    public void initView() {
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.rvClothesChangeRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The header is inflated against the list without being attached, because setHeaderView
        // attaches it; the empty panel and the totals live inside it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.clothes_change_wear_record_header, recyclerView, false);
        emptyView = headerView.findViewById(R.id.empty2);
        emptyTextView = (TextView) headerView.findViewById(R.id.empty_text_view);
        totalPriceView = (TextView) headerView.findViewById(R.id.total_price);
        totalWearView = (TextView) headerView.findViewById(R.id.total_wear);
        shareButton = (Button) mView.findViewById(R.id.btnTryOnShare);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the view at adapter position 0 gets a 12dp top gap; every other row gets no
                // offset.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.top = CommonUtils.dpToPx(mActivity, 12);
                }
            }
        });
        //设置空面版
        recyclerView.setHeaderView(headerView);
        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (boxRenderInfo == null) {
                    return;
                }
                // For example, page_number 1 with total_page 3 requests page 2 with code 3, while
                // page_number 3 with total_page 3 stops loading.
                int currentPage = boxRenderInfo.page_info.page_number;
                if (currentPage >= boxRenderInfo.page_info.total_page) {
                    // When the empty panel is showing, the footer is hidden instead of showing a
                    // "no more" note under an empty list.
                    if (emptyView.getVisibility() == View.VISIBLE) {
                        recyclerView.hideFooterText();
                    } else {
                        recyclerView.showNoMore();
                    }
                } else {
                    ApiRequests.getInstance().requestRecordInfo(0, currentPage + 1, ClothesChangeRecordWearFragment.this.toString(), 3);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectShareProductActivity.start(mActivity, false);
            }
        });
        // The list and adapter must exist before getDefaultData, because a signed-out user goes
        // straight to adapter.notifyDataSetChanged.
        records = new ArrayList<>();
        adapter = createAdapter(records);
        recyclerView.setAdapter(adapter);
        getDefaultData();

        // Registration comes last in initView and is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The guide offers two choices: the decline text only closes the dialog, and the share button
     * closes it and then opens the same product picker as shareButton.
     */
    private void showShareGuide() {
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, true);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_wishshare_guide, null);
        Button btnWishShare = (Button) view.findViewById(R.id.btnWishShare);
        TextView tvWishShareNo = (TextView) view.findViewById(R.id.tvWishShareNo);
        tvWishShareNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissDialog();
            }
        });
        btnWishShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissDialog();
                //去分享
                SelectShareProductActivity.start(mActivity, false);
            }
        });

        cardDialog.setView(view);
        cardDialog.showDialog();
    }

    @Override
    public void getDefaultData() {
        // A signed-in user gets page 1 requested with code 1; a signed-out user gets no request
        // and only a redraw of whatever is already in records.
        if (AppConfig.getInstance().isLoggedIn()) {
            super.getDefaultData();
            ApiRequests.getInstance().requestRecordInfo(0, 1, toString(), 1);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CompletedUserBoxResult(BoxRenderEvent boxRenderEvent) {
        // Events carrying another instance's tag are ignored, so two of these fragments can load
        // at once without mixing their data.
        if (!toString().equals(boxRenderEvent.getNote())) {
            return;
        }
        // Code 1 is a first-page load or refresh: a non-empty list replaces or extends the rows,
        // and an empty or missing list clears them and shows the empty panel.
        if (boxRenderEvent.getCount() == 1) {
            if (boxRenderEvent.isSuccess()) {
                if (boxRenderEvent.getRenderInfo() != null
                        && CommonUtils.isNotEmpty(boxRenderEvent.getRenderInfo().list)) {
                    boxRenderInfo = boxRenderEvent.getRenderInfo();
                    recyclerView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the old rows and later pages append, so a reload after
                    // commenting does not duplicate records.
                    if (boxRenderEvent.getRenderInfo().page_info.page_number == 1) {
                        records.clear();
                    }
                    records.addAll(boxRenderEvent.getRenderInfo().list);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setMoreEnabled(true);
                    shareButton.setVisibility(View.VISIBLE);
                    // The guide is shown only while the stored "recordShareGuide" flag reads
                    // false, and the flag is set to true first, so the guide is not shown again.
                    if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("recordShareGuide")) {
                        DefaultInfoPrefs.getInstance().putBoolean("recordShareGuide", true);
                        showShareGuide();
                    }
                } else {
                    records.clear();
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setMoreEnabled(false);
                    adapter.notifyDataSetChanged();
                    shareButton.setVisibility(View.GONE);
                }
                // The totals are updated whenever render info is present, even when its list is
                // empty.
                if (boxRenderEvent.getRenderInfo() != null) {
                    totalWearView.setText(boxRenderEvent.getRenderInfo().boxesUsedRelatedInfo.clothesCountInBoxesUsed);

                    String totalPrice = "¥" + boxRenderEvent.getRenderInfo().boxesUsedRelatedInfo.clothesInBoxesUsedAmountPrice;
                    totalPriceView.setText(totalPrice);
                }
                recyclerView.hideFooter();
                endNetAssessData();
            } else {
                // A failed first load calls refreshData instead of touching the list.
                refreshData();
            }
        } else if (boxRenderEvent.getCount() == 3) {
            if (boxRenderEvent.isSuccess()) {
                if (boxRenderEvent.getRenderInfo() != null
                        && CommonUtils.isNotEmpty(boxRenderEvent.getRenderInfo().list)) {
                    boxRenderInfo = boxRenderEvent.getRenderInfo();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (boxRenderEvent.getRenderInfo().page_info.page_number == 1) {
                        records.clear();
                    }
                    records.addAll(boxRenderEvent.getRenderInfo().list);

                    totalWearView.setText(boxRenderEvent.getRenderInfo().boxesUsedRelatedInfo.clothesCountInBoxesUsed);

                    String totalPrice = "¥" + boxRenderEvent.getRenderInfo().boxesUsedRelatedInfo.clothesInBoxesUsedAmountPrice;
                    totalPriceView.setText(totalPrice);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                }
            }
            // This runs whatever the outcome, so the footer goes back to its pull-to-load state
            // after every load-more response.
            recyclerView.showPullToLoad();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload asks for page 1 again, so the cleared list is filled with fresh hasComment
        // values.
        if (requestCode == 0x1f5 && resultCode == Activity.RESULT_OK) {//评价成功后刷新页面
            getDefaultData();
        }
    }
}
