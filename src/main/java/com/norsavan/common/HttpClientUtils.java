/*
 * Static helpers that send HTTP and HTTPS requests and return the response as text. Most use
 * Apache HttpClient; one uses Hutool, one makes an Apache Axis SOAP call, and one looks up the
 * local address. The Apache-based methods each get a fresh client per call and close it in
 * finally. That client comes from suitChannels (which picks getHttpsClient or getHttpClient from
 * SignUtil.reqType()), from getHttpsClient directly, from SSLClient, or from
 * HttpClients.createDefault, so only the constant timeouts and the logger are shared between
 * calls. A request gets a UTF-8 form or JSON body, optional headers and an optional per-request
 * timeout config, and most methods return the body only for status 200 with an entity. Caught
 * exceptions are logged or printed rather than rethrown, and the failure value varies by method:
 * null, the empty string, "404" or "400".
 */
package com.norsavan.common;

import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.norsavan.common.utils.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ObjectUtils;

/**
 * HTTP工具类
 */
public class HttpClientUtils {

    private static Logger _log = LoggerFactory.getLogger(HttpClientUtils.class);
    /**
     * Default timeouts in milliseconds used by the client factories: 30 s to lease a pooled
     * connection, 60 s to connect and 30 s of socket inactivity. Several methods also reuse
     * socketTimeout inside their own per-request configs.
     */
    private static final int connectionRequestTimeout = 30000;
    private static final int connectTimeout = 60000;
    private static final int socketTimeout = 30000;
    /**
     * Pool limits read only by getHttpsClient: at most 200 connections overall and 100 to any
     * single route, so two routes could each hold their full share at the same time.
     */
    private static final int maxTotal = 200;
    private static final int defaultMaxPerRoute = 100;

