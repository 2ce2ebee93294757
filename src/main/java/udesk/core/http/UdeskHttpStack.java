package udesk.core.http;

/**
 * Carries out one Udesk HTTP request and gives back the server's answer.
 */
public interface UdeskHttpStack {
    UdeskHttpResponse performRequest(UdeskRequest request);
}
