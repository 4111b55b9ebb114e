/*
 * Drives the HttpClientUtils request helpers against the local HTTP and HTTPS servers, checking
 * the returned bodies and the method and headers the server recorded for the last request. The
 * servers start once per class on free ports. Before each test the sign record goes back to http
 * and the counters to zero, because several helpers choose their client from the sign record and
 * the servers' state is static and shared.
 */
package com.norsavan.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpClientUtilsTest {
    private static HttpServer http;
    private static HttpServer https;
    /**
     * Base URLs that carry the ports picked by binding port 0.
     */
    private static String httpUrl;
    private static String httpsUrl;

    @BeforeAll
    static void startServers() throws Exception {
        http = LocalServers.http(0);
        // This also points the JVM trust store at the fresh certificate, so it must run before the
        // first https request.
        https = LocalServers.https();
        httpUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        httpsUrl = "https://127.0.0.1:" + https.getAddress().getPort();
    }

    @AfterAll
    static void stopServers() throws Exception {
        http.stop(0);
        https.stop(0);
        // Leaves the sign record in http state for test classes that run afterwards.
        LocalServers.signRecord("http");
    }

    @BeforeEach
    void reset() throws Exception {
        // Static server state carries over between tests, so each test starts from an http record
        // and zero counters.
        LocalServers.signRecord("http");
        LocalServers.hits.set(0);
        LocalServers.failFirst.set(0);
    }

    private static String header(String name) {
        // Reads the headers of the last request the servers saw; getFirst gives null for an absent
        // header.
        return LocalServers.headers.getFirst(name);
    }

    @Test
    void suitChannelsTakesTheHttpsClientOnlyWhenTheSignRecordSaysHttps() throws Exception {
        // With an https record, toGet uses the https client. It reaches the https server, and the
        // empty string for the plain URL shows that failure is swallowed.
        LocalServers.signRecord("https");
        assertEquals("ok:", HttpClientUtils.toGet(httpsUrl + "/get"));
        // the https client registers no plain http scheme
        assertEquals("", HttpClientUtils.toGet(httpUrl + "/get"));
        LocalServers.signRecord("http");
        assertEquals("ok:", HttpClientUtils.toGet(httpUrl + "/get"));
    }

    @Test
    void formAndJsonPostsOverHttps() {
        // The form body is UTF-8 url-encoded, so 中 becomes %E4%B8%AD.
        assertEquals("ok:a=%E4%B8%AD", HttpClientUtils.post(httpsUrl + "/form", Map.of("a", "中")));
        assertEquals("POST", LocalServers.method);
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", header("Content-Type"));
        // halalaPost sends its three ids as the traceID, groupID and shopID headers.
        assertEquals("ok:a=1", HttpClientUtils.halalaPost(httpsUrl + "/form", "t1", "g1", "s1", Map.of("a", "1")));
        assertEquals(List.of("t1", "g1", "s1"), List.of(header("traceID"), header("groupID"), header("shopID")));
        // postNewMap also copies shop_uuid into a sid header.
        assertEquals("ok:shop_uuid=u1", HttpClientUtils.postNewMap(httpsUrl + "/form", Map.of("shop_uuid", "u1")));
        assertEquals("u1", header("sid"));

        // httpPostRaw and string toPost both echo the body unchanged but send different
        // Content-Type values.
        assertEquals("ok:{\"a\":\"中\"}", HttpClientUtils.httpPostRaw(httpsUrl + "/json", "{\"a\":\"中\"}"));
        assertEquals("application/json", header("Content-Type"));
        assertEquals("ok:{\"b\":1}", HttpClientUtils.toPost(httpsUrl + "/json", "{\"b\":1}"));
        assertEquals("application/json;charset=UTF-8", header("Content-Type"));
    }

    @Test
    void jsonPostsOverTheConfiguredScheme() throws Exception {
        // All six helpers take a URL and JSON and must give the same answer over both schemes. A
        // blank sid passed to postNew sends no sid header.
        List<BiFunction<String, String, String>> calls = List.of(HttpClientUtils::post, HttpClientUtils::endDatePost,
                HttpClientUtils::toHttpPost, HttpClientUtils::toCloseablePost, HttpClientUtils::toProPost,
                (url, json) -> HttpClientUtils.postNew(url, json, " "));
        for (String scheme : List.of("http", "https")) {
            // Switching the record switches the client each helper picks, so each scheme is paired
            // with its own server.
            LocalServers.signRecord(scheme);
            String url = scheme.equals("http") ? httpUrl : httpsUrl;
            for (BiFunction<String, String, String> call : calls) {
                assertEquals("ok:{\"n\":\"中\"}", call.apply(url + "/json", "{\"n\":\"中\"}"));
                assertEquals("application/json;charset=UTF-8", header("Content-Type"));
                assertNull(header("sid"));
            }
        }
        // A non-blank sid is sent as the sid header.
        assertEquals("ok:{}", HttpClientUtils.postNew(httpsUrl + "/json", "{}", "u2"));
        assertEquals("u2", header("sid"));
    }

    @Test
    void formPostsOverTheConfiguredScheme() {
        Map<String, String> form = Map.of("a", "中");
        // These form helpers run only over plain http, with the default http record.
        List<BiFunction<String, Map<String, String>, String>> calls = List.of(HttpClientUtils::httpPost,
                HttpClientUtils::toPost, HttpClientUtils::closeablePost, (url, map) -> HttpClientUtils.toPost(url, map, 5000),
                (url, map) -> HttpClientUtils.meituanydPost(url, new HashMap<>(map)), (url, map) -> HttpClientUtils.httpPost(url, map, Map.of("X-Shop", "s9")));
        for (BiFunction<String, Map<String, String>, String> call : calls) {
            assertEquals("ok:a=%E4%B8%AD", call.apply(httpUrl + "/form", form));
            assertEquals("application/x-www-form-urlencoded; charset=UTF-8", header("Content-Type"));
        }
        // Only the last call passes extra headers, and the recorded headers belong to that last
        // request.
        assertEquals("s9", header("X-Shop"));
    }

    @Test
    void sslClientPostsCarryTheirHeaders() {
        // Both posts reach the https server, so they rely on the JVM trust store for its
        // certificate.
        assertEquals("ok:{\"c\":1}", HttpClientUtils.sendBasicAuthPost(httpsUrl + "/auth", "{\"c\":1}", "user", "pa>>s"));
        // standard base64, whose "+" the url-safe alphabet would turn into "-"
        assertEquals("Basic dXNlcjpwYT4+cw==", header("Authorization"));
        assertEquals("ok:key-1", HttpClientUtils.sendHttpsPost(httpsUrl + "/session", "key-1"));
        // sendHttpsPost sends its argument both as the body and as the Session-Key header.
        assertEquals("key-1", header("Session-Key"));
        assertEquals("application/json", header("Content-type"));
    }

    @Test
    void getsReturnTheBodyAndSendTheirHeaders() {
        assertEquals("ok:", HttpClientUtils.httpGet(httpUrl + "/get"));
        assertEquals("GET", LocalServers.method);
        // httpGet returns a non-200 status as text: a 404 gives "404".
        assertEquals("404", HttpClientUtils.httpGet(httpUrl + "/status/404"));
        assertEquals("ok:", HttpClientUtils.toGet(httpUrl + "/get", Map.of("token", "t7")));
        assertEquals("t7", header("token"));
        // The timeout overload returns the same body.
        assertEquals("ok:", HttpClientUtils.toGet(httpUrl + "/get", 5000));
    }

    @Test
    void otherStatusesAndUnreachableAddressesGiveNoBody() throws Exception {
        // The post helpers give null for 500, 403 and 502 instead of a body.
        assertNull(HttpClientUtils.post(httpUrl + "/status/500", "{}"));
        assertNull(HttpClientUtils.httpPost(httpUrl + "/status/403", Map.of("a", "1")));
        assertNull(HttpClientUtils.post(httpsUrl + "/status/502", Map.of("a", "1")));
        // toGet without a timeout gives an empty string on a 500, while the timeout overload gives
        // null, so callers must handle both.
        assertEquals("", HttpClientUtils.toGet(httpUrl + "/status/500"));
        assertNull(HttpClientUtils.toGet(httpUrl + "/status/500", 5000));
        // The port freed by closedPort refuses connections, so these posts fail to connect and
        // give null.
        String unreachable = "http://127.0.0.1:" + LocalServers.closedPort() + "/json";
        assertNull(HttpClientUtils.post(unreachable, "{}"));
        assertNull(HttpClientUtils.toProPost(unreachable, "{}"));
    }

    @Test
    void retryingPostsStopAtTheFirstAnswer() throws Exception {
        // With one 500 queued, postMapForEach succeeds on its second attempt, so the server counts
        // 2 hits.
        LocalServers.failFirst.set(1);
        assertEquals("ok:a=1", HttpClientUtils.postMapForEach(httpUrl + "/retry", Map.of("a", "1"), 5000, 3));
        assertEquals(2, LocalServers.hits.getAndSet(0));
        LocalServers.failFirst.set(2);
        // Two queued failures need a third attempt, giving 3 hits.
        assertEquals("ok:n=5", HttpClientUtils.postForEach(httpUrl + "/retry", Map.of("n", 5), 5000, 3));
        assertEquals(3, LocalServers.hits.getAndSet(0));
        // With a count of 1 and failures still queued, the call gives null after 2 hits, so a
        // count of 1 led to two attempts.
        LocalServers.failFirst.set(9);
        assertNull(HttpClientUtils.postMapForEach(httpUrl + "/retry", Map.of("a", "1"), 5000, 1));
        assertEquals(2, LocalServers.hits.get());

        // postJsonWithTimeout sends application/json without a charset.
        assertEquals("ok:{\"d\":1}", HttpClientUtils.postJsonWithTimeout(httpUrl + "/json", "{\"d\":1}", 5000, 2, "id-1"));
        assertEquals("application/json", header("Content-Type"));
        // Against the closed port, the call gives null once its attempts fail.
        assertNull(HttpClientUtils.postJsonWithTimeout("http://127.0.0.1:" + LocalServers.closedPort(), "{}", 2000, 2, "id-2"));
    }

    @Test
    void netSaveCallsSaveAndReturnsItsResult() {
        // The SOAP handler echoes tradeChange and valiKey from the request envelope, so the result
        // shows both were sent and SaveResult was extracted.
        assertEquals("saved:trade-1:key-1", HttpClientUtils.netSave(httpUrl + "/soap", "trade-1", "key-1"));
        assertEquals("\"http://tempuri.org/Save\"", header("SOAPAction"));
        assertTrue(LocalServers.body.contains("http://tempuri.org/"));
    }

    @Test
    void httpGetUrlScalesTheLogoToABase64Png() throws Exception {
        // The server's 40 x 20 PNG comes back scaled to 470 x 115 and base64 encoded.
        String logo = HttpClientUtils.httpGetUrl(httpUrl + "/png");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(logo)));
        assertEquals(List.of(470, 115), List.of(image.getWidth(), image.getHeight()));
        // A 404 and a refused connection both give the text 400.
        assertEquals("400", HttpClientUtils.httpGetUrl(httpUrl + "/status/404"));
        assertEquals("400", HttpClientUtils.httpGetUrl("http://127.0.0.1:" + LocalServers.closedPort() + "/png"));
    }

    @Test
    void getLocalIpIsThisHostsAddress() throws Exception {
        // Expected value is the JVM's own local host address.
        assertEquals(InetAddress.getLocalHost().getHostAddress(), HttpClientUtils.getLocalIp());
    }
}
