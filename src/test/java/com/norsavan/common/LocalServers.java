package com.norsavan.common;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Test helper: HTTP, HTTPS and SOAP servers on 127.0.0.1 that record the last request, and the
 * switch of the sign record (conf/sign.json) under the test class path root.
 */
public class LocalServers {
    /**
     * volatile because the server's handler thread writes these and the test thread reads them
     * after the response.
     */
    public static volatile String method;
    public static volatile String body;
    public static volatile Headers headers;
    /**
     * Counts every request, including those answered with an error status.
     */
    public static final AtomicInteger hits = new AtomicInteger();
    /** How many of the coming requests are answered 500. */
    public static final AtomicInteger failFirst = new AtomicInteger();

    public static HttpServer http(int port) throws IOException {
        // Port 0 lets the system pick a free port; callers read it back from getAddress.
        return start(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** An HTTPS server whose certificate keytool makes now, trusted through javax.net.ssl.trustStore. */
    public static HttpsServer https() throws Exception {
        // A new temporary directory per call gives each server its own key store.
        Path keyStore = Files.createTempDirectory("tls").resolve("local.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", "changeit").inheritIO().start();
        // waitFor blocks until keytool exits; a non-zero exit means no usable key store.
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        // These properties are process-wide and make the default trust managers accept the
        // self-signed certificate.
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The store and the key share the password given to keytool.
        keys.init(KeyStore.getInstance(keyStore.toFile(), "changeit".toCharArray()), "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the defaults; the server needs only
        // its key.
        context.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return start(server);
    }

    private static <T extends HttpServer> T start(T server) {
        // A single context at / sends every path to handle.
        server.createContext("/", LocalServers::handle);
        server.start();
        return server;
    }

    /** /status/N answers N, /png an image, /soap the Save result; anything else 200 with "ok:" and the request body. */
    private static void handle(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        headers = exchange.getRequestHeaders();
        // The request body is read in full before answering and kept as UTF-8 text, both for the
        // echo and for param.
        body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        hits.incrementAndGet();
        String path = exchange.getRequestURI().getPath();
        // Status paths bypass failFirst. Every other request takes one from failFirst and gets a
        // 500 while the value before the decrement was positive: failFirst 2 gives 500, 500, then
        // 200. The counter then goes negative, which still gives 200.
        int status = path.startsWith("/status/") ? Integer.parseInt(path.substring(8)) : failFirst.getAndDecrement() > 0 ? 500 : 200;
        byte[] answer = ("ok:" + body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        // A blank 40 x 20 RGB image; the Content-Type header stays text/plain.
        if (path.equals("/png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
            answer = png.toByteArray();
        } else if (path.equals("/soap")) {
            // Echoes the tradeChange and valiKey element texts inside SaveResult, so the client's
            // envelope building and result parsing can both be checked.
            answer = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<SaveResponse xmlns=\"http://tempuri.org/\"><SaveResult>saved:" + param("tradeChange") + ":" + param("valiKey")
                    + "</SaveResult></SaveResponse></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        }
        // The length is the exact byte count. Status paths still send the echo as their body.
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String param(String name) {
        // Matches the element with an optional namespace prefix and attributes, and captures its
        // text up to the next <. For example, <tem:valiKey>key-1</tem:valiKey> gives key-1. An
        // absent element gives null.
        Matcher matcher = Pattern.compile("<(\\w+:)?" + name + "[^>]*>([^<]*)<").matcher(body);
        return matcher.find() ? matcher.group(2) : null;
    }

    /** A port on 127.0.0.1 that nothing listens on. */
    public static int closedPort() throws IOException {
        // Binding port 0 and then closing frees that port, so a connection to it is refused unless
        // something else takes it in the meantime.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    /** Writes the sign record with this reqType, or deletes it when reqType is null. */
    public static void signRecord(String reqType) throws IOException {
        // This is the same class path root the main code's SignUtil reads, so the next request
        // sees the change.
        File file = new File(Utils.class.getResource("/").getPath(), "conf/sign.json");
        if (reqType == null) {
            Files.deleteIfExists(file.toPath());
        } else {
            Files.writeString(file.toPath(), "{\"serverip\": \"127.0.0.1\", \"reqType\": \"" + reqType + "\"}");
        }
    }
}
