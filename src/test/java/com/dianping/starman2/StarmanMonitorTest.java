/*
 * Makes one successful and one failing call through an HttpConfig built on OkHttpClientFactory,
 * against a local backend server that records request lines. It then checks the Monitor log for
 * the reports. The client needs StarmanConfig.context set first. The finally block stops the
 * server and clears the context whatever the outcome.
 */
package com.dianping.starman2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dianping.starman2.okhttp.OkHttpClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.BackendServer;

/** A call made through the starman client is reported to its monitor, with its status or failure code. */
@RunWith(RobolectricTestRunner.class)
public class StarmanMonitorTest {
    @Test
    public void aCallIsReportedWithItsStatusOrFailure() throws Exception {
        StarmanConfig.context = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            OkHttpClientFactory factory = new OkHttpClientFactory();
            HttpConfig client = new HttpConfig.HttpConfigBuilder(factory).disableCache().build();
            Request2 request = new Request2.RequestBuilder().url(backend.url() + "/config/list").build();
            Response2 response = client.newCall(request).execute();
            assertEquals(200, response.code());
            assertTrue(response.isSuccessful());
            assertEquals("GET /config/list", backend.requests().get(0));
            // With the server stopped, the same request fails. The client returns a non-successful
            // response with a negative code rather than throwing.
            backend.stop();
            Response2 failed = client.newCall(request).execute();
            assertTrue(!failed.isSuccessful() && failed.code() < 0);
            // Reports are posted to the factory's handler thread, so its looper is idled before
            // the log is read.
            shadowOf(factory.handlerThread.getLooper()).idle();
            StringBuilder reported = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Monitor")) {
                reported.append(item.msg).append('\n');
            }
            // The success is logged as httpdownload with code 200. The failure appears under both
            // http_call and httpdownload with its negative code.
            assertTrue(reported.toString(), reported.toString().contains("httpdownload code=200"));
            assertTrue(reported.toString(), reported.toString().contains("http_call code=" + failed.code()));
            assertTrue(reported.toString(), reported.toString().contains("httpdownload code=" + failed.code()));
        } finally {
            // Runs even when an assertion fails before the earlier stop.
            backend.stop();
            StarmanConfig.context = null;
        }
    }
}
