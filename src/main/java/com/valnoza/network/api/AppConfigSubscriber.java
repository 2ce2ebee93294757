/*
 * Result subscriber that replaces the shared AppConfig.appConfigBeans cache with the configs from
 * a successful response; errors are ignored and leave the cache as it was.
 */
package com.valnoza.network.api;

import com.valnoza.core.AppConfig;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.AppConfigListBean;

class AppConfigSubscriber extends ResultSubscriber<AppConfigListBean> {
    final ProductApi api;

    AppConfigSubscriber(ProductApi api) {
        this.api = api;
    }

    @Override
    protected void onError(ResultException e) {
    }

    @Override
    public void onNext(AppConfigListBean appConfigListBean) {
        this.cacheAppConfigs(appConfigListBean);
    }

    public void cacheAppConfigs(AppConfigListBean appConfigListBean) {
        // A null bean or a null list keeps the previous cache, while an empty list clears it.
        if (appConfigListBean != null && appConfigListBean.appConfigList != null) {
            // Clearing first makes each response a replacement rather than an append, so repeated
            // responses leave no duplicates.
            AppConfig.appConfigBeans.clear();
            AppConfig.appConfigBeans.addAll(appConfigListBean.appConfigList);
        }

    }
}
