/*
 * Describes one HTTP request as a URL, a method and a Headers2. RequestBuilder supplies defaults,
 * and build passes the builder to the Request2 constructor, which reads the three values through
 * the builder's static getters.
 */
package com.dianping.starman2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Http Request.
 * url and headers are readable;
 */
public class Request2 {
    /**
     * Public and mutable after build, as are method and headers.
     */
    public String url;
    public String method;
    public Headers2 headers;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10782519)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10782519);
        }
        return "{\n" +
                "url:" + this.url + "\n" +
                "method:" + this.method + "\n" +
                "header:" + this.headers + "\n" +
                "}";
    }

    /**
     * Only url has a fluent setter; method and headers are public fields, changed by assignment
     * or, for headers, by calling add on the existing object.
     */
    public static class RequestBuilder {
        public String url;
        public String method;
        public Headers2 headers;
        public static ChangeQuickRedirect changeQuickRedirect;

        public RequestBuilder(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1200982)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1200982);
                return;
            }
            // Defaults are method GET and an empty Headers2; url stays null until url(...) is
            // called.
            method = "GET";
            headers = new Headers2();
        }

        public Request2 build(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3389394)) {
                return (Request2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3389394);
            }
            return new Request2(this);
        }

        public RequestBuilder url(String url){
            this.url = url;
            return this;
        }

        public static String getUrl(RequestBuilder builder) {
            return builder.url;
        }

        public static String getMethod(RequestBuilder builder) {
            return builder.method;
        }

        public static Headers2 getHeaders(RequestBuilder builder) {
            return builder.headers;
        }
    }

    public Request2(RequestBuilder builder){
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 12716167)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 12716167);
            return;
        }
        // Fields are copied by reference, so the request and its builder share one Headers2, and
        // adding headers through the builder after build also changes this request.
        this.url = RequestBuilder.getUrl(builder);
        this.method = RequestBuilder.getMethod(builder);
        this.headers = RequestBuilder.getHeaders(builder);
    }

    public Headers2 getHeaders(){
        return this.headers;
    }

    public String getUrl(){
        return this.url;
    }

}
