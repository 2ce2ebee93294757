package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.CategoryParamBean;

/**
 * Event posted through EventBus. data: the result.
 */
public class CategoryParamEvent {
    private CategoryParamBean data;

    public CategoryParamEvent(CategoryParamBean data) {
        this.data = data;
    }

    public CategoryParamBean getParam() {
        return data;
    }
}
