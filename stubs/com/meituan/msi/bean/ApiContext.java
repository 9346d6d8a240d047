// Stand-in for the MSI container's context of one API call: the calling page (its id or context) and event
// channel, and the call's answer (a result, or an error code, message and data), kept for the caller.
package com.meituan.msi.bean;

import android.content.Context;

public class ApiContext {
    public static class PageInfo {
        public final String pageId;

        public PageInfo(String pageId) {
            this.pageId = pageId;
        }
    }

    private final PageInfo pageInfo;
    private final EventDispatcher eventDispatcher;
    public boolean answered;
    public Object result;
    public int errorCode;
    public String errorMessage;
    public Object errorData;
    private Context context;

    public ApiContext(String pageId, EventDispatcher eventDispatcher) {
        this.pageInfo = new PageInfo(pageId);
        this.eventDispatcher = eventDispatcher;
    }

    /** A call from a page of this context. */
    public ApiContext(Context context) {
        this(null, null);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public void onSuccess(Object result) {
        answered = true;
        this.result = result;
    }

    public void onError(int code, String message) {
        onError(code, message, null);
    }

    public void onError(int code, String message, Object data) {
        answered = true;
        errorCode = code;
        errorMessage = message;
        errorData = data;
    }
}
