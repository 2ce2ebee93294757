/*
 * Shows the cart list inside NewSuitcaseActivity and keeps a local selection in step with a cart
 * request that returns totals, valid items grouped by vendor, and invalid items. Ticks, select
 * all, quantity changes, size changes, deletes and pull to refresh each lead to loadCart. loadCart
 * rebuilds cartItems and invalidItems from the response, updates the select-all state and the pay
 * button, and restarts a one-second countdown tick. The normal-mode selection lives in
 * selectedIds, with its comma-joined copy in selectedCartIds sent back on each load; edit mode
 * instead collects deleteIds locally and does not load on a tick. Only one load runs at a time,
 * guarded by isRequesting, and a dropped tick is replayed through selectionPending. EventBus
 * registration happens in initView and is undone in onDestroy, and an order event only marks the
 * cart for a reload on the next resume.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;
import com.valnoza.ui.adapter.ShoppingCarAdapter;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.ui.bean.ShoppingCartOrderEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.ShoppingCartChangeSizeBottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行李箱
 */
public class ShoppingCarFragment extends LazyFragment {

    private TextView tipsText;
    TextView payButton;
    TextView totalPriceText;
    private TextView discountText;
    private TextView deleteButton;
    LinearLayout tipsLayout;
    LinearLayout payMoneyLayout;
    private LoadMoreRecycleView productList;
    RelativeLayout productSelectLayout;
    private RelativeLayout emptyLayout;
    SmartRefreshLayout refreshLayout;
    private ResizeImageView headerPicture;

    /**
     * Used by the countdown tick to find the first and last visible rows, so only on-screen
     * holders get their countdown text set.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Built over the same cartItems and invalidItems list objects that loadCart clears and refills
     * in place before calling notifyDataSetChanged.
     */
    ShoppingCarAdapter adapter;

    String headerUrl;//头部图片链接地址

    /**
     * Flattened from every vendor's sorted list in vendor order; the item listeners use the
     * adapter position they receive as an index into this list.
     */
    List<ListCartInfoBean.VendorsBean.SortedBean> cartItems = new ArrayList<>();//购物车里面的正常商品列表
    List<ListCartInfoBean.InvalidProductsBean.ItemsBean> invalidItems = new ArrayList<>();//购物车里面的失效商品列表

    /**
     * While true, item ticks only flip isSelected and deleteIds locally, pull to refresh is
     * cancelled at once, and long presses are ignored.
     */
    boolean isEditing;//是否处于编辑模式
    boolean selectAllBeforeEdit;//用来临时存放进入编辑模式前全选按钮的状态
    /**
     * Set before each cart request and cleared first thing in both the success and error
     * callbacks; while set, further loadCart calls are dropped.
     */
    boolean isRequesting;
    boolean selectionPending;//请求中勾选或删除，待本次请求结束后重新加载
    String currentCartId;//标识当前是哪一条shoppingCartId
    /**
     * Comma-joined form of selectedIds, e.g. [a,b] gives "a,b", and an empty list gives "". It is
     * sent with each cart load and handed to the order screen.
     */
    String selectedCartIds = "";//选中的cartId
    /**
     * Holds whichever joined list was built last: all invalid item ids from the clear-invalid
     * listener, or deleteIds joined by deleteSelected.
     */
    private String invalidCartIds = "";//待删除的cartId
    ArrayList<String> selectedIds = new ArrayList<>();//勾选后的shopingCartId
    ArrayList<String> deleteIds = new ArrayList<>();//编辑模式下勾选的shopingCartId
    /**
     * Stays null until select all is used. Type 4 loads copy it into selectedIds, and type 3 loads
     * compare its size with selectedIds.
     */
    ArrayList<String> selectableCartIds;//勾选前所有可勾选的shopingCartId

    private DecimalFormat priceFormat = new DecimalFormat("0");
    /**
     * True while the latest tick found at least one seckill countdown above zero; it decides
     * whether the tick posts itself again.
     */
    private boolean hasCountdown;
    /**
     * Set by the order event, or by an expired countdown while another activity is on top;
     * onResume then runs a refresh load and clears it.
     */
    private boolean needsRefresh;
    /**
     * Runs the countdown Runnable; removeCallbacksAndMessages(null) on it cancels every pending
     * tick at once.
     */
    private Handler handler = new Handler();

