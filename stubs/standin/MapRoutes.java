// Stand-in for the map module's servers (map channel, place search, the platform's map search,
// routes, transit arrivals), as the backend stand-in answers them. Its input is the table of places that a
// test or the start command gives it; what a screen sends (a keyword, a city, a page) picks from
// it. The answers carry {"status" (200 ok), "msg", "result"} (the platform's, {"code", "data"}).
// Nothing is configured: the on/off config is empty and no A/B group is assigned.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MapRoutes {
    /** Seconds between two vehicles of a transit line. */
    static final long HEADWAY = 600;
    private final List<JsonObject> places = new ArrayList<>();

    /** A place of the table: its id, name, address, city and where it is. */
    public synchronized void addPlace(String id, String name, String address, int cityId, String cityName, double latitude, double longitude) {
        JsonObject place = new JsonObject();
        place.addProperty("id", id);
        place.addProperty("name", name);
        place.addProperty("address", address);
        place.addProperty("cityID", cityId);
        place.addProperty("cityName", cityName);
        place.addProperty("location", longitude + "," + latitude);
        places.add(place);
    }

    /** The places whose name or address holds the keyword, in the city named (any city when none is). */
    synchronized List<JsonObject> named(String keyword, String city) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places) {
            boolean named = BackendServer.text(place, "name").contains(keyword) || BackendServer.text(place, "address").contains(keyword);
            if (named && (city.isEmpty() || BackendServer.text(place, "cityName").startsWith(city))) {
                found.add(place);
            }
        }
        return found;
    }

    /** The answer to a map path, or null when the path is not one of them. */
    JsonObject answer(String path, JsonObject query, JsonObject params) {
        if (path.equals("/mapchannel/config") || path.equals("/dispatch")) {
            return ok(new JsonObject());
        }
        if (path.equals("/search") || path.equals("/tip")) {
            // the places whose name or address holds the keyword, in the asked city when one is
            // named, a page at a time
            List<JsonObject> found = named(BackendServer.text(query, "keyword"), BackendServer.text(query, "city"));
            int size = Math.max(1, number(query, "pagesize", 10));
            int from = (Math.max(1, number(query, "page", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                page.add(found.get(i).deepCopy());
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", found.size());
            result.add(path.equals("/search") ? "pois" : "tips", page);
            return ok(result);
        }
        if (path.startsWith("/group/v4/poi/search/") && !path.startsWith("/group/v4/poi/search/count/")) {
            // the platform's place search: the city's places (of the path's city id) whose name or
            // address holds the keyword (q), from offset a page of limit, as one result group
            String city = path.substring(path.lastIndexOf('/') + 1);
            String keyword = BackendServer.text(query, "q");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : places) {
                boolean named = BackendServer.text(place, "name").contains(keyword) || BackendServer.text(place, "address").contains(keyword);
                if (named && BackendServer.text(place, "cityID").equals(city)) {
                    found.add(place);
                }
            }
            String around = BackendServer.text(query, "geoPos");
            if (!around.isEmpty()) {
                // nearest the point searched around ("latitude,longitude") first
                String[] at = around.split(",");
                double[] point = {Double.parseDouble(at[1]), Double.parseDouble(at[0])};
                found.sort((a, b) -> Double.compare(meters(point, lngLat(BackendServer.text(a, "location"))), meters(point, lngLat(BackendServer.text(b, "location")))));
            }
            int from = Math.max(0, number(query, "offset", 0));
            int size = Math.max(1, number(query, "limit", 15));
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                JsonObject display = new JsonObject();
                display.addProperty("displayTemplate", "geoItemA");
                display.add("title", found.get(i).get("name"));
                display.add("address", found.get(i).get("address"));
                JsonObject business = new JsonObject();
                business.add("id", found.get(i).get("id"));
                business.add("location", found.get(i).get("location"));
                JsonObject item = new JsonObject();
                item.add("display", display);
                item.add("business", business);
                items.add(item);
            }
            JsonObject group = new JsonObject();
            group.add("items", items);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject data = new JsonObject();
            data.add("searchResult", groups);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("data", data);
            return out;
        }
        if (path.equals("/mapchannel/poi_detail")) {
            // the place of the table with the asked id, as the POI screen shows it; 404 for none
            for (JsonObject place : places) {
                if (BackendServer.text(place, "id").equals(BackendServer.text(query, "poiId"))) {
                    double[] at = lngLat(BackendServer.text(place, "location"));
                    JsonObject poi = new JsonObject();
                    poi.add("id", place.get("id"));
                    poi.add("name", place.get("name"));
                    poi.add("addr", place.get("address"));
                    poi.add("cityId", place.get("cityID"));
                    poi.add("cityName", place.get("cityName"));
                    poi.addProperty("latitude", at[1]);
                    poi.addProperty("longitude", at[0]);
                    JsonObject result = new JsonObject();
                    result.add("poi", poi);
                    result.addProperty("isShowRoute", 1);
                    result.addProperty("trafficChannelIndex", -1);
                    return ok(result);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", 404);
            out.addProperty("msg", "no such place");
            return out;
        }
        if (path.equals("/mapchannel/shop_guide_info")) {
            // the table keeps no pictures or comments of its places
            JsonObject result = new JsonObject();
            result.add("fronts", new JsonArray());
            result.add("comments", new JsonArray());
            return ok(result);
        }
        if (path.equals("/mapchannel/real_time_bus")) {
            return ok(arrivals(BackendServer.text(query, "lineList"), System.currentTimeMillis() / 1000));
        }
        if (path.equals("/routing")) {
            return route(BackendServer.text(query, "mode"), BackendServer.text(query, "origin"), BackendServer.text(query, "destination"));
        }
        if (path.equals("/regeo")) {
            // the places within the radius of the point, nearest first; the point's address is the
            // nearest place's, in its city
            double[] point = lngLat(BackendServer.text(query, "location"));
            int radius = number(query, "radius", 1000);
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject place : places) {
                if (meters(point, lngLat(BackendServer.text(place, "location"))) <= radius) {
                    near.add(place);
                }
            }
            near.sort((a, b) -> Double.compare(meters(point, lngLat(BackendServer.text(a, "location"))), meters(point, lngLat(BackendServer.text(b, "location")))));
            JsonObject result = new JsonObject();
            JsonArray pois = new JsonArray();
            JsonArray areas = new JsonArray();
            for (JsonObject place : near) {
                JsonObject poi = place.deepCopy();
                poi.add("addr_info", areas);
                pois.add(poi);
            }
            if (!near.isEmpty()) {
                JsonObject city = new JsonObject();
                city.addProperty("admin_level", "5");
                city.addProperty("name", BackendServer.text(near.get(0), "cityName"));
                areas.add(city);
                result.addProperty("formatted_address", BackendServer.text(near.get(0), "address"));
            }
            result.add("addr_info", areas);
            result.add("pois", pois);
            return ok(result);
        }
        return null;
    }

    /**
     * One plan of the mode (DRIVING, WALKING, RIDING, TRANSIT) between two "longitude,latitude"
     * points: along the straight line, its length in meters and its time in seconds at the mode's
     * speed (a transit plan rides the line); 326 when the points are too close for a route.
     */
    JsonObject route(String mode, String origin, String destination) {
        double[] from = lngLat(origin);
        double[] to = lngLat(destination);
        long distance = Math.round(meters(from, to));
        if (distance < 50) {
            JsonObject out = new JsonObject();
            out.addProperty("status", 326);
            out.addProperty("msg", "too short");
            return out;
        }
        double speed = mode.equals("WALKING") ? 1.2 : mode.equals("RIDING") ? 4 : mode.equals("TRANSIT") ? 5.5 : 8.3;
        long duration = Math.round(distance / speed);
        String polyline = origin + ";" + destination;
        JsonObject plan = new JsonObject();
        plan.addProperty("distance", distance);
        plan.addProperty("duration", duration);
        plan.addProperty("polyline", polyline);
        plan.addProperty("start_point", origin);
        plan.addProperty("end_point", destination);
        JsonObject step = new JsonObject();
        step.addProperty("distance", distance);
        step.addProperty("duration", duration);
        step.addProperty("polyline", polyline);
        JsonArray steps = new JsonArray();
        steps.add(step);
        plan.add("steps", steps);
        if (mode.equals("DRIVING")) {
            plan.addProperty("traffic_lights", distance / 800);
        }
        JsonArray plans = new JsonArray();
        if (mode.equals("TRANSIT")) {
            // the line runs between the table's places nearest the two points (its title names its
            // ends), reached and left on foot
            JsonObject on = nearest(from);
            JsonObject off = nearest(to);
            JsonArray segments = new JsonArray();
            long walked = walk(segments, origin, on == null ? origin : on.get("location").getAsString());
            JsonObject line = new JsonObject();
            line.addProperty("distance", distance);
            line.addProperty("duration", duration);
            line.addProperty("polyline", on == null || off == null ? polyline : on.get("location").getAsString() + ";" + off.get("location").getAsString());
            line.addProperty("vehicle", 0);
            line.addProperty("station_count", Math.max(1, distance / 600));
            if (on != null && off != null) {
                line.addProperty("title", on.get("name").getAsString() + "-" + off.get("name").getAsString());
                line.add("station_start", station(on));
                line.add("station_end", station(off));
            }
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject ride = new JsonObject();
            ride.add("transit_lines", lines);
            JsonObject segment = new JsonObject();
            segment.addProperty("mode", 1);
            segment.add("transit_route", ride);
            segments.add(segment);
            walked += walk(segments, off == null ? destination : off.get("location").getAsString(), destination);
            JsonObject transit = new JsonObject();
            transit.addProperty("distance", distance);
            transit.addProperty("walk_distance", walked);
            transit.addProperty("duration", duration);
            transit.add("segments", segments);
            JsonArray transits = new JsonArray();
            transits.add(transit);
            JsonObject routes = new JsonObject();
            routes.addProperty("start_point", origin);
            routes.addProperty("end_point", destination);
            routes.add("transits", transits);
            plans.add(routes);
        } else {
            plans.add(plan);
        }
        return ok(plans);
    }

    /**
     * The next two vehicles of each asked line ("title,station boarded" joined by ";") at the
     * station, for the lines whose first stop (the title's part before "-") and station are places
     * of the table: a vehicle leaves the first stop every HEADWAY seconds of the clock and rides at
     * the transit speed. Lines that the table doesn't hold are left out.
     */
    synchronized JsonObject arrivals(String lineList, long now) {
        JsonArray lines = new JsonArray();
        for (String asked : lineList.split(";")) {
            String[] entry = asked.split(",", 2);
            JsonObject first = entry[0].contains("-") ? place(entry[0].substring(0, entry[0].indexOf('-'))) : null;
            JsonObject station = entry.length < 2 ? null : place(entry[1]);
            if (first == null || station == null) {
                continue;
            }
            long ride = Math.round(meters(lngLat(first.get("location").getAsString()), lngLat(station.get("location").getAsString())) / 5.5);
            long wait = Math.floorMod(-(now - ride), HEADWAY);
            JsonArray vehicles = new JsonArray();
            for (long arrive : new long[]{wait, wait + HEADWAY}) {
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("arriveTime", arrive);
                vehicles.add(vehicle);
            }
            JsonObject line = new JsonObject();
            line.addProperty("lineName", entry[0]);
            line.addProperty("stationName", entry[1]);
            line.add("mapRealTimeInfoList", vehicles);
            lines.add(line);
        }
        JsonObject result = new JsonObject();
        result.addProperty("etaStatus", 0);
        result.add("lineList", lines);
        return result;
    }

    /** The table's place of the name, or null. */
    JsonObject place(String name) {
        for (JsonObject place : places) {
            if (BackendServer.text(place, "name").equals(name)) {
                return place;
            }
        }
        return null;
    }

    /** The table's place nearest a point, or null when the table is empty. */
    synchronized JsonObject nearest(double[] point) {
        JsonObject best = null;
        for (JsonObject place : places) {
            if (best == null || meters(point, lngLat(place.get("location").getAsString())) < meters(point, lngLat(best.get("location").getAsString()))) {
                best = place;
            }
        }
        return best;
    }

    static JsonObject station(JsonObject place) {
        JsonObject station = new JsonObject();
        station.add("name", place.get("name"));
        station.add("location", place.get("location"));
        return station;
    }

    /** A walk between two points (mode 0), when they are apart; its meters. */
    static long walk(JsonArray segments, String from, String to) {
        long distance = Math.round(meters(lngLat(from), lngLat(to)));
        if (distance < 1) {
            return 0;
        }
        JsonObject walking = new JsonObject();
        walking.addProperty("distance", distance);
        walking.addProperty("duration", Math.round(distance / 1.2));
        walking.addProperty("polyline", from + ";" + to);
        walking.addProperty("start_point", from);
        walking.addProperty("end_point", to);
        JsonObject segment = new JsonObject();
        segment.addProperty("mode", 0);
        segment.add("walking_route", walking);
        segments.add(segment);
        return distance;
    }

    static double[] lngLat(String text) {
        String[] part = text.split(",");
        return new double[]{Double.parseDouble(part[0]), Double.parseDouble(part[1])};
    }

    /** Meters between two "longitude,latitude" points along the great circle. */
    static double meters(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static int number(JsonObject params, String name, int otherwise) {
        try {
            return Integer.parseInt(BackendServer.text(params, name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject ok(JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("msg", "ok");
        out.add("result", result);
        return out;
    }
}
