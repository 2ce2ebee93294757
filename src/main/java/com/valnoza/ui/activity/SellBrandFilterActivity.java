/*
 * Lets the user pick brands from a list received in the filterListItemBeans extra, where type 1
 * items are section headers and type 0 items are brands. The list is shown in a pinned-section
 * list. Tapping a brand flips its isSelect flag in place and refreshes the button labels. A letter
 * side bar scrolls to section headers through indexPositions, built once in initViews. Save
 * returns the selected brands under the same extra, reset returns a resetBrandFilter flag, and
 * each finishes the screen. The screen finishes at once when the extra is null or empty.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.PinnedSectionListView;
import com.valnoza.widget.WaveSideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 卖品牌的筛选界面
 *
 */
public class SellBrandFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 品牌列表
     */
    PinnedSectionListView brandListView;
    /**
     * 有#索引
     */
    private WaveSideBar sideBar;
    TextView sideBarHint;
    private Button resetButton;
    private Button saveButton;

    /**
     * Shared by the adapter, click handling and selection queries; tapping edits items in place.
     */
    List<FilterListItemBean> filterItems;
    /**
     * 存放索引位置
     */
    Map<String, Integer> indexPositions;
    /**
     * 是否之前有选择过
     */
    private boolean hasSelected;

    BrandAdapter brandAdapter;

    private void initViews() {
        setTitle("品牌");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resetButton = (Button) findViewById(R.id.btnResetFilter);
        saveButton = (Button) findViewById(R.id.btnSaveFilter);
        brandListView = (PinnedSectionListView) findViewById(R.id.plvBrand);
        brandListView.setShadowVisible(false);
        brandAdapter = new BrandAdapter();
        brandAdapter.setCheckVisible(true);
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Section headers ignore taps; only brand rows toggle, then redraw and update the
                // buttons.
                FilterListItemBean filterListItemBean = filterItems.get(position);
                if (filterListItemBean.type == 0) {
                    filterListItemBean.isSelect = !filterListItemBean.isSelect;
                    brandAdapter.notifyDataSetChanged();
                    updateSaveButton();
                }
            }
        });
        // Maps each header's name to its list index, and sets hasSelected when any item arrived
        // already selected. Example: headers A at 0 and B at 5 give {A=0, B=5}.
        indexPositions = new HashMap<>();
        for (FilterListItemBean filterListItemBean : filterItems) {
            if (filterListItemBean.isSelect) {
                hasSelected = true;
            }
            if (filterListItemBean.type == 1) {
                indexPositions.put(filterListItemBean.filterName, filterItems.indexOf(filterListItemBean));
            }
        }

        sideBar = (WaveSideBar) findViewById(R.id.sbBrandHall);
        sideBarHint = (TextView) findViewById(R.id.tvSideBar);
        // The # entry jumps to the header named Others.
        sideBar.setIndexItems("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void showHint() {
                sideBarHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onIndexSelected(String index, int position) {
                if (indexPositions == null) {
                    return;
                }
                // The side bar's first entry always scrolls to the top, whatever its letter. A
                // letter with no header leaves the list where it is, though the hint still shows
                // the letter.
                if (position == 0) {
                    brandListView.setSelection(0);
                } else {
                    if (index.equals("#")) {
                        Integer position2 = indexPositions.get("Others");
                        if (position2 != null) {
                            brandListView.setSelection(position2);
                        }
                    } else {
                        Integer position2 = indexPositions.get(index);
                        if (position2 != null) {
                            brandListView.setSelection(position2);
                        }
                    }
                }
                sideBarHint.setText(index);
            }

            @Override
            public void onSelectEnd() {
                sideBarHint.setVisibility(View.GONE);
            }
        });

        updateSaveButton();

        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Example: with three brands selected the label reads 保存筛选(3) and reset is enabled. With none
     * selected it reads plain 保存筛选, and reset is disabled and dimmed to 0.3 alpha.
     */
    void updateSaveButton() {
        int count = getSelectedItems().size();
        if (count > 0) {
            saveButton.setText("保存筛选" + "(" + count + ")");
            resetButton.setEnabled(true);
            resetButton.setAlpha(1);
        } else {
            saveButton.setText("保存筛选");
            resetButton.setEnabled(false);
            resetButton.setAlpha(0.3f);
        }
    }

    /**
     * Uses the item type as the view type, so types must be 0 or 1 to fit the two declared view
     * types; type 1 headers are the pinned rows.
     */
    class BrandAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSection {

        private boolean checkVisible = false;

        public void setCheckVisible(boolean visible) {
            checkVisible = visible;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return filterItems.size();
        }

        @Override
        public Object getItem(int position) {
            return filterItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return filterItems.get(position).type;
        }

        /**
         * Inflates a header or brand layout per type and caches its views in a ViewHolder; the
         * list recycles views by view type, so a reused view matches the row's type. Only brand
         * rows get the check icon, shown selected when isSelect is true.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterListItemBean item = filterItems.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                if (getItemViewType(position) == 1) {
                    convertView = View.inflate(mActivity, R.layout.ll_hot_section, null);
                    holder.label = (TextView) convertView.findViewById(R.id.tvSection);

                } else {
                    convertView = View.inflate(mActivity, R.layout.ll_hot_item, null);
                    holder.label = (TextView) convertView.findViewById(R.id.tvItem);
                    holder.checkIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(item.filterName);
            if (getItemViewType(position) == 0) {
                holder.checkIcon.setSelected(item.isSelect);
                holder.checkIcon.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
                // Without check icons the label gets a 24dp left margin; this screen turns checks
                // on, so the branch is not taken here.
                if (!checkVisible) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.label.getLayoutParams();
                    layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 24);
                    holder.label.setLayoutParams(layoutParams);
                }
            }
            return convertView;
        }
    }

    /**
     * checkIcon stays null for header rows.
     */
    class ViewHolder {
        TextView label;
        ImageView checkIcon;
    }

    /**
     * Builds a new list of the selected items, in list order, on each call.
     */
    private List<FilterListItemBean> getSelectedItems() {
        List<FilterListItemBean> beans = new ArrayList<>();
        for (FilterListItemBean filterListItemBean : filterItems) {
            if (filterListItemBean.isSelect) {
                beans.add(filterListItemBean);
            }
        }
        return beans;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSaveFilter:
                // A result is set only if something was selected on arrival or is selected now;
                // otherwise the screen closes without one, so the caller sees a cancel. Clearing a
                // selection that arrived selected still returns the now empty list.
                if (hasSelected || getSelectedItems().size() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("filterListItemBeans", (Serializable) getSelectedItems());
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.btnResetFilter:
                // Returns only a flag; the isSelect values are left as they are, so clearing is up
                // to the caller.
                if (hasSelected || getSelectedItems().size() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("resetBrandFilter", true);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sell_brand_filter);
        // Unchecked cast of the extra, which must be a serialized list of FilterListItemBean.
        filterItems = (List<FilterListItemBean>) getIntent().getSerializableExtra("filterListItemBeans");
        // finish() does not return from onCreate, so return here to skip initViews.
        if (!CommonUtils.isNotEmpty(filterItems)) {
            finish();
            return;
        }
        initViews();
    }
}
