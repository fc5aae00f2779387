package com.garlavo.zhuangxiuge.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.activity.LoginActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NetworkManager against a local server that answers every call with a fixed reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkManagerTest {

    private HttpServer server;
    private volatile String reply;
    private Activity activity;
    private NetworkManager helper;
    private String baseUrl;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = reply.getBytes(Charset.forName("UTF-8"));
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        baseUrl = ApiUrls.BASE_URL;
        ApiUrls.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new NetworkManager(activity);
    }

    @After
    public void tearDown() {
        helper.release();
        server.stop(0);
        ApiUrls.BASE_URL = baseUrl;
    }

    @Test
    public void otherCodeGivesFailureWithMsg() throws Exception {
        reply = "{\"code\":\"300\",\"msg\":\"项目不存在\",\"data\":{\"id\":\"7\"}}";
        Result result = call(helper.buildUrl(ApiUrls.PROJECT_RECRUIT_CONTENT_URL) + "&id=7");
        assertEquals("failure", result.kind);
        assertEquals("项目不存在", result.msg);
        assertEquals("{\"id\":\"7\"}", result.data);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void code401GivesFailureAndOpensLogin() throws Exception {
        reply = "{\"code\":\"401\",\"msg\":\"signed in elsewhere\",\"data\":null}";
        Result result = call(helper.buildUrl(ApiUrls.MESSAGE_USERINFO_URL));
        assertEquals("failure", result.kind);
        assertEquals("signed in elsewhere", result.msg);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noConnectionGivesNetworkError() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        Result result = call("http://127.0.0.1:" + closedPort + "/index.php" + ApiUrls.ENUM_URL);
        assertEquals("failure", result.kind);
        assertEquals(activity.getString(R.string.net_error_ununited), result.msg);
    }

    private static class Result {
        volatile String kind;
        String data;
        String msg;
    }

    /**
     * Replies come on an OkHttp thread and back through the main looper: idle it until the
     * callback ran (at most 5 s).
     */
    private Result call(String url) throws InterruptedException {
        final Result result = new Result();
        helper.get(url, new ResultCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                result.data = data;
                result.msg = msg;
                result.kind = "success";
            }

            @Override
            public void onFailure(String data, String msg) {
                result.data = data;
                result.msg = msg;
                result.kind = "failure";
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (result.kind == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no callback within 5 s", result.kind != null);
        return result;
    }
}
