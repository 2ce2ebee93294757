/*
 * Binds one consign category to a tile in the activity's category list and handles taps that
 * switch the selected category. The tile width depends on how many categories the activity holds.
 * A tap rewrites shared activity state (current category, its image slots, any chosen photo and
 * the selection flags) before refreshing the commit button state and both adapters. The activity's
 * categories list, upload panel and adapters are read directly here, so they must be set up before
 * this injector binds any tile.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.ConsignCategoryInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class CategoryItemInjector implements SlimInjector {
    final ConsignSellerActivity activity;

    CategoryItemInjector(ConsignSellerActivity activity) {
        this.activity = activity;
    }

    public void bindCategoryItem(final ConsignCategoryInfoBean consignCategoryInfoBean, IViewInjector viewHolder) {
        FrameLayout rlContainer = (FrameLayout) viewHolder.findViewById(R.id.rl_category_container);
        ViewGroup.LayoutParams params = rlContainer.getLayoutParams();
        // Two tiles share the screen width after side padding is subtracted: 42dp with two or
        // fewer categories, otherwise 56dp. For example, a 1080px screen at 3x density with three
        // categories gives (1080 - 168) / 2 = 456px per tile.
        if (this.activity.categories.size() <= 2) {
            params.width = (ResourceUtils.getScreenWidth() - CommonUtils.dp2px(this.activity.mActivity, 42.0F)) / 2;
        } else {
            params.width = (ResourceUtils.getScreenWidth() - CommonUtils.dp2px(this.activity.mActivity, 56.0F)) / 2;
        }
        rlContainer.setLayoutParams(params);
        rlContainer.setSelected(consignCategoryInfoBean.isSelected);
        viewHolder.text(R.id.tv_category_name, consignCategoryInfoBean.categoryName);
        viewHolder.text(R.id.sub_title, consignCategoryInfoBean.subTitle);
        // The subtitle is visible only on the selected tile, and only the selected tile gets the
        // check mark image; the others are given resource 0.
        viewHolder.visibility(R.id.sub_title, consignCategoryInfoBean.isSelected ? 0 : 8);
        viewHolder.image(R.id.user_phone_confirm, consignCategoryInfoBean.isSelected ? R.mipmap.xuanzhong : 0);
        viewHolder.clicked(R.id.rl_category_container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the category that is already current does nothing, so its chosen photos
                // and upload state are kept.
                if (CategoryItemInjector.this.activity.currentCategory != consignCategoryInfoBean) {
                    CategoryItemInjector.this.activity.currentCategory = consignCategoryInfoBean;
                    // The image slot list is replaced with the new category's image info. An empty
                    // or absent list leaves it empty, which also hides the upload panel below.
                    CategoryItemInjector.this.activity.imageInfos.clear();
                    if (CommonUtils.isNotEmpty(consignCategoryInfoBean.categoryImageInfo)) {
                        CategoryItemInjector.this.activity.imageInfos.addAll(consignCategoryInfoBean.categoryImageInfo);
                    }
                    CategoryItemInjector.this.activity.photoFile = null;
                    CategoryItemInjector.this.activity.currentImageInfo = null;
                    // Selection flags are cleared on every category before the current one is
                    // marked, so the previously selected tile loses its mark.
                    for (ConsignCategoryInfoBean category : CategoryItemInjector.this.activity.categories) {
                        category.isSelected = false;
                    }
                    CategoryItemInjector.this.activity.currentCategory.isSelected = true;
                    CategoryItemInjector.this.activity.uploadPicLayout.setVisibility(CommonUtils.isNotEmpty(CategoryItemInjector.this.activity.currentCategory.categoryImageInfo) ? 0 : 8);
                    CategoryItemInjector.this.activity.updateCommitState();
                    CategoryItemInjector.this.activity.imageAdapter.notifyDataSetChanged();
                    CategoryItemInjector.this.activity.categoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onInject(Object data, IViewInjector viewHolder) {
        bindCategoryItem((ConsignCategoryInfoBean) data, viewHolder);
    }
}
