package com.fentenor;

/**
 * Result of an asynchronous {@link HttpClient} call: onSuccess for any answer the server gave
 * (check {@link HttpResponse#isSuccessful()}), onFailed when no answer came (the response is then
 * null or carries the error).
 */
public interface HttpCallback {
    void onFailed(HttpRequest request, HttpResponse response);

    void onSuccess(HttpRequest request, HttpResponse response);
}
