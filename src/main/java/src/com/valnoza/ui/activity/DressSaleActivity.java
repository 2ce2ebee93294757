/*
 * Lists a user's consignment items waiting for sale, lets them pick items, and hands the chosen
 * ids to RevertOfSaleActivity. onCreate calls initViews first, which builds the adapter over the
 * shared saleItems list, then getDefaultData, which fills that same list in place. Selection lives
 * in each item's isChecked flag, with a running selectedCount compared against totalCount in
 * updateButtons. Row taps, the select-all text and a finished load all change those values and
 * then restyle the two buttons.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.g;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.SaleOrderDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

public class DressSaleActivity extends BaseActivity {


    private List<SaleOrderDetailListBean.OrderDetailListBean> saleItems;
    private SlimAdapter adapter;
    private LinearLayout emptyView;
    private TextView selectAllView;
    private Button sumButton;
    /**
     * Kept in step with the isChecked flags by the row click handler, select-all and the reset in
     * onNext, instead of being recounted.
     */
    private int selectedCount = 0;
    /**
     * Reassigned only when a load returns a non-empty list.
     */
    private int totalCount;
    private ArrayList<String> selectedOids = new ArrayList<>();

    /**
     * The row binder reads only the first entry of consignProductDetailList. It sets the selection
     * box from item.isChecked on every bind, so a recycled row shows its new item's state.
     */
    private SlimAdapter createAdapter(List<SaleOrderDetailListBean.OrderDetailListBean> dressDisplayOrderBeans) {
        adapter = SlimAdapter.a().b(R.layout.list_waitingforsale_item, new net.idik.lib.slimadapter.b<SaleOrderDetailListBean.OrderDetailListBean>() {
            @Override
            public void onInject(final SaleOrderDetailListBean.OrderDetailListBean item, net.idik.lib.slimadapter.a.b injector) {
                final RelativeLayout selectLayout = (RelativeLayout) injector.a(R.id.rlProductSelect);
                ImageView thumbView = (ImageView) injector.a(R.id.ivProductThumb);
                TextView dressName = (TextView) injector.a(R.id.tvProductName);
                TextView dressBrand = (TextView) injector.a(R.id.tvBrandName);
                TextView dressSize = (TextView) injector.a(R.id.tvProductSize);
                final LinearLayout suitcaseLayout = (LinearLayout) injector.a(R.id.llNewSuitcase);

                //取值填UI
                dressName.setText(item.consignProductDetailList.get(0).consignBrandName);
                dressBrand.setText(item.consignProductDetailList.get(0).productType);
                dressSize.setText(getString(R.string.yies_single_product_code) + item.consignProductDetailList.get(0).consignProductNo);
                // The thumbnail is loaded only when a URL is present, with corners rounded by 4dp.
                if (!TextUtils.isEmpty(item.consignProductDetailList.get(0).thumbnail)) {
                    final MultiTransformation options = new MultiTransformation<>(new g(),
                            new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4f), 0));
                    GlideImageLoader.loadDefaultImageWithTransform(mActivity, item.consignProductDetailList.get(0).thumbnail, options, thumbView);
                }
                selectLayout.setSelected(item.isChecked);

                // Tapping the row flips isChecked and moves selectedCount by one in the same
                // direction. The box is updated directly, without rebinding the list.
                suitcaseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isChecked) {
                            selectLayout.setSelected(false);
                            selectedCount--;
                        } else {
                            selectedCount++;
                            selectLayout.setSelected(true);
                        }
                        item.isChecked = !item.isChecked;
                        updateButtons();
                    }
                });


            }
        })
                .a(dressDisplayOrderBeans);

        return adapter;
    }

    /**
     * Adds 80dp of space under the last row only, based on the size of saleItems.
     */
    private RecyclerView.ItemDecoration bottomDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (CommonUtils.isNotEmpty(saleItems) && position == saleItems.size() - 1) {
                outRect.bottom = CommonUtils.dipToPx(YiApplication.getInstance(), 80f);
            }
        }
    };

    private void initViews() {
        LinearLayout waitingForDisplayLayout;
        RecyclerView waitingForDisplayListView;

        waitingForDisplayLayout = findViewById(R.id.llWaitingForDisplay);
        waitingForDisplayListView = findViewById(R.id.rvDressWaitingForDisplay);
        emptyView = findViewById(R.id.llEmptyWaitingForDisplay);
        selectAllView = (TextView) findViewById(R.id.tvClickAll);
        sumButton = (Button) findViewById(R.id.btnSum);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every item as checked and sets the count to the list size;
                // notifyDataSetChanged then rebinds the rows so every box shows as selected. With
                // an empty list the count becomes 0.
                for (SaleOrderDetailListBean.OrderDetailListBean item : saleItems) {
                    item.isChecked = true;
                }
                selectedCount = saleItems.size();
                adapter.notifyDataSetChanged();
                updateButtons();
            }
        });

        sumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap from the current isChecked flags, so ids from an earlier tap
                // don't carry over.
                selectedOids.clear();
                for (SaleOrderDetailListBean.OrderDetailListBean item : saleItems) {
                    if (item.isChecked)
                        selectedOids.add(item.oid);
                }
                if (selectedOids.size() < 1) {
                    ToastUtils.showSlotToast(getString(R.string.yies_please_select_to_send_the_item));
                    return;
                }
                // Joins the ids with commas and no trailing comma. For example, ["a1","b2","c3"]
                // gives "a1,b2,c3", and a single id is passed unchanged.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedOids.size(); i++) {
                    sb.append(selectedOids.get(i));
                    if (i < selectedOids.size() - 1) {
                        sb.append(",");
                    }
                }
                String original_orderoids = sb.toString();
                RevertOfSaleActivity.start(mActivity, original_orderoids, false, "");
            }
        });

        // Created before createAdapter so the adapter and bottomDecoration hold this list object,
        // which onNext later refills in place.
        saleItems = new ArrayList<>();

        waitingForDisplayLayout.setVisibility(View.VISIBLE);
        waitingForDisplayListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        waitingForDisplayListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    // Adds 12dp above the first row only.
                    outRect.top = CommonUtils.dipToPx(mActivity, 12f);
                }
            }
        });

        waitingForDisplayListView.addItemDecoration(bottomDecoration);
        adapter = createAdapter(saleItems);
        adapter.a(waitingForDisplayListView);

        //后退
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DressSaleActivity.class);
        activity.startActivity(intent);
    }

    private void updateButtons() {
        // The select-all colour is changed only after a non-empty load has set totalCount. It
        // turns to the grey-black colour once every item is selected and uses the primary colour
        // otherwise.
        if (totalCount > 0) {
            selectAllView.setTextColor(selectedCount == totalCount ? getResources().getColor(R.color.text_black_af) : getResources().getColor(R.color.main_primary));
        }

        // The submit background is red while at least one item is selected and grey when none are.
        sumButton.setBackground(selectedCount > 0 ? getResources().getDrawable(R.drawable.red_radius_bg) : getResources().getDrawable(R.drawable.gray_radius_bg));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dresssale);
        setTopBarDividerVisibility(View.GONE);
        initViews();
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadAddressDetail("CONSIGNMENT_SELLER", lifecycleDestroy(), new ResultCallback<SaleOrderDetailListBean>() {
            @Override
            public void onNext(SaleOrderDetailListBean saleOrderDetailListBean) {
                // Clears the list and resets the count before refilling, so a reload starts from
                // zero rather than adding to the old rows.
                saleItems.clear();
                selectedCount = 0;
                //显示ListView
                if (CommonUtils.isNotEmpty(saleOrderDetailListBean.orderDetailList)) {
                    saleItems.addAll(saleOrderDetailListBean.orderDetailList);
                    emptyView.setVisibility(View.GONE);
                    totalCount = saleItems.size();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                updateButtons();
                // Simulates a tap on select-all, so every freshly loaded item starts checked. This
                // happens after notifyDataSetChanged and updateButtons.
                selectAllView.callOnClick();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException error) {
                // Code 105 is handled as an empty result and shows the empty view. Any other error
                // goes to refreshData instead.
                if (error.getCode() == 105) {//没数据报这个处理错误
                    emptyView.setVisibility(View.VISIBLE);
                    endNetAssessData();
                } else {
                    refreshData();
                }
            }
        });
    }
}
