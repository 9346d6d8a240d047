// Stand-in for the Picasso engine's JS runtime report metric: its name, path type and values.
package com.dianping.picassocontroller.jsi;

public class JsiMetric {
    public String name;
    public String type;
    public double[] values = new double[0];
}
