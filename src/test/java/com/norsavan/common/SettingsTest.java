/*
 * Checks the settings readers against the test configuration: URLs built from the sign record's
 * server ip and scheme, plain values and their defaults, the license folder derived from
 * catalina.home, websocket addresses and upload settings. After each test the sign record goes
 * back to http and catalina.home is cleared, since both are shared process state.
 */
package com.norsavan.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.norsavan.common.utils.SignUtil;

class SettingsTest {

    @AfterEach
    void restore() throws Exception {
        LocalServers.signRecord("http");
        System.clearProperty("catalina.home");
    }

    @Test
    void addressesTakeTheServerIpAndSchemeOfTheSignRecord() throws Exception {
        assertEquals("http://127.0.0.1:8080/norsavan-web/", PathUtil.getWebUrl());
        assertEquals(":8080/norsavan-web/", PathUtil.getWebPortUrl());
        // The API URL keeps localhost as its host, so only its scheme follows the record.
        assertEquals("http://localhost:8899/norsavan-api/", PathUtil.getPZAPIUrl());
        // getPortUrl gives only the port and path, without scheme or host.
        assertEquals(":8899/norsavan-api/", PathUtil.getPortUrl("pz_api.url"));
        LocalServers.signRecord("https");
        // After switching to https, every built URL changes scheme at once, because the record is
        // read on each call.
        assertEquals("https://127.0.0.1:443/norsavan-gateway/", PathUtil.getGatewayUrl());
        assertEquals(":443/norsavan-gateway/", PathUtil.getPortUrl("gatewayUrl"));
        assertEquals("https://localhost:8899/norsavan-api/", PathUtil.getPZAPIUrl());
        LocalServers.signRecord(null);
        // With no record the server ip is empty and the scheme is http, which leaves nothing
        // between // and the port.
        assertEquals("http://:8080/norsavan-web/", PathUtil.getWebUrl());
    }

    @Test
    void plainSettingsAndTheirDefaults() {
        assertEquals(2, PathUtil.getMemberType());
        assertEquals(0, PathUtil.getOmpSchema());
        assertEquals("01234567890123456789012345678901234567890123456789", PathUtil.getOmpApiServerIp());
        assertNull(PathUtil.getWhyUrl());
        // These values come back as strings, exactly as configured.
        assertEquals(List.of("2.3.4", "7", "true"), List.of(PathUtil.getApiVersion(), PathUtil.getKeeyDays(), PathUtil.getSignFree()));
        // the tests ship no conf/ha_type.properties
        assertEquals("", PathUtil.getHATYPE());
    }

    @Test
    void readingASettingLeavesNoFileOpen() {
        // This MXBean exists only on Unix-like systems; the cast fails elsewhere.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        int grown = 0;
        // Counting growth over 20 reads and allowing up to 9 tolerates descriptors opened by other
        // threads, while a leak on every read would give 20.
        for (int i = 0; i < 20; i++) {
            long open = os.getOpenFileDescriptorCount();
            PathUtil.getWebUrl();
            grown += os.getOpenFileDescriptorCount() > open ? 1 : 0;
        }
        assertTrue(grown < 10, grown + " of 20 reads left a file open");
    }

    @Test
    void licenseFolderFollowsCatalinaHome() {
        // Without catalina.home the folder is /usr/local/.
        assertEquals("/usr/local/", PathUtil.getLicenseUrl());
        System.setProperty("catalina.home", "/opt/pos/Server/tomcat");
        // A home ending in Server/tomcat gives the folder two levels up: /opt/pos/Server/tomcat
        // gives /opt/pos/. Other homes fall back to /usr/local/.
        assertEquals("/opt/pos/", PathUtil.getLicenseUrl());
        System.setProperty("catalina.home", "/opt/tomcat");
        assertEquals("/usr/local/", PathUtil.getLicenseUrl());
    }

    @Test
    void propertyUtilReadsTheWebsocketAddresses() {
        assertEquals("ws://127.0.0.1:8080/norsavan-api/websocket/order", PropertyUtil.getOrderWebSocketAddr());
        assertEquals("ws://127.0.0.1:8080/norsavan-api/websocket/xy", PropertyUtil.getXyOrderWebSocketAddr());
        // A key absent from the properties reads as null.
        assertNull(PropertyUtil.getAfterWxOrderWebSocketAddr());
        assertEquals("127.0.0.1", PropertyUtil.getProp("udp.host"));
    }

    @Test
    void uploadSettingsFallBackToTheirDefaults() {
        // Each value comes from the upload settings or its default; the API key is an empty
        // string, not null.
        assertEquals(List.of("ftp-test", "127.0.0.1", "", "21"), List.of(UploadToPropertyUtil.PRO_NAME,
                UploadToPropertyUtil.PRO_URL, UploadToPropertyUtil.API_KEY, UploadToPropertyUtil.PRO_PORT));
    }

    @Test
    void signRecordGivesTheRequestType() throws Exception {
        // The record written by the per-test reset has serverip 127.0.0.1.
        assertEquals("127.0.0.1", SignUtil.getSignObject().get("serverip").getAsString());
        assertEquals("http", SignUtil.reqType());
        LocalServers.signRecord("https");
        assertEquals("https", SignUtil.reqType());
        LocalServers.signRecord(null);
        // Deleting the file makes getSignObject give null and reqType fall back to http.
        assertNull(SignUtil.getSignObject());
        assertEquals("http", SignUtil.reqType());
    }
}
