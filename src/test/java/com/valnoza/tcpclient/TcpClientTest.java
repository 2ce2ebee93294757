package com.valnoza.tcpclient;

import com.valnoza.standin.LiveTcpServer;
import com.valnoza.tcpclient.bean.LiveRoomAddLike;
import com.valnoza.tcpclient.bean.LiveRoomDataRefresh;
import com.valnoza.tcpclient.bean.LiveRoomProduct;
import com.valnoza.tcpclient.bean.LiveRoomUserEnterOrExit;
import com.valnoza.tcpclient.bean.TcpBean;
import com.valnoza.tcpclient.listener.OnMessageResponseListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Live room socket: TcpClient connects to the local stand-in server, logs in, and room messages
 * (enter, like, product introduced) round-trip through the app's handler and TcpCmdForLiveRoomManager.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {

    private final LiveTcpServer server = new LiveTcpServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void roomMessagesRoundTripThroughTheAppsHandler() throws Exception {
        int port = server.start();
        TcpClient client = TcpClient.getInstance();
        client.setServerList(Arrays.asList("127.0.0.1:" + port));
        assertTrue(client.startTcp(0));
        waitFor(() -> client.getConnectStatus());
        waitFor(() -> server.received().stream().anyMatch(s -> s.contains("USER_INFO_REFRESH")));

        final BlockingQueue<TcpBean> in = new LinkedBlockingQueue<>();
        client.setOnMessageResponseListener(new OnMessageResponseListener() {
            @Override
            public void onMessageResponseClient(String jsonData) {
                TcpBean bean = TcpCmdForLiveRoomManager.getMsgType(jsonData);
                if (bean != null) {
                    in.add(bean);
                }
            }
        });

        assertTrue(MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit("1001", "1")));
        LiveRoomDataRefresh entered = next(in, LiveRoomDataRefresh.class);
        assertEquals("1001", entered.liveRoomId);
        assertEquals(1, entered.liveRoomPeopleCount);
        assertEquals(0, entered.liveRoomLikeCount);

        LiveRoomAddLike like = new LiveRoomAddLike();
        like.liveRoomId = "1001";
        MessageSendManager.getInstance().sendMsgToServer(like);
        MessageSendManager.getInstance().sendMsgToServer(like);
        next(in, LiveRoomDataRefresh.class);
        assertEquals(2, next(in, LiveRoomDataRefresh.class).liveRoomLikeCount);

        server.pushIntroduce("1001", 10012);
        assertEquals(10012, next(in, LiveRoomProduct.class).pid);

        // The server goes away: the client notices, and sends answer false until it is back.
        server.stop();
        waitFor(() -> !client.getConnectStatus());
        assertFalse(MessageSendManager.getInstance().sendMsgToServer(new LiveRoomUserEnterOrExit("1001", "0")));
    }

    /** Messages the handler can't place (no type, an unknown type, not JSON) are dropped as null. */
    @Test
    public void unknownMessagesAreNotDispatched() {
        assertNull(TcpCmdForLiveRoomManager.getMsgType("{\"liveRoomId\":\"1\"}"));
        assertNull(TcpCmdForLiveRoomManager.getMsgType("{\"_msgType\":\"SOMETHING_ELSE\"}"));
        assertNull(TcpCmdForLiveRoomManager.getMsgType("not json"));
    }

    private static <T> T next(BlockingQueue<TcpBean> in, Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            TcpBean bean = in.poll(200, TimeUnit.MILLISECONDS);
            if (type.isInstance(bean)) {
                return type.cast(bean);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " arrived");
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }
}
