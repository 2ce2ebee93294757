/*
 * Builds a vertical clothing filter panel from an inflated layout with grid sections for size,
 * type, scene, season, customized, color and seat, plus two containers of group views. The
 * constructor turns the given width into gridWidth, which feeds every height calculation for the
 * three-column grids and group views. setData installs the adapters, resets each section to
 * collapsed, shrinks long sections, hides empty ones and builds the common groups, while
 * setOtherGroups fills the second container separately. Header clicks come back through onClick,
 * which flips one section between collapsed and expanded height and records the result in that
 * section's flag.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.adapter.FilterColorAdapter;
import com.valnoza.ui.adapter.FilterCommonAdapter;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.CustomizedFilterBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.widget.FilterGroupView;
import com.valnoza.widget.NoScrollGridLayoutManager;

import java.util.List;

/**
 * 服装的筛选view
 */
public class DressFilterLinearLayout extends LinearLayout implements View.OnClickListener {

    private ImageView typeArrow;
    private ImageView sceneArrow;
    private ImageView seasonArrow;
    private ImageView customizedArrow;
    private ImageView colorArrow;
    private RelativeLayout typeRelative;
    private RelativeLayout sceneRelative;
    private RelativeLayout seasonRelative;
    private RelativeLayout customizedRelative;
    private RelativeLayout colorRelative;

    private LinearLayout sizeLayout;
    private LinearLayout typeLayout;
    private LinearLayout sceneLayout;
    private LinearLayout seasonLayout;
    private LinearLayout customizedLayout;
    private LinearLayout colorLayout;
    private LinearLayout commonGroupLayout;
    private LinearLayout otherGroupLayout;
    private RecyclerView sizeRecycler;
    private RecyclerView typeRecycler;
    private RecyclerView sceneRecycler;
    private RecyclerView seasonRecycler;
    private RecyclerView customizedRecycler;
    private RecyclerView colorRecycler;

    private LinearLayout seatLayout;

    private RecyclerView seatRecycler;

    private ImageView seatArrow;

    private RelativeLayout seatRelative;

    /**
     * One flag per collapsible section; false means the recycler is at its collapsed height or has
     * too few items to collapse. setData clears them all and only onClick changes them afterwards.
     */
    private boolean typeExpanded = false;
    private boolean sceneExpanded = false;
    private boolean seasonExpanded = false;
    private boolean customizedExpanded = false;
    private boolean colorExpanded = false;
    private boolean seatExpanded = false;

    private FilterCommonAdapter sizeAdapter;
    private FilterCommonAdapter typeAdapter;
    private FilterCommonAdapter sceneAdapter;
    private FilterCommonAdapter seasonAdapter;
    private FilterCommonAdapter customizedAdapter;
    private FilterCommonAdapter seatAdapter;
    private FilterColorAdapter colorAdapter;

    /**
     * containerWidth is the raw width passed to the constructor; gridWidth is what is left for
     * grid cells after fixed insets and gaps.
     */
    private int containerWidth;
    private int gridWidth;

    public DressFilterLinearLayout(Context context, int width) {
        super(context);
        this.containerWidth = width;
        // Subtracts 20dp, 32dp and three 8dp gaps, 76dp in all. For example, with a width of 720
        // and each dp2px result being twice its dp value, gridWidth is 720 - 40 - 64 - 48 = 568.
        this.gridWidth = containerWidth - CommonUtils.dp2px(getContext(), 20f) - CommonUtils.dp2px(getContext(), 32f) - CommonUtils.dp2px(getContext(), 8f) * 3;
        // Runs after gridWidth is set; setData and onClick depend on the views looked up here, so
        // neither should be used on an instance before construction ends.
        initViews();
    }

