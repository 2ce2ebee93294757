/*
 * Collects a request plus an optional label, headers, stats, priority and callback through chained
 * setters, then passes itself to the Call constructor, which reads these package-private fields.
 * Only the request is required: build checks it, and every other field may still be null when the
 * call is made.
 */
package mtopsdk.network.domain;

import java.util.List;
import java.util.Map;

public class CallBuilder {

    Request request;

    String label;

    Map<String,List<String>> headers;

    NetworkStats stats;

    /**
     * Stays -1 unless setPriority is called, and setPriority stores any int as given, with no
     * range check.
     */
    int priority = -1;

    Callback callback;

    public CallBuilder() {
    }

    /**
     * build a call instance
     *
     * @return call instance
     */
    public Call build() {
        if (request == null) {
            throw new IllegalStateException("request == null");
        }
        return new Call(this);
    }

    public CallBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public CallBuilder setLabel(String label) {
        this.label = label;
        return this;
    }


    public CallBuilder setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
        return this;
    }

    public CallBuilder setStats(NetworkStats stats) {
        this.stats = stats;
        return this;
    }

    public CallBuilder setRequest(Request request) {
        this.request = request;
        return this;
    }

    public CallBuilder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }
}
