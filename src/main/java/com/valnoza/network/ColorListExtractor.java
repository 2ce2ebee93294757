/*
 * Unwraps a color list from a typed result envelope. It returns the list only when the code is
 * 100, and otherwise throws a RuntimeException with the envelope's msg, so a caller gets either
 * the list or an exception, never the envelope.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.ColorBean;

import java.util.List;

import rx.functions.Func1;

class ColorListExtractor implements Func1<ResultEntityImpl<List<ColorBean>>, List<ColorBean>> {
    /*package*/ final ApiRequester api;

    /*package*/
    ColorListExtractor(ApiRequester api) {
        this.api = api;
    }

    @Override
    public List<ColorBean> call(ResultEntityImpl<List<ColorBean>> o) {
        if (o.code != 100) {
            throw new RuntimeException(o.msg);
        }
        return o.data;
    }
}
