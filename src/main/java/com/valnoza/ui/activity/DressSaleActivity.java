/*
 * Shows the seller's consignment order details as a checkable list and lets the user pass the
 * chosen ones on to RevertOfSaleActivity. onCreate inflates the layout, wires views in initViews,
 * then getDefaultData requests the list through ProductApi with a DressSaleListCallback. The
 * package-visible fields orderDetails, selectedCount, totalCount, selectedIds and adapter are
 * shared with the click listeners and item binder, which change them and call refreshButtons to
 * update the footer.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.bean.SaleOrderDetailListBean;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

public class DressSaleActivity extends BaseActivity {


    TextView countText;
    LinearLayout bottomBar;
    /**
     * Number of checked rows, kept in step by the item check and select-all listeners and compared
     * with totalCount in refreshButtons.
     */
    int selectedCount = 0;
    int totalCount;
    /**
     * Scratch list for the confirm listener, which clears and refills it on every tap.
     */
    ArrayList<String> selectedIds = new ArrayList<>();

    List<SaleOrderDetailListBean.OrderDetailListBean> orderDetails;
    private Button confirmButton;

    /**
     * Created during field initialisation and added after DressSaleItemDecoration in initViews.
     */
    private RecyclerView.ItemDecoration itemDecoration = new DressSaleSpacingDecoration(this);

    private SlimAdapter createAdapter(List<SaleOrderDetailListBean.OrderDetailListBean> data) {
        //创建并返回一个SlimAdapter实例
        //添加Type-ItemBinderz
        adapter = SlimAdapter.create()
                .register(2130969094, new DressSaleItemBinder(this))
                .updateData(data);
        return adapter;
    }

    private void initViews() {
        LinearLayout refreshLayout = (LinearLayout) findViewById(R.id.swipe_refresh_dress_sale);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_dress_sale);
        bottomBar = (LinearLayout) findViewById(R.id.layout_bottom_bar_dress_sale);
        countText = (TextView) findViewById(R.id.text_count_dress_sale);
        confirmButton = (Button) findViewById(R.id.button_confirm_dress_sale);

        countText.setOnClickListener(new DressSaleSelectAllClickListener(this));
        confirmButton.setOnClickListener(new DressSaleRevertClickListener(this));


        // Created before the adapter so the adapter and the listeners that iterate orderDetails
        // start from an empty, non-null list.
        orderDetails = new ArrayList<>();

        refreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DressSaleItemDecoration(this));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = createAdapter(orderDetails);
        adapter.attachTo(recyclerView);

        setLeftButton(2130903048, new DressSaleBackClickListener(this));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DressSaleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The count text is recoloured only while totalCount is positive: with totalCount 3,
     * selectedCount 3 picks the first colour and 2 the second. The confirm button background
     * depends only on whether at least one row is checked.
     */
    final void refreshButtons() {
        if (totalCount > 0) {
            if (selectedCount == totalCount) {
                countText.setTextColor(getResources().getColor(2131624091));
            } else {
                countText.setTextColor(getResources().getColor(2131624030));
            }
        }
        if (selectedCount > 0) {
            confirmButton.setBackground(getResources().getDrawable(2130838054));
        } else {
            confirmButton.setBackground(getResources().getDrawable(2130837764));
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ProductApi.getInstance().getSaleOrderDetailList("CONSIGNMENT_SELLER", this.lifecycleDestroy(), new DressSaleListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968645);
        setTopBarDividerVisibility(View.GONE);
        // Views and the adapter must exist before getDefaultData sends the request.
        initViews();
        getDefaultData();
    }

    SlimAdapter adapter;
}
