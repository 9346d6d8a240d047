/*
 * Holds the metadata stored for one cached resource: a key within a scope and group, a hit count,
 * a stamp, a version hash and response headers. toString renders it as JSON, and the Gson
 * annotations give each field its JSON name. Instances are filled through Builder, whose setters
 * write straight into one shared target object. Passing headers to the builder merges them into
 * the entry and derives hash from them. CacheManager stores these fields as one database row and
 * rebuilds them on read.
 */
package com.dianping.titans.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CacheInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("hitCount")
    @Expose
    public int hitCount;
    @SerializedName("stamp")
    @Expose
    public long stamp;
    /**
     * Version marker for the entry. It is set directly through the builder or derived from headers
     * by setHeaders, and stays "" when neither provides one.
     */
    @SerializedName("hash")
    @Expose
    public String hash;
    /**
     * Never null after construction, so callers can putAll into it without a check.
     */
    @SerializedName("headers")
    @Expose
    public Map<String, String> headers;
    @SerializedName("scope")
    @Expose
    public String scope;
    @SerializedName("group")
    @Expose
    public String group;

    /**
     * Every string starts as "" and headers as an empty HashMap, so a new entry has no null fields
     * and setHeaders can merge into headers at once.
     */
    public CacheInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46f6b83aaf27b3cf5409b1cfa9e3ba36", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46f6b83aaf27b3cf5409b1cfa9e3ba36", new Class[0], Void.TYPE);
            return;
        }
        this.key = "";
        this.scope = "";
        this.group = "";
        this.hitCount = 0;
        this.hash = "";
        this.headers = new HashMap();
    }

    private void setHeaders(Map<String, String> map) {
        String currentEtag;
        String currentLastModified;
        String lastModified = null;
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "a19a19f445d7a60ac727266c180395b0", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "a19a19f445d7a60ac727266c180395b0", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // A null map adds nothing, but the scan below still re-derives hash from the headers
        // already held.
        if (map != null) {
            this.headers.putAll(map);
        }
        String etag = null;
        String titansHash = null;
        // Header names are matched ignoring case. Each of the three tracked values keeps the last
        // match seen in iteration order, and every other header just carries the current values
        // forward.
        for (Map.Entry<String, String> next : this.headers.entrySet()) {
            String name = next.getKey();
            if ("x-titansx-hash".equalsIgnoreCase(name)) {
                titansHash = next.getValue();
                currentLastModified = lastModified;
                currentEtag = etag;
            } else if ("etag".equalsIgnoreCase(name)) {
                currentEtag = next.getValue();
                currentLastModified = lastModified;
            } else {
                if ("last-modified".equalsIgnoreCase(name)) {
                    currentLastModified = next.getValue();
                    currentEtag = etag;
                } else {
                    currentLastModified = lastModified;
                    currentEtag = etag;
                }
            }
            etag = currentEtag;
            lastModified = currentLastModified;
        }
        // Prefer the titans hash header, then etag, then last-modified
        if (!TextUtils.isEmpty(titansHash)) {
            this.hash = titansHash;
        } else if (!TextUtils.isEmpty(etag)) {
            this.hash = etag;
        } else if (!TextUtils.isEmpty(lastModified)) {
            this.hash = lastModified;
        }
    }

    @Override
    public final String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82ff791f1d80b9eca50664ae19a36db5", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82ff791f1d80b9eca50664ae19a36db5", new Class[0], String.class) : Util.toJsonString(this);
    }

    /**
     * Fluent builder: each setter writes directly into mTarget and returns this. Calls chain in
     * any order, and a later call overwrites an earlier one for the same field.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CacheInfo mTarget;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "896ef431c9ec317d0e95bb95f53b6fd8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "896ef431c9ec317d0e95bb95f53b6fd8", new Class[0], Void.TYPE);
            } else {
                this.mTarget = new CacheInfo();
            }
        }

        /**
         * Returns the same object the setters write to, not a copy. Setter calls made after build
         * still change the returned entry, and a second build returns that same instance.
         */
        public final CacheInfo build() {
            return this.mTarget;
        }

        public final Builder group(String group) {
            this.mTarget.group = group;
            return this;
        }

        public final Builder hash(String hash) {
            this.mTarget.hash = hash;
            return this;
        }

        /**
         * Calling hash after headers replaces the derived value. Calling headers after hash
         * replaces it only when a tracked header is present.
         */
        public final Builder headers(Map<String, String> map) {
            if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "5d7df5dccb228e3d71920e2a955ed726", 4611686018427387904L, new Class[]{Map.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "5d7df5dccb228e3d71920e2a955ed726", new Class[]{Map.class}, Builder.class);
            }
            this.mTarget.setHeaders(map);
            return this;
        }

        public final Builder key(String key) {
            this.mTarget.key = key;
            return this;
        }

        public final Builder scope(String scope) {
            this.mTarget.scope = scope;
            return this;
        }

        public final Builder stamp(long stamp) {
            if (PatchProxy.isSupport(new Object[]{new Long(stamp)}, this, changeQuickRedirect, false, "e22416e0ca05324801d000bca37512ae", 4611686018427387904L, new Class[]{Long.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Long(stamp)}, this, changeQuickRedirect, false, "e22416e0ca05324801d000bca37512ae", new Class[]{Long.TYPE}, Builder.class);
            }
            this.mTarget.stamp = stamp;
            return this;
        }

        public final Builder url(String url, boolean flag) {
            if (PatchProxy.isSupport(new Object[]{url, new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "a89764aa41f4275c7c80d147dc3302df", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{url, new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "a89764aa41f4275c7c80d147dc3302df", new Class[]{String.class, Boolean.TYPE}, Builder.class);
            }
            // Replaces any key set by key() with one that FileUtil.getCacheKey derives from url
            // and flag; whichever of the two is called last wins.
            this.mTarget.key = FileUtil.getCacheKey(url, flag);
            return this;
        }
    }
}
