/*
 * Subclasses the adaptor with a Plugin whose driving search answers and whose walking search
 * fails, both before returning. It then calls the adaptor's msi entry points and reads each
 * outcome off its MsiContext. The other searches have empty bodies because this test never calls
 * them. No Android runtime is used, so each context is built with a null argument.
 */
package com.meituan.msi.mapsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.mapsdk.base.params.DrivingSearchParam;
import com.meituan.msi.mapsdk.base.params.GetCoorSystemAreaParam;
import com.meituan.msi.mapsdk.base.params.RidingSearchParam;
import com.meituan.msi.mapsdk.base.params.SearchGeocodeParam;
import com.meituan.msi.mapsdk.base.params.SearchReGeocodeParam;
import com.meituan.msi.mapsdk.base.params.SearchTextParam;
import com.meituan.msi.mapsdk.base.params.WalkingSearchParam;
import com.meituan.msi.mapsdk.base.response.DrivingSearchResponse;
import com.meituan.msi.mapsdk.base.response.GetCoorSystemAreaResponse;
import com.meituan.msi.mapsdk.base.response.RidingSearchResponse;
import com.meituan.msi.mapsdk.base.response.SearchGeocodeResponse;
import com.meituan.msi.mapsdk.base.response.SearchReGeocodeResponse;
import com.meituan.msi.mapsdk.base.response.SearchTextResponse;
import com.meituan.msi.mapsdk.base.response.WalkingSearchResponse;

import org.junit.Test;

/**
 * The map SDK adaptor's MSI entries: each hands the page's call to the SDK's search and answers the
 * page with what the search reports, its answer or its failure. The map SDK hands in the searches;
 * here a plug-in that answers a driving search and fails a walking one.
 */
public class IBaseBizAdaptorTest {
    /**
     * Only the driving and walking overrides do anything. The others only fill in the required
     * methods and never invoke their callback.
     */
    static class Plugin extends IBaseBizAdaptor {
        /**
         * Kept as a field so the test can check by identity that the very object passed to
         * onSuccess becomes the context result.
         */
        final DrivingSearchResponse driving = new DrivingSearchResponse();

        @Override
        public void doDrivingSearch(MsiContext msiContext, DrivingSearchParam param, ApiCallback<DrivingSearchResponse> callback) {
            // Answers with the driving response only when strategy is FASTEST, else with null. For
            // the identity check below to pass, a new DrivingSearchParam must therefore carry
            // FASTEST by default.
            callback.onSuccess(param.strategy.equals("FASTEST") ? driving : null);
        }

        @Override
        public void doWalkingSearch(MsiContext msiContext, WalkingSearchParam param, ApiCallback<WalkingSearchResponse> callback) {
            // The adaptor must copy this code and message onto the context.
            callback.onFail(404, "no walking route");
        }

        @Override
        public void doGetCoorSystemArea(MsiContext msiContext, GetCoorSystemAreaParam param, ApiCallback<GetCoorSystemAreaResponse> callback) {
        }

        @Override
        public void doRidingSearch(MsiContext msiContext, RidingSearchParam param, ApiCallback<RidingSearchResponse> callback) {
        }

        @Override
        public void doSearchGeocode(MsiContext msiContext, SearchGeocodeParam param, ApiCallback<SearchGeocodeResponse> callback) {
        }

        @Override
        public void doSearchReGeocode(MsiContext msiContext, SearchReGeocodeParam param, ApiCallback<SearchReGeocodeResponse> callback) {
        }

        @Override
        public void doSearchText(MsiContext msiContext, SearchTextParam param, ApiCallback<SearchTextResponse> callback) {
        }
    }

    @Test
    public void answersThePageWithTheSearchesResultOrFailure() {
        Plugin plugin = new Plugin();
        MsiContext driving = new MsiContext(null);
        plugin.msiDrivingSearch(new DrivingSearchParam(), driving);
        // Uses assertSame rather than assertEquals because the adaptor must pass the response
        // object through unchanged.
        assertSame(plugin.driving, driving.result);

        MsiContext walking = new MsiContext(null);
        plugin.msiWalkingSearch(new WalkingSearchParam(), walking);
        // Both the failure's code and its message land on the context.
        assertEquals(404, walking.errorCode);
        assertEquals("no walking route", walking.errorMessage);
    }
}
