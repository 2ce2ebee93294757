/*
 * Marker row for a load-more footer; its only state is whether loading is in progress.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 加载更多
 */

public class ProductDetailLoadingBean implements Serializable {
    public boolean isLoading;

    public ProductDetailLoadingBean(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
