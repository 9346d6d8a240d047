// Stand-in for the map module's metro colour helper: the colours that the map server gives
// metro lines, by line, and what a route asks for them.
package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubwayColorUtils {
    public static final int DEFAULT_COLOR = 0xFF3399FF;

    /** The metro lines (vehicle 1) that the route rides, as "title,location" joined by ";"; empty when none. */
    public static String getCityId(TransitRoute route) {
        List<String> lines = new ArrayList<>();
        if (route != null && route.getTransits() != null) {
            for (Transit transit : route.getTransits()) {
                for (TransitSegment segment : transit.getTransitSegments() == null ? new ArrayList<TransitSegment>() : transit.getTransitSegments()) {
                    if (segment.getTransitRoute() == null || segment.getTransitRoute().getTransitLines() == null) {
                        continue;
                    }
                    for (TransitLine line : segment.getTransitRoute().getTransitLines()) {
                        if (line != null && line.getVehicle() == 1 && line.getStationStart() != null) {
                            lines.add(line.getTitle() + "," + line.getStationStart().getLocation());
                        }
                    }
                }
            }
        }
        return TextUtils.join(";", lines);
    }

    /** The answer by line title. */
    public static HashMap<String, SubwayColorModel> toSubwayColors(List<SubwayColorModel> models) {
        HashMap<String, SubwayColorModel> colors = new HashMap<>();
        if (models != null) {
            for (SubwayColorModel model : models) {
                if (model != null && model.getMetro() != null) {
                    colors.put(model.getMetro(), model);
                }
            }
        }
        return colors;
    }

    /** The line's colour, or the default when none is known or it can't be read. */
    public static int getLineColor(String title, String location, HashMap<String, SubwayColorModel> colors) {
        SubwayColorModel model = colors == null || title == null ? null : colors.get(title);
        if (model == null || TextUtils.isEmpty(model.getColor())) {
            return DEFAULT_COLOR;
        }
        try {
            return Color.parseColor(model.getColor().startsWith("#") ? model.getColor() : "#" + model.getColor());
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }

    public static int getStationColor(String title, String location, HashMap<String, SubwayColorModel> colors) {
        return getLineColor(title, location, colors);
    }
}
