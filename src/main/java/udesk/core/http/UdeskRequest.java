package udesk.core.http;

/**
 * A Udesk HTTP request: its method (0 is GET) and URL.
 */
public class UdeskRequest {
    private final int method;
    private final String url;

    public UdeskRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
