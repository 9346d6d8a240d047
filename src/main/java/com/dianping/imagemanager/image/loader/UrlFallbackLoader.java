/*
 * Tracks the URL to load and the backup URLs to fall back to, leaving the reload and completion
 * actions to subclasses. On construction, the request's URL is completed to its maximum size, and
 * the original is kept as a backup when completion changed it. retry reloads the current URL up to
 * three times. switchToNextUrl pops a backup, resets the retry count and reloads.
 */
package com.dianping.imagemanager.image.loader;

import android.text.TextUtils;

import com.dianping.imagemanager.utils.Logger;
import com.dianping.imagemanager.utils.UriUtils;
import com.dianping.imagemanager.utils.downloadphoto.urlcompleter.UrlCompleter;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Url兜底逻辑
 */
public abstract class UrlFallbackLoader {
    public UriUtils urlCompleterInput;
    public Stack<String> backupUrls;
    public String url;
    public int retryCount;
    public boolean switchedUrl;
    public LoadState request;

    public UrlFallbackLoader(LoadState request) {
        retryCount = 0;
        this.request = request;
        urlCompleterInput = request.getUri();
        initUrl(urlCompleterInput);
    }

    /**
     * Returns false, leaving url unchanged, when no backup remains. On a switch, retryCount
     * restarts at 0, so the new URL gets its own three retries.
     */
    public boolean switchToNextUrl() {
        String nextUrl = getNextUrl();
        if (!TextUtils.isEmpty(nextUrl)) {
            String requireUrl = url;
            Logger.info(UrlFallbackLoader.class,
                    "require failed, url = " + requireUrl + ", try to require next url = " + nextUrl);
            retryCount = 0;
            setUrl(nextUrl);
            switchedUrl = true;
            onReload();
            return true;
        }
        return false;
    }

    public final String getNextUrl() {
        try {
            // Backups come off last in, first out. Null means none remain, including when the
            // stack empties between the size check and the pop.
            return backupUrls != null && backupUrls.size() > 0 ? backupUrls.pop() : null;
        } catch (EmptyStackException e) {
            String stack = String.valueOf(backupUrls);
            String requireUrl = url;
            Logger.error(UrlFallbackLoader.class,
                    "getNextUrl, backupUrls = " + stack + ", requireUrl = " + requireUrl);
            return null;
        }
    }

    public abstract void onReload();

    public abstract void onComplete();

    public boolean retry() {
        // Counts from 0 to 3: the first three calls reload, and the fourth returns false without
        // reloading.
        if (retryCount < 3) {
            retryCount++;
            onReload();
            return true;
        }
        return false;
    }

    public void initUrl(UriUtils urlCompleterInput) {
        String requireUrl = UrlCompleter.complete(urlCompleterInput, request.getMaxWidth(), request.getMaxHeight());
        // The original is saved as a backup only when completion produced a non-empty, different
        // URL. url is set to the completed value even when it is empty.
        if (!TextUtils.isEmpty(requireUrl) && !requireUrl.equals(urlCompleterInput.toUrlString())) {
            if (backupUrls == null) {
                backupUrls = new Stack<>();
            }
            backupUrls.push(urlCompleterInput.toUrlString());
        }
        setUrl(requireUrl);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
