/*
 * Wraps a CategoryParamBean that the class itself never assigns, so a new instance returns null.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.CategoryParamBean;

public class CategoryParamHolder {
    private CategoryParamBean categoryParam;

    public CategoryParamBean getCategoryParam() {
        return categoryParam;
    }
}
