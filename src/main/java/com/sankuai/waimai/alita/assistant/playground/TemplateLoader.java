/*
 * Fetches a package from the address stored in templateName through a TemplateDownloader parsed by
 * AlitaTemplateResponseParser, and reports the outcome to a listener. The header map is created
 * once and reused by every fetch. After a status-0 result it stores the returned eTag under
 * if-None-Match, so the next request sends it. idle goes false when fetch starts and back to true
 * on every callback path.
 */
package com.sankuai.waimai.alita.assistant.playground;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 调试包拉取加载类
 */
public class TemplateLoader {
    public static interface TemplateLoadListener {
        void onLoaded(@Nullable AlitaTemplateResponseParser.TemplatePackage packageData);

        void onFailed(Throwable error);
    }

    /**
     * Created lazily by prepareHeaders and passed by reference to every download, so stored eTags
     * carry over to later fetches.
     */
    public Map<String, String> headers;
    public String templateName;

    public TemplateDownloader<AlitaTemplateResponseParser.TemplateResult> parser;
    public boolean idle = true;
    public TemplateLoadListener listener;

    public TemplateDownloader.DownloadCallback<AlitaTemplateResponseParser.TemplateResult> callback = new TemplateDownloader.DownloadCallback<AlitaTemplateResponseParser.TemplateResult>(){

        @Override
        public void onResult(AlitaTemplateResponseParser.TemplateResult result) {
            idle = true;
            // Statuses other than 0 to 3 match no case, so the listener hears nothing, though idle
            // is already reset.
            switch (result.status) {
                case 1:
                case 3:
                    if (listener != null) {
                        listener.onFailed(result.error);
                    }
                    break;
                case 0:
                    // For example, an eTag "abc" returned here makes the next fetch send
                    // if-None-Match: abc.
                    headers.put("if-None-Match", result.eTag);
                    if (listener != null) {
                        listener.onLoaded(result.template);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        // The listener gets null instead of a package for status 2, so onLoaded
                        // must accept null.
                        listener.onLoaded(null);
                    }
                    break;
            }
        }

        @Override
        public void onError(Throwable t) {
            idle = true;
            if (listener != null) {
                listener.onFailed(t);
            }
        }
    };

    public TemplateLoader(Context context, String templateName) {
        this.templateName = templateName;
        parser = new TemplateDownloader<>(context, new AlitaTemplateResponseParser());
    }

    public final void prepareHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
            // The key starts with an empty value until a status-0 result replaces it with a real
            // eTag.
            headers.put("if-None-Match", "");
            headers.put("Accept", "application/zip");
        }
    }

    public final void fetch() {
        // Headers must exist before download is called, because the map reference itself is handed
        // to the request.
        prepareHeaders();
        idle = false;
        parser.download(templateName, headers, callback);
    }

    public void setListener(TemplateLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        fetch();
    }
}
