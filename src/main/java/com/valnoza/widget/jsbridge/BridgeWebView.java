package com.valnoza.widget.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge to its page's JavaScript (the WebViewJavascriptBridge protocol).
 * The page calls a named native handler ({@link #registerHandler}) and gets its answer back in its callback; the app
 * calls the page's handlers with {@link #callHandler}. The page signals "yy://__QUEUE_MESSAGE__/", the app fetches the
 * queue, which comes back as "yy://return/_fetchQueue/" + a JSON array of messages.
 */
public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String FETCH_QUEUE = RETURN_DATA + "_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    /** The page side of the bridge, put into each page when it finishes loading. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var f=document.createElement('iframe');f.style.display='none';document.documentElement.appendChild(f);"
            + "var q=[],h={},cb={},uid=1,dh;"
            + "function send(m,c){if(c){var id='cb_'+(uid++)+'_'+new Date().getTime();cb[id]=c;m.callbackId=id;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={init:function(d){dh=d;},send:function(d,c){send({data:d},c);},"
            + "registerHandler:function(n,fn){h[n]=fn;},callHandler:function(n,d,c){send({handlerName:n,data:d},c);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);if(m.responseId){var c=cb[m.responseId];"
            + "if(c){c(m.responseData);delete cb[m.responseId];}return;}var r;if(m.callbackId){var id=m.callbackId;"
            + "r=function(d){send({responseId:id,responseData:d});};}var fn=m.handlerName?h[m.handlerName]:dh;"
            + "if(fn){fn(m.data,r);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, BridgeCallback> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultBridgeHandler();
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** The handler for page calls that name no handler (or an unknown one). */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void registerHandler(String handlerName, final JsHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, new BridgeHandler() {
                @Override
                public void handle(String data, BridgeCallback function) {
                    handler.handle(data, asResponse(function));
                }
            });
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /** Calls the page's handler of that name; its answer comes to {@code callback} (may be null). */
    public synchronized void callHandler(String handlerName, String data, BridgeCallback callback) {
        BridgeMessage m = new BridgeMessage();
        m.handlerName = handlerName;
        m.data = data;
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.currentThreadTimeMillis();
            responseCallbacks.put(callbackId, callback);
            m.callbackId = callbackId;
        }
        queueMessage(m);
    }

    /** Sends data to the page's default handler. */
    public void send(String data) {
        callHandler(null, data, null);
    }

    private synchronized void queueMessage(BridgeMessage m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    synchronized void onBridgeLoaded() {
        List<BridgeMessage> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (BridgeMessage m : pending) {
                dispatchMessage(m);
            }
        }
    }

    private void dispatchMessage(BridgeMessage m) {
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        String js = String.format(JS_HANDLE_MESSAGE, json);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(js);
        } else {
            final String script = js;
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(script);
                }
            });
        }
    }

    /** Asks the page for its queued messages. */
    void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(JS_FETCH_QUEUE);
        }
    }

    /** Takes the page's queue ("yy://return/_fetchQueue/" + JSON) and handles each message. */
    void handleReturnData(String url) {
        if (!url.startsWith(FETCH_QUEUE)) {
            return;
        }
        String json = Uri.decode(url.substring(FETCH_QUEUE.length()));
        for (BridgeMessage m : BridgeMessage.listFromJson(json)) {
            if (m.responseId != null) {
                BridgeCallback callback;
                synchronized (this) {
                    callback = responseCallbacks.remove(m.responseId);
                }
                if (callback != null) {
                    callback.respond(m.responseData);
                }
                continue;
            }
            final String callbackId = m.callbackId;
            BridgeCallback reply;
            if (callbackId != null) {
                reply = new BridgeCallback() {
                    @Override
                    public void onCallBack(String data) {
                        BridgeMessage answer = new BridgeMessage();
                        answer.responseId = callbackId;
                        answer.responseData = data;
                        queueMessage(answer);
                    }
                };
            } else {
                reply = new BridgeCallback() {
                };
            }
            BridgeHandler handler = m.handlerName != null ? handlers.get(m.handlerName) : null;
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handle(m.data, reply);
            }
        }
    }

    private static JsBridgeResponse asResponse(final BridgeCallback function) {
        if (function instanceof JsBridgeResponse) {
            return (JsBridgeResponse) function;
        }
        return new JsBridgeResponse() {
            @Override
            public void onCallBack(String data) {
                if (function != null) {
                    function.respond(data);
                }
            }
        };
    }
}
