// Stand-in for the map module's transit helper: what a route's plans ride, read from them.
package com.meituan.sankuai.map.unity.lib.utils;

import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;

import java.util.ArrayList;
import java.util.List;

public class TransitUtils {
    public static final TransitUtils helper = new TransitUtils();

    /** The lines that the plan rides (a segment's first line each). */
    List<TransitLine> lines(Transit transit) {
        List<TransitLine> lines = new ArrayList<>();
        if (transit != null && transit.getTransitSegments() != null) {
            for (TransitSegment segment : transit.getTransitSegments()) {
                if (segment != null && segment.getTransitRoute() != null && segment.getTransitRoute().getTransitLines() != null
                        && !segment.getTransitRoute().getTransitLines().isEmpty() && segment.getTransitRoute().getTransitLines().get(0) != null) {
                    lines.add(segment.getTransitRoute().getTransitLines().get(0));
                }
            }
        }
        return lines;
    }

    /** Whether the plan rides a bus (a line that is no metro). */
    public boolean supportsBusCard(Transit transit) {
        for (TransitLine line : lines(transit)) {
            if (line.getVehicle() != 1) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBusTransit(List<Transit> transits) {
        if (transits != null) {
            for (Transit transit : transits) {
                if (supportsBusCard(transit)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The bus lines whose arrivals are asked, as "title,boarding station" joined by ";". */
    public String getEtaLines(List<Transit> transits) {
        List<String> asked = new ArrayList<>();
        if (transits != null) {
            for (Transit transit : transits) {
                for (TransitLine line : lines(transit)) {
                    String entry = line.getTitle() + "," + (line.getStationStart() == null ? "" : line.getStationStart().getName());
                    if (line.getVehicle() != 1 && !asked.contains(entry)) {
                        asked.add(entry);
                    }
                }
            }
        }
        return TextUtils.join(";", asked);
    }
}
