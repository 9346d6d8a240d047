/*
 * Starts a loopback HTTP server for each test that answers every request with a JSON echo of its
 * method, URI, two headers, raw body and a running hit count. It then builds an EchoService
 * through the Retrofit builder, with an OkHttp call factory, Gson conversion, RxJava adaptation
 * and a disk cache in a temporary folder. Each test calls one service method and checks the echo,
 * so the assertions read the request as the server saw it. The hits counter is shared by all calls
 * within one test, which lets the cache test tell a network answer from a stored one.
 */
package com.sankuai.meituan.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.cache.DiskCache;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.exception.HttpException;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import rx.Observable;

/** Requests built from a service's annotations, sent to a loopback server that echoes them. */
public class RetrofitTest {
    /**
     * Each method covers one annotation path: path and query substitution with a fixed header,
     * form encoding returned as an Observable, a non-2xx status returned as an Observable, and a
     * cache origin passed in as a parameter.
     */
    interface EchoService {
        @GET("items/{id}")
        @Headers("X-Fixed: yes")
        Call<JsonObject> get(@Path("id") String id, @Query("tag") Object tags, @Query("none") String none);

        @FormUrlEncoded
        @POST("form")
        Observable<JsonObject> form(@Field("name") String name, @Field("city") String city);

        @POST("fail")
        Observable<JsonObject> fail(@Body JsonObject body);

        @GET("count")
        Call<JsonObject> cached(@Origin CacheOrigin origin);
    }

    /**
     * Gives each test a fresh directory for the disk cache, so stored answers never carry over
     * from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * JUnit builds a new test instance per test, so the count starts at 0 and the first handled
     * request echoes hits 1.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private EchoService service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single context at the root path catches every request, including those under /api/.
        server.createContext("/", exchange -> {
            JsonObject echo = new JsonObject();
            echo.addProperty("method", exchange.getRequestMethod());
            echo.addProperty("uri", exchange.getRequestURI().toString());
            // getFirst reads only the first value of a header and yields null when the header is
            // absent.
            echo.addProperty("fixed", exchange.getRequestHeaders().getFirst("X-Fixed"));
            echo.addProperty("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            // The raw request body is echoed as a string, so the tests can check form and JSON
            // encoding byte for byte.
            echo.addProperty("body", read(exchange.getRequestBody()));
            echo.addProperty("hits", hits.incrementAndGet());
            byte[] bytes = echo.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Any path ending in /fail gets status 500 with the same echo body, which drives the
            // error test; the length argument declares the exact body size.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/fail") ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            // Closing the exchange completes the response and releases its streams.
            exchange.close();
        });
        server.start();
        // The base URL ends in a slash so relative paths such as items/{id} resolve under /api/;
        // the cache is given a size of 1024 * 1024 = 1048576.
        service = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .cache(new DiskCache(folder.newFolder(), 1024 * 1024))
                .build().create(EchoService.class);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void buildsRequestFromAnnotations() throws Exception {
        // The path value "a b" must arrive as a%20b, the two-element list bound to tag must expand
        // to one tag pair per element in order, and the null none argument must be left out, which
        // yields the URI asserted below.
        Response<JsonObject> response = service.get("a b", Arrays.asList("x", "y"), null).execute();
        assertTrue(response.isSuccessful());
        JsonObject echo = response.body();
        assertEquals("GET", echo.get("method").getAsString());
        assertEquals("/api/items/a%20b?tag=x&tag=y", echo.get("uri").getAsString());
        assertEquals("yes", echo.get("fixed").getAsString());

        // toBlocking().single() waits for the one emitted echo; the space in the name is expected
        // as +, and the city's UTF-8 bytes as %XX escapes.
        echo = service.form("Li Lei", "北京").toBlocking().single();
        assertEquals("POST", echo.get("method").getAsString());
        assertEquals("application/x-www-form-urlencoded", echo.get("type").getAsString());
        assertEquals("name=Li+Lei&city=%E5%8C%97%E4%BA%AC", echo.get("body").getAsString());
    }

    @Test
    public void errorStatusKeepsBodyAndFailsObservable() {
        JsonObject sent = new JsonObject();
        sent.addProperty("k", 1);
        // The 500 reply must reach the subscriber as HttpException; fail() throws an
        // AssertionError, which this catch does not take, so a value emitted instead of the error
        // fails the test.
        try {
            service.fail(sent).toBlocking().single();
            fail();
        } catch (HttpException e) {
            Response<?> response = e.response();
            assertEquals(500, response.code());
            assertFalse(response.isSuccessful());
            // The error body is the server's echo, in which the sent JSON appears as an escaped
            // string value of body, hence the escaped quotes.
            assertTrue(response.errorBody().string().contains("\"body\":\"{\\\"k\\\":1}\""));
        }
    }

    @Test
    public void localPreferredOriginAnswersFromCacheWhileValid() throws Exception {
        // LOCAL_PREFERRED with saveNet stores the first network answer under key count with a
        // validity of 60000, so the second call gets the stored echo with hits still 1; switching
        // the same builder to NET forces a request, and the server's counter reaches 2.
        CacheOrigin.Builder origin = new CacheOrigin.Builder().mode(Origin.Mode.LOCAL_PREFERRED).key("count").saveNet(true).validMillisTime(60000);
        assertEquals(1, service.cached(origin.build()).execute().body().get("hits").getAsInt());
        assertEquals(1, service.cached(origin.build()).execute().body().get("hits").getAsInt());
        assertEquals(2, service.cached(origin.mode(Origin.Mode.NET).build()).execute().body().get("hits").getAsInt());
    }

    /**
     * Reads in 4096-byte chunks until read returns -1, then decodes everything as UTF-8; an empty
     * body gives an empty string.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
