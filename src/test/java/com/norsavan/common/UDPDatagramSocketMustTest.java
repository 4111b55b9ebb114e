/*
 * Tests UDPDatagramSocketMust by running receiveMsg on a background thread, then a sender, and
 * reading back the line receiveMsg logged to the "eco" logger through a logback list appender. It
 * covers the login and shift-payment senders, and the return codes of sendUDPMsg_Common and the
 * JSON text notice it posts to a local webhook server on port 18089.
 */
package com.norsavan.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class UDPDatagramSocketMustTest {

    /** Runs receiveMsg, then the sender, and returns what receiveMsg logged. */
    private static String receive(Runnable sender) throws Exception {
        ListAppender<ILoggingEvent> logs = new ListAppender<>();
        logs.start();
        ((Logger) LoggerFactory.getLogger("eco")).addAppender(logs);
        // receiveMsg throws checked exceptions, so they are wrapped here and surface from get() as
        // an ExecutionException.
        CompletableFuture<Void> received = CompletableFuture.runAsync(() -> {
            try {
                UDPDatagramSocketMust.receiveMsg();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Gives receiveMsg time to bind before anything is sent; a UDP datagram sent with no
        // listener is dropped, and get() would then time out.
        Thread.sleep(300);
        sender.run();
        // Fails the test with a TimeoutException if no datagram arrives within 10 seconds.
        received.get(10, TimeUnit.SECONDS);
        ((Logger) LoggerFactory.getLogger("eco")).detachAppender(logs);
        // Falls back to "" when no received-message line was logged, so the endsWith checks fail
        // instead of throwing.
        return logs.list.stream().map(ILoggingEvent::getFormattedMessage).filter(m -> m.contains("收到的消息")).findFirst().orElse("");
    }

    @Test
    void receiveMsgGetsWhatTheSendersSent() throws Exception {
        assertTrue(receive(() -> UDPDatagramSocketMust.loginSendMsg("1001", "sn-7")).endsWith("收到的消息:login;1001;sn-7"));
        assertTrue(receive(() -> {
            try {
                UDPDatagramSocketMust.shiftPaymentSendMsg("1002");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).endsWith("收到的消息:shiftpayment;1002"));
    }

    @Test
    void sendUDPMsgCommonReportsTheUnresolvedAddressToDingTalk() throws Exception {
        // An empty message returns 1 before any send, while a non-empty one returns 0.
        assertEquals(1, UDPDatagramSocketMust.sendUDPMsg_Common(""));
        HttpServer webhook = LocalServers.http(18089);
        try {
            assertEquals(0, UDPDatagramSocketMust.sendUDPMsg_Common("updatePack-success"));
        } finally {
            webhook.stop(0);
        }
        JsonObject notice = JsonParser.parseString(LocalServers.body).getAsJsonObject();
        assertEquals("text", notice.get("msgtype").getAsString());
        assertEquals("2.3.4 UDP消息发送，InetAddress正在重新获取，消息体：updatePack-success",
                notice.getAsJsonObject("text").get("content").getAsString());
        // the sender must not take the port that a till on this host listens on
        assertTrue(receive(() -> UDPDatagramSocketMust.sendUDPMsg_Common("updatePack-success")).endsWith("收到的消息:updatePack-success"));
    }
}