    /**
     * Six items fill two rows of three, so only a seventh item makes the section collapsible: the
     * arrow is shown and ViewUtils sets a collapsed height for 3 columns and 8dp spacing. With six
     * or fewer the arrow is hidden and the recycler height is left as it was.
     */
    private void updateExpandArrow(RecyclerView recycler, int itemCount, ImageView arrow) {
        if (itemCount > 6) {
            arrow.setVisibility(View.VISIBLE);
            ViewUtils.collapseRecyclerHeight(recycler, gridWidth, 3, itemCount, CommonUtils.dp2px(getContext(), 8f));
        } else {
            arrow.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the new expanded state for the caller to store. With 9 items and expanded false it
     * expands and returns true; with 6 or fewer items nothing changes and the old flag comes back,
     * so such a header click has no effect.
     */
    private boolean toggleExpand(RecyclerView recycler, int itemCount, boolean expanded) {
        if (itemCount > 6) {
            if (expanded) {
                ViewUtils.collapseRecyclerHeight(recycler, gridWidth, 3, itemCount, CommonUtils.dp2px(getContext(), 8f));
                return false;
            } else {
                ViewUtils.expandRecyclerHeight(recycler, gridWidth, 3, itemCount, CommonUtils.dp2px(getContext(), 8f));
                return true;
            }
        }
        return expanded;
    }

    /**
     * Rebuilds the common group container from scratch so repeated calls do not stack duplicates.
     * When the list is reported empty, the container is only hidden and any earlier children stay
     * attached underneath.
     */
    private void setCommonGroups(List<CustomizedFilterBean.CustomizedGroupBean> group) {
        if (CommonUtils.isNotEmpty(group)) {
            commonGroupLayout.setVisibility(VISIBLE);
            commonGroupLayout.removeAllViews();
            for (CustomizedFilterBean.CustomizedGroupBean groupBean : group) {
                FilterGroupView groupView = new FilterGroupView(getContext(), gridWidth);
                groupView.setItemView(groupBean);
                groupView.setGroupListener(new FilterGroupView.OnGroupItemClickListener() {
                    @Override
                    public void onItemClick(View view, CustomizedBean customizedBean) {
                        // The listener field is read at click time, so setCommonListener may be
                        // called before or after the groups are built.
                        if (commonListener != null) {
                            commonListener.onItemClick(view, customizedBean);
                        }
                    }
                });
                commonGroupLayout.addView(groupView);
            }
        } else {
            commonGroupLayout.setVisibility(GONE);
        }
    }


    /**
     * Five-column spacing for the size grid. Integer division puts positions 0 to 4 in the first
     * row with no top gap; position 5 gives 5 / 5 = 1 and gets 8dp. Left and right 4dp each leave
     * 8dp between neighbours.
     */
    private RecyclerView.ItemDecoration sizeDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // If the view has no adapter position, getChildAdapterPosition returns -1, and -1 / 5
            // is 0 in Java, so such a view gets no top gap.
            int position = parent.getChildAdapterPosition(view);
            if (position / 5 >= 1) {
                outRect.top = CommonUtils.dp2px(getContext(), 8f);
            }
            outRect.left = CommonUtils.dp2px(getContext(), 4f);
            outRect.right = CommonUtils.dp2px(getContext(), 4f);
        }
    };

