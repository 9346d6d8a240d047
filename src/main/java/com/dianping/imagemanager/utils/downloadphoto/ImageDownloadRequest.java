/*
 * Describes one image download and derives its three keys: the file key comes from CacheKeyUtils
 * applied to the URL, the process key adds the processor tag, and the request key adds the task's
 * key suffix. Requests are normally made through the nested Builder, which creates one instance
 * with a fifteen-day expiry and a fixed request type, then lets chained setters change it in place
 * before build() hands back that same object. Retry limit, priority, the from-cache flag and a
 * cache mapper live in public fields here, while timeouts, listener and cache policy go to
 * inherited setters. Many methods first ask PatchProxy whether a patch handles them; if so, the
 * patch runs and the local body, including any defaults it writes, is skipped.
 */
package com.dianping.imagemanager.utils.downloadphoto;

import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.utils.CacheKeyUtils;
import com.dianping.imagemanager.utils.DownloadCallback;
import com.dianping.imagemanager.utils.DownloadPriority;
import com.dianping.imagemanager.utils.UriUtils;
import com.dianping.imagemanager.utils.mapper.CacheMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageDownloadRequest extends DownloadTask {

    /**
     * Set only through setCacheKey, by the builder or a caller; the constructor leaves it null,
     * and none of the key generators in this class read it.
     */
    public String cacheKey;
    /**
     * Assigned through setMapperOf from Builder.setCacheMapper; stays null until then.
     */
    public CacheMapper cacheMapper;
    /**
     * Defaults to 2 in the constructor when no patch takes the call; read back by getMaxRetries.
     */
    public int maxRetries;
    /**
     * False by default; Builder.setFromCache changes it through setFlagOf, and isFromCache reads
     * it.
     */
    public boolean fromCache;
    /**
     * Starts as DownloadPriority.NORMAL and is replaced through setPriorityOf when
     * Builder.setPriority is called.
     */
    public DownloadPriority priority;

    /**
     * The superclass is built from the same UriUtils first; the defaults below are written only
     * when PatchProxy does not take the call, otherwise maxRetries stays 0, fromCache false and
     * priority null unless the patch sets them.
     */
    public ImageDownloadRequest(UriUtils uriUtils) {
        super(uriUtils);
        Object[] args = {uriUtils};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10729403)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10729403);
        } else {
            maxRetries = 2;
            fromCache = false;
            priority = DownloadPriority.NORMAL;
        }
    }

    // Robust hot-patch redirect; when a patch is present, calls are dispatched through it
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public DownloadPriority getPriority() {
        return this.priority;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public CacheMapper getCacheMapper() {
        return cacheMapper;
    }

    /**
     * Reports whether flag value 4 is set in the task's flags, using the inherited hasFlag.
     */
    public boolean isFailed() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14234892)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14234892);
        } else {
            return hasFlag(4);
        }
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Writes the inherited expireTime field directly; the builder calls this with its fifteen-day
     * default, and Builder.setExpireTime can replace that value.
     */
    public void setExpireTime(long expireTime) {
        Object[] args = {Long.valueOf(expireTime)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3288026)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3288026);
            
        } else {
            this.expireTime = expireTime;
        }
    }

    /**
     * Both checks must pass: a request whose flag 4 is set, so isFailed is true, returns false
     * even when caching is enabled.
     */
    @Override
    public boolean shouldSaveCache() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7100396)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7100396);
        } else {
            return !isFailed() && !isCacheDisabled();
        }
    }

    @Override
    public void generateFileKey() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3770334)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3770334);
            
        } else {
            // A null URL gives a null fileKey rather than passing null to
            // CacheKeyUtils.generateKey.
            fileKey = getUrl() == null ? null : CacheKeyUtils.generateKey(getUrl());
            
        }
    }

    @Override
    public void generateProcessKey() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4254843)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4254843);
            
        } else {
            // Without a processor the key is the URL itself; with one, the tag follows an
            // underscore, so URL u with tag t gives u_t and the processed result gets a key apart
            // from the plain one.
            processKey = processor == null? getUrl(): getUrl() + "_" + processor.tag();
            
        }
    }

    @Override
    public void generateRequestKey() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13951584)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13951584);
            
        } else {
            // Joins the URL and the inherited getKeySuffix() with no separator between them.
            requestKey = getUrl() + getKeySuffix();
        }
    }

    /**
     * Wraps one ImageDownloadRequest created in the constructor; each setter changes that instance
     * in place and returns this for chaining.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The instance build() returns; it stays null if a patch handles the UriUtils constructor
         * without assigning it.
         */
        public ImageDownloadRequest request;

        public Builder(String url) {
            // Delegates to the UriUtils constructor first, so the request already exists when this
            // constructor's own patch check runs.
            this(new UriUtils(url));
            Object[] args = {url};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 463095)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 463095);
                
            }
        }

        public Builder(UriUtils uriUtils) {
            Object[] args = {uriUtils};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1551428)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1551428);
                
            } else {

                ImageDownloadRequest imageDownloadReq = new ImageDownloadRequest(uriUtils);
                // 15 * 24 * 60 * 60 * 1000L is 1,296,000,000, fifteen days counted in
                // milliseconds; Builder.setExpireTime can replace it.
                imageDownloadReq.setExpireTime( 15 * 24 * 60 * 60 * 1000L);
                imageDownloadReq.setRequestType(-2481);
                imageDownloadReq.setMaxRetries(ImageEnvironment.getInstance().downloadChannel);
                this.request = imageDownloadReq;
            }
        }

        /**
         * Returns the same object each time rather than a copy, so setters called after build()
         * still change a request already handed out.
         */
        public ImageDownloadRequest build() {
            return request;
        }

        public Builder setCacheStore(CachePolicy policy) {
            Object[] args = {policy};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5246964)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5246964);
            } else {
                request.setCachePolicy(policy);
                return this;
            }
        }

        public Builder setSkipCache(boolean yes) {
            // The boolean reaches the patch boxed as a Byte, 1 for true and 0 for false;
            // setAllowRetry, setFallback and setFromCache encode their flag the same way.
            Object[] args = {Byte.valueOf(yes ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1946935)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1946935);
            } else {
                request.setSkipCache(yes);
                return this;
            }
        }

        /**
         * Replaces the fifteen-day default set in the constructor; although deprecated, it still
         * forwards to ImageDownloadRequest.setExpireTime.
         */
        @Deprecated
        public Builder setExpireTime(long expireTime) {
            Object[] args = {Long.valueOf(expireTime)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6595257)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6595257);
            } else {
                request.setExpireTime(expireTime);
                return this;
            }
        }

        public Builder setConnectTimeout(int connectTimeout) {
            Object[] args = {Integer.valueOf(connectTimeout)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16274411)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16274411);
            } else {
                request.setConnectTimeout(connectTimeout);
                return this;
            }
        }

        public Builder setPriority(DownloadPriority priority) {
            Object[] args = {priority};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11150302)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11150302);
            } else {
                // Goes through the static helper, which writes the public priority field and
                // returns the value; that return value is unused here.
                ImageDownloadRequest.setPriorityOf(request, priority);
                return this;
            }
        }

        public Builder setReadTimeout(int readTimeout) {
            Object[] args = {Integer.valueOf(readTimeout)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 180335)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 180335);
            } else {
                request.setReadTimeout(readTimeout);
                return this;
            }
        }

        public Builder setAllowRetry(boolean allowRetry) {
            Object[] args = {Byte.valueOf(allowRetry ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7779923)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7779923);
            } else {
                request.setAllowRetry(allowRetry);
                return this;
            }
        }

        public Builder setCacheKey(String cacheKey) {
            Object[] args = {cacheKey};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13517640)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13517640);
            } else {
                request.setCacheKey(cacheKey);
                return this;
            }
        }

        public Builder setListener(DownloadCallback listener) {
            Object[] args = {listener};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11502034)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11502034);
            } else {
                request.setListener(listener);
                return this;
            }
        }

        /**
         * Writes the inherited keepAlive field directly with no PatchProxy check, so a patch
         * cannot redirect this setter.
         */
        public Builder setKeepAlive(boolean keepAlive) {
            request.keepAlive = keepAlive;
            
            return this;
        }

        /**
         * Same direct write as setKeepAlive, for the inherited deferred field.
         */
        public Builder setDeferred(boolean deferred) {
            request.deferred = deferred;
            
            return this;
        }

        public Builder setFallback(boolean fallback) {
            Object[] args = {Byte.valueOf(fallback ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3954866)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3954866);
            } else {
                request.setFallback(fallback);
                return this;
            }
        }

        public Builder setFromCache(boolean yes) {
            Object[] args = {Byte.valueOf(yes ? (byte) 1 : (byte) 0)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11720173)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11720173);
            } else {
                ImageDownloadRequest.setFlagOf(request, yes);
                return this;
            }
        }

        public Builder setMaxSize(int i) {
            Object[] args = {Integer.valueOf(i)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15300767)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15300767);
            } else {
                request.setRequestType(i);
                return this;
            }
        }

        public Builder setCacheMapper(CacheMapper mapper) {
            Object[] args = {mapper};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3889652)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3889652);
            } else {
                ImageDownloadRequest.setMapperOf(request, mapper);
                return this;
            }
        }

        public Builder setMaxRetries(int i) {
            Object[] args = {Integer.valueOf(i)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9585112)) {
                return (Builder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9585112);
            } else {
                request.setMaxSize(i);
                return this;
            }
        }
    }

    /**
     * Writes fromCache on the given request and returns the same flag; a null request throws
     * NullPointerException on the field write.
     */
    public static boolean setFlagOf(ImageDownloadRequest request, boolean flag) {
        request.fromCache = flag;

        return flag;
    }

    /**
     * Stores the mapper on the request and returns it unchanged; Builder.setCacheMapper ignores
     * the result.
     */
    public static CacheMapper setMapperOf(ImageDownloadRequest request, CacheMapper mapper) {
        request.cacheMapper = mapper;

        return mapper;
    }

    /**
     * Stores the priority on the request and returns it; null is stored as given, replacing the
     * NORMAL default.
     */
    public static DownloadPriority setPriorityOf(ImageDownloadRequest request, DownloadPriority priority) {
        request.priority = priority;

        return priority;
    }
}
