/*
 * Checks the ASG scan screen against a local HTTP server. The server binds to loopback on a free
 * port, records every requested path and answers with a small JSON body. A scanned code with no
 * file parameter must leave the screen open. A code whose file parameter points at the server must
 * fetch that path and close the screen.
 */
package com.sankuai.wme.asg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.meituan.android.edfu.mbar.util.ScanResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The ASG scan screen, as the manifest declares it: a scanned code's file link is read and played,
 * and the screen closes; a code with no readable file leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
public class ASGScanActivityTest {

    @Test
    public void aScannedScriptLinkIsReadAndTheScreenCloses() throws Exception {
        final List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The path is recorded before the answer is sent, so the assertion below can see the
            // request.
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"asgId\":\"ASG-3\"}".getBytes(StandardCharsets.UTF_8);
            // The Content-Length header is set to the body's exact byte length.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ASGScanActivity.class));
            ASGScanActivity screen = Robolectric.buildActivity(ASGScanActivity.class, intent).setup().get();

            screen.onScanResult(new ScanResult("asg://play"));
            assertFalse(screen.isFinishing());

            // The real bound port is read back from the server, because it was chosen at bind
            // time.
            String file = "http://127.0.0.1:" + server.getAddress().getPort() + "/scripts/guide.json";
            screen.onScanResult(new ScanResult("asg://play?file=" + file));
            // The assertion runs right after onScanResult returns, so the request is expected to
            // be made within that call.
            assertTrue(asked.contains("/scripts/guide.json"));
            assertTrue(screen.isFinishing());
        } finally {
            // The server is stopped in finally, with no delay, so it closes even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
