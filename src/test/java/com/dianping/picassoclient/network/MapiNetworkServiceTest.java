/*
 * Gives MapiNetworkService a MapiService that fails every request with a null response. An RxJava
 * TestSubscriber then checks that request() emits no item. The stream ends with an error equal to
 * a PicassoThrowable of kind picasso-mapi and an empty message.
 */
package com.dianping.picassoclient.network;

import static org.junit.Assert.assertEquals;

import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.MapiRequest;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.dataservice.mapi.MapiService;
import com.dianping.picassoclient.model.PicassoThrowable;

import org.junit.Test;

import rx.observers.TestSubscriber;

/** A failed MAPI request reaches the subscriber as a mapi error. */
public class MapiNetworkServiceTest {
    @Test
    public void aFailureWithoutResponseIsReportedAsMapiError() {
        MapiService failing = new MapiService() {
            @Override
            public void exec(MapiRequest request, RequestHandler<MapiRequest, MapiResponse> handler) {
                // With a null response there is no message to carry, so the error's message is
                // expected to be empty.
                handler.onRequestFailed(request, null);
            }
        };
        PicassoRequest request = new PicassoRequest();
        request.url = "https://example.invalid/picasso";
        TestSubscriber<PicassoResponse> subscriber = new TestSubscriber<>();
        new MapiNetworkService(failing).request(request).subscribe(subscriber);
        subscriber.assertError(new PicassoThrowable("picasso-mapi", ""));
        assertEquals(0, subscriber.getOnNextEvents().size());
    }
}
