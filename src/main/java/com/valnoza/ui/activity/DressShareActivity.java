/*
 * Shows a list of records from the server that the user can tick, up to five at a time, and
 * returns the ticked detail ids to the caller. onCreate reads "paramFrom" and any earlier
 * "detailIdList" into selectedIds, builds the views, then loads the list. The load callback
 * refills selectedList, uses selectedIds to restore ticks and recounts selectedCount. Item clicks
 * flip each bean's isChecked and adjust selectedCount, and updateSumButton shows the count. The
 * confirm button rebuilds selectedIds from the checked beans, returns them with RESULT_OK and
 * finishes.
 */
package com.valnoza.ui.activity;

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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * 待晒单
 */
public class DressShareActivity extends BaseActivity {
    /**
     * 适配器
     **/
    SlimAdapter adapter;

    /**
     * 待晒列表
     **/
    List<RecordDetailBean> selectedList;

    /**
     * Read from the launching intent in onCreate; getDefaultData sends 0 to the server when this
     * is 0 and 1 for any other value.
     */
    private int paramFrom = 0;//来源参数，0：默认

    Button sumButton;//确定按钮
    LinearLayout emptyView;//订单列表为空

    /**
     * Item clicks keep this in step with the isChecked flags, and each load recomputes it from
     * scratch; the click handler refuses to go past 5.
     */
    int selectedCount = 0;//已选中的个数

    /**
     * Holds the ids passed in by the caller until confirm is pressed, then is overwritten with the
     * checked ids; each load uses it to decide which rows start ticked.
     */
    ArrayList<String> selectedIds = new ArrayList<>();   //已经选中商品的id

