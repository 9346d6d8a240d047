/*
 * Reports the map and POI screens' click and view events to the "ditu" analytics channel. Nearly
 * every public method forwards to click or view with a fixed event name equal to its own method
 * name, the screen id as cid, and a flat list of alternating keys and values. values turns that
 * list, or a single ready-made map, into the HashMap the channel takes. These helpers never send a
 * page info key and keep no state, so they can be called from any screen in any order.
 */
package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse;

import java.util.HashMap;

/**
 * The map screens' click and view events on the "ditu" channel.
 */
public class MapStatistics {
    /** The close of the nearby guide's pulsing tip. */
    public static void reportNearbyAnimClose(String bid, String cid) {
        // Unlike the other reports, the caller's bid is the event name and nothing is attached:
        // the map sent is always empty.
        Statistics.getChannel("ditu").writeModelClick(null, bid, new HashMap<String, Object>(), cid);
    }

    public static void reportAskWayCardShow(String cid, String mapSource, POIResponse poi) {
        // A missing response, or a response without a poi, sends a null id rather than failing.
        view("reportAskWayCardShow", cid, "mapSource", mapSource, "poi", poi == null || poi.poi == null ? null : poi.poi.id);
    }

    public static void reportAskWayClick(String cid, String mapSource, POIResponse poi) {
        click("reportAskWayClick", cid, "mapSource", mapSource, "poi", poi == null || poi.poi == null ? null : poi.poi.id);
    }

    public static void reportBottomBtnDisplay(String cid, HashMap<String, Object> values) {
        // The caller's map is passed as the only vararg, so values hands it over as it is instead
        // of treating it as key/value pairs.
        view("reportBottomBtnDisplay", cid, values);
    }

    public static void reportBottomBtnSourceDisplay(String cid, String mapSource) {
        view("reportBottomBtnSourceDisplay", cid, "mapSource", mapSource);
    }

    public static void reportCancelCollectClick() {
        // With no cid and no pairs, values builds an empty map.
        click("reportCancelCollectClick", null);
    }

    public static void reportCloseRecommendList(String cid, String mapSource) {
        click("reportCloseRecommendList", cid, "mapSource", mapSource);
    }

    public static void reportCollectClick() {
        click("reportCollectClick", null);
    }

    public static void reportCollectionClick(String cid, String mapSource, String poiId, String cityId, String userId, boolean collected) {
        // The boolean and any ints in these lists are boxed into the map, so collected arrives as
        // a Boolean.
        click("reportCollectionClick", cid, "mapSource", mapSource, "poiId", poiId, "cityId", cityId, "userId", userId, "collected", collected);
    }

    public static void reportCommentsLoaded(String cid, String mapSource, FrontAndCommentsResult comments, POIResponse poi, boolean overseas) {
        // The comments value is the number of front items: 0 when the result or its fronts list is
        // null, otherwise the list size; for example, three fronts send 3.
        view("reportCommentsLoaded", cid, "mapSource", mapSource, "comments", comments == null ? 0 : comments.getFronts() == null ? 0 : comments.getFronts().size(), "poi", poi == null || poi.poi == null ? null : poi.poi.id, "overseas", overseas);
    }

    public static void reportDetailClick() {
        click("reportDetailClick", null);
    }

    public static void reportEnvPicExposure(FrontAndCommentsResult comments, String cid, String mapSource, String poiId, String poiName, String locationType, String distance, String from) {
        // Same front-count rule as above; poiId here is passed in directly rather than read from a
        // response.
        view("reportEnvPicExposure", cid, "comments", comments == null ? 0 : comments.getFronts() == null ? 0 : comments.getFronts().size(), "mapSource", mapSource, "poiId", poiId, "poiName", poiName, "locationType", locationType, "distance", distance, "from", from);
    }

    public static void reportErrorClick(String cid, String mapSource) {
        click("reportErrorClick", cid, "mapSource", mapSource);
    }

    public static void reportExpanded(String cid, String mapSource) {
        click("reportExpanded", cid, "mapSource", mapSource);
    }

    public static void reportFavoriteDetailShow() {
        view("reportFavoriteDetailShow", null);
    }

    public static void reportFavoriteMarkerClick(String cid, String mapSource, int index, int count, String poiId) {
        // Index and count go in as Integers alongside the poi id; the view twin below sends the
        // same keys.
        click("reportFavoriteMarkerClick", cid, "mapSource", mapSource, "index", index, "count", count, "poiId", poiId);
    }

    public static void reportFavoriteMarkers(String cid, String mapSource, int index, int count, String poiId) {
        view("reportFavoriteMarkers", cid, "mapSource", mapSource, "index", index, "count", count, "poiId", poiId);
    }

    public static void reportFrontsClick(FrontAndCommentsResult comments, String cid, String mapSource, String poiId, String poiName, String locationType, String distance, String from) {
        click("reportFrontsClick", cid, "comments", comments == null ? 0 : comments.getFronts() == null ? 0 : comments.getFronts().size(), "mapSource", mapSource, "poiId", poiId, "poiName", poiName, "locationType", locationType, "distance", distance, "from", from);
    }

    public static void reportItemClick(String cid, String mapSource, String tab) {
        click("reportItemClick", cid, "mapSource", mapSource, "tab", tab);
    }

    public static void reportLocationClick(String cid, String mapSource) {
        click("reportLocationClick", cid, "mapSource", mapSource);
    }

