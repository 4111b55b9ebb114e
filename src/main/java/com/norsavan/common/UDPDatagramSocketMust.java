/*
 * Sends plain-text UDP datagrams to port 13060 on the host set by udp.host in webAdd.properties,
 * defaulting to 255.255.255.255. The login and shift-payment senders repeat each message many
 * times, with a fresh socket and name lookup per send. sendUDPMsg_Common sends once under a lock
 * and reuses a cached InetAddress that getInetAddressForUDP can fill from a background loop.
 * receiveMsg listens once on the same port on loopback.
 */
package com.norsavan.common;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * UDP广播消息发送
 */
public class UDPDatagramSocketMust {
    private static Logger log = LoggerFactory.getLogger("eco");
    /**
     * Resolved once when the class initialises, so a change to udp.host is not picked up until the
     * class is loaded again.
     */
    private static final String host = org.apache.commons.lang.StringUtils.defaultIfEmpty(PathUtil.getValue("udp.host"), "255.255.255.255");//广播地址，webAdd.properties中udp.host
    private static final int port = 13060;//广播端口

    /**
     * 发送登录消息
     */
    public static void loginSendMsg(String epno, String snkey) {
        try {
            String msg = "login;" + epno + ";" + snkey;
            // Ten sends 10 ms apart. An exception on any send ends the loop and is only logged, so
            // the remaining copies are not sent.
            for (int i = 0; i < 10; i++) {
                try (DatagramSocket ds = new DatagramSocket()) {//建立端口
                    byte buf[] = msg.getBytes("utf-8");//消息编码
                    DatagramPacket dp = new DatagramPacket(buf, buf.length, InetAddress.getByName(host), port);
                    ds.send(dp);
                }
                Thread.sleep(10);
            }
            log.info("-----------------登陆消息已发送:" + msg);
        } catch (Exception e) {
            log.info("登录消息发送失败[{}]", e.getMessage());
        }
    }

    /**
     * 接收发送过来的消息
     */
    public static void receiveMsg() throws Exception {
        InetAddress ip = InetAddress.getByName("127.0.0.1");//本机地址
        // Binding fails if another socket already holds port 13060 on this address; the call then
        // blocks until one datagram arrives.
        DatagramSocket serverSocket = new DatagramSocket(port, ip);
        byte[] rebuf = new byte[1024];
        DatagramPacket getPacket = new DatagramPacket(rebuf, rebuf.length);
        serverSocket.receive(getPacket);
        serverSocket.close();
        // Only the first 1024 bytes fit the buffer, and longer datagrams are truncated; the text
        // is decoded with the platform default charset.
        String getMsg = new String(rebuf, 0, getPacket.getLength());
        log.info("-----------------收到的消息:" + getMsg);
    }

    /**
     * 店长协助店员交班后,踢出登录用户
     */
    public static void shiftPaymentSendMsg(String epno) throws Exception {
        String msg = "shiftpayment;" + epno;
        // One hundred sends 15 ms apart, about 1.5 s in all; unlike in loginSendMsg, failures
        // propagate to the caller.
        for (int j = 1; j <= 100; j++) {
            try (DatagramSocket ds = new DatagramSocket()) {
                byte buf[] = msg.getBytes("utf-8");
                DatagramPacket dp = new DatagramPacket(buf, buf.length, InetAddress.getByName(host), port);
                ds.send(dp);
            }
            Thread.sleep(15);
        }
        log.info("------店长协助店员交班后,踢出登录用户-----------消息已发送:" + msg);
    }

    public static void main(String[] args) {
        try {
            for (int i = 0; i < 1000; i++) {
                Thread.sleep(2000);
                sendUDPMsg_Common("updatePack-success");
                shiftPaymentSendMsg("333");
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Shared by getInetAddressForUDP and sendUDPMsg_Common; null means the host is not resolved
     * yet.
     */
    private static InetAddress inetAddress = null;

    public static void getInetAddressForUDP() {
        // Returns only when interrupted. While the address is null, it retries the lookup every
        // minute and ignores failures; once set, it just sleeps.
        while (true) {
            try {
                if (inetAddress == null) {
                    log.info("消息发送，InetAddress获取开始");
                    inetAddress = InetAddress.getByName(host);
                    log.info("消息发送，InetAddress获取结束");
                }
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
            }
        }
    }

    private static Object sendLock = new Object();

    /**
     * Returns 0 on success and 1 for empty input or any failure, which is logged rather than
     * thrown.
     */
    public static int sendUDPMsg_Common(String msg) {
        if (StringUtils.isEmpty(msg)) {
            log.info("UDP消费发送失败，消息内容为空");
            return 1;
        }
        // Serialises senders, so only one thread at a time can run the lazy lookup of inetAddress
        // below.
        synchronized (sendLock) {
            DatagramSocket ds = null;

            try {
                log.info("UDP消息发送开始");
                ds = new DatagramSocket();
                ds.setSoTimeout(3000);
                log.info("UDP消息发送，DatagramSocket初始化成功");
                byte buf[] = msg.getBytes("utf-8");
                //地址为空时重新获取
                if (inetAddress == null) {
                    log.info("UDP消息发送，InetAddress获取开始");
                    ExceptionToDD.sendExceptionToDingding(PathUtil.getApiVersion() + " UDP消息发送，InetAddress正在重新获取，消息体：" + msg, null);
                    inetAddress = InetAddress.getByName(host);
                    log.info("UDP消息发送，InetAddress获取结束");
                }
                log.info("UDP消息发送，InetAddress获取成功");
                DatagramPacket dp = new DatagramPacket(buf, buf.length, inetAddress, port);
                log.info("UDP消息发送，DatagramPacket初始化成功");
                ds.send(dp);
                log.info("UDP消息开始发送完成" + msg);
            } catch (Exception e) {
                log.info("UDP消费发送失败：" + msg, e);
                return 1;
            } finally {
                // Runs on both the success and failure paths; the socket is never connected here,
                // so close is the step that normally applies.
                if (ds != null) {
                    if (ds.isConnected()) {
                        ds.disconnect();
                    }
                    if (!ds.isClosed()) {
                        ds.close();
                    }
                }
            }
        }
        return 0;
    }

}
