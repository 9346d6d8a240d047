package com.dianping.model;

/**
 * One script of a Picasso page: its name, version, content and hash.
 */
public class PicassoJS extends BasicModel {
    public String name;
    public String version;
    public String content;
    public String hash;
}
