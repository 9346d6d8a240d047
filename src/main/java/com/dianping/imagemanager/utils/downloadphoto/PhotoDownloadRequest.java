/*
 * Describes a download that keeps no file key and builds its request key from the URL, the variant
 * and the extra key joined by underscores. The nested Builder creates one instance with a fixed
 * request type and changes it in place through chained setters, many of them forwarding to
 * inherited DownloadTask setters. Skipping the cache is stored as bit 1 of the inherited flags,
 * cleared when skipping and set otherwise. A retry count lives in a public field with a plain
 * getter and setter. Patched methods let PatchProxy run a patch in place of the local body.
 */
package com.dianping.imagemanager.utils.downloadphoto;

import com.dianping.imagemanager.utils.DownloadCallback;
import com.dianping.imagemanager.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoDownloadRequest extends DownloadTask {
    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Java default 0 until setRetryCount or Builder.setRetryCount stores a value; no range check
     * is applied, so a negative count is kept as given.
     */
    public int retryCount;

    /**
     * Adds nothing beyond the superclass constructor except the patch hook; no fields receive
     * defaults here.
     */
    public PhotoDownloadRequest(UriUtils uriUtils) {
        super(uriUtils);
        Object[] args = {uriUtils};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10892276)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10892276);
        }
    }

    /**
     * Uses mask 1 << 1, value 2: with flags 3, skipping gives 3 & ~2 = 1; with flags 0, not
     * skipping gives 0 | 2 = 2. Other bits stay untouched, so repeating a call with the same
     * argument leaves flags unchanged.
     */
    @Override
    public void setSkipCache(boolean yes) {
        Object[] args = {Byte.valueOf(yes ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8961373)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8961373);
            
        } else if (yes) {
            flags &= ~(1 << 1);
            
        } else {
            flags |= 1 << 1;
            
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void generateFileKey() {
        // Always null and with no PatchProxy check, so a patch cannot give photo requests a file
        // key.
        fileKey = null;
    }

    @Override
    public void generateProcessKey() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9209288)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9209288);
            
        } else {
            // Same rule as the image request: the URL alone, or URL u with processor tag t giving
            // u_t.
            processKey = processor == null? getUrl(): getUrl() + "_" + processor.tag();
        }
    }

    @Override
    public void generateRequestKey() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2974778)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2974778);
            
        } else {
            // URL u, variant v and extra key e give u_v_e; unlike the image request's suffix form,
            // every part is separated by an underscore.
            requestKey = getUrl() + "_" + variant + "_" + getExtraKey();
        }
    }

    /**
     * Holds one PhotoDownloadRequest from construction; setters change it in place, and build()
     * returns that same object, not a copy.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PhotoDownloadRequest request;

        public Builder(String url) {
            // Runs the UriUtils constructor first, so the request exists before this constructor's
            // patch check.
            this(new UriUtils(url));
            Object[] args = {url};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6441127)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6441127);
                
            }
        }

        public Builder(UriUtils uriUtils) {
            Object[] args = {uriUtils};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14725026)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14725026);
                
            } else {
                // No expire time is set here, unlike the image builder's fifteen days; only the
                // request type gets its fixed value.
                this.request = new PhotoDownloadRequest(uriUtils);
                this.request.setRequestType(-2481);
            }
        }

        public PhotoDownloadRequest build() {
            return request;
        }

        /**
         * Calls this class's setSkipCache override, so the choice lands in bit 1 of flags.
         */
        public Builder setSkipCache(boolean yes) {
            Object[] args = {Byte.valueOf(yes ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7925983)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7925983);
            } else {
                request.setSkipCache(yes);
                return this;
            }
        }

        public Builder setConnectTimeout(int connectTimeout) {
            Object[] args = {Integer.valueOf(connectTimeout)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2270976)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2270976);
            } else {
                request.setConnectTimeout(connectTimeout);
                return this;
            }
        }

        public Builder setReadTimeout(int readTimeout) {
            Object[] args = {Integer.valueOf(readTimeout)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7746822)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7746822);
            } else {
                request.setReadTimeout(readTimeout);
                return this;
            }
        }

        public Builder setAllowRetry(boolean allowRetry) {
            Object[] args = {Byte.valueOf(allowRetry ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3302792)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3302792);
            } else {
                request.setAllowRetry(allowRetry);
                return this;
            }
        }

        public Builder setRetryCount(int retryCount) {
            Object[] args = {Integer.valueOf(retryCount)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15229309)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15229309);
            } else {
                request.setRetryCount(retryCount);
                return this;
            }
        }

        public Builder setListener(DownloadCallback listener) {
            Object[] args = {listener};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10772061)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10772061);
            } else {
                request.setListener(listener);
                return this;
            }
        }

        /**
         * Writes the inherited deferred field directly, with no PatchProxy check.
         */
        public Builder setDeferred(boolean deferred) {
            request.deferred = deferred;
            
            return this;
        }

        public Builder setPriority(int priority) {
            Object[] args = {Integer.valueOf(priority)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2122330)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2122330);
            } else {
                request.setRequestType(priority);
                return this;
            }
        }

        public Builder setMaxSize(int i) {
            Object[] args = {Integer.valueOf(i)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2859228)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2859228);
            } else {
                request.setMaxSize(i);
                return this;
            }
        }
    }
}
