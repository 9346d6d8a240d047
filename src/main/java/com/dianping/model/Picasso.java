package com.dianping.model;

/**
 * A Picasso page as the API answers it: its name, its data (whole, or in pieces) and its scripts.
 */
public class Picasso extends BasicModel {
    public String name;
    public String data;
    public String[] dataSegments;
    public PicassoJS[] js;
}
