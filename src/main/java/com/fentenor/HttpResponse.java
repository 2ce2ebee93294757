package com.fentenor;

/**
 * The server's answer (status code, message and body), or the error that kept it from coming.
 */
public class HttpResponse {
    private final int code;
    private final String message;
    private final Body body;
    private final Throwable error;

    public HttpResponse(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = new Body(body);
        this.error = null;
    }

    public HttpResponse(Throwable error) {
        this.code = -1;
        this.message = String.valueOf(error);
        this.body = new Body(null);
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Body getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isSuccessful() {
        return error == null && code >= 200 && code < 300;
    }

    /** Text for a log line about a failed call; tells a missing response apart. */
    public static String describe(HttpResponse response) {
        if (response == null) {
            return "The http response is null.";
        }
        if (response.error != null) {
            return "Request failed: " + response.error;
        }
        return "Http " + response.code + " " + response.message;
    }

    public static String errorMessage(HttpResponse response) {
        return describe(response);
    }

    @Override
    public String toString() {
        return describe(this);
    }

    /** The response body, read whole as text. */
    public static class Body {
        private final String content;

        Body(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String asString() {
            return content;
        }

        public String readString() {
            return content;
        }
    }
}
