package mtopsdk.network.util;

/**
 * Facts about HTTP methods.
 */
public final class HttpMethodUtil {
    private HttpMethodUtil() {
    }

    /** Methods whose request must carry a body. */
    public static boolean requiresRequestBody(String method) {
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)
                || "PROPPATCH".equals(method) || "REPORT".equals(method);
    }
}
