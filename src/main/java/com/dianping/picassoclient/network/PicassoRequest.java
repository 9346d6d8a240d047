/*
 * Describes one outgoing request: url, method, header map and body map. The constructor starts
 * with POST and empty maps, so headers and body are not null right after construction. toString
 * renders all four fields on one line for logging.
 */
package com.dianping.picassoclient.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PicassoRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> body;
    /**
     * Declared as HashMap rather than Map, unlike body.
     */
    public HashMap<String, String> headers;
    public String method;
    public String url;

    public PicassoRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16239954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16239954);
            return;
        }
        this.headers = new HashMap();
        this.method = "POST";
        this.body = new HashMap();
    }

    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2037560)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2037560);
        }
        // Traced with url "a", method POST, one header x=y and an empty body, the output is
        // {url:a,method:POST, headers:[x:y,],body:[]}. Each entry is followed by a comma,
        // including the last, and entries come in HashMap iteration order.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("url:");
        sb.append(this.url);
        sb.append(",");
        sb.append("method:");
        sb.append(this.method);
        sb.append(", ");
        sb.append("headers");
        sb.append(":");
        sb.append("[");
        for (Map.Entry entry : this.headers.entrySet()) {
            sb.append((String) entry.getKey());
            sb.append(":");
            sb.append((String) entry.getValue());
            sb.append(",");
        }
        sb.append("]");
        sb.append(",");
        sb.append("body");
        sb.append(":");
        sb.append("[");
        for (Map.Entry entry2 : this.body.entrySet()) {
            sb.append((String) entry2.getKey());
            sb.append(":");
            sb.append((String) entry2.getValue());
            sb.append(",");
        }
        sb.append("]");
        sb.append("}");
        return sb.toString();
    }
}
