/*
 * A Retrofit converter that reads a whole response body into one String.
 */
package com.valnoza.network;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    final StringConverterFactory factory;

    StringResponseBodyConverter(StringConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        // string() reads the full body into memory and closes it, so it can be consumed only once.
        return value.string();
    }
}