    public static void reportMapSearchClick(String cid, String mapSource, String distance) {
        click("reportMapSearchClick", cid, "mapSource", mapSource, "distance", distance);
    }

    public static void reportMapSearchShow(String cid, String mapSource, String distance) {
        view("reportMapSearchShow", cid, "mapSource", mapSource, "distance", distance);
    }

    public static void reportNearbyAnimShow(String cid, String mapSource) {
        view("reportNearbyAnimShow", cid, "mapSource", mapSource);
    }

    public static void reportNearbyNoData(String cid, String mapSource) {
        view("reportNearbyNoData", cid, "mapSource", mapSource);
    }

    /**
     * Like the other map-taking reports, values passes this map through unchanged.
     */
    public static void reportPlatformItemClick(String cid, HashMap<String, Object> values) {
        click("reportPlatformItemClick", cid, values);
    }

    public static void reportPoiDetailLoaded(String cid, String mapSource, FrontAndCommentsResult comments, POIResponse poi, boolean overseas) {
        // Shares its keys with reportCommentsLoaded and differs only in the event name.
        view("reportPoiDetailLoaded", cid, "mapSource", mapSource, "comments", comments == null ? 0 : comments.getFronts() == null ? 0 : comments.getFronts().size(), "poi", poi == null || poi.poi == null ? null : poi.poi.id, "overseas", overseas);
    }

    public static void reportPoiDetailView(String cid, String mapSource, String poiId, String cityId, String distance, String from) {
        view("reportPoiDetailView", cid, "mapSource", mapSource, "poiId", poiId, "cityId", cityId, "distance", distance, "from", from);
    }

    public static void reportPoiLocationClick(String cid, String mapSource) {
        click("reportPoiLocationClick", cid, "mapSource", mapSource);
    }

    public static void reportPoiLocationShow(String cid, String mapSource) {
        view("reportPoiLocationShow", cid, "mapSource", mapSource);
    }

    public static void reportRecommendListSelect(String cid, String mapSource) {
        click("reportRecommendListSelect", cid, "mapSource", mapSource);
    }

    public static void reportRecommendMarkerClick(String cid, String mapSource) {
        click("reportRecommendMarkerClick", cid, "mapSource", mapSource);
    }

    public static void reportRecommendMarkerSelect(String cid, String mapSource) {
        click("reportRecommendMarkerSelect", cid, "mapSource", mapSource);
    }

    public static void reportRecommendTabClick(String cid, String mapSource, String tab) {
        click("reportRecommendTabClick", cid, "mapSource", mapSource, "tab", tab);
    }

    public static void reportRecommendTabShow(String cid, String mapSource, int shown) {
        view("reportRecommendTabShow", cid, "mapSource", mapSource, "shown", shown);
    }

    public static void reportTabLayoutShow(String cid, String mapSource) {
        view("reportTabLayoutShow", cid, "mapSource", mapSource);
    }

    public static void reportTabValClick(String cid, HashMap<String, Object> values) {
        click("reportTabValClick", cid, values);
    }

    public static void reportValLabView(String cid, HashMap<String, Object> values) {
        view("reportValLabView", cid, values);
    }

    public static void reportViewEnvironmentClick(String cid, String mapSource, POIResponse poi) {
        click("reportViewEnvironmentClick", cid, "mapSource", mapSource, "poi", poi == null || poi.poi == null ? null : poi.poi.id);
    }

    public static void reportViewRoadClick() {
        // Two overloads share the event name reportViewRoadClick; this one sends no cid and no
        // values, so the two are told apart only by their attached data.
        click("reportViewRoadClick", null);
    }

    public static void reportViewRoadClick(String cid, String mapSource, POIResponse poi, String from) {
        click("reportViewRoadClick", cid, "mapSource", mapSource, "poi", poi == null || poi.poi == null ? null : poi.poi.id, "from", from);
    }

    public static void reportViewRouteClick(String cid, String mapSource, String tab) {
        click("reportViewRouteClick", cid, "mapSource", mapSource, "tab", tab);
    }

    /** A click event of the POI screen and its cards, named by what was clicked, with its values. */
    static void click(String event, String cid, Object... keysAndValues) {
        // A null page info key is always passed, and the event name sits where
        // reportNearbyAnimClose puts its bid, with cid last.
        Statistics.getChannel("ditu").writeModelClick(null, event, values(keysAndValues), cid);
    }

    /**
     * Same as click, but written as a view event through writeModelView.
     */
    static void view(String event, String cid, Object... keysAndValues) {
        Statistics.getChannel("ditu").writeModelView(null, event, values(keysAndValues), cid);
    }

    @SuppressWarnings("unchecked")
    static HashMap<String, Object> values(Object... keysAndValues) {
        // A single HashMap argument is the finished value map and is returned itself, not a copy.
        if (keysAndValues.length == 1 && keysAndValues[0] instanceof HashMap) {
            return (HashMap<String, Object>) keysAndValues[0];
        }
        // Otherwise a new map is filled from the pairs; with no arguments it stays empty.
        HashMap<String, Object> values = new HashMap<>();
        // The loop stops when fewer than two items remain, so an odd trailing key is dropped:
        // ("mapSource", "a", "tab") yields {mapSource=a}. A repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // Every even position must hold a String (or null), or the cast throws
            // ClassCastException; the values may be any object, including null.
            values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return values;
    }
}
