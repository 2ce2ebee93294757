/*
 * Shows one titled group of filter tags as a three-column grid that can be expanded or collapsed.
 * setItemView binds a group bean: it sets the title, sizes the grid through ViewUtils according to
 * bean.isExpand, and builds a FilterCommonAdapter over the bean's tagFilters. A tap on the header
 * flips bean.isExpand and re-sizes the grid, so the expanded state is kept in the bean itself. A
 * tap on a tag redraws the grid and passes the matching CustomizedBean to the listener set with
 * setGroupListener, which is read at click time and can be set before or after binding. refresh
 * only redraws the adapter and does nothing before setItemView has run.
 */
package com.valnoza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.adapter.FilterCommonAdapter;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewUtils;

public class FilterGroupView extends LinearLayout {

    Context context;
    FilterCommonAdapter adapter;
    private TextView titleView;
    private ImageView expandIcon;
    RecyclerView recyclerView;
    private RelativeLayout rlFilterGroup;
    OnGroupItemClickListener groupListener;
    /**
     * groupType is passed unchanged to ViewUtils and to the adapter; this class never branches on
     * it.
     */
    private int groupType;

    public FilterGroupView(Context context, final int groupType) {
        super(context);
        this.context = context;
        this.groupType = groupType;

        inflate(context, R.layout.list_filtergroup_item, this);
        rlFilterGroup = (RelativeLayout) findViewById(R.id.rlFilterGroup);
        titleView = (TextView) findViewById(R.id.tvFilterGroup);
        expandIcon = (ImageView) findViewById(R.id.ivFilterGroup);
        recyclerView = (RecyclerView) findViewById(R.id.rvFilterGroup);
    }

    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public interface OnGroupItemClickListener {
        void onItemClick(View v, CustomizedBean bean);
    }

    public void setGroupListener(OnGroupItemClickListener groupListener) {
        this.groupListener = groupListener;
    }

    public void setItemView(final CustomizedFilterBean.CustomizedGroupBean bean) {
        titleView.setText(bean.categoryName);

        // More than six tags (two full rows of three) shows the expand icon, and the grid starts
        // collapsed unless the bean is already expanded.
        if (CommonUtils.isNotEmpty(bean.tagFilters) && bean.tagFilters.size() > 6) {
            expandIcon.setVisibility(VISIBLE);
            if (bean.isExpand)
                ViewUtils.expandGrid(recyclerView, groupType, 3, bean.tagFilters.size(), CommonUtils.dp2px(context, 8f));
            else
                ViewUtils.collapseGrid(recyclerView, groupType, 3, bean.tagFilters.size(), CommonUtils.dp2px(context, 8f));
        } else {
            expandIcon.setVisibility(GONE);
        }

        // The column count 3 here has to match the grid manager's span count and the decoration's
        // division by 3, or cells and spacing fall out of step.
        adapter = new FilterCommonAdapter(context, bean.tagFilters, 3, groupType);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        rlFilterGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same size test as when binding, so groups with six or fewer tags ignore header
                // taps.
                if (CommonUtils.isNotEmpty(bean.tagFilters) && bean.tagFilters.size() > 6) {
                    if (bean.isExpand) {
                        ViewUtils.collapseGrid(recyclerView, groupType, 3, bean.tagFilters.size(), CommonUtils.dp2px(context, 8f));
                        bean.isExpand = false;
                    } else {
                        ViewUtils.expandGrid(recyclerView, groupType, 3, bean.tagFilters.size(), CommonUtils.dp2px(context, 8f));
                        bean.isExpand = true;
                    }
                }
            }
        });

        // The adapter was built over bean.tagFilters, so the position it reports indexes that same
        // list.
        adapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                adapter.notifyDataSetChanged();
                if (groupListener != null && bean != null && CommonUtils.isNotEmpty(bean.tagFilters))
                    groupListener.onItemClick(v, bean.tagFilters.get(position));
            }
        });
    }

    /**
     * Spacing for the three-column grid: every row after the first gets 8dp above, columns 1 and 2
     * get 4dp on the left, and every cell gets 4dp on the right. For position 4: 4 / 3 = 1, so top
     * is 8dp; 4 % 3 = 1, so left is 4dp.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) / 3 >= 1)
                outRect.top = CommonUtils.dp2px(context, 8f);
            outRect.left = parent.getChildAdapterPosition(view) % 3 == 0 ? 0 : CommonUtils.dp2px(getContext(), 4f);
            outRect.right = CommonUtils.dp2px(context, 4f);
        }
    };
}