    /**
     * getDefaultData later clears and refills this same list and then calls notifyDataSetChanged
     * to redraw the rows.
     */
    private SlimAdapter createAdapter(List<RecordDetailBean> data) {
        return SlimAdapter.create()
                .register(R.layout.list_waitingfordisplay_item, new net.idik.lib.slimadapter.SlimInjector() {
                    @Override
                    public void onInject(Object o, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                        bindItem((RecordDetailBean) o, injector);
                    }

                    public void bindItem(RecordDetailBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                        RelativeLayout rlSelect = (RelativeLayout) injector.findViewById(R.id.rlProductSelect);
                        ImageView ivThumb = (ImageView) injector.findViewById(R.id.ivProductThumb);
                        TextView tvProductName = (TextView) injector.findViewById(R.id.tvProductName);
                        TextView tvBrandName = (TextView) injector.findViewById(R.id.tvBrandName);
                        TextView tvSize = (TextView) injector.findViewById(R.id.tvProductSize);

                        LinearLayout llNewSuitcase = (LinearLayout) injector.findViewById(R.id.llNewSuitcase); //整体

                        tvBrandName.setText(data.brandName);
                        tvProductName.setText(data.productName);
                        tvSize.setText(data.size);
                        if (!TextUtils.isEmpty(data.thumbPic)) {
                            // Center-crops the thumbnail, then rounds its corners by 4dp converted
                            // to pixels; no load is started when thumbPic is empty.
                            MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(),
                                    new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 4), 0));
                            GlideImageLoader.loadDefaultImageWithTransform(DressShareActivity.this.mActivity, data.thumbPic, transformation, ivThumb);
                        }

                        // The row's selected state comes from the bean, so rows drawn after a
                        // reload show the restored ticks.
                        rlSelect.setSelected(data.isChecked);
                        llNewSuitcase.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The view and the counter change here and the bean flag is
                                // flipped below; a refused sixth pick returns before that flip, so
                                // its bean stays unchecked.
                                if (data.isChecked) {
                                    //取消
                                    rlSelect.setSelected(false);
                                    selectedCount--;
                                } else {
                                    // Example: with five rows ticked, tapping a sixth only shows
                                    // the toast; unticking one first drops the count to 4, so the
                                    // next tap is accepted.
                                    if (selectedCount == 5) {
                                        ToastUtils.showSlotToastWithContext(mActivity, "单次最多只能选择5件商品哦!");
                                        return;
                                    } else {
                                        //选中
                                        selectedCount++;
                                        rlSelect.setSelected(true);
                                    }
                                }
                                data.isChecked = !data.isChecked;
                                updateSumButton();
                            }
                        });
                    }
                }).updateData(data);
    }

    private void initViews() {
        LinearLayout llWaitingForDisplay = (LinearLayout) findViewById(R.id.llWaitingForDisplay);
        RecyclerView rvDressWaitingForDisplay = (RecyclerView) findViewById(R.id.rvDressWaitingForDisplay);
        emptyView = (LinearLayout) findViewById(R.id.llEmptyWaitingForDisplay);
        sumButton = (Button) findViewById(R.id.btnSum);
        sumButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the ids from the current beans, so caller-supplied ids that are not in
                // the loaded list, or whose rows were unticked, are dropped from the result.
                selectedIds.clear();
                for (RecordDetailBean selectedBean : selectedList) {
                    if (selectedBean.isChecked)
                        selectedIds.add(selectedBean.detailId);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("detailIdList", selectedIds);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        selectedList = new ArrayList<>();
        llWaitingForDisplay.setVisibility(View.VISIBLE);
        rvDressWaitingForDisplay.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Adds 12dp of space above the first row only.
        rvDressWaitingForDisplay.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = CommonUtils.dipToPx(mActivity, 12);
                }
            }
        });
        adapter = createAdapter(selectedList);
        adapter.attachTo(rvDressWaitingForDisplay);

        // Leaves without calling setResult, so the caller gets RESULT_CANCELED and no id list.
        this.setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 更新按钮上的数字
     */
    void updateSumButton() {
        // Uses the "select" string when nothing is ticked and the "confirm" string otherwise; the
        // second number is the list size capped at 5. Example: 3 ticked of 8 loaded gives the
        // confirm text with 3 and 5, and 0 of 2 gives the select text with 0 and 2.
        sumButton.setText(selectedCount == 0 ? String.format(getString(R.string.yies_select_product), selectedCount, selectedList.size() <= 5 ? selectedList.size() : 5) : String.format(getString(R.string.yies_sure_select), selectedCount, selectedList.size() <= 5 ? selectedList.size() : 5));
        // Disabled while the count is zero, so the confirm click runs only with at least one tick.
        sumButton.setEnabled(!(selectedCount <= 0));
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadReviewStatus(paramFrom == 0 ? 0 : 1, lifecycleDestroy(), new ResultCallback() {
            @Override
            protected void onError(ResultException ex) {
                // Error code 105 is handled like an empty list: show the empty view and end
                // loading; any other error goes to refreshData.
                if (ex.getCode() == 105) {
                    emptyView.setVisibility(View.VISIBLE);
                    endNetAssessData();
                } else {
                    refreshData();
                }
            }

            @Override
            public void onNext(Object o) {
                onListLoaded((List<RecordDetailBean>) o);
            }

            public void onListLoaded(List<RecordDetailBean> datas) {
                // Starts from an empty list and a zero count, so each reload rebuilds both from
                // the server data.
                selectedList.clear();
                selectedCount = 0;
                if (CommonUtils.isNotEmpty(datas)) {
                    selectedList.addAll(datas);
                    emptyView.setVisibility(View.GONE);

                    for (RecordDetailBean detailBean : selectedList) {
                        // When no ids are remembered, each bean keeps the isChecked value it
                        // arrived with and is not added to selectedCount.
                        if (selectedIds.size() != 0) {  // 如果提交之前保存已经选择的item的id为空的话说明没有已选择的，如果不为0说明之前已经选择了部分对象
                            detailBean.isChecked = selectedIds.contains(detailBean.detailId);  // 判断列表中的detailId是否在已经选择的list中有相同的，如果有那么久说明应该显示为选中状态
                            if (detailBean.isChecked) {  // 显示为选择状态需要统计标记已经选择对象的个数
                                selectedCount += 1;
                            }
                        }
                    }
                    updateSumButton();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    updateSumButton();
                }
                adapter.notifyDataSetChanged();
                endNetAssessData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list when a screen started with request code 1280 returns RESULT_OK.
        if (requestCode == 1280 && resultCode == RESULT_OK) {
            getDefaultData();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dressshare);
        setTopBarDividerVisibility(View.GONE);
        paramFrom = getIntent().getIntExtra("paramFrom", 0);
        ArrayList<String> detailIdList = getIntent().getStringArrayListExtra("detailIdList");
        if (detailIdList != null) {
            // Seeds the remembered picks before the first load so those rows show as ticked.
            selectedIds.addAll(detailIdList);
        }
        initViews();

        // Must run after initViews, since its callback uses selectedList, emptyView, adapter and
        // sumButton.
        getDefaultData();


        NoticeJumpHelper.showNoticeById(mActivity, 38);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
