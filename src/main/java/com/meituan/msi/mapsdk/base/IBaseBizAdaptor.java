/*
 * Exposes seven map operations (driving, riding and walking route search, geocode, reverse
 * geocode, text search and coordinate-system area lookup) as MSI API methods in scope mapsdk. Each
 * msi* method takes the bound request object and an MsiContext. It first lets PatchProxy take over
 * the call, and otherwise forwards the request to the matching abstract do* method along with an
 * ApiCallback. That callback is the only path back to the caller here: onSuccess hands the
 * response to context.onSuccess, and onFail hands the code and message to context.onError. A
 * subclass supplies the seven do* bodies and decides when the callback fires.
 */
package com.meituan.msi.mapsdk.base;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.IMsiCustomApi;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Abstract, so a concrete adaptor must implement every do* method before it can be instantiated;
 * the entry points, the redirect check and the result relay stay in this base class.
 */
public abstract class IBaseBizAdaptor implements IMsiCustomApi {
    /**
     * Read by every msi* method before its real work; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binds this method to the API name drivingSearch in scope mapsdk, with DrivingSearchParam as
     * the request type and DrivingSearchResponse as the response type.
     */
    @MsiApiMethod(name = "drivingSearch", request = DrivingSearchParam.class, response = DrivingSearchResponse.class, scope = "mapsdk")
    public void msiDrivingSearch(DrivingSearchParam param, final MsiContext context) {
        // Arguments are packed in declaration order, param then context, so a redirected
        // implementation receives the same values this method got.
        Object[] objArr = {param, context};
        // Read into a local once so the isSupport check and the accessDispatch call below see the
        // same reference even if the static field changes in between.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same numeric key goes to both calls. When isSupport is true, the dispatched code
        // replaces the whole body, doDrivingSearch never runs, and the context is answered only if
        // that code answers it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5016127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5016127);
            return;
        }
        // The argument order flips to context, param. The anonymous callback captures the final
        // context, so the do* method may call it after msiDrivingSearch has returned.
        doDrivingSearch(context, param, new ApiCallback<DrivingSearchResponse>() {
            @Override
            public void onSuccess(DrivingSearchResponse drivingSearchResponse) {
                context.onSuccess(drivingSearchResponse);
            }

            // Failure passes the implementation's error code and message through unchanged, so the
            // MSI caller sees exactly what doDrivingSearch reported.
            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }

    /**
     * Only a call to apiCallback.onSuccess or apiCallback.onFail reaches the MsiContext; if an
     * implementation calls neither, the caller gets no reply from this class.
     */
    public abstract void doDrivingSearch(MsiContext msiContext, DrivingSearchParam drivingSearchParam, ApiCallback<DrivingSearchResponse> apiCallback);

    /**
     * Backs getCoorSystemArea; its param annotates coordinateType, latitude and longitude with
     * ranges 0..1, -90..90 and -180..180.
     */
    public abstract void doGetCoorSystemArea(MsiContext msiContext, GetCoorSystemAreaParam getCoorSystemAreaParam, ApiCallback<GetCoorSystemAreaResponse> apiCallback);

    /**
     * Backs ridingSearch, the only route search here whose request carries both avoidPolygons and
     * is_avoid.
     */
    public abstract void doRidingSearch(MsiContext msiContext, RidingSearchParam ridingSearchParam, ApiCallback<RidingSearchResponse> apiCallback);

    /**
     * Backs searchGeocode; its request has a required address and an optional city.
     */
    public abstract void doSearchGeocode(MsiContext msiContext, SearchGeocodeParam searchGeocodeParam, ApiCallback<SearchGeocodeResponse> apiCallback);

    /**
     * Backs searchReGeocode; its request object is constructed with radius -1.0 and an empty
     * showFields array.
     */
    public abstract void doSearchReGeocode(MsiContext msiContext, SearchReGeocodeParam searchReGeocodeParam, ApiCallback<SearchReGeocodeResponse> apiCallback);

    /**
     * Backs searchText, whose request marks only keywords as required.
     */
    public abstract void doSearchText(MsiContext msiContext, SearchTextParam searchTextParam, ApiCallback<SearchTextResponse> apiCallback);

    /**
     * Backs walkingSearch; unlike the driving and riding requests, its request has no strategy
     * field.
     */
    public abstract void doWalkingSearch(MsiContext msiContext, WalkingSearchParam walkingSearchParam, ApiCallback<WalkingSearchResponse> apiCallback);

    /**
     * Same relay shape as msiDrivingSearch, exposed as getCoorSystemArea; each entry point passes
     * its own numeric key to both PatchProxy calls.
     */
    @MsiApiMethod(name = "getCoorSystemArea", request = GetCoorSystemAreaParam.class, response = GetCoorSystemAreaResponse.class, scope = "mapsdk")
    public void msiGetCoorSystemArea(GetCoorSystemAreaParam param, final MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1150517)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1150517);
            return;
        }
        doGetCoorSystemArea(context, param, new ApiCallback<GetCoorSystemAreaResponse>() {
            @Override
            public void onSuccess(GetCoorSystemAreaResponse getCoorSystemAreaResponse) {
                context.onSuccess(getCoorSystemAreaResponse);
            }

            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }

    /**
     * Exposed as ridingSearch; relays results from doRidingSearch to the context exactly as the
     * driving entry point does.
     */
    @MsiApiMethod(name = "ridingSearch", request = RidingSearchParam.class, response = RidingSearchResponse.class, scope = "mapsdk")
    public void msiRidingSearch(RidingSearchParam param, final MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9075541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9075541);
            return;
        }
        doRidingSearch(context, param, new ApiCallback<RidingSearchResponse>() {
            @Override
            public void onSuccess(RidingSearchResponse ridingSearchResponse) {
                context.onSuccess(ridingSearchResponse);
            }

            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }

    @MsiApiMethod(name = "searchGeocode", request = SearchGeocodeParam.class, response = SearchGeocodeResponse.class, scope = "mapsdk")
    public void msiSearchGeocode(SearchGeocodeParam param, final MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3873500)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3873500);
            return;
        }
        doSearchGeocode(context, param, new ApiCallback<SearchGeocodeResponse>() {
            @Override
            public void onSuccess(SearchGeocodeResponse searchGeocodeResponse) {
                context.onSuccess(searchGeocodeResponse);
            }

            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }

    /**
     * Exposed as searchReGeocode; success and failure from doSearchReGeocode are relayed without
     * change.
     */
    @MsiApiMethod(name = "searchReGeocode", request = SearchReGeocodeParam.class, response = SearchReGeocodeResponse.class, scope = "mapsdk")
    public void msiSearchReGeocode(SearchReGeocodeParam param, final MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3946504)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3946504);
            return;
        }
        doSearchReGeocode(context, param, new ApiCallback<SearchReGeocodeResponse>() {
            @Override
            public void onSuccess(SearchReGeocodeResponse searchReGeocodeResponse) {
                context.onSuccess(searchReGeocodeResponse);
            }

            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }

    /**
     * Exposed as searchText; nothing here inspects the param, so any checking beyond its
     * annotations falls to doSearchText.
     */
    @MsiApiMethod(name = "searchText", request = SearchTextParam.class, response = SearchTextResponse.class, scope = "mapsdk")
    public void msiSearchText(SearchTextParam param, final MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 538982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 538982);
            return;
        }
        doSearchText(context, param, new ApiCallback<SearchTextResponse>() {
            @Override
            public void onSuccess(SearchTextResponse searchTextResponse) {
                context.onSuccess(searchTextResponse);
            }

            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }

    @MsiApiMethod(name = "walkingSearch", request = WalkingSearchParam.class, response = WalkingSearchResponse.class, scope = "mapsdk")
    public void msiWalkingSearch(WalkingSearchParam param, final MsiContext context) {
        Object[] objArr = {param, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7574957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7574957);
            return;
        }
        doWalkingSearch(context, param, new ApiCallback<WalkingSearchResponse>() {
            @Override
            public void onSuccess(WalkingSearchResponse walkingSearchResponse) {
                context.onSuccess(walkingSearchResponse);
            }

            @Override
            public void onFail(int i, String str) {
                context.onError(i, str);
            }
        });
    }
}
