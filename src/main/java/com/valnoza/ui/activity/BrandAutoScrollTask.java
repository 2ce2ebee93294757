package com.valnoza.ui.activity;

import com.valnoza.utils.CommonUtils;

class BrandAutoScrollTask implements Runnable {

    final BrandActivity activity;

    BrandAutoScrollTask(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonUtils.isNotEmpty(activity.products)) {
            if (activity.loadedCount < activity.productAdapter.getItemCount()) {
                //继续加载下一页数据
                activity.loadMoreProducts();
                activity.productList.postDelayed(this, 5000);
            }
        }
    }
}
