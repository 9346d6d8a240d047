// Stand-in for the Picasso engine's cached script file: its name, version, content and hash.
package com.dianping.picassocache;

public class PicassoCacheFile {
    String name;
    String version;
    String content;
    String hash;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
