// Stand-in for the Picasso engine's cached module: a page's name and the names of its scripts.
package com.dianping.picassocache;

public class PicassoCacheModule {
    String name;
    String[] jsNames;

    public void setName(String name) {
        this.name = name;
    }

    public void setJsName(String jsName) {
        this.jsNames = new String[]{jsName};
    }

    public void setJsNames(String[] jsNames) {
        this.jsNames = jsNames;
    }
}
