/*
 * Minimal HTTP stack for UdeskRequest. performRequest handles only method 0: it runs the request
 * as a GET through a fresh Apache DefaultHttpClient and wraps the reply in an UdeskHttpResponse.
 * Any other method returns null. Failures in either step are rethrown unchecked through
 * sneakyThrow.
 */
package udesk.core.http;

import io.bugtags.agent.instrumentation.HttpInstrumentation;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class UdeskHttpClientStack implements UdeskHttpStack {
   private HttpResponse executeGet(String url) {
      try {
         DefaultHttpClient httpClient = new DefaultHttpClient();
         HttpGet get = new HttpGet(url);
         get.addHeader("charset", "UTF-8");
         get.addHeader("Accept", "application/json");
         get.addHeader("Content-Type", "application/json; charset=UTF-8");
         // Connect timeout is 15000 ms and socket read timeout 10000 ms. They are set on every
         // call because each call builds its own client.
         HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
         HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

         // A DefaultHttpClient is always an HttpClient, so the instanceof test is always true and
         // the request always goes through HttpInstrumentation.execute.
         return !(httpClient instanceof HttpClient) ? httpClient.execute(get)
               : HttpInstrumentation.execute((HttpClient) httpClient, get);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   private UdeskHttpResponse convertResponse(HttpResponse clientResponse) {
      try {
         UdeskHttpResponse response = new UdeskHttpResponse();
         HttpEntity entity = clientResponse.getEntity();
         response.setContentLength(entity.getContentLength());
         response.setResponseCode(clientResponse.getStatusLine().getStatusCode());
         // The content stream is handed over still open, so the caller has to read and close it.
         // The headers are replaced by an empty map.
         response.setContentStream(entity.getContent());
         response.setHeaders(new HashMap());
         return response;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

    @Override
   public UdeskHttpResponse performRequest(UdeskRequest request) {
      UdeskHttpResponse response = null;
      String url = request.getUrl();
      int method = request.getMethod();
      if(method == 0) {
         HttpResponse resp = this.executeGet(url);
         if(resp != null) {
            response = this.convertResponse(resp);
         }
      }

      return response;
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure means the cast to T performs no check, so the original Throwable, checked or not,
      // propagates unchanged. The RuntimeException return type only lets callers write throw
      // sneakyThrow(e).
      throw (T) thrown;
   }
}
