// Stand-in for the Picasso engine's JS runtime report dimension: a tag's key and value.
package com.dianping.picassocontroller.jsi;

public class JsiDimension {
    public String key;
    public String value;
}