    /**
     * Builds a pooled client whose only scheme is TLS. A KeyManagementException, KeyStoreException
     * or NoSuchAlgorithmException while building the SSL context is printed and null is returned,
     * so callers that execute inside a try fall into their catch block and return their failure
     * value.
     */
    public static CloseableHttpClient getHttpsClient() {
        CloseableHttpClient httpClient = null;
        try {
            // 使用默认信任库校验服务端证书
            SSLContext sslContext = SSLContexts.custom().loadTrustMaterial((KeyStore) null, null).build();

            // Only the https scheme is registered, so every connection this pool opens goes
            // through the TLS socket factory built from the default trust material above.
            SSLConnectionSocketFactory connectionSocketFactory = new SSLConnectionSocketFactory(sslContext);
            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("https", connectionSocketFactory)
                    .build();
            PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(registry);
            // Http请求配置
            RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(connectionRequestTimeout).setConnectTimeout(connectTimeout).setSocketTimeout(socketTimeout).build();

            // The limits are applied to the manager before it is handed to the builder, so the
            // client uses them from its first request; because callers close the client after one
            // request, the limits only bound that one client.
            manager.setDefaultMaxPerRoute(defaultMaxPerRoute);
            manager.setMaxTotal(maxTotal);
            httpClient = HttpClients.custom().setDefaultRequestConfig(requestConfig).setConnectionManager(manager).setRetryHandler(new HttpRequestRetryHandler() {
                @Override
                public boolean retryRequest(IOException e, int executionCount, HttpContext httpContext) {
                    // executionCount is the number of attempts made so far, starting at 1, so the
                    // cutoff of 2 allows exactly one retry. For example, a first
                    // NoHttpResponseException arrives with count 1 and is retried, and a second
                    // failure arrives with count 2 and stops.
                    if (executionCount >= 2) {
                        return false;
                    }
                    // Only a server that closed the connection without answering, or a protocol
                    // error, is retried; timeouts and all other I/O errors fall through to false
                    // and surface to the caller at once.
                    if (e instanceof NoHttpResponseException) {
                        return true;
                    }
                    if (e instanceof ClientProtocolException) {
                        return true;
                    }
                    return false;
                }
            }).build();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null here means one of the three exceptions above was caught.
        return httpClient;
    }


    /**
     * Plain client with the shared timeouts and the builder's own connection handling. Unlike
     * getHttpsClient, it registers no TLS-only scheme, sets no pool limits and never returns null.
     */
    public static CloseableHttpClient getHttpClient() {
        // HTTP请求配置
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(connectionRequestTimeout)
                .setConnectTimeout(connectTimeout)
                .setSocketTimeout(socketTimeout)
                .build();
        // 创建HTTP客户端
        return HttpClients.custom()
                .setDefaultRequestConfig(requestConfig).build();
    }

    /**
     * Picks the client for most helpers from SignUtil.reqType(). Only the exact lowercase string
     * "https" selects getHttpsClient; null, "HTTPS" or any other value falls back to
     * getHttpClient. Calling equals on the literal means a null setting does not throw.
     */
    public static CloseableHttpClient suitChannels() {
        // 根据配置选择http或https客户端
        String reqType = SignUtil.reqType();
        if ("https".equals(reqType)) {
            return getHttpsClient();
        } else {
            return getHttpClient();
        }

    }

    /**
     * POST请求，form表单提交
     *
     * @param url        请求url
     * @param parameters 请求参数
     */
    public static String post(String url, Map<String, String> parameters) {
        // Always uses the TLS client, whatever reqType says. It returns the body for status 200
        // with an entity and null in every other case.
        CloseableHttpClient httpClient = null;
        String result = null;
        try {
            // 创建httpsClient
            httpClient = getHttpsClient();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            // 创建参数队列
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            // There is no null check on parameters here, so a null map throws inside the try, is
            // logged below and gives null. Form fields follow the map's own key iteration order.
            Set<String> keySet = parameters.keySet();
            for (String key : keySet) {
                formparams.add(new BasicNameValuePair(key, parameters.get(key)));
            }
            // 设置参数
            httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            // Try-with-resources closes the response before the finally block closes the client,
            // so the connection is released first.
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                _log.info("statusCode:" + closeHttp.getStatusLine().getStatusCode());
                HttpEntity resEntity = closeHttp.getEntity();
                // A non-200 entity is drained so the connection can be released; consumeQuietly
                // accepts a null entity and swallows read errors, so this branch cannot throw.
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    // Without a charset argument, EntityUtils.toString decodes with the charset
                    // the response declares, or ISO-8859-1 when none is declared; the same holds
                    // for every one-argument toString call below.
                    result = EntityUtils.toString(resEntity);
                    _log.info(result);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            // Every exception ends here, including the NullPointerException raised when
            // getHttpsClient returned null, and is logged at info level together with the URL.
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            // For a non-array object, ObjectUtils.isEmpty is a null check, so close is skipped
            // when no client was created.
            if (!ObjectUtils.isEmpty(httpClient)) {
                try {
                    httpClient.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return result;
    }

    /**
     * POST请求，请求报文是RAW原始结构
     *
     * @param url
     * @param stringJson
     */
    public static String httpPostRaw(String url, String stringJson) {
        // Sends stringJson unchanged as the body, encoded as UTF-8 with the content type
        // application/json and no charset parameter. The TLS client is used regardless of reqType.
        CloseableHttpClient httpClient = null;
        String result = null;
        try {
            // 创建httpsClient
            httpClient = getHttpsClient();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            // 创建请求报文
            StringEntity stringEntity = new StringEntity(stringJson, Consts.UTF_8);
            // Without this call, StringEntity would carry text/plain with the UTF-8 charset given
            // in its constructor.
            stringEntity.setContentType("application/json");
            // 设置参数
            httpPost.setEntity(stringEntity);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                _log.info("statusCode:" + closeHttp.getStatusLine().getStatusCode());
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                    _log.info(result);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            if (!ObjectUtils.isEmpty(httpClient)) {
                try {
                    httpClient.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return result;
    }


    /**
     * https json post请求
     * @param url
     * @param json
     * @return
     */
    public static String toPost(String url, String json) {
        // The client comes from getHttpsClient before the try, so this post is always TLS.
        // Compared with httpPostRaw, the content type declares charset=UTF-8 and the status code
        // is not logged.
        CloseableHttpClient httpClient = getHttpsClient();
        String result = null;
        try {
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            StringEntity stringEntity = new StringEntity(json, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                    _log.info(result);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * json post请求
     * @param url
     * @param json
     * @return
     */
    public static String post(String url, String json) {
        // Sends json as a UTF-8 JSON body over whichever client suitChannels chooses, with its own
        // timeout config for this request.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // A request-level config replaces the client's default config as a whole for this
            // request. Here that means 30 s to connect, only 3 s to lease a connection, and the
            // shared 30 s socket timeout.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(30000)
                    .setConnectionRequestTimeout(3000)
                    .setSocketTimeout(socketTimeout)
                    .build();
            HttpPost httpPost = new HttpPost(url);//创建httpPost
            StringEntity stringEntity = new StringEntity(json, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                    _log.info(result);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * Posts JSON with HTTP Basic credentials through an SSLClient instance rather than the
     * factories above. Any exception is printed and null is returned.
     */
    public static String sendBasicAuthPost(String url, String jsons, String user, String password) {

        CloseableHttpClient httpClient = null;
        HttpPost httpPost = null;
        String result = null;
        try {
            httpClient = new SSLClient();
            httpPost = new HttpPost(url);

            // The StringEntity constructor encodes the body bytes in UTF-8; setContentEncoding
            // only adds a Content-Encoding header with that value and does not change the bytes.
            StringEntity entity = new StringEntity(jsons, "UTF-8");
            entity.setContentEncoding("UTF-8");
            httpPost.setHeader("Content-type", "application/json");
            // Credentials are joined as user:password, encoded as GBK and then Base64. For
            // example, user a and password b give the bytes of "a:b" and the header value "Basic
            // YTpi", so non-ASCII characters reach the server in GBK form.
            httpPost.setHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes("GBK")));
            httpPost.setEntity(entity);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    // The response is decoded with the charset it declares, falling back to UTF-8
                    // rather than ISO-8859-1.
                    result = EntityUtils.toString(resEntity, "UTF-8");
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * POST请求，form表单提交，带traceID、groupID、shopID请求头
     *
     * @param url        请求url
     * @param parameters 请求参数
     */
    public static String halalaPost(String url, String traceID, String groupID, String shopID, Map<String, String> parameters) {
        // Same TLS form post as post(url, parameters), plus three extra request headers; a null
        // parameters map throws inside the try and gives null.
        CloseableHttpClient httpClient = null;
        String result = null;
        try {
            // 创建httpsClient
            httpClient = getHttpsClient();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            // 创建参数队列
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            Set<String> keySet = parameters.keySet();
            for (String key : keySet) {
                formparams.add(new BasicNameValuePair(key, parameters.get(key)));
            }

            //添加header信息
            httpPost.setHeader("traceID", traceID);
            // setHeader overwrites any existing header of the same name, so each of the three
            // identifiers appears exactly once on the request.
            httpPost.setHeader("groupID", groupID);
            httpPost.setHeader("shopID", shopID);

            // 设置参数
            httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    // The charset falls back to UTF-8 when the response declares none.
                    result = EntityUtils.toString(resEntity, "UTF-8");
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                if (!ObjectUtils.isEmpty(httpClient)) {
                    httpClient.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }


    /**
     * JSON post whose request config uses the shared 30 s socketTimeout for all three timeouts.
     * This includes the connect timeout, which is therefore shorter than the client's 60 s
     * default.
     */
    public static String endDatePost(String url, String json) {
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(socketTimeout)
                    .setConnectionRequestTimeout(socketTimeout)
                    .setSocketTimeout(socketTimeout)
                    .build();
            HttpPost httpPost = new HttpPost(url);//创建httpPost
            StringEntity stringEntity = new StringEntity(json, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * JSON post through suitChannels with no request config, so the client's defaults apply: 60 s
     * to connect, 30 s to lease a connection and 30 s of socket inactivity.
     */
    public static String toHttpPost(String url, String json) {
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            StringEntity stringEntity = new StringEntity(json, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * post请求、标准http协议
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @return
     */
    public static String httpPost(String url, Map<String, String> parameters) {
        // Form post through suitChannels. When parameters is null, no entity is attached and the
        // POST goes out with an empty body instead of throwing.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    formparams.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                // The form entity percent-encodes names and values as UTF-8 and sets the
                // application/x-www-form-urlencoded content type.
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * post请求、标准http协议、带请求头
     *
     * @param url
     * @param parameters
     * @param headerStr
     * @return
     */
    public static String httpPost(String url, Map<String, String> parameters, Map<String, String> headerStr) {
        // Works like httpPost(url, parameters) but first copies every entry of headerStr onto the
        // request. headerStr must not be null: calling entrySet on null throws inside the try, and
        // the method logs and returns null.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            // setHeader matches names case-insensitively and overwrites, so among entries whose
            // names differ only in case, the last one in the map's iteration order wins.
            headerStr.entrySet().forEach( o -> {
                httpPost.setHeader(o.getKey() , o.getValue());
            });
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    formparams.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }


    /**
     * GET请求，404时返回"404"
     *
     * @param url
     * @return
     */
    public static String httpGet(String url) {
        // Returns the literal "404" for a 404 status and the body text for every other status,
        // including server errors. Null means an exception was caught.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // 创建httpGet
            HttpGet get = new HttpGet(url);

            try (CloseableHttpResponse closeHttp = httpClient.execute(get)) {
                HttpEntity entity = closeHttp.getEntity();
                // The status is compared as text, so only exactly 404 matches; that entity is
                // drained so the connection can be released.
                if ("404".equals(String.valueOf(closeHttp.getStatusLine().getStatusCode()))) {
                    result = "404";
                    EntityUtils.consumeQuietly(entity);
                } else {
                    // A response with no entity makes EntityUtils.toString throw
                    // IllegalArgumentException, which the catch below logs, leaving result null.
                    result = EntityUtils.toString(entity);
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }


    /**
     * Standalone run that downloads a fixed image URL through suitChannels and reads the whole
     * body into memory.
     */
    public static void main(String[] args) {
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        String url = "http://img.example/merchant-img/logo.png";
        try {
            // 创建httpGet
            HttpGet get = new HttpGet(url);
            CloseableHttpResponse httpResponse = httpClient.execute(get);
            if ("404".equals(String.valueOf(httpResponse.getStatusLine().getStatusCode()))) {
                result = "404";
            } else {
                HttpEntity entity = httpResponse.getEntity();
                InputStream content = entity.getContent();
                byte[] data = null;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int numBytesRead = 0;
                // Copies the stream in 1024-byte chunks until read returns -1 at end of stream;
                // numBytesRead limits each write to the bytes actually filled in that pass.
                while ((numBytesRead = content.read(buf)) != -1) {
                    output.write(buf, 0, numBytesRead);
                }
                data = output.toByteArray();
                System.out.println(data);

            }

        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * GET请求
     *
     * @param url
     * @return
     */
    public static String toGet(String url) {
        // GET through suitChannels that returns the body only for status 200 with an entity, and
        // otherwise the empty string. A failure and an empty 200 body therefore both give "".
        CloseableHttpClient httpClient = suitChannels();
        String result = "";
        try {
            HttpGet httpGet = new HttpGet(url);

            try (CloseableHttpResponse closeHttp = httpClient.execute(httpGet)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (IOException e) {
            // Only IOException is caught. Unchecked exceptions, such as the
            // IllegalArgumentException the HttpGet constructor raises for a malformed URL, reach
            // the caller after the finally block has closed the client.
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * GET请求，reqParameters作为请求头
     *
     * @param url
     * @param reqParameters
     * @return
     */
    public static String toGet(String url, Map<String, String> reqParameters) {
        // Each entry of reqParameters becomes a request header, and nothing is added to the query
        // string. The other results match toGet(url): the body for 200 with an entity, otherwise
        // "".
        CloseableHttpClient httpClient = suitChannels();
        String result = "";
        try {
            HttpGet httpGet = new HttpGet(url);
            // A null map throws NullPointerException here. That is not an IOException, so it
            // propagates to the caller once the client is closed.
            reqParameters.keySet().stream().forEach(key -> {
                httpGet.setHeader(key, reqParameters.get(key));
            });
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpGet)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * GET请求，超时时间为timeOut毫秒
     *
     * @param url
     * @param timeOut
     * @return
     */
    public static String toGet(String url, int timeOut) {
        // Returns null on failure, unlike the other two toGet overloads, which return the empty
        // string.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            HttpGet httpGet = new HttpGet(url);
            // timeOut in milliseconds applies to connecting and to socket inactivity; for example,
            // 5000 gives 5 s for each. The lease timeout is absent from this config, and since the
            // config replaces the client default as a whole, the client's 30 s lease limit does
            // not carry over.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(timeOut)
                    .setSocketTimeout(timeOut).build();
            httpGet.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpGet)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (IOException e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return result;
    }


    /**
     * 标准post请求
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @return
     */
    public static String toPost(String url, Map<String, String> parameters) {
        // Form post through suitChannels with a 30 s connect, 1 s lease and 30 s socket timeout.
        // Any exception prints a stack trace and gives null.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(30000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(socketTimeout)
                    .build();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    formparams.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    // Decodes with the charset the response declares, falling back to UTF-8 when
                    // none is given.
                    result = EntityUtils.toString(resEntity, Consts.UTF_8);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * json post请求，超时时间10秒
     *
     * @param url
     * @param json
     * @return
     */
    public static String toCloseablePost(String url, String json) {
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // Tighter limits for JSON posts: 10 s to connect, 1 s to lease a connection and 10 s
            // of socket inactivity.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(10000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(10000)
                    .build();
            HttpPost httpPost = new HttpPost(url);//创建httpPost
            StringEntity stringEntity = new StringEntity(json, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);

            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost);) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here. A null json makes the StringEntity constructor
            // throw an unchecked exception, which reaches the caller after the client is closed.
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * Form post that uses a single timeout value, in milliseconds, for connect, lease and socket
     * alike.
     */
    public static String toPost(String url, Map<String, String> parameters, int timeout) {
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(timeout)
                    .setConnectionRequestTimeout(timeout)
                    .setSocketTimeout(timeout)
                    .build();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    formparams.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (SocketTimeoutException se) {
            // SocketTimeoutException and ClientProtocolException are both subclasses of
            // IOException, so their clauses must come before the IOException clause to compile.
            // All three clauses only print and leave result null.
            se.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
               //ignore
            }
        }
        return result;
    }

    /**
     * post请求，参数值取toString
     *
     * @param url
     * @param parameters
     * @return
     */
    public static String meituanydPost(String url, Map<String, Object> parameters) {
        // Form post for maps with Object values, through suitChannels, with a 30 s connect, 1 s
        // lease and 30 s socket timeout.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(30000)
                    .setConnectionRequestTimeout(1000)
                    .setSocketTimeout(socketTimeout).build();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    // Each value is converted with toString, so a null value throws
                    // NullPointerException. The catch below takes every Exception, so that case
                    // prints a stack trace and returns null.
                    formparams.add(new BasicNameValuePair(key, parameters.get(key).toString()));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            httpPost.setConfig(requestConfig);

            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * 带重试机制的post请求，结果为空时重试
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @param timeOut    超时时间
     * @param times      重试次数
     * @return
     */
    public static String postMapForEach(String url, Map<String, String> parameters, int timeOut, int times) {
        // Calls postMapForEachImpl repeatedly and stops at the first non-null result. Only a 200
        // response with an entity counts as success; any other status or a caught IOException
        // triggers another attempt.
        String result = null;

        // The bound is inclusive, so up to times + 1 attempts run. With times 2 the attempts are
        // numbered 0, 1 and 2; times 0 gives a single attempt, and a negative value gives none and
        // returns null.
        for (int handleTimes = 0; handleTimes <= times; handleTimes++) {
            result = postMapForEachImpl(url, parameters, timeOut);
            if (result != null) {
                // Jumping the counter to times on success lets the loop's increment push it past
                // the bound. For example, with times 2 a success on attempt 0 sets it to 2, the
                // increment makes it 3, and the loop exits.
                handleTimes = times;
            }
        }
        return result;
    }

    /**
     * 带超时时间的post请求，单次执行
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @param timeOut    超时时间
     * @return
     */
    public static String postMapForEachImpl(String url, Map<String, String> parameters, int timeOut) {
        // One attempt for postMapForEach, using timeOut for connect, lease and socket. The client
        // is built and closed inside each attempt, so every retry starts with a new connection.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(timeOut)
                    .setConnectionRequestTimeout(timeOut)
                    .setSocketTimeout(timeOut)
                    .build();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    formparams.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (IOException e) {
            // Only IOException is caught. An unchecked exception escapes this method and also ends
            // the retry loop in postMapForEach.
            _log.info("HttpClientUtils.postMapForEach请求错误：{}", e.getMessage());
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * 带重试机制的post请求，结果为空时重试
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @param timeOut    超时时间
     * @param times      重试次数
     * @return
     */
    public static String postForEach(String url, Map<String, Object> parameters, int timeOut, int times) {
        // Same retry loop as postMapForEach, running postForEachImpl over Object-valued maps, with
        // up to times + 1 attempts.
        String result = null;

        for (int handleTimes = 0; handleTimes <= times; handleTimes++) {
            result = postForEachImpl(url, parameters, timeOut);
            if (result != null) {
                handleTimes = times;
            }
        }
        return result;
    }


    /**
     * 带超时时间的post请求，单次执行
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @param timeOut    超时时间
     * @return
     */
    public static String postForEachImpl(String url, Map<String, Object> parameters, int timeOut) {
        // One attempt for postForEach. It catches every Exception, so even unchecked failures
        // count as a null result and lead to another attempt.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(timeOut)
                    .setConnectionRequestTimeout(timeOut)
                    .setSocketTimeout(timeOut)
                    .build();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    // A null value fails on toString and makes this attempt return null.
                    // postForEach then repeats the same failing attempt until its count runs out.
                    formparams.add(new BasicNameValuePair(key, parameters.get(key).toString()));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            httpPost.setConfig(requestConfig);

            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * form表单post请求
     *
     * @param url        请求URl
     * @param parameters 请求参数
     * @return
     */
    public static String closeablePost(String url, Map<String, String> parameters) {
        // Form post through suitChannels with the client's default timeouts and no extra headers.
        // Caught exceptions are logged at info level and give null.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            if (parameters != null) {
                // 创建参数队列
                List<NameValuePair> formparams = new ArrayList<>();
                Set<String> keySet = parameters.keySet();
                for (String key : keySet) {
                    formparams.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            }
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info("HttpClientUtils.closeablePost请求报错：{}", e.getMessage());
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * json post请求，超时时间为一小时
     *
     * @param url
     * @param json
     * @return
     */
    public static String toProPost(String url, String json) {
        // JSON post on a client from HttpClients.createDefault, so this method ignores both the
        // reqType choice and the shared timeout constants.
        CloseableHttpClient httpClient = null;
        String result = null;
        try {
            // 3600000 ms is one hour for each of connect, lease and socket, so a server that stays
            // silent can hold the calling thread that long in each phase.
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(3600000)
                    .setConnectionRequestTimeout(3600000)
                    .setSocketTimeout(3600000).build();
            // 创建httpClient
            httpClient = HttpClients.createDefault();

            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            StringEntity stringEntity = new StringEntity(json, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            httpPost.setConfig(requestConfig);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (IOException e) {
            // IO异常时返回null
            result = null;
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * 自动获取本机Ip地址
     *
     * @return
     */
    public static String getLocalIp() {
        // Returns the textual address that InetAddress resolves for the local host name, or ""
        // when the lookup throws. The result depends on how the host name resolves and can be a
        // loopback address.
        String localIp = "";

        try {
            localIp = InetAddress.getLocalHost().getHostAddress();
            return localIp;

        } catch (Exception e) {
            _log.info("api服务器ip获取错误", e);
            return localIp;
        }
    }


    /**
     * POST json请求，失败时最多尝试retry次
     *
     * @param url
     * @param body
     * @param timeout
     * @param retry
     * @param identity
     * @return 响应报文，全部失败时为null
     */
    public static String postJsonWithTimeout(String url, String body, int timeout, int retry, String identity) {

        // Uses Hutool instead of Apache HttpClient. retry is the total number of attempts, so
        // retry 3 means at most three calls and retry 0 means none, returning null at once.
        int retried = 0;

        while (retried < retry) {
            // Logs only from the second attempt on; identity lets retry lines from one logical
            // call be grouped in the log.
            if (retried > 0) {
                _log.info("identity:" + identity + " retry:" + retried);
            }

            // Hutool reads timeout in milliseconds. The body of the first response that completes
            // without an exception is returned; its status code is not checked here, and
            // try-with-resources closes the Hutool response after body() has read it.
            try (HttpResponse response = HttpUtil.createPost(url).body(body).timeout(timeout).contentType("application/json").charset(StandardCharsets.UTF_8).execute()) {
                return response.body();
            } catch (Exception e) {
                _log.error("identity:" + identity + " error:" + e.getMessage());
                // Any exception counts as one used attempt, so the loop ends after retry failures
                // and the method falls through to null.
                retried++;
            }

        }
        return null;
    }

    /**
     * POST请求，请求报文是RAW原始结构 https请求，并携带headers
     *
     * @param url
     * @param params
     */
    public static String sendHttpsPost(String url, String params) {

        // Posts params as a UTF-8 JSON body through an SSLClient instance, and also sends the same
        // params string in the Session-Key header.
        CloseableHttpClient httpClient = null;
        HttpPost httpPost = null;
        String result = null;
        try {
            httpClient = new SSLClient();
            httpPost = new HttpPost(url);
            //  设置参数
            StringEntity entity = new StringEntity(params, "UTF-8");
            entity.setContentEncoding("UTF-8");

            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Session-Key", params);
            httpPost.setEntity(entity);
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    // The charset falls back to UTF-8 when the response declares none; any other
                    // status drains the entity and gives null.
                    result = EntityUtils.toString(resEntity, "UTF-8");
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * 调用SOAP服务的Save方法
     *
     * @param url
     * @param tradeChange
     * @param valiKey
     * @return
     */
    public static String netSave(String url, String tradeChange, String valiKey) {
        // Calls a SOAP operation through Apache Axis and returns its string result, or "" when
        // building or invoking the call throws. The Service and Call are created per invocation,
        // so no Axis state is shared between calls.
        String result = "";
        try {
            Service service = new Service();
            Call call = (Call) service.createCall();
            //设置服务地址
            call.setTargetEndpointAddress(url);
            ////设置要调用方法的名称
            call.setOperationName(new QName("http://tempuri.org/", "Save"));
            // The SOAPAction header is the namespace followed by the operation name, matching the
            // QName set just above.
            call.setSOAPActionURI("http://tempuri.org/Save");
            ////设置被调用方法接受的参数类型
            call.addParameter(new QName("http://tempuri.org/", "tradeChange"), XMLType.SOAP_STRING, ParameterMode.IN);
            // Axis matches the Object array passed to invoke against these declarations by
            // position, so the array must list tradeChange first and valiKey second, both as SOAP
            // strings.
            call.addParameter(new QName("http://tempuri.org/", "valiKey"), XMLType.SOAP_STRING, ParameterMode.IN);
            ////设置被调用方法的返回值类型
            call.setReturnType(XMLType.SOAP_STRING);
            ////开始调用
            result = (String) call.invoke(new Object[]{tradeChange, valiKey});
        } catch (Exception e) {
            _log.info("请求失败：" + e);
        }
        return result;
    }

    /**
     * 获取品牌图片，缩放后转为base64字符串
     *
     * @param brandLogUrl
     * @return
     */
    public static String httpGetUrl(String brandLogUrl) {
        // Downloads an image through suitChannels and passes its bytes to
        // ImageUtils.getBase64ScalePicStr2 with 470, 115 and "png", returning that call's string.
        // "400" is returned for a 404 status and whenever the download or the conversion throws.
        CloseableHttpClient httpClient = suitChannels();
        String result = "400";
        try {
            // 创建httpGet
            HttpGet get = new HttpGet(brandLogUrl);
            try (CloseableHttpResponse closeHttp = httpClient.execute(get)) {
                HttpEntity resEntity = closeHttp.getEntity();
                // Only an exact 404 skips conversion. Any other status, including server errors,
                // sends its body bytes on, and a missing entity throws a NullPointerException that
                // leaves "400".
                if ("404".equals(String.valueOf(closeHttp.getStatusLine().getStatusCode()))) {
                    EntityUtils.consumeQuietly(resEntity);
                } else {
                    InputStream content = resEntity.getContent();
                    byte[] data = null;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int numBytesRead = 0;
                    // Copies the stream in 1024-byte chunks until read returns -1; numBytesRead
                    // limits each write to the bytes read in that pass.
                    while ((numBytesRead = content.read(buf)) != -1) {
                        output.write(buf, 0, numBytesRead);
                    }
                    data = output.toByteArray();
                    //二进制转为base64
                    result = ImageUtils.getBase64ScalePicStr2(data, 470, 115, "png");
                    // These streams are closed only on the success path; on every path the
                    // response is closed by try-with-resources and the client in finally.
                    output.close();
                    content.close();
                }
            }
        } catch (Exception e) {
            _log.info("获取oss图片报错================>", e);
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }


    /**
     * json post请求，shop_uuid不为空时作为sid请求头
     *
     * @param url
     * @param jsonStr
     * @param shop_uuid
     * @return
     */
    public static String postNew(String url, String jsonStr, String shop_uuid) {
        // JSON post with the same timeouts as post(url, json): 30 s to connect, 3 s to lease and
        // 30 s of socket inactivity, plus an optional sid header.
        CloseableHttpClient httpClient = suitChannels();
        String result = null;
        try {
            RequestConfig requestConfig = RequestConfig.custom()
                    .setConnectTimeout(30000)
                    .setConnectionRequestTimeout(3000)
                    .setSocketTimeout(socketTimeout)
                    .build();
            HttpPost httpPost = new HttpPost(url);//创建httpPost
            StringEntity stringEntity = new StringEntity(jsonStr, Consts.UTF_8);
            stringEntity.setContentType("application/json;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            httpPost.setConfig(requestConfig);
            // isNotBlank skips null, empty and whitespace-only values, so shop_uuid "  " sends no
            // sid header while "abc" sends sid: abc.
            if (StringUtils.isNotBlank(shop_uuid)) {
                httpPost.setHeader("sid", shop_uuid);
            }
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost);) {
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                    _log.info(result);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * form表单post请求，参数中的shop_uuid同时作为sid请求头
     *
     * @param url
     * @param parameters
     * @return
     */
    public static String postNewMap(String url, Map<String, String> parameters) {
        // TLS form post that copies shop_uuid from the parameters into a sid header while still
        // sending it as a form field.
        CloseableHttpClient httpClient = null;
        String result = null;
        try {
            // 创建httpsClient
            httpClient = getHttpsClient();
            // 创建httpPost
            HttpPost httpPost = new HttpPost(url);
            // Any non-null value, even an empty string, sets the header, unlike postNew, which
            // skips blank values. A null parameters map throws here, and the method logs and
            // returns null.
            if (parameters.get("shop_uuid") != null) {
                httpPost.setHeader("sid", parameters.get("shop_uuid"));
            }
            // 创建参数队列
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            Set<String> keySet = parameters.keySet();
            for (String key : keySet) {
                formparams.add(new BasicNameValuePair(key, parameters.get(key)));
            }
            // 设置参数
            httpPost.setEntity(new UrlEncodedFormEntity(formparams, Consts.UTF_8));
            try (CloseableHttpResponse closeHttp = httpClient.execute(httpPost)) {
                _log.info("statusCode:" + closeHttp.getStatusLine().getStatusCode());
                HttpEntity resEntity = closeHttp.getEntity();
                if (closeHttp.getStatusLine().getStatusCode() == 200 && resEntity != null) {
                    result = EntityUtils.toString(resEntity);
                    _log.info(result);
                } else {
                    EntityUtils.consumeQuietly(resEntity);
                    _log.error("HttpClientUtils： " + closeHttp.getStatusLine().getReasonPhrase());
                }
            }
        } catch (Exception e) {
            _log.info(String.format("请求%s失败[%s]", url, e.getMessage()));
        } finally {
            if (!ObjectUtils.isEmpty(httpClient)) {
                try {
                    httpClient.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return result;
    }
}