    /**
     * Same rule for three columns: position 3 is the first to get the 8dp top gap, matching the
     * 8dp spacing the collapse and expand heights are computed with.
     */
    private RecyclerView.ItemDecoration threeColumnDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position / 3 >= 1) {
                outRect.top = CommonUtils.dp2px(getContext(), 8f);
            }
            outRect.left = CommonUtils.dp2px(getContext(), 4f);
            outRect.right = CommonUtils.dp2px(getContext(), 4f);
        }
    };

    /**
     * Color cells get an 18dp gap from the second row of five onward and no horizontal offsets.
     */
    private RecyclerView.ItemDecoration colorDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position / 5 >= 1) {
                outRect.top = CommonUtils.dp2px(getContext(), 18f);
            }
        }
    };

    private void initViews() {
        // No parent is passed, so layout attributes on the XML root are not applied; addView then
        // gives the inflated view this LinearLayout's default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ll_dressfilter, null);
        setOrientation(VERTICAL);
        addView(view);

        // findViewById searches this view's own subtree, so these lookups only work after the
        // inflated layout has been added above.
        sizeLayout = findViewById(R.id.llFilterSize);
        typeLayout = findViewById(R.id.llFilterType);
        sceneLayout = findViewById(R.id.llFilterScene);
        seasonLayout = findViewById(R.id.llFilterSeason);
        customizedLayout = findViewById(R.id.llFilterCustomized);
        colorLayout = findViewById(R.id.llFilterColor);
        commonGroupLayout = findViewById(R.id.llFilterGroupCommon);
        otherGroupLayout = findViewById(R.id.llFilterGroupOther);

        sizeRecycler = (RecyclerView) findViewById(R.id.rvFilterSize);
        typeRecycler = (RecyclerView) findViewById(R.id.rvFilterType);
        sceneRecycler = (RecyclerView) findViewById(R.id.rvFilterScene);
        seasonRecycler = (RecyclerView) findViewById(R.id.rvFilterSeason);
        customizedRecycler = (RecyclerView) findViewById(R.id.rvFilterCustomized);
        colorRecycler = (RecyclerView) findViewById(R.id.rvFilterColor);

        typeArrow = findViewById(R.id.ivFilterType);
        sceneArrow = findViewById(R.id.ivFilterScene);
        seasonArrow = findViewById(R.id.ivFilterSeason);
        customizedArrow = findViewById(R.id.ivFilterCustomized);
        colorArrow = findViewById(R.id.ivFilterColor);

        typeRelative = findViewById(R.id.rlFilterType);
        sceneRelative = findViewById(R.id.rlFilterScene);
        seasonRelative = findViewById(R.id.rlFilterSeason);
        customizedRelative = findViewById(R.id.rlFilterCustomized);
        colorRelative = findViewById(R.id.rlFilterColor);

        seatLayout = findViewById(R.id.llFilterSeat);
        seatRelative = findViewById(R.id.rlFilterSeat);
        seatArrow = findViewById(R.id.ivFilterSeat);
        seatRecycler = findViewById(R.id.rvFilterSeat);


        // All six headers share this listener and onClick tells them apart by id; the size section
        // has no header and never collapses.
        typeRelative.setOnClickListener(this);
        sceneRelative.setOnClickListener(this);
        seasonRelative.setOnClickListener(this);
        customizedRelative.setOnClickListener(this);
        colorRelative.setOnClickListener(this);
        seatRelative.setOnClickListener(this);

        // Size uses a plain GridLayoutManager; the other grids use NoScrollGridLayoutManager.
        sizeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        sizeRecycler.addItemDecoration(sizeDecoration);

        typeRecycler.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3));
        typeRecycler.addItemDecoration(threeColumnDecoration);

        sceneRecycler.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3));
        sceneRecycler.addItemDecoration(threeColumnDecoration);

        seasonRecycler.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3));
        seasonRecycler.addItemDecoration(threeColumnDecoration);

        customizedRecycler.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3));
        customizedRecycler.addItemDecoration(threeColumnDecoration);

        // Five color columns; the color section collapses by its own item-count rule in setData
        // and onClick, not through updateExpandArrow.
        colorRecycler.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 5));
        colorRecycler.addItemDecoration(colorDecoration);

        seatRecycler.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3));
        seatRecycler.addItemDecoration(threeColumnDecoration);

    }

    public void setCommonListener(FilterGroupView.OnGroupItemClickListener listener) {
        this.commonListener = listener;
    }

    /**
     * Package-visible listener for clicks in the common groups; null means those clicks are
     * dropped.
     */
    FilterGroupView.OnGroupItemClickListener commonListener;

    public void setOtherListener(FilterGroupView.OnGroupItemClickListener listener) {
        this.otherListener = listener;
    }

    /**
     * Listener for the other groups, used in the same way as commonListener.
     */
    FilterGroupView.OnGroupItemClickListener otherListener;

    /**
     * Calls refresh on each group view. The child count is read once before the loop, and any
     * exception from one child, including a failed cast, is caught so the loop goes on to the next
     * child.
     */
    public void resetOtherGroups() {
        int countLayout = otherGroupLayout.getChildCount();
        for (int i = 0; i < countLayout; i++) {
            try {
                FilterGroupView filterGroupView = (FilterGroupView) otherGroupLayout.getChildAt(i);
                if (filterGroupView != null) {
                    filterGroupView.refresh();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same build steps as setCommonGroups but for the second container, forwarding to
     * otherListener. setData does not call it, so the caller must.
     */
    public void setOtherGroups(List<CustomizedFilterBean.CustomizedGroupBean> group) {
        if (CommonUtils.isNotEmpty(group)) {
            otherGroupLayout.setVisibility(VISIBLE);
            otherGroupLayout.removeAllViews();
            for (CustomizedFilterBean.CustomizedGroupBean groupBean : group) {
                FilterGroupView groupView = new FilterGroupView(getContext(), gridWidth);
                groupView.setItemView(groupBean);
                groupView.setGroupListener(new FilterGroupView.OnGroupItemClickListener() {
                    @Override
                    public void onItemClick(View view, CustomizedBean customizedBean) {
                        if (otherListener != null) {
                            otherListener.onItemClick(view, customizedBean);
                        }
                    }
                });
                otherGroupLayout.addView(groupView);
            }
        } else {
            otherGroupLayout.setVisibility(GONE);
        }
    }

    /**
     * Mirror of resetOtherGroups for the common group container.
     */
    public void resetCommonGroups() {
        int countLayout = commonGroupLayout.getChildCount();
        for (int i = 0; i < countLayout; i++) {
            try {
                FilterGroupView filterGroupView = (FilterGroupView) commonGroupLayout.getChildAt(i);
                if (filterGroupView != null) {
                    filterGroupView.refresh();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every adapter must be non-null, because each one's getItemCount is called below without a
     * check; commonGroups may be empty, which hides its container. Calling again swaps the
     * adapters and restarts every section from the collapsed state.
     */
    public void setData(FilterCommonAdapter sizeAdapter,
                        FilterCommonAdapter typeAdapter,
                        FilterCommonAdapter sceneAdapter,
                        FilterCommonAdapter seasonAdapter,
                        FilterCommonAdapter customizedAdapter,
                        FilterColorAdapter colorAdapter, FilterCommonAdapter seatAdapter,
                        List<CustomizedFilterBean.CustomizedGroupBean> commonGroups) {

        this.sizeAdapter = sizeAdapter;
        sizeRecycler.setAdapter(sizeAdapter);
        this.typeAdapter = typeAdapter;
        typeRecycler.setAdapter(typeAdapter);
        this.sceneAdapter = sceneAdapter;
        sceneRecycler.setAdapter(sceneAdapter);
        this.seasonAdapter = seasonAdapter;
        seasonRecycler.setAdapter(seasonAdapter);
        this.customizedAdapter = customizedAdapter;
        customizedRecycler.setAdapter(customizedAdapter);
        this.colorAdapter = colorAdapter;
        colorRecycler.setAdapter(colorAdapter);
        this.seatAdapter = seatAdapter;
        seatRecycler.setAdapter(seatAdapter);

        // Flags are cleared before heights are recalculated; a stale true would make the next
        // header click collapse an already collapsed section, so the user would see no change.
        typeExpanded = sceneExpanded = seasonExpanded = customizedExpanded = colorExpanded = seatExpanded = false;
        updateExpandArrow(typeRecycler, typeAdapter.getItemCount(), typeArrow);
        updateExpandArrow(sceneRecycler, sceneAdapter.getItemCount(), sceneArrow);
        updateExpandArrow(seasonRecycler, seasonAdapter.getItemCount(), seasonArrow);
        updateExpandArrow(customizedRecycler, customizedAdapter.getItemCount(), customizedArrow);
        updateExpandArrow(seatRecycler, seatAdapter.getItemCount(), seatArrow);

        // color: 10項以下は全て表示、超過は折りたたみ
        if (colorAdapter.getItemCount() > 10) {
            // Ten colors fill two rows of five, so eleven or more shows the arrow and collapses
            // the grid with 46dp and 24dp passed as the sizing arguments.
            colorArrow.setVisibility(View.VISIBLE);
            ViewUtils.collapseRecyclerHeightLinear(colorRecycler, CommonUtils.dp2px(getContext(), 46), 5, this.colorAdapter.getItemCount(), CommonUtils.dp2px(getContext(), 24));
        } else {
            colorArrow.setVisibility(View.GONE);
        }
        // common layout
        setCommonGroups(commonGroups);
        //各内容为空的情况隐藏分类
        sizeLayout.setVisibility(this.sizeAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        // Visibility is decided after the collapse calls, so a section with zero items is hidden
        // whatever height updateExpandArrow left on it.
        typeLayout.setVisibility(this.typeAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        sceneLayout.setVisibility(this.sceneAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        seasonLayout.setVisibility(this.seasonAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        customizedLayout.setVisibility(this.customizedAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        colorLayout.setVisibility(this.colorAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        seatLayout.setVisibility(this.seatAdapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The adapter null checks cover header clicks that arrive before setData, which would
        // otherwise read the item count of a missing adapter.
        switch (v.getId()) {
            case R.id.rlFilterType:
                if (typeAdapter == null) return;
                typeExpanded = toggleExpand(typeRecycler, typeAdapter.getItemCount(), typeExpanded);
                break;
            case R.id.rlFilterScene:
                if (sceneAdapter == null) return;
                sceneExpanded = toggleExpand(sceneRecycler, sceneAdapter.getItemCount(), sceneExpanded);
                break;
            case R.id.rlFilterSeason:
                if (seasonAdapter == null) return;
                seasonExpanded = toggleExpand(seasonRecycler, seasonAdapter.getItemCount(), seasonExpanded);
                break;
            case R.id.rlFilterCustomized:
                if (customizedAdapter == null) return;
                customizedExpanded = toggleExpand(customizedRecycler, customizedAdapter.getItemCount(), customizedExpanded);
                break;
            case R.id.rlFilterColor:
                if (colorAdapter == null) return;
                // Color uses its own threshold of ten and a decelerating expand instead of
                // toggleExpand; at ten or fewer colors the click does nothing and colorExpanded
                // stays false.
                if (colorAdapter.getItemCount() > 10) {
                    if (colorExpanded) {
                        ViewUtils.collapseRecyclerHeightLinear(colorRecycler, CommonUtils.dp2px(getContext(), 46), 5, this.colorAdapter.getItemCount(), CommonUtils.dp2px(getContext(), 24));
                        colorExpanded = false;
                    } else {
                        ViewUtils.expandRecyclerHeightDecelerate(colorRecycler, CommonUtils.dp2px(getContext(), 46), 5, this.colorAdapter.getItemCount(), CommonUtils.dp2px(getContext(), 24));
                        colorExpanded = true;
                    }
                }
                break;
            case R.id.rlFilterSeat:
                if (seatAdapter == null) return;
                // Seat follows the same six-item rule as type, scene, season and customized.
                seatExpanded = toggleExpand(seatRecycler, seatAdapter.getItemCount(), seatExpanded);
                break;
        }
    }
}
