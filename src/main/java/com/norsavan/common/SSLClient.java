/*
 * An Apache HttpClient that hands every request to an inner client built with the default SSL
 * context, so server certificates are checked against the JVM's default trust store. The tests
 * point that store at their own certificate with javax.net.ssl.trustStore.
 */
package com.norsavan.common;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.ssl.SSLContexts;

/**
 * https客户端，使用默认信任库校验服务端证书
 */
@SuppressWarnings("deprecation")
public class SSLClient extends CloseableHttpClient {

    /**
     * Built once per instance with no other settings; every overridden method delegates to it.
     */
    private final CloseableHttpClient httpClient = HttpClients.custom().setSSLContext(SSLContexts.createDefault()).build();

    @Override
    protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
        // The execute overloads of CloseableHttpClient end here, so requests run on the inner
        // client and its connection pool.
        return httpClient.execute(target, request, context);
    }

    @Override
    public void close() throws IOException {
        // Closing this wrapper is what releases the inner client's connections.
        httpClient.close();
    }

    @Override
    public HttpParams getParams() {
        return httpClient.getParams();
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return httpClient.getConnectionManager();
    }
}
