package udesk.core.http;

import java.io.InputStream;
import java.util.Map;

/**
 * A Udesk HTTP answer: status code, headers and the body as a stream of the given length.
 */
public class UdeskHttpResponse {
    private int responseCode;
    private long contentLength;
    private InputStream contentStream;
    private Map<String, String> headers;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public InputStream getContentStream() {
        return contentStream;
    }

    public void setContentStream(InputStream contentStream) {
        this.contentStream = contentStream;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
