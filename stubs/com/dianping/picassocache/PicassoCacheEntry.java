// Stand-in for the Picasso engine's cached script entry: a script's name, content and hash (its
// version in the cache), its update version, offline bundle name and version, and whether it was
// preloaded.
package com.dianping.picassocache;

public class PicassoCacheEntry {
    public String name;
    public String hashcode;
    public String content;
    public String jsUpdateVersion;
    public String divaBundleName;
    public String divaBundleVersion;
    public String timestamp;
    public boolean cached;
    public boolean preload;
    /** Set by the cache when the entry is saved: the hash it is kept under, and its key. */
    public String version;
    public String path;
}
