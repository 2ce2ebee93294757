package com.valnoza.widget.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The JS bridge: a call from the page reaches the named native handler and its answer goes back to the page's
 * callback; a native call to the page gets the page's answer back in its callback. The page side is played here by
 * handing the client the URLs the bridge script would load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BridgeWebViewTest {

    private static String queue(String json) {
        return "yy://return/_fetchQueue/" + Uri.encode(json);
    }

    private static JSONObject lastMessage(BridgeWebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(url, url.startsWith(prefix));
        return new JSONObject(url.substring(prefix.length(), url.length() - 3).replace("\\'", "'"));
    }

    @Test
    public void pageCallRoundTrip() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://example.test/");

        final List<String> received = new ArrayList<>();
        webView.registerHandler("shareInfoFromWeb", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                received.add(data);
                function.respond("got " + data);
            }
        });

        // the page signals that it has messages, and the app asks for them
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView,
                queue("[{\"handlerName\":\"shareInfoFromWeb\",\"data\":\"{'title':'a'}\",\"callbackId\":\"cb_1\"}]")));
        assertEquals(1, received.size());
        assertEquals("{'title':'a'}", received.get(0));

        JSONObject answer = lastMessage(webView);
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("got {'title':'a'}", answer.getString("responseData"));
    }

    @Test
    public void nativeCallGetsThePagesAnswer() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://example.test/");

        final List<String> answers = new ArrayList<>();
        webView.callHandler("customButtonAction", "tap", new BridgeCallback() {
            @Override
            public void onCallBack(String data) {
                answers.add(data);
            }
        });
        JSONObject call = lastMessage(webView);
        assertEquals("customButtonAction", call.getString("handlerName"));
        assertEquals("tap", call.getString("data"));
        String callbackId = call.getString("callbackId");

        client.shouldOverrideUrlLoading(webView,
                queue("[{\"responseId\":\"" + callbackId + "\",\"responseData\":\"done\"}]"));
        assertEquals(1, answers.size());
        assertEquals("done", answers.get(0));
    }

    @Test
    public void unknownHandlerGoesToTheDefault() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://example.test/");
        final List<String> seen = new ArrayList<>();
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback function) {
                seen.add(data);
            }
        });
        client.shouldOverrideUrlLoading(webView, queue("[{\"handlerName\":\"nobody\",\"data\":\"x\"}]"));
        assertEquals(1, seen.size());
        assertEquals("x", seen.get(0));
    }
}
