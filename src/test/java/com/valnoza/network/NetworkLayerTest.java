package com.valnoza.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.standin.StandInServer;
import com.valnoza.ui.bean.AnalysisExperimentsBean;
import com.valnoza.ui.bean.HandShakeBean;
import com.valnoza.ui.bean.HomeBean;
import com.valnoza.ui.bean.TCPInfoBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.event.product.ProductRouteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import retrofit2.HttpException;
import rx.subjects.BehaviorSubject;

import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer's jobs: a request made through ApiRequest / ApiRequests / ApiRequester goes
 * through the sign and report interceptors to the stand-in server on this machine, and its result
 * (or its error) reaches the caller's callback or event. The network layer needs only a Context, so
 * the plain Application stands in for the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkLayerTest {

    private final LifecycleTransformer lifecycle = RxLifecycle.bindUntilEvent(BehaviorSubject.<String>create(), "destroy");

    @Before
    public void setUp() throws Exception {
        Field instance = YiApplication.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, RuntimeEnvironment.getApplication());
        // A fresh start is logged out; AppConfig is a process-wide singleton, so a sign-in left by an
        // earlier test class in the same JVM (surefire runs them all in one) would otherwise carry over.
        AppConfig.getInstance().setLoggedIn(false);
        StandInServer.start();
        StandInServer.reset();
        StandInServer.clearReceived();
    }

    @After
    public void tearDown() {
        StandInServer.reset();
    }

    /** Start: the handshake reaches the stand-in, signed, and its envelope reaches the callback. */
    @Test
    public void handshakeReachesCallback() {
        Capture<ResultEntityImpl<HandShakeBean>> capture = new Capture<>();
        ApiRequest.getInstance().loadSearchResult("860000000000001", 0, "14", "Pixel", "Google", lifecycle, capture);
        capture.await();

        assertNull(capture.error);
        assertEquals(100, capture.value.code);
        assertEquals(StandInServer.baseUrl(), capture.value.data.api_base_url);
        StandInServer.Request request = last("ms/app/v1/helloWorld");
        assertEquals("POST", request.method);
        assertEquals("860000000000001", request.param("imei"));
        assertEquals("Android", request.param("device"));
        assertNotNull(request.param("sign"));
    }

    /** Home tab: the home feed arrives as a HomeBean, from a signed GET. */
    @Test
    public void homeFeedReachesCallback() {
        Capture<HomeBean> capture = new Capture<>();
        ApiRequest.getInstance().loadDefaultFeed(lifecycle, capture);
        capture.await();

        assertNull(capture.error);
        assertEquals("推荐, 直播, 租衣", 3, capture.value.navigationBarList.size());
        assertFalse(capture.value.itemList.isEmpty());
        StandInServer.Request request = last("ms/content/v1/page/homepage");
        assertEquals("GET", request.method);
        assertEquals("0", request.param("uid"));
        assertNotNull(request.param("sign"));
    }

    /** Start: user info and the TCP server list, zipped into one pair. */
    @Test
    public void userInfoAndServersArriveAsPair() {
        Capture<ResultPair<UserInfoBean, TCPInfoBean>> capture = new Capture<>();
        ApiRequest.getInstance().loadCartSummary(lifecycle, capture);
        capture.await();

        assertNull(capture.error);
        assertEquals("用户0", capture.value.first.nickname);
        assertNotNull(capture.value.second.serverList);
    }

    /** ApiRequester: a product route request ends as a ProductRouteEvent with the caller's tag. */
    @Test
    public void apiRequesterPostsRouteEvent() {
        EventCapture events = new EventCapture();
        EventBus.getDefault().register(events);
        try {
            ApiRequester.getInstance().fetchProductRoute("1001", "share");
            waitFor(events);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.event.isSuccess());
        assertEquals("share", events.event.getTag());
        assertEquals(StandInServer.baseUrl() + "product/detail?pid=1001", events.event.getResult());
    }

    /** ApiRequests: the same route through the other requester. */
    @Test
    public void apiRequestsPostsRouteEvent() {
        EventCapture events = new EventCapture();
        EventBus.getDefault().register(events);
        try {
            ApiRequests.getInstance().requestShareUrl("1002", "order");
            waitFor(events);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.event.isSuccess());
        assertEquals("order", events.event.getTag());
        assertEquals(StandInServer.baseUrl() + "product/detail?pid=1002", events.event.getResult());
    }

    /** Error path: a server error code reaches onError with the code and the server's msg. */
    @Test
    public void serverErrorCodeReachesOnError() {
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.error(105, "活动已结束"));
        Capture<AnalysisExperimentsBean> capture = new Capture<>();
        ApiRequest.getInstance().loadNoticeList(lifecycle, capture);
        capture.await();

        assertNull(capture.value);
        assertEquals(105, capture.error.getCode());
        assertEquals("活动已结束", capture.error.getMsg());
        assertTrue(capture.error.getCause() instanceof ErrorCodeException);
    }

    /** Error path: an HTTP error reaches onError with the fixed network message. */
    @Test
    public void httpErrorReachesOnError() {
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.http(500, "{}"));
        Capture<AnalysisExperimentsBean> capture = new Capture<>();
        ApiRequest.getInstance().loadNoticeList(lifecycle, capture);
        capture.await();

        assertNull(capture.value);
        assertEquals("网络错误,请稍后重试", capture.error.getMsg());
        assertTrue(capture.error.getCause() instanceof HttpException);
        assertEquals(500, ((HttpException) capture.error.getCause()).code());
    }

    /** Error path: a body that is not JSON reaches onError, not onSuccess. */
    @Test
    public void malformedBodyReachesOnError() {
        StandInServer.register("ms/analysis/v1/experiments", r -> StandInServer.Reply.http(200, "{\"code\":100,\"data\":"));
        Capture<AnalysisExperimentsBean> capture = new Capture<>();
        ApiRequest.getInstance().loadNoticeList(lifecycle, capture);
        capture.await();

        assertNull(capture.value);
        assertNotNull(capture.error);
        assertEquals(0, capture.error.getCode());
        assertNotNull(capture.error.getMsg());
    }

    private static StandInServer.Request last(String path) {
        StandInServer.Request found = null;
        for (StandInServer.Request request : StandInServer.received()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        assertNotNull("the stand-in received no " + path, found);
        return found;
    }

    /** Runs the main looper (where results are delivered) until the callback or event came. */
    private static void waitUntil(Done done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("no result within 15 s", done.done());
    }

    private static void waitFor(EventCapture events) {
        waitUntil(() -> events.event != null);
    }

    private interface Done {
        boolean done();
    }

    /** The caller's callback: keeps the result or the error. */
    private static final class Capture<T> extends ResultCallback<T> {
        T value;
        ResultException error;
        boolean finished;

        @Override
        public void onSuccess(T result) {
            value = result;
            finished = true;
        }

        @Override
        protected void onError(ResultException ex) {
            error = ex;
            finished = true;
        }

        void await() {
            waitUntil(() -> finished);
        }
    }

    public static final class EventCapture {
        ProductRouteEvent event;

        @Subscribe
        public void onEvent(ProductRouteEvent e) {
            event = e;
        }
    }
}
