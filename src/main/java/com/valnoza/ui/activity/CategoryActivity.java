/*
 * Shows a two-pane category browser: a vertical list of parent category names and a three-column
 * grid of the selected parent's child categories. onCreate sets the layout and calls initViews,
 * which builds both adapters. It then requests the categories. On success, the names and child
 * lists are filled as two parallel lists, and the adapters are attached with the first parent's
 * children. Tapping a name moves selectedIndex, redraws the highlight and swaps the grid data.
 * Tapping a child's image follows its jumpUrl.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.CategoryBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class CategoryActivity extends BaseActivity {

    private RecyclerView categoryNameRecycler;
    private LoadMoreRecycleView contentRecycler;
    private SlimAdapter categoryNameAdapter;
    private SlimAdapter childCategoryAdapter;
    /**
     * One name per loaded CategoryBean; index i here matches index i in childCategoryLists, and
     * selectedIndex indexes both.
     */
    List<String> parentCategoryNames = new ArrayList<>();
    List<List<CategoryBean.ChildCategoryBean>> childCategoryLists = new ArrayList<>();
    /**
     * The child list currently bound to the grid; it is reassigned on load and on each parent
     * switch.
     */
    private List<CategoryBean.ChildCategoryBean> childCategories;
    private List<CategoryBean.ChildCategoryBean> childCategoryBuffer = new ArrayList<>();
    /**
     * Index of the highlighted parent. It starts at 0, which matches the initial load binding the
     * first parent's children.
     */
    private int selectedIndex;

    private void initViews() {
        categoryNameRecycler = findViewById(R.id.rvCategoryName);
        contentRecycler = findViewById(R.id.rvCategoryContent);
        categoryNameRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        contentRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        categoryNameAdapter = SlimAdapter.create().register(R.layout.ac_tegory_item, new SlimInjector<String>() {
            @Override
            public void onInject(final String bean, IViewInjector injector) {
                TextView tvName = injector.findViewById(R.id.tvName);
                View tvLeft = injector.findViewById(R.id.tvLeft);
                tvName.setText(bean);
                // The row whose name has its first index in parentCategoryNames equal to
                // selectedIndex gets the selected state and a visible marker. Every other row gets
                // INVISIBLE, so the row keeps its space. With duplicate names, only the first one
                // can be highlighted.
                if (selectedIndex == parentCategoryNames.indexOf(bean)) {
                    tvName.setSelected(true);
                    tvLeft.setVisibility(View.VISIBLE);
                } else {
                    tvName.setSelected(false);
                    tvLeft.setVisibility(View.INVISIBLE);
                }

                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView item = (TextView) v;
                        // Tapping the name that is already selected does nothing; otherwise the
                        // tapped text's index becomes the new selection.
                        if (parentCategoryNames.indexOf(item.getText()) != selectedIndex) {
                            selectedIndex = parentCategoryNames.indexOf(item.getText());
                            // Rebinds every name row so onInject clears the old highlight and
                            // draws the new one.
                            categoryNameRecycler.getAdapter().notifyDataSetChanged();
                            // Swaps the grid to the new parent's children; for example, tapping
                            // the third name binds childCategoryLists.get(2).
                            childCategories = childCategoryLists.get(selectedIndex);
                            childCategoryAdapter.updateData(childCategories);
                            childCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        childCategoryAdapter = SlimAdapter.create().register(R.layout.list_ac_category_item, new SlimInjector<CategoryBean.ChildCategoryBean>() {
            @Override
            public void onInject(final CategoryBean.ChildCategoryBean childCategory, IViewInjector injector) {
                CircleImageView civBrand = injector.findViewById(R.id.civBrand);
                TextView tvBrandName = injector.findViewById(R.id.tvBrandName);
                tvBrandName.setText(childCategory.name);
                GlideImageLoader.loadSeatTypeCircleImage(mActivity, childCategory.picUrl, civBrand);
                // Only the image is clickable, not the name text; it hands the child's jumpUrl to
                // NoticeJumpHelper.
                civBrand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.handleJumpUrl(mActivity, childCategory.jumpUrl);
                    }
                });
            }
        });

        // These scroll callbacks only write log lines with the selected index and the vertical
        // offset; they change no state.
        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (rv.canScrollVertically(1)) {
                    LogUtils.log("到底部--->" + selectedIndex);
                    if (parentCategoryNames.size() > selectedIndex) {
                    }
                }
                if (rv.canScrollVertically(-1)) {
                    LogUtils.log("到顶部--->" + selectedIndex);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                LogUtils.log("dy--->" + dy);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_category);
        setTopBarDividerVisibility(View.GONE);
        initViews();
        setTitle("分类");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is tied to the activity's destroy lifecycle. An error only shows a toast,
        // and on a first load the recyclers then stay without adapters.
        ApiRequest.getInstance().loadRecommendCategories(lifecycleDestroy(), new ResultCallback<List<CategoryBean>>(mActivity) {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToast(e.getMsg());
            }

            @Override
            public void onNext(List<CategoryBean> categoryLists) {
                onCategoriesLoaded(categoryLists);
            }

            public void onCategoriesLoaded(List<CategoryBean> categoryLists) {
                if (CommonUtils.isNotEmpty(categoryLists)) {
                    // Both parallel lists are cleared and refilled in the same loop so their
                    // indices stay aligned.
                    parentCategoryNames.clear();
                    childCategoryLists.clear();
                    for (CategoryBean categoryBean : categoryLists) {
                        LogUtils.log("categoryBean.parentCategory--->" + categoryBean.parentCategory);
                        parentCategoryNames.add(categoryBean.parentCategory);
                        childCategoryLists.add(categoryBean.childCategory);
                    }
                    // Reached only when the response passed the isNotEmpty check; the grid starts
                    // on the first parent.
                    childCategories = childCategoryLists.get(0);
                    categoryNameAdapter.updateData(parentCategoryNames);
                    // Adapters are attached only here, after data arrives, so both lists show
                    // nothing until the first successful load.
                    categoryNameRecycler.setAdapter(categoryNameAdapter);
                    childCategoryAdapter.updateData(childCategories);
                    contentRecycler.setAdapter(childCategoryAdapter);
                }
            }
        });
    }

}