    @Override
    public int getResID() {
        return R.layout.fm_shopping_car;
    }

    /**
     * Looks up the views and wires every listener; the EventBus register here pairs with the
     * unregister in onDestroy.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        tipsText = mView.findViewById(R.id.tvTips);
        tipsLayout = mView.findViewById(R.id.llTips);
        View ivClose = mView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tips bar first, then sends a request whose result and failure are both
                // ignored, so the bar stays hidden either way.
                tipsLayout.setVisibility(View.GONE);
                //关闭提示
                ApiRequest.getInstance()
                        .loadSearchHistory(lifecycleDestroy(), new ResultCallback(mActivity) {
                            @Override
                            public void onNext(Object t) {
                            }

                            @Override
                            protected void onError(ResultException resultException) {
                            }
                        });
            }
        });
        View btnGoShopping = mView.findViewById(R.id.btnGoShopping);
        btnGoShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens main tab 0 and finishes the hosting activity.
                ActivityNavigator.openMainTab(mActivity, 0);
                mActivity.finish();
            }
        });

        payMoneyLayout = mView.findViewById(R.id.llShowPayMoney);//显示支付金额的线性布局
        deleteButton = mView.findViewById(R.id.tvDelete);//删除按钮
        payButton = mView.findViewById(R.id.btnToPay);//去支付
        totalPriceText = mView.findViewById(R.id.tvTotalPrice);//商品的总价格
        discountText = mView.findViewById(R.id.tvDiscountMoney);//商品优惠的金额
        productList = mView.findViewById(R.id.rvProductList);//商品列表显示
        productSelectLayout = mView.findViewById(R.id.rlProductSelect);//全选按钮
        emptyLayout = mView.findViewById(R.id.rlReceiveingEmpty);//空布局
        refreshLayout = mView.findViewById(R.id.srlShoppingCar);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh is refused in edit mode, so a reload cannot replace the rows whose
                // isSelected flags and deleteIds are being built; finishRefresh stops the spinner.
                if (isEditing) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Type 2 reloads with the current joined selection.
                loadCart(2, selectedCartIds);
            }
        });

        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(layoutManager);

        // The header is inflated without a parent and attached through setHeaderView after the
        // adapter is set.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_suitcaseing_header, null);
        headerPicture = headerView.findViewById(R.id.rivPicture);

        adapter = new ShoppingCarAdapter(mActivity, cartItems, invalidItems);
        productList.setAdapter(adapter);
        productList.setHeaderView(headerView);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit-mode delete: an empty deleteIds only shows a toast. Otherwise the dialog
                // title carries the count, e.g. three ticked rows put 3 in the title.
                if (deleteIds.size() == 0) {
                    ToastUtils.showSlotTipToast("您还没有选择商品哦~");
                    return;
                }
                new MaterialDialog.Builder(mActivity)
                        .title("确认将这" + deleteIds.size() + "个商品删除?")
                        .content("删除后不可恢复，请确认删除商品")
                        .positiveText("确认")
                        .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                        .negativeText("取消")
                        .negativeColor(ResourceUtils.getColor(R.color.text_gray))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // deleteSelected reads deleteIds as it stands when confirm is
                                // pressed.
                                deleteSelected();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        headerPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(mActivity, headerUrl);
            }
        });

        adapter.setAddClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Reads the quantity from the string cartDetailNum; if it does not parse, num
                // stays 1, so the next step asks for 2.
                ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(position);
                int num = 1;
                try {
                    num = Integer.parseInt(sortedBean.cartDetailNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //如果已经是最大库存了，就不能再加了。
                if (sortedBean.stockNumLimitMax == num) {
                    ToastUtils.showSlotTipToast("该商品不能购买更多了哦～");
                } else {
                    // The same sku and quality type are sent with only the count changed;
                    // changeCartSku then ticks the row and reloads.
                    changeCartSku(sortedBean.shoppingCartId, sortedBean.skuId, sortedBean.qualityType, (num + 1) + "");
                }
            }
        });

        adapter.setSubtractClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(position);
                String cartDetailNum = sortedBean.cartDetailNum;
                int num = 1;
                try {
                    num = Integer.parseInt(cartDetailNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //如果已经是最小值了，就不能再减了。
                if (num == 1) {
                    ToastUtils.showSlotTipToast("该商品不能再减少了哦～");
                } else {
                    changeCartSku(sortedBean.shoppingCartId, sortedBean.skuId, sortedBean.qualityType, (num - 1) + "");
                }
            }
        });
        //点击整个选择框的监听
        adapter.setRootClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(position);
                // A tap on the row body opens the size dialog for this item.
                showChangeSizeDialog(sortedBean);
            }
        });

        adapter.setSelectClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(position);
                // Rows with stockState 0 cannot be ticked for purchase, but they can be ticked for
                // deletion in edit mode.
                if (sortedBean.stockState == 0 && !isEditing) {
                    ToastUtils.showSlotTipToast("不能勾选该商品哦~");
                    return;
                }
                StringBuilder selectID = new StringBuilder();
                currentCartId = sortedBean.shoppingCartId;
                // Normal mode toggles the id in selectedIds, rebuilds the joined string and sends
                // it with a type 3 load, so the totals come from the response; e.g. [a] plus a tap
                // on b gives "a,b".
                if (!isEditing) {
                    if (selectedIds.contains(currentCartId)) {
                        selectedIds.remove(currentCartId);
                    } else {
                        selectedIds.add(currentCartId);
                    }
                    for (int i = 0; i < selectedIds.size(); i++) {
                        selectID.append(selectedIds.get(i));
                        if (i < selectedIds.size() - 1) {
                            selectID.append(",");
                        }
                    }
                    selectedCartIds = selectID.toString();
                    loadCart(3, selectedCartIds);
                } else {
                    // Edit mode stays local: it flips the row flag and deleteIds. Unticking any
                    // row clears the select-all state, while ticking a row never sets it.
                    sortedBean.isSelected = !sortedBean.isSelected;
                    if (deleteIds.contains(currentCartId)) {
                        deleteIds.remove(currentCartId);
                        productSelectLayout.setSelected(false);
                    } else {
                        deleteIds.add(currentCartId);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setInvalidClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Joins the ids of every invalid item, whatever position was tapped, into
                // invalidCartIds before asking to clear them all.
                StringBuilder selectID = new StringBuilder();
                for (int i = 0; i < invalidItems.size(); i++) {
                    ListCartInfoBean.InvalidProductsBean.ItemsBean invalidItem = invalidItems.get(i);
                    selectID.append(invalidItem.shoppingCartId);
                    if (i < invalidItems.size() - 1) {
                        selectID.append(",");
                    }
                }
                invalidCartIds = selectID.toString();
                //确认清除无效所有商品
                new MaterialDialog.Builder(mActivity)
                        .title("确认清空所有失效商品?")
                        .content("删除后不可恢复，请确认删除商品")
                        .positiveText("确认")
                        .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                        .negativeText("取消")
                        .negativeColor(ResourceUtils.getColor(R.color.text_gray))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                deleteInvalid();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        productSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {
                    StringBuilder selectID = null;
                    // When not yet selected, this gathers every stockState 1 id, e.g. rows with
                    // states [1,0,1] give two ids, and sends them joined. When already selected,
                    // it clears selectableCartIds and sends "".
                    if (!productSelectLayout.isSelected()) {//点击全选
                        selectableCartIds = new ArrayList<>();
                        for (ListCartInfoBean.VendorsBean.SortedBean sortedBean : cartItems) {
                            if (sortedBean.stockState == 1) {
                                selectableCartIds.add(sortedBean.shoppingCartId);
                            }
                        }
                        if (selectableCartIds.size() == 0) {
                            ToastUtils.showSlotTipToast("没有可勾选商品!");
                            return;
                        }
                        selectID = new StringBuilder();
                        for (int i = 0; i < selectableCartIds.size(); i++) {
                            selectID.append(selectableCartIds.get(i));
                            if (i < selectableCartIds.size() - 1) {
                                selectID.append(",");
                            }
                        }
                    } else {
                        if (selectableCartIds != null) {
                            selectableCartIds.clear();
                        }
                    }
                    // selectID is built only in the not-selected branch, which is the only case in
                    // which the ternary reads it; the selected case sends "" instead.
                    loadCart(4, productSelectLayout.isSelected() ? "" : selectID.toString());
                } else {
                    // Edit-mode select all rebuilds deleteIds from scratch, ticking and adding
                    // rows with stockState 1 or 0 and leaving other states out. Deselect only
                    // clears flags, because deleteIds was already emptied above.
                    deleteIds.clear();
                    if (!productSelectLayout.isSelected()) {
                        productSelectLayout.setSelected(true);
                        for (ListCartInfoBean.VendorsBean.SortedBean sortedBean : cartItems) {
                            if (sortedBean.stockState == 1 || sortedBean.stockState == 0) {
                                sortedBean.isSelected = true;
                                deleteIds.add(sortedBean.shoppingCartId);
                            }
                        }
                    } else {
                        productSelectLayout.setSelected(false);
                        for (ListCartInfoBean.VendorsBean.SortedBean sortedBean : cartItems) {
                            if (sortedBean.stockState == 1 || sortedBean.stockState == 0) {
                                sortedBean.isSelected = false;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter.setItemLongClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                if (isEditing) {//only non-editing-mode response long click
                    return;
                }
                // Replaces deleteIds with this row's id alone and opens the single-item dialog,
                // which also ends in deleteSelected.
                ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(position);
                deleteIds.clear();
                deleteIds.add(sortedBean.shoppingCartId);
                showDeleteDialog();
            }
        });

        adapter.setInvalidLongClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                if (isEditing) {//only non-editing-mode response long click
                    return;
                }
                // Here position indexes invalidItems, not cartItems; the invalid row's id becomes
                // the only entry in deleteIds.
                ListCartInfoBean.InvalidProductsBean.ItemsBean itemsBean = invalidItems.get(position);
                deleteIds.clear();
                deleteIds.add(itemsBean.shoppingCartId);
                showDeleteDialog();
            }
        });

        adapter.setItemClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(position);
                // Product types 2 and 3 with a detail url open as a web page. Any other type with
                // a url goes through NoticeJumpHelper, and a row without a url opens the brand
                // page by productId.
                if ((sortedBean.productType == 2 || sortedBean.productType == 3)
                        && !TextUtils.isEmpty(sortedBean.productDetailUrl)) {
                    ActivityNavigator.openWebPage((Context) mActivity, sortedBean.productDetailUrl);
                } else {
                    if (!TextUtils.isEmpty(sortedBean.productDetailUrl)) {
                        NoticeJumpHelper.openUrl(mActivity, sortedBean.productDetailUrl);
                    } else {
                        ActivityNavigator.openBrandWithFlag(mActivity, NumberUtils.toIdString(sortedBean.productId), "", "");
                    }
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout needs at least one id in selectedIds and passes the joined
                // selectedCartIds under the key cartIdList.
                if (selectedIds.size() == 0) {
                    ToastUtils.showSlotTipToast("您还没有选择商品哦~");
                } else {
                    Intent intentOrder = new Intent(mActivity, ShoppingCarOrderActivity.class);
                    intentOrder.putExtra("cartIdList", selectedCartIds);
                    mActivity.startActivity(intentOrder);
                }
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        endNetAssessData();
    }

    /**
     * The lazy first load is type 0, and it reuses selectedCartIds. Type 0 is the only type whose
     * failure calls refreshData.
     */
    @Override
    public void loadData() {
        loadCart(0, selectedCartIds);
    }

