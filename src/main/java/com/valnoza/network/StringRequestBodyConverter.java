/*
 * A Retrofit converter that sends a String as the request body, using the TEXT_PLAIN media type
 * defined on StringConverterFactory.
 */
package com.valnoza.network;

import java.io.IOException;

import okhttp3.RequestBody;
import retrofit2.Converter;

class StringRequestBodyConverter implements Converter<String, RequestBody> {

    final StringConverterFactory factory;

    StringRequestBodyConverter(StringConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public RequestBody convert(String value) throws IOException {
        // The string is sent as given, not serialized by another converter.
        return RequestBody.create(StringConverterFactory.TEXT_PLAIN, value);
    }
}
