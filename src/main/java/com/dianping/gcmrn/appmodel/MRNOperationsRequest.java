/*
 * Builds the query for the MRN operations endpoint. The constructor sets the fixed endpoint, the
 * response decoder and the request flags. Callers then fill the public query fields, and buildUrl
 * adds each non-null one to the endpoint as a query parameter. Responses are decoded with
 * MRNOperationsResponse.DECODER. Each method first asks PatchProxy whether a patch claims it, and
 * if one does, the patch's result replaces the whole body.
 */
package com.dianping.gcmrn.appmodel;

import android.net.Uri;

import com.dianping.gcmrn.model.MRNOperationsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MRNOperationsRequest extends com.dianping.apimodel.BaseRequest {
	public static ChangeQuickRedirect changeQuickRedirect;
	public String bundleName;
    public String bundleVersion;
    public String bundleEntry;
    public String deviceInfo;
    public String bundleProps;
    public String baseVersion;
    public Integer engineStatus;
    public String sceneCode;
    public String pageSchemeProps;
    /**
     * Holds the same endpoint that buildUrl parses, but buildUrl reads its own literal and not
     * this field, so assigning url does not change the built address.
     */
    public String url;
    /**
     * defaultEngineStatus and engineStatusValue both start at 0. Neither is sent by buildUrl; only
     * engineStatus becomes a query parameter.
     */
    public Integer defaultEngineStatus;
    public Integer engineStatusValue;


    public MRNOperationsRequest() {
        super();
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNOperationsRequest.changeQuickRedirect;
        // When isSupport reports a patch for this constructor, accessDispatch runs it and the
        // defaults below are never assigned.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16616081)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16616081);
            return;
        }
        this.url = "http://mapi.service.example/mapi/mrn/operations.bin";
        this.defaultEngineStatus = Integer.valueOf(0);
        // Starts engineStatusValue from the default, so both fields refer to the same Integer 0.
        this.engineStatusValue = this.defaultEngineStatus;
        this.requestType = 1;
        // Hands response bodies to MRNOperationsResponse's decoder.
        this.decoder = MRNOperationsResponse.DECODER;
        this.isFailOver = false;
        this.isSignRequired = false;
        this.isCacheDisabled = false;
    }

    @Override
    public String buildUrl() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNOperationsRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9108138)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9108138);
        }
        Uri.Builder builder = Uri.parse("http://mapi.service.example/mapi/mrn/operations.bin").buildUpon();
        // Fields left null are omitted entirely. An empty string is still sent, as "bundleName="
        // with no value.
        if (this.bundleName != null) {
            builder.appendQueryParameter("bundleName", this.bundleName);
        }
        if (this.bundleVersion != null) {
            builder.appendQueryParameter("bundleVersion", this.bundleVersion);
        }
        if (this.bundleEntry != null) {
            builder.appendQueryParameter("bundleEntry", this.bundleEntry);
        }
        if (this.deviceInfo != null) {
            builder.appendQueryParameter("deviceInfo", this.deviceInfo);
        }
        if (this.bundleProps != null) {
            builder.appendQueryParameter("bundleProps", this.bundleProps);
        }
        if (this.baseVersion != null) {
            builder.appendQueryParameter("baseVersion", this.baseVersion);
        }
        // The Integer is sent as its decimal text, so 3 becomes "engineStatus=3".
        if (this.engineStatus != null) {
            builder.appendQueryParameter("engineStatus", this.engineStatus.toString());
        }
        if (this.sceneCode != null) {
            builder.appendQueryParameter("sceneCode", this.sceneCode);
        }
        if (this.pageSchemeProps != null) {
            builder.appendQueryParameter("pageSchemeProps", this.pageSchemeProps);
        }
        // appendQueryParameter percent-encodes each value and keeps the order the fields are
        // tested in, for example "?bundleName=a&sceneCode=b".
        return builder.toString();
    }

}
