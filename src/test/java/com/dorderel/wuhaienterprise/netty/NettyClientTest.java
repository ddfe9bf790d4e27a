/*
 * Checks the client against a local socket server. A message sent over the live connection comes
 * back as a parsed JSON object, a writer-idle event makes the client send a heartbeat, and closing
 * the server reports the end. The listener turns its callbacks into latches and a queue, so the
 * test thread can wait on each step with a timeout.
 */
package com.dorderel.wuhaienterprise.netty;

import com.dorderel.wuhaienterprise.stub.SocketStandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleStateEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NettyClientTest {

    @Test
    public void exchangesJsonAnswersHeartbeatAndReportsTheEnd() throws Exception {
        SocketStandInServer server = new SocketStandInServer();
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        CountDownLatch connected = new CountDownLatch(1);
        // The count is two because both onDisConnection and onReConnection must fire once the
        // server closes.
        CountDownLatch ended = new CountDownLatch(2);
        NettyClient client = new NettyClient();
        client.setListener(new ConnectionListener() {
            public void onConnection(ChannelHandlerContext ctx) {
                connected.countDown();
            }

            public void onDisConnection(ChannelHandlerContext ctx) {
                ended.countDown();
            }

            public void onReConnection(Channel channel) {
                ended.countDown();
            }

            public void onReceived(ChannelHandlerContext ctx, JSONObject msg) {
                received.add(msg);
            }

            public void onConnectionException(ChannelHandlerContext ctx, Throwable cause) {
            }
        });
        // connect runs on its own thread because it returns only when the connection ends;
        // meanwhile the test thread waits for onConnection.
        Thread thread = new Thread(() -> client.connect("127.0.0.1", server.port()));
        thread.start();
        assertTrue(connected.await(10, TimeUnit.SECONDS));

        client.sendMessage(new JSONObject().put("op", "1001").put("text", "开会了"));
        // The assertions below expect the reply to carry the same op and text that were sent.
        JSONObject back = received.poll(10, TimeUnit.SECONDS);
        assertEquals("1001", back.getString("op"));
        assertEquals("开会了", back.getString("text"));

        // what the idle handler fires after 15 s without writing: the client sends a heartbeat
        client.channel.pipeline().fireUserEventTriggered(IdleStateEvent.FIRST_WRITER_IDLE_STATE_EVENT);
        JSONObject beat = received.poll(10, TimeUnit.SECONDS);
        assertEquals("9998", beat.getString("op"));
        // After one idle event, the heartbeat arrives as op 9998 with a count of 1.
        assertEquals(1, beat.getInt("count"));

        // the server goes away: the client is told of the break and connect() returns for a retry
        server.close();
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        thread.join(10000);
    }
}
