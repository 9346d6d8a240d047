// Stand-in for the Picasso engine's JS runtime report: the dimensions and metrics a script sends.
package com.dianping.picassocontroller.jsi;

public class JsiReportInfo {
    public JsiDimension[] dimensions;
    public JsiMetric[] metrics;
}
