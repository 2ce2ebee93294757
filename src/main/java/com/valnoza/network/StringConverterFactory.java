/*
 * Lets Retrofit services send and receive raw strings. A String request body goes out as
 * text/plain, and a String return type receives the whole response body as text. For any other
 * type both methods return null, which tells Retrofit to ask the next registered factory.
 */
package com.valnoza.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * <p>描述：retrofit添加对String类型解析</p>
 */
public class StringConverterFactory extends Converter.Factory {
    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(TEXT_PLAIN, value);
                }
            };
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                           Annotation[] annotations,
                                                           Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory, decoding with the response's
                    // charset or UTF-8, and closes it.
                    return value.string();
                }
            };
        }
        return null;
    }
}