    /**
     * @param type 0：第一次进入加载，2：刷新，3：勾选或删除商品，4：全选
     */
    void loadCart(final int type, String cartIds) {
        // A call made while another load is pending is dropped, not queued. A dropped tick or
        // delete (type 3) is sent again with the current selection once the pending load ends.
        if (isRequesting) {
            if (type == 2) {
                refreshLayout.finishRefresh();
            }
            if (type == 3) {
                selectionPending = true;
            }
            return;
        }
        // Set before sending, so every way out of the request must clear it; onCartLoaded and
        // onError both do so first.
        isRequesting = true;
        // The response arrives through onNext, which casts it to ListCartInfoBean and hands it to
        // onCartLoaded.
        ApiRequest.getInstance().loadWishDetail(cartIds, lifecycleDestroy(), new ResultCallback(mActivity) {
            public void onCartLoaded(ListCartInfoBean listCartInfoBean) {
                isRequesting = false;
                // An empty titleScroll hides the tips bar. The total and discount texts keep their
                // old values when the response leaves those fields empty.
                if (TextUtils.isEmpty(listCartInfoBean.titleScroll)) {
                    tipsLayout.setVisibility(View.GONE);
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                    tipsText.setText(listCartInfoBean.titleScroll);
                }
                if (!TextUtils.isEmpty(listCartInfoBean.actualTotalPrice)) {
                    // 总共的金额
                    totalPriceText.setText("¥" + listCartInfoBean.actualTotalPrice);
                }
                if (!TextUtils.isEmpty(listCartInfoBean.preferentialPrice)) {
                    // 共减免的金额。
                    discountText.setText("已优惠¥" + listCartInfoBean.preferentialPrice);
                }
                // Both lists are cleared and refilled in place because the adapter was built over
                // these same list objects.
                invalidItems.clear();
                cartItems.clear();
                if (listCartInfoBean.invalidProducts != null && listCartInfoBean.invalidProducts.items != null) {
                    invalidItems.addAll(listCartInfoBean.invalidProducts.items);
                }

                if (listCartInfoBean.vendors != null) {

                    // Vendors are flattened in order into one list, e.g. vendors with 2 and 3
                    // items give 5 rows.
                    List<ListCartInfoBean.VendorsBean.SortedBean> vendorItems = new ArrayList<>();
                    for (int i = 0; i < listCartInfoBean.vendors.size(); i++) {
                        vendorItems.addAll(listCartInfoBean.vendors.get(i).sorted);
                    }
                    cartItems.addAll(vendorItems);
                    // Any earlier tick is cancelled before a new one is posted, so each load
                    // leaves a single countdown chain.
                    hasCountdown = false;
                    handler.removeCallbacksAndMessages(null);
                    //设置倒计时
                    if (CommonUtils.isNotEmpty(cartItems)) {
                        // Each tick subtracts 1 from every positive seckill countDown. The first
                        // item at 0 or below stops the chain: it reloads if NewSuitcaseActivity is
                        // on top and otherwise sets needsRefresh. Items after that one are not
                        // decremented in that tick.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The loop time measured here is subtracted from the next delay,
                                // e.g. a 4 ms loop posts the next tick after 996 ms.
                                long startTime = SystemClock.currentThreadTimeMillis();
                                hasCountdown = false;
                                int size = cartItems.size();
                                ArrayList<Integer> needCountDown = new ArrayList<Integer>();
                                for (int i = 0; i < size; i++) {
                                    ListCartInfoBean.VendorsBean.SortedBean sortedBean = cartItems.get(i);
                                    if (sortedBean.seckillPromotion != null) {
                                        if (sortedBean.seckillPromotion.countDown <= 0) {
                                            handler.removeCallbacksAndMessages(null);
                                            //在行李箱界面 重新加载数据
                                            if (ActivityStack.getTopActivity() instanceof NewSuitcaseActivity) {
                                                loadCart(2, selectedCartIds);
                                            } else {
                                                needsRefresh = true;
                                            }
                                            hasCountdown = false;
                                            break;
                                        } else {
                                            needCountDown.add(i);
                                            hasCountdown = true;
                                            sortedBean.seckillPromotion.countDown -= 1;
                                        }
                                    }
                                }

                                long endTime = SystemClock.currentThreadTimeMillis();
                                if (hasCountdown) {
                                    handler.postDelayed(this, 1000 - (endTime - startTime));
                                    // Only indexes between the first and last visible positions
                                    // whose holder is a NewSuitcaseHolder get the new countdown
                                    // text.
                                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                                    int lastPosition = layoutManager.findLastVisibleItemPosition();

                                    for (int position = 0; position < needCountDown.size(); position++) {
                                        int index = needCountDown.get(position);
                                        if (firstPosition <= index && index <= lastPosition) {
                                            RecyclerView.ViewHolder holder = productList.findViewHolderForAdapterPosition(index);
                                            if (holder instanceof ShoppingCarAdapter.NewSuitcaseHolder) {
                                                long countDown = cartItems.get(index).seckillPromotion.countDown;
                                                ((ShoppingCarAdapter.NewSuitcaseHolder) holder).countDownView.setTimeText(countDown);
                                            }
                                        }
                                    }
                                } else {
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        }, 1000);
                    }
                }

                // Casts the host to NewSuitcaseActivity. It passes -1 when both lists are empty,
                // and otherwise 8 in edit mode or 0 outside it.
                NewSuitcaseActivity activity = (NewSuitcaseActivity) mActivity;
                if (!CommonUtils.isNotEmpty(invalidItems) && !CommonUtils.isNotEmpty(cartItems)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    activity.updateEditButtons(-1);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    activity.updateEditButtons(isEditing ? 8 : 0);
                }

                // After a refresh, selected ids that are no longer selectable (stockState other
                // than 1, or gone) are pruned. E.g. selected [a,b] and selectable [a,c] leaves
                // [a]. The joined selectedCartIds is rebuilt from what remains.
                if ((type == 1 || type == 2) && CommonUtils.isNotEmpty(cartItems)) {
                    ArrayList<String> allSelectableIds = new ArrayList<>();
                    for (ListCartInfoBean.VendorsBean.SortedBean sortedBean : cartItems) {
                        if (sortedBean.stockState == 1) {
                            allSelectableIds.add(sortedBean.shoppingCartId);
                        }
                    }
                    if (!allSelectableIds.containsAll(selectedIds)) {
                        ArrayList<String> delete = new ArrayList<String>();
                        delete.addAll(selectedIds);
                        delete.removeAll(allSelectableIds);
                        selectedIds.removeAll(delete);
                        selectedCartIds = TextUtils.join(",", selectedIds);
                        payButton.setText("去结算");
                    }
                    // Select all shows as ticked only when the counts match, e.g. 3 selectable and
                    // 3 selected.
                    productSelectLayout.setSelected(allSelectableIds.size() == selectedIds.size());
                }

                if (type == 2) {
                    refreshLayout.finishRefresh();
                }
                // After a tick or delete, select all is ticked only when the response reports
                // checkNum above 0 and the count of stockState 1 rows equals the size of
                // selectedIds.
                if (type == 3) {
                    if (listCartInfoBean.checkNum > 0) {
                        int selectableCount = 0;
                        for (ListCartInfoBean.VendorsBean.SortedBean item : cartItems) {
                            if (item.stockState == 1) {
                                selectableCount++;
                            }
                        }
                        productSelectLayout.setSelected(selectableCount == selectedIds.size());
                    } else {
                        productSelectLayout.setSelected(false);
                    }
                    // If select all collected more ids than are now selected, select all is turned
                    // off.
                    if (selectableCartIds != null && selectableCartIds.size() > selectedIds.size()) {//add one to select
                        if (productSelectLayout.isSelected()) {//point necessary
                            productSelectLayout.setSelected(false);
                        }
                    }
                }
                // Select all replaces selectedIds with selectableCartIds, which deselect has
                // emptied, and saves the state so that exitEdit can restore it.
                if (type == 4) {
                    selectedIds.clear();
                    if (selectableCartIds != null) {
                        selectedIds.addAll(selectableCartIds);
                    }
                    productSelectLayout.setSelected(!TextUtils.isEmpty(cartIds));
                    selectAllBeforeEdit = productSelectLayout.isSelected();
                    selectedCartIds = cartIds;
                }

                // An empty selection always clears select all, whatever the branches above set.
                if (selectedIds.size() == 0) {
                    productSelectLayout.setSelected(false);
                }
                // The count in the label is the local selectedIds size, and it is shown only when
                // checkNum is above 0.
                payButton.setText(listCartInfoBean.checkNum > 0 ? "去结算(" + selectedIds.size() + ")" : "去结算");
                adapter.notifyDataSetChanged();
                // Runs last, so a replayed type 3 load finds isRequesting already cleared and sees
                // the state this response just set.
                reloadPendingSelection();
            }

            @Override
            protected void onError(ResultException e) {
                // Clears the guard first. A type 3 failure drops currentCartId from selectedIds
                // and rejoins the rest, e.g. [a,b] with b just tapped goes back to [a].
                isRequesting = false;
                if (type == 0) {
                    refreshData();
                }
                if (type == 2) {
                    refreshLayout.finishRefresh();
                }
                if (type == 3) {
                    selectedIds.remove(currentCartId);
                    selectedCartIds = TextUtils.join(",", selectedIds);
                }
                ToastUtils.showSlotTipToast(e.getMsg());
                reloadPendingSelection();
            }

            @Override
            public void onNext(Object o) {
                onCartLoaded((ListCartInfoBean) o);
            }
        });
    }

    /**
     * Replays a dropped type 3 load with the selection as it is at replay time, so several ticks
     * during one request turn into one reload.
     */
    private void reloadPendingSelection() {
        if (selectionPending) {
            selectionPending = false;
            loadCart(3, selectedCartIds);
        }
    }

    /**
     * A skuId of 0 or below means no size was picked. The same sku and quality type only shows a
     * toast and leaves the dialog open; otherwise the dialog closes and the current quantity is
     * sent with the new size.
     */
    void showChangeSizeDialog(final ListCartInfoBean.VendorsBean.SortedBean bean) {
        final ShoppingCartChangeSizeBottomSheetDialog dialog = new ShoppingCartChangeSizeBottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        dialog.bindProduct(mActivity, bean);
        dialog.setSizeSelectListener(new ShoppingCartChangeSizeBottomSheetDialog.SizeSelectListener() {
            @Override
            public void onSizeSelected(int qualityType, int skuId) {
                if (skuId > 0) {
                    if (bean.skuId == skuId && bean.qualityType == qualityType) {
                        ToastUtils.showSlotToastWithContext(mActivity, "您修改后的尺码和修改前一致");
                    } else {
                        dialog.dismiss();
                        changeCartSku(bean.shoppingCartId, skuId, qualityType, bean.cartDetailNum);
                    }
                } else {
                    ToastUtils.showSlotTipToast("请选择要替换尺码");
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the cart id, the sku id as a string, the quality type and the quantity. On success and
     * on error alike the row is added to the selection and the cart is refreshed.
     */
    private void changeCartSku(final String cartId, final int skuId, final int qualityType, String num) {
        ApiRequest.getInstance().loadItemsWithTag(cartId, skuId + "", qualityType, num, lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(JsonObject jsonObject) {
                addSelectedId(cartId);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                addSelectedId(cartId);
            }

            @Override
            public void onNext(Object o) {
                onSuccess((JsonObject) o);
            }
        });
    }

    /**
     * Appends cartId only if it is absent and rebuilds selectedCartIds, then always runs a type 2
     * load, which also prunes ids whose rows are not stockState 1.
     */
    private void addSelectedId(String cartId) {
        if (!selectedIds.contains(cartId)) {
            selectedIds.add(cartId);
            StringBuilder selectID = new StringBuilder();
            for (int i = 0; i < selectedIds.size(); i++) {
                selectID.append(selectedIds.get(i));
                if (i < selectedIds.size() - 1) {
                    selectID.append(",");
                }
            }
            selectedCartIds = selectID.toString();
        }
        loadCart(2, selectedCartIds);
    }

    /**
     * Single-item confirmation used by long presses; by the time it opens, deleteIds holds only
     * the one id.
     */
    void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .title("删除该商品?")
                .content("删除后不可恢复，请确认删除商品")
                .positiveText("确认")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText("取消")
                .negativeColor(ResourceUtils.getColor(R.color.text_gray))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        deleteSelected();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Joins deleteIds into invalidCartIds and sends it with "1". On success the deleted ids leave
     * selectedIds, e.g. [a,b,c] minus [b] gives "a,c", and a type 3 load follows; on error only a
     * toast shows and deleteIds is kept.
     */
    void deleteSelected() {
        StringBuilder selectID = new StringBuilder();
        for (int i = 0; i < deleteIds.size(); i++) {
            selectID.append(deleteIds.get(i));
            if (i < deleteIds.size() - 1) {
                selectID.append(",");
            }
        }
        invalidCartIds = selectID.toString();
        ApiRequest.getInstance().loadPaymentRecords(invalidCartIds, "1", lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(JsonObject jsonObject) {
                selectedIds.removeAll(deleteIds);
                StringBuilder selectIDneo = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    selectIDneo.append(selectedIds.get(i));
                    if (i < selectedIds.size() - 1) {
                        selectIDneo.append(",");
                    }
                }
                selectedCartIds = selectIDneo.toString();
                // If this load is dropped because another one is pending, selectionPending replays
                // it when that one ends.
                loadCart(3, selectedCartIds);
                deleteIds.clear();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotTipToast(e.getMsg());
            }

            @Override
            public void onNext(Object o) {
                onSuccess((JsonObject) o);
            }
        });
    }

    /**
     * Sends invalidCartIds as last built, then reloads with the selection unchanged.
     */
    private void deleteInvalid() {

        ApiRequest.getInstance().loadPaymentRecords(invalidCartIds, "1", lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(JsonObject jsonObject) {
                loadCart(3, selectedCartIds);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotTipToast(e.getMsg());
            }

            @Override
            public void onNext(Object o) {
                onSuccess((JsonObject) o);
            }
        });

    }

    /**
     * 点击按钮修改
     */
    public void toggleEdit() {
        // The delete button's visibility decides the mode. Entering saves the select-all state,
        // clears it, hides the pay area and switches the adapter; leaving goes through exitEdit.
        if (deleteButton.getVisibility() == View.GONE) {
            deleteButton.setVisibility(View.VISIBLE);
            selectAllBeforeEdit = productSelectLayout.isSelected();
            productSelectLayout.setSelected(false);
            payMoneyLayout.setVisibility(View.GONE);
            isEditing = true;
            adapter.setEditMode(true);
        } else {
            exitEdit();
        }
    }

    /**
     * 进入非编辑模式（右上角 编辑相关按钮可见性设置）
     */
    public void exitEdit() {
        // Returns early while isDataInitiated is false.
        if (!isDataInitiated) {
            return;
        }
        // An empty cart reports -1 to the host activity, the same value onCartLoaded sends.
        if (!CommonUtils.isNotEmpty(invalidItems) && !CommonUtils.isNotEmpty(cartItems)) {
            NewSuitcaseActivity newSuitcaseActivity = (NewSuitcaseActivity) mActivity;
            if (newSuitcaseActivity != null) {
                newSuitcaseActivity.updateEditButtons(-1);
            }
        }
        payMoneyLayout.setVisibility(View.VISIBLE);
        // Restores the select-all state saved on entry and drops any ids gathered for deletion.
        productSelectLayout.setSelected(selectAllBeforeEdit);
        deleteButton.setVisibility(View.GONE);
        isEditing = false;
        deleteIds.clear();
        adapter.setEditMode(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown chain, then stops the countdown view of each normal row's holder,
        // looked up at its index shifted by the number of invalid items.
        handler.removeCallbacksAndMessages(null);
        //注销正常商品中的倒计时自动注销
        for (int position = 0; position < cartItems.size(); position++) {
            int realIndex = position + invalidItems.size();
            RecyclerView.ViewHolder holder = productList.findViewHolderForAdapterPosition(realIndex);
            if (holder instanceof ShoppingCarAdapter.NewSuitcaseHolder) {
                ((ShoppingCarAdapter.NewSuitcaseHolder) holder).countDownView.stopCountDown();
            }
        }

        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(ShoppingCartOrderEvent event) {
        // Only marks the flag; the reload itself happens in onResume.
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending refresh reloads with the kept selection. exitEdit runs on every resume, so
        // returning to the screen always leaves edit mode.
        if (needsRefresh) {
            loadCart(2, selectedCartIds);
            needsRefresh = false;
        }
        exitEdit();
    }
}
