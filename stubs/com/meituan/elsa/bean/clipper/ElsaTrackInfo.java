// Stand-in for the effects engine's track: its id.
package com.meituan.elsa.bean.clipper;

public class ElsaTrackInfo {
    public String trackId;
}
