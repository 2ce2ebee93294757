package mtopsdk.network.domain;

import java.util.List;
import java.util.Map;

/**
 * One network call as CallBuilder set it up: the request, its label, extra headers, statistics,
 * priority and callback.
 */
public class Call {
    final Request request;
    final String label;
    final Map<String, List<String>> headers;
    final NetworkStats stats;
    final int priority;
    final Callback callback;

    Call(CallBuilder builder) {
        this.request = builder.request;
        this.label = builder.label;
        this.headers = builder.headers;
        this.stats = builder.stats;
        this.priority = builder.priority;
        this.callback = builder.callback;
    }
}
