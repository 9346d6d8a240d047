// Stand-in for the map module's label collision.
package com.meituan.sankuai.map.unity.lib.collision;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchBounds;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.TransitMarker;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.Projection;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Places labels beside their points on the map, the highest z-index first: a label is drawn on the
 * first side where, grown by the paddings, it lies inside the screen bounds and covers no marker,
 * no excluded area and no label placed before it, and covers no point of a polyline. Each
 * detection replaces the labels of the last.
 */
public class CollisionManager {
    public final Context context;
    public final MTMap map;
    public Rect screenBounds;
    public List<MapSearchBounds> excludedBounds = new ArrayList<>();
    public List<TransitMarker> markers = new ArrayList<>();
    public List<Polyline> polylines = new ArrayList<>();
    public int[] paddings = new int[4];
    public final List<Marker> placed = new ArrayList<>();

    public CollisionManager(Context context, MTMap map) {
        this.context = context;
        this.map = map;
    }

    /** The usable screen between two corners (in any order). */
    public void setScreenBounds(Point corner, Point otherCorner) {
        screenBounds = new Rect(Math.min(corner.x, otherCorner.x), Math.min(corner.y, otherCorner.y), Math.max(corner.x, otherCorner.x), Math.max(corner.y, otherCorner.y));
    }

    public void setExcludedBounds(List<MapSearchBounds> excludedBounds) {
        this.excludedBounds = excludedBounds;
    }

    public void setMarkers(List<TransitMarker> markers) {
        this.markers = markers;
    }

    public void setPolylines(List<Polyline> polylines) {
        this.polylines = polylines;
    }

    /** Left, top, right, bottom, in pixels. */
    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public void detect(List<CollisionItem> items) {
        clear();
        Projection projection = map.getProjection();
        List<Rect> taken = new ArrayList<>();
        for (TransitMarker marker : markers) {
            if (marker != null && marker.getMarker() != null) {
                Point point = projection.toScreenLocation(marker.getMarker().getPosition());
                taken.add(rect(point, marker.width, marker.height, 0.5f, marker.anchorY, 0, 0));
            }
        }
        for (MapSearchBounds bounds : excludedBounds) {
            Point a = projection.toScreenLocation(new LatLng(bounds.maxLatitude, bounds.minLongitude));
            Point b = projection.toScreenLocation(new LatLng(bounds.minLatitude, bounds.maxLongitude));
            taken.add(new Rect(a.x, a.y, b.x, b.y));
        }
        List<Point> linePoints = new ArrayList<>();
        for (Polyline polyline : polylines) {
            if (polyline != null && polyline.getPoints() != null) {
                for (LatLng point : polyline.getPoints()) {
                    linePoints.add(projection.toScreenLocation(point));
                }
            }
        }
        List<CollisionItem> ordered = new ArrayList<>(items);
        Collections.sort(ordered, new Comparator<CollisionItem>() {
            @Override
            public int compare(CollisionItem a, CollisionItem b) {
                return Float.compare(b.getZIndex(), a.getZIndex());
            }
        });
        for (CollisionItem item : ordered) {
            Point point = projection.toScreenLocation(item.getPosition());
            // beside the point: to its right, left, above or below, the first side where it fits
            for (float[] anchor : SIDES) {
                Rect label = rect(point, item.getWidth(), item.getHeight(), anchor[0], anchor[1], anchor[2], anchor[3]);
                Rect padded = new Rect(label.left - paddings[0], label.top - paddings[1], label.right + paddings[2], label.bottom + paddings[3]);
                if (fits(label, padded, taken, linePoints)) {
                    taken.add(padded);
                    Marker marker = map.addMarker(new MarkerOptions().position(item.getPosition()).anchor(anchor[0], anchor[1]).zIndex(item.getZIndex()).icon(item.getIcon()));
                    if (marker != null) {
                        marker.setObject(item.getData());
                        placed.add(marker);
                    }
                    break;
                }
            }
        }
    }

    /** Anchors of a label beside its point (u, v), and the gap's direction (x, y). */
    static final float[][] SIDES = {{0f, 0.5f, 1, 0}, {1f, 0.5f, -1, 0}, {0.5f, 1f, 0, -1}, {0.5f, 0f, 0, 1}};

    boolean fits(Rect label, Rect padded, List<Rect> taken, List<Point> linePoints) {
        if (screenBounds != null && !screenBounds.contains(padded)) {
            return false;
        }
        for (Rect other : taken) {
            if (Rect.intersects(padded, other)) {
                return false;
            }
        }
        for (Point point : linePoints) {
            if (label.contains(point.x, point.y)) {
                return false;
            }
        }
        return true;
    }

    /** The rectangle of a width and height hung from the point at the anchor, moved a pixel along the gap. */
    static Rect rect(Point point, int width, int height, float anchorX, float anchorY, float gapX, float gapY) {
        int left = Math.round(point.x - width * anchorX + gapX);
        int top = Math.round(point.y - height * anchorY + gapY);
        return new Rect(left, top, left + width, top + height);
    }

    public void clear() {
        for (Marker marker : placed) {
            marker.remove();
        }
        placed.clear();
    }
}
