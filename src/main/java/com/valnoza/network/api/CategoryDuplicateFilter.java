/*
 * Removes repeated products from a category response as an RxJava map step. It uses a map of
 * products already seen, which the caller passes in and shares across calls. The response object
 * passes through unchanged except for in-place pruning of its product list. Depending on the
 * response, the map is either handed on to the pruning or emptied.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;

import java.util.HashMap;

import rx.functions.Func1;

class CategoryDuplicateFilter implements Func1<ResultEntityImpl<CategoryInfoBean>, ResultEntityImpl<CategoryInfoBean>> {
    final ProductApi service;
    final int type;
    /**
     * Only the caller's reference is stored, so clearing it here also empties the map for every
     * other holder of it.
     */
    final HashMap seen;

    CategoryDuplicateFilter(ProductApi service, int type, HashMap seen) {
        this.service = service;
        this.type = type;
        this.seen = seen;
    }

    /**
     * Returns the same object it receives. When data is null, both the list and the map stay
     * untouched.
     */
    public ResultEntityImpl<CategoryInfoBean> filterDuplicates(ResultEntityImpl<CategoryInfoBean> result) {
        if (result.data != null) {
            // type 3 keeps the already seen products and removes repeats; any other case resets them
            if (type == 3 && CommonUtils.isNotEmpty(result.data.productList)) {
                // Pruning runs only when the server flag parses to 1. Any other value, e.g. 0,
                // keeps the list whole without clearing the map.
                if (NumberParser.parseInt(result.data.isDuplicateRemoval) == 1) {
                    ProductBean.duplicateRemoval(seen, result.data.productList);
                }
            } else {
                // Reached for any type other than 3, and also for type 3 when the product list is
                // empty.
                seen.clear();
            }
        }
        return result;
    }

    @Override
    public ResultEntityImpl<CategoryInfoBean> call(ResultEntityImpl<CategoryInfoBean> result) {
        return filterDuplicates(result);
    }
}
