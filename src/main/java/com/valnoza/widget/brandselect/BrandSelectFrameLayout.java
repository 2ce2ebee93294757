/*
 * Combines a pinned-section brand list with a letter SideBar on its right edge. setAdapter copies
 * the caller's data into the brands list that the BrandListAdapter also holds, records the
 * position of each section row by its name in letterPositions, and refreshes the list. Letters
 * touched on the SideBar are then looked up in that map to scroll the list, and row clicks go to
 * the BrandItemListener with the row's bean.
 */
package com.valnoza.widget.brandselect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.BrandBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌选择列表FrameLayout
 */
public class BrandSelectFrameLayout extends FrameLayout implements AdapterClickListener, SideBar.OnTouchingLetterChangedListener {

    /**
     * 品牌字母选择列表
     */
    private SideBar sideBar;
    /**
     * 品牌列表
     */
    private PinnedSectionListView listView;

    /**
     * BrandBean 数据列表
     */
    List<BrandBean> brands;

    /**
     * BrandListAdapter
     */
    private BrandListAdapter adapter;

    /**
     * item 点击
     */
    BrandItemListener itemListener;

    /**
     * brand header click
     */
    private BrandHeaderListener headerListener;
    /**
     * the brand data list positions
     * K,V : brandName,position
     */
    private Map<String, Integer> letterPositions;

    /**
     * the context
     */
    private Context context;

    public BrandSelectFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public BrandSelectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BrandSelectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Builds the views once per constructor call: the list fills the frame, and the SideBar sits
     * inside a 30dp-wide LinearLayout at the right with 30dp padding above and below.
     */
    private void initView(Context context) {
        this.context = context;
        sideBar = new SideBar(context);
        LinearLayout llSibar = new LinearLayout(context);
        LayoutParams sideBarParams = new FrameLayout.LayoutParams(CommonUtils.dp(getContext(), 30), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        llSibar.setPadding(0, CommonUtils.dp(getContext(), 30), 0, CommonUtils.dp(getContext(), 30));
        listView = new PinnedSectionListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setCacheColorHint(0x00000000);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight(0);
        // The 25dp right padding keeps list text from running under the 30dp side bar laid over
        // it.
        listView.setPadding(0, 0, CommonUtils.dp(getContext(), 25), 0);
        listView.setSelector(getResources().getDrawable(android.R.color.transparent));
        listView.setAdapter(null);

        // The adapter is given this same list instance, so setAdapter must clear and refill it
        // rather than replace it, or the adapter would keep showing the old data.
        brands = new ArrayList<>();
        letterPositions = new HashMap<>();
        adapter = new BrandListAdapter(this.context, brands);
        listView.setAdapter(adapter);

        llSibar.addView(sideBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Added after the list so the bar is drawn above it.
        this.addView(llSibar, sideBarParams);
        // Stays hidden until setAdapter receives data.
        sideBar.setVisibility(INVISIBLE);
        sideBar.setOnTouchingLetterChangedListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used directly as an index into brands, and section rows are
                // forwarded the same way as brand rows.
                if (itemListener != null)
                    itemListener.onBrandSelected(i, brands.get(i));
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String s, int sPosition) {
        if (letterPositions == null) return;
        // Index 0 is the first SideBar entry and jumps to the top, while "#" maps to the "Others"
        // section. For other indexes the letter is rebuilt from the index, e.g. 1 gives 'A' and 26
        // gives 'Z', and the list scrolls only if a section with that name was recorded.
        if (sPosition == 0)
            listView.setSelection(0);
        else if (s.equals("#")) {
            Integer others = letterPositions.get("Others");
            if (others != null)
                listView.setSelection(others);
        } else {
            String letter = String.valueOf((char) (sPosition + (int) 'A' - 1));
            Integer position = letterPositions.get(letter);
            if (position != null)
                listView.setSelection(position);
        }
    }

    @Override
    public void onClickFromAdapter(View itemView, int position) {

    }

    /**
     * 设置品牌数据
     *
     * @param dataList
     */
    public void setAdapter(List<BrandBean> dataList) {
        // A null or empty list returns at once, leaving the previous data, positions and side bar
        // as they were.
        if (!CommonUtils.isNotEmpty(dataList)) return;
        sideBar.setVisibility(View.VISIBLE);
        brands.clear();
        letterPositions.clear();
        brands.addAll(dataList);
        // indexOf finds the first equal element, and a repeated section name keeps only the last
        // position put.
        for (BrandBean bean : brands) {
            if (bean.type == 1) {
                // Only section rows (type 1) are indexed, keyed by brandName. A name must match a
                // SideBar letter or "Others" to be reachable. Entries from earlier calls are
                // cleared above.
                letterPositions.put(bean.brandName, brands.indexOf(bean));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置品牌数据
     *
     * @param dataList
     */
    public void setAdapter(List<BrandBean> dataList, boolean showSelectIcon) {
        // Same steps as the single-argument overload, which leaves the icon flag unchanged.
        if (!CommonUtils.isNotEmpty(dataList)) return;
        sideBar.setVisibility(View.VISIBLE);
        brands.clear();
        letterPositions.clear();
        brands.addAll(dataList);
        for (BrandBean bean : brands) {
            if (bean.type == 1) {
                letterPositions.put(bean.brandName, brands.indexOf(bean));
            }
        }
        // Set before the refresh so the rebound rows use the new icon setting.
        adapter.setShowSelectIcon(showSelectIcon);
        adapter.notifyDataSetChanged();
    }

    public void setHeaderListener(BrandHeaderListener l) {
        headerListener = l;
    }

    public void setItemListener(BrandItemListener l) {
        // Receives each row click from the list.
        itemListener = l;
    }

}
