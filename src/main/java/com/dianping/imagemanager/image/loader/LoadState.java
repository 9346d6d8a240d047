/*
 * Session state for one image load shared by every request merged into it: the network fetcher,
 * the data to decode, and flags gathered from the requests.
 */
package com.dianping.imagemanager.image.loader;

import com.dianping.imagemanager.utils.downloadphoto.ImageDownloadRequest;
import com.dianping.imagemanager.utils.mapper.UrlMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadState extends LoadSession<ImageDownloadRequest> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UrlFallbackLoader fetcher;
    public boolean cacheable2;
    public boolean sourcePicEnabled;
    public UrlMapper urlMapper;
    public boolean progressive;
    /**
     * Input for DecodeTask: a file path String or a byte array; anything that is not a String is
     * cast to byte[].
     */
    public Object source;
    /**
     * Positive values are copied onto the decode result and enable the format metrics; zero or
     * negative leaves the result untouched.
     */
    public long modifyTime;

    public LoadState() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8330857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8330857);
        } else {
            this.cacheable2 = false;
            this.sourcePicEnabled = false;
            this.progressive = false;
        }
    }

    @Override
    public synchronized boolean addRequest(LoadItem<ImageDownloadRequest> item) {
        Object[] objArr = {item};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8531408)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8531408)).booleanValue();
        }
        // Flags are combined across requests: one request enabling a flag sets it and later
        // requests never clear it, while urlMapper is replaced by each added request's mapper,
        // null included. A request the superclass rejects changes nothing.
        if (super.addRequest(item)) {
            if (item.request.isCacheable())
                cacheable2 = true;
            if (item.request.isSourcePicEnabled())
                sourcePicEnabled = true;
            if (item.request.isFromCache())
                progressive = true;
            urlMapper = item.request.getCacheMapper();
            return true;
        }
        return false;
    }

    public void setFetcher(UrlFallbackLoader fetcher) {
        this.fetcher = fetcher;
    }

    public UrlFallbackLoader getFetcher() {
        return fetcher;
    }

    // the fetcher's current url once fetching has started, else the session url
    public String getKey() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5722298)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5722298);
        }
        return fetcher != null ? fetcher.getUrl() : getUrl();
    }

    public boolean isCacheable2() {
        return this.cacheable2;
    }
}
