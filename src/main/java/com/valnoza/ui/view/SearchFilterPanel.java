/*
 * Builds one filter tab's view: it inflates the layout, wires the clear and save buttons, and
 * chooses a vertical list for type 3 or a two-column grid otherwise. Row binding is delegated to
 * FilterItemInjector. setFilterData resets selectedCount and hands the list to the adapter. As
 * selected rows bind, they call back through refreshSaveButton. That updates the save label and
 * clear button colour and reports to the fragment whether this tab has any selection. The fragment
 * passed in must implement FilterViewCallback.
 */
package com.valnoza.ui.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;

import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * 搜索的某个筛选项卡的页面的,分为包含图片的和文字的页面
 */
public class SearchFilterPanel {

    /**
     * Tab position reported back to the fragment in updateItemChecked.
     */
    private int filterIndex;
    private int filterType;
    private QMUIRoundButton clearButton;
    private QMUIRoundButton saveButton;
    Context context;
    /**
     * Position of the row whose selection last changed, or -1 for none. The injector animates that
     * row and clears the value.
     */
    int lastChangedIndex = -1;
    /**
     * 已选中的项数
     */
    int selectedCount;
    /**
     * Same list given to the adapter, so indexOf positions match adapter rows.
     */
    List<FilterListItemBean> dataItems;
    private RelativeLayout headerLayout;
    private TextView titleText;
    FilterViewCallback callback;
    private RecyclerView recyclerView;
    SlimAdapter adapter;

    private View rootView;

    public SearchFilterPanel(BaseFragment fragment, final int type,
                             final int filterIdx) {
        this.filterType = type;
        this.filterIndex = filterIdx;
        // Throws ClassCastException here if the fragment does not implement FilterViewCallback.
        this.callback = (FilterViewCallback) fragment;
        context = fragment.getActivity();
        // With a null parent, LayoutInflater ignores the root element's layout parameters from the
        // XML.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_filter_list, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_filter_list);
        View divider = rootView.findViewById(R.id.v_divider);
        View top = rootView.findViewById(R.id.v_top);
        clearButton = (QMUIRoundButton) rootView.findViewById(R.id.qmui_rb_clear);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_filter_header);
        titleText = (TextView) rootView.findViewById(R.id.tv_filter_title);
        saveButton = (QMUIRoundButton) rootView.findViewById(R.id.qmui_rb_yes);
        clearButton.setOnClickListener(new CommentForSearchClearClickListener(this));
        saveButton.setOnClickListener(new CommentForSearchSaveClickListener(this));
        // Type 3 shows a single-column list with the top view visible and the divider hidden.
        // Every other type uses a two-column grid.
        if (type == 3) {
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
            top.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }
        adapter = SlimAdapter.create().register(R.layout.item_filter, new FilterItemInjector(this, type, filterIdx));
        // Lets an enclosing scrolling container take scroll events instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * For example, count 3 yields the label 保存筛选(3), the highlighted clear colour, and
     * updateItemChecked(filterIndex, true). Count 0 drops the suffix, uses the dark colour and
     * reports false.
     */
    private void updateSaveButton(int count) {
        saveButton.setText("保存筛选" + (count > 0 ? "(" + count + ")" : ""));
        callback.updateItemChecked(filterIndex, count > 0);
        if (count > 0) {
            titleText.setTextColor(context.getResources().getColor(R.color.color_F0F0F0));
            RoundButtonDrawable drawable = (RoundButtonDrawable) clearButton.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.color_f533393f));
        } else {
            RoundButtonDrawable drawable = (RoundButtonDrawable) clearButton.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.color_1a1d1f));
            titleText.setTextColor(context.getResources().getColor(R.color.color_F0F0F0));
        }
    }

    //供列表项绑定时更新保存按钮
    static void refreshSaveButton(SearchFilterPanel panel, int count) {
        // Gives the injector access to the private updateSaveButton from the same package.
        panel.updateSaveButton(count);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Does not refresh the save button itself. The label changes only when a selected row binds,
     * so a list with no selected rows leaves the previous label.
     */
    public void setFilterData(FilterListBean data) {
        selectedCount = 0;
        this.dataItems = data.dataList;
        adapter.updateData(dataItems);
    }
}
