/*
 * RxJava mapping step that makes sure a successful toast response carries a non-null
 * ToastShowBeanWrapper, so subscribers can read data without checking for null.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.ToastShowBeanWrapper;

import rx.functions.Func1;

class ToastShowFunc implements Func1<ResultEntityImpl<ToastShowBeanWrapper>, ResultEntityImpl<ToastShowBeanWrapper>> {
    final ProductApi api;

    ToastShowFunc(ProductApi api) {
        this.api = api;
    }

    public ResultEntityImpl<ToastShowBeanWrapper> ensureToastData(ResultEntityImpl<ToastShowBeanWrapper> toastShowBeanWrapperResultEntityImpl) {
        // Only code 100 with null data is filled in, using a default-constructed wrapper. Error
        // responses and existing data pass through untouched, and the same entity is returned.
        if (toastShowBeanWrapperResultEntityImpl.code == 100 && toastShowBeanWrapperResultEntityImpl.data == null) {
            toastShowBeanWrapperResultEntityImpl.data = new ToastShowBeanWrapper();
        }

        return toastShowBeanWrapperResultEntityImpl;
    }

    @Override
    public ResultEntityImpl<ToastShowBeanWrapper> call(ResultEntityImpl<ToastShowBeanWrapper> toastShowBeanWrapperResultEntityImpl) {
        return this.ensureToastData(toastShowBeanWrapperResultEntityImpl);
    }
}
