/*
 * RxJava mapping step that changes the response in place and returns that same object, so later
 * checks that test only for code 100 accept it.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultEntityImpl;

import rx.functions.Func1;

class CodeNormalizeFunc implements Func1<ResultEntityImpl<Object>, Object> {
    final ProductApi api;

    CodeNormalizeFunc(ProductApi api) {
        this.api = api;
    }

    // Code 110 is treated as success
    public Object normalizeCode(ResultEntityImpl<Object> result) {
        if (result.code == 110) {
            // For example, code 110 becomes 100, and every other code, including error codes,
            // passes through unchanged.
            result.code = 100;
        }

        return result;
    }

    @Override
    public Object call(ResultEntityImpl<Object> objectResultEntityImpl) {
        return this.normalizeCode(objectResultEntityImpl);
    }
}
