// Stand-in for the Bugtags SDK's network agent io.bugtags.agent.instrumentation.HttpInstrumentation (bugtags-lib is
// not on Maven Central): the call its build plugin weaves over HttpClient.execute. It does what the woven-over call
// did, and records nothing.
package io.bugtags.agent.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

public class HttpInstrumentation {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
