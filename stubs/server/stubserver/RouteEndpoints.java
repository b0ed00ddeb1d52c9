/* Stand-in backend (see StubServer): lines, stations and places. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RouteEndpoints {

    static final int TYPE_LINE = 1;
    static final int TYPE_STATION = 2;
    static final int TYPE_PLACE = 3;

    private RouteEndpoints() {
    }

    static void register(StubServer server) {
        server.route("pub/app/routeQuery/searchAll", RouteEndpoints::searchAll);
    }

    /**
     * Lines, stations and places whose name holds the keyword ("key"). The search page asks with
     * "keyword" (and containLine, pageNumber, pageSize) and gets a page of result rows instead.
     */
    static Object searchAll(Call call) {
        if (call.params.containsKey("keyword")) {
            return call.page(resultRows(call, call.required("keyword").trim(), !"false".equals(call.param("containLine"))));
        }
        String key = call.required("key").trim();
        Store store = call.server.store;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : store.list("lines")) {
            if (line.get("name").getAsString().contains(key)) {
                List<JsonObject> stops = stationsOf(store, line);
                JsonObject row = row(TYPE_LINE, line.get("id").getAsString(), line.get("name").getAsString());
                row.addProperty("summary", name(stops.get(0)) + " - " + name(stops.get(stops.size() - 1)));
                row.addProperty("upperOrDown", "0");
                out.add(row);
            }
        }
        for (JsonObject station : store.list("stations")) {
            if (name(station).contains(key)) {
                JsonObject row = row(TYPE_STATION, station.get("id").getAsString(), name(station));
                row.addProperty("lat", station.get("lat").getAsDouble());
                row.addProperty("lng", station.get("lng").getAsDouble());
                row.addProperty("summary", linesThrough(store, station.get("id").getAsString()));
                out.add(row);
            }
        }
        for (JsonObject place : store.list("places")) {
            if (name(place).contains(key)) {
                JsonObject row = row(TYPE_PLACE, place.get("id").getAsString(), name(place));
                row.addProperty("lat", place.get("lat").getAsDouble());
                row.addProperty("lng", place.get("lng").getAsDouble());
                row.addProperty("placeId", place.get("id").getAsInt());
                out.add(row);
            }
        }
        return out;
    }

    /** Result rows (id, type, name, gcjLat/gcjLng, desc, upperOrDown): a line once per direction. */
    private static List<JsonObject> resultRows(Call call, String key, boolean containLine) {
        Store store = call.server.store;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : containLine ? store.list("lines") : new ArrayList<JsonObject>()) {
            if (name(line).contains(key)) {
                for (String dir : LineEndpoints.directions(store, line)) {
                    List<JsonObject> stops = LineEndpoints.stops(store, line, dir);
                    JsonObject row = result(TYPE_LINE, line.get("id").getAsString(), name(line), stops.get(0));
                    row.addProperty("desc", name(stops.get(0)) + " - " + name(stops.get(stops.size() - 1)));
                    row.addProperty("upperOrDown", dir);
                    out.add(row);
                }
            }
        }
        for (JsonObject station : store.list("stations")) {
            if (name(station).contains(key)) {
                JsonObject row = result(TYPE_STATION, station.get("id").getAsString(), name(station), station);
                row.addProperty("desc", linesThrough(store, station.get("id").getAsString()).replace(',', ';'));
                out.add(row);
            }
        }
        for (JsonObject place : store.list("places")) {
            if (name(place).contains(key)) {
                JsonObject row = result(TYPE_PLACE, place.get("id").getAsString(), name(place), place);
                row.addProperty("desc", place.has("address") ? place.get("address").getAsString() : "");
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject result(int type, String id, String name, JsonObject at) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("type", type);
        row.addProperty("name", name);
        row.addProperty("gcjLat", at.get("lat").getAsDouble());
        row.addProperty("gcjLng", at.get("lng").getAsDouble());
        return row;
    }

    static List<JsonObject> stationsOf(Store store, JsonObject line) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement id : line.getAsJsonArray("stations")) {
            out.add(station(store, id.getAsString()));
        }
        return out;
    }

    static JsonObject station(Store store, String id) {
        for (JsonObject s : store.list("stations")) {
            if (s.get("id").getAsString().equals(id)) {
                return s;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "站点不存在");
    }

    static String linesThrough(Store store, String stationId) {
        StringBuilder names = new StringBuilder();
        for (JsonObject line : store.list("lines")) {
            if (line.getAsJsonArray("stations").toString().contains("\"" + stationId + "\"")) {
                names.append(names.length() == 0 ? "" : ",").append(line.get("name").getAsString());
            }
        }
        return names.toString();
    }

    static String name(JsonObject o) {
        return o.get("name").getAsString();
    }

    private static JsonObject row(int type, String id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("searchId", id);
        row.addProperty("name", name);
        row.addProperty("timeStamp", System.currentTimeMillis());
        return row;
    }
}
