/* Stand-in backend (see StubServer): bus lines, stations, buses and timetables. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Lines run both ways along their stations ("1" up in seed order, "2" down reversed) unless their
 * service entry says oneWay. Buses leave the first station every headwayMin minutes from the
 * line's firstTime to its lastTime and take minutesPerStop per stop: they stand at a station for
 * the first third of that time (inOrOut "0") and then drive on to the next (inOrOut "1"). So the
 * buses on a line, their positions and the timetable all follow from the server's clock.
 */
final class LineEndpoints {

    static final String UP = "1";
    static final String DOWN = "2";
    private static final double DWELL = 1.0 / 3;

    private LineEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-lines.json");
        server.route("pub/app/routeQuery/lineDetail", LineEndpoints::lineDetail);
        server.route("pub/app/routeQuery/busList", LineEndpoints::busList);
        server.route("pub/app/routeQuery/timeTable", LineEndpoints::timeTable);
        server.route("pub/app/routeQuery/nearestStation", LineEndpoints::nearestStation);
        server.route("pub/app/routeQuery/stationDetailBuses", LineEndpoints::stationDetailBuses);
    }

    // ---- endpoints ----

    /** The line by id (busLineId or amapLineId) or by name, with both directions' stations and paths. */
    static Object lineDetail(Call call) {
        Store store = call.server.store;
        JsonObject line = findLine(store, call.param("busLineId"), call.param("amapLineId"), call.param("busLineName"));
        JsonObject reply = new JsonObject();
        reply.addProperty("lineId", id(line));
        reply.addProperty("name", RouteEndpoints.name(line));
        reply.addProperty("comments", service(store, line).has("comments") ? service(store, line).get("comments").getAsString() : "");
        reply.addProperty("interval", headway(store, line) + "分钟");
        reply.addProperty("cityName", "三明市");
        JsonArray stations = new JsonArray();
        for (String dir : directions(store, line)) {
            List<JsonObject> stops = stops(store, line, dir);
            String prefix = dir.equals(UP) ? "u" : "d";
            reply.addProperty("s" + prefix + "Station", RouteEndpoints.name(stops.get(0)));
            reply.addProperty("e" + prefix + "Station", RouteEndpoints.name(stops.get(stops.size() - 1)));
            reply.addProperty("s" + prefix + "Time", line.get("firstTime").getAsString());
            reply.addProperty("e" + prefix + "Time", line.get("lastTime").getAsString());
            reply.addProperty(prefix + "amapLineId", dir.equals(UP) ? id(line) : id(line) + "_" + DOWN);
            StringBuilder path = new StringBuilder();
            for (int i = 0; i < stops.size(); i++) {
                JsonObject s = stops.get(i);
                path.append(i == 0 ? "" : ";").append(lat(s)).append(':').append(lng(s));
                JsonObject row = stationRow(store, s);
                row.addProperty("id", id(line) + "_" + id(s));
                row.addProperty("lineId", id(line));
                row.addProperty("lineName", RouteEndpoints.name(line));
                row.addProperty("upperOrDown", dir);
                row.addProperty("stationOrder", i + 1);
                stations.add(row);
            }
            reply.addProperty(prefix + "Path", path.toString());
        }
        StringBuilder route = new StringBuilder(RouteEndpoints.name(line));
        for (JsonObject s : stops(store, line, UP)) {
            route.append('-').append(RouteEndpoints.name(s));
        }
        reply.addProperty("routeName", route.toString());
        reply.add("stationList", stations);
        return reply;
    }

    /** The buses now on one direction of a line, with what is left to the asked station (stationSeq). */
    static Object busList(Call call) {
        Store store = call.server.store;
        JsonObject line = findLine(store, call.required("busLineId"), "", "");
        String dir = call.required("direction");
        int seq = call.intParam("stationSeq", 0);
        List<JsonObject> out = new ArrayList<>();
        if (!directions(store, line).contains(dir)) {
            return out;
        }
        for (Bus bus : buses(store, line, dir, minutesNow())) {
            out.add(bus.toJson(seq));
        }
        return out;
    }

    /** Every departure of the day, per direction, as {time:"HH:mm"}. */
    static Object timeTable(Call call) {
        Store store = call.server.store;
        JsonObject line = findLine(store, call.param("busLineId"), "", call.param("busLineName"));
        JsonObject reply = new JsonObject();
        reply.addProperty("lineId", id(line));
        List<String> dirs = directions(store, line);
        for (String dir : new String[]{UP, DOWN}) {
            JsonArray plan = new JsonArray();
            if (dirs.contains(dir)) {
                int k = 0;
                for (int t : departures(store, line)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("time", String.format("%02d:%02d", t / 60, t % 60));
                    item.addProperty("carNo", plate(line, dir, k++));
                    plan.add(item);
                }
            }
            reply.add(dir.equals(UP) ? "upPlan" : "downPlan", plan);
        }
        return reply;
    }

    /** The num stations nearest to lat/lng, nearest first, with their distance in metres. */
    static Object nearestStation(Call call) {
        Store store = call.server.store;
        double lat = Double.parseDouble(call.required("lat"));
        double lng = Double.parseDouble(call.required("lng"));
        int num = call.intParam("num", 10);
        List<JsonObject> stations = new ArrayList<>(store.list("stations"));
        stations.sort(Comparator.comparingDouble(s -> distance(lat, lng, lat(s), lng(s))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : stations.subList(0, Math.min(num, stations.size()))) {
            JsonObject row = stationRow(store, s);
            row.addProperty("distance", Math.round(distance(lat, lng, lat(s), lng(s))));
            out.add(row);
        }
        return out;
    }

    /** For each line and direction through the named station, the nearest bus still coming to it. */
    static Object stationDetailBuses(Call call) {
        Store store = call.server.store;
        String name = call.required("busStationName");
        int num = call.intParam("num", 20);
        double now = minutesNow();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : store.list("lines")) {
            for (String dir : directions(store, line)) {
                List<JsonObject> stops = stops(store, line, dir);
                for (int i = 0; i < stops.size(); i++) {
                    if (!RouteEndpoints.name(stops.get(i)).equals(name)) {
                        continue;
                    }
                    Bus nearest = null;
                    for (Bus bus : buses(store, line, dir, now)) {
                        int toGo = i + 1 - bus.stationOrder;
                        if ((toGo > 0 || toGo == 0 && bus.atStation) && (nearest == null || bus.stationOrder > nearest.stationOrder)) {
                            nearest = bus;
                        }
                    }
                    if (nearest != null) {
                        JsonObject row = nearest.toJson(i + 1);
                        row.addProperty("direction", dir);
                        out.add(row);
                    }
                }
            }
        }
        out.sort(Comparator.comparingInt(o -> o.get("stationNumToGo").getAsInt()));
        return out.subList(0, Math.min(num, out.size()));
    }

    // ---- buses ----

    /** One bus on a line's direction, placed by the time since it left the first station. */
    static final class Bus {
        final JsonObject line;
        final String dir;
        final List<JsonObject> stops;
        final int number;
        final double elapsed;
        final double minutesPerStop;
        int stationOrder;
        boolean atStation;
        double[] position;
        double[] before;

        Bus(JsonObject line, String dir, List<JsonObject> stops, int number, double elapsed, double minutesPerStop) {
            this.line = line;
            this.dir = dir;
            this.stops = stops;
            this.number = number;
            this.elapsed = elapsed;
            this.minutesPerStop = minutesPerStop;
            position = place(elapsed);
            before = place(Math.max(0, elapsed - 0.25));
            place(elapsed);
        }

        /** Where the bus is after the given minutes; sets stationOrder and atStation. */
        private double[] place(double minutes) {
            double progress = minutes / minutesPerStop;
            int i = (int) Math.floor(progress);
            double f = progress - i;
            if (i >= stops.size() - 1) {
                stationOrder = stops.size();
                atStation = true;
                return point(stops.get(stops.size() - 1));
            }
            stationOrder = i + 1;
            atStation = f < DWELL;
            if (atStation) {
                return point(stops.get(i));
            }
            double k = (f - DWELL) / (1 - DWELL);
            double[] a = point(stops.get(i));
            double[] b = point(stops.get(i + 1));
            return new double[]{a[0] + (b[0] - a[0]) * k, a[1] + (b[1] - a[1]) * k};
        }

        /** The bus as the app's location rows have it; stationSeq is the station it is asked for. */
        JsonObject toJson(int stationSeq) {
            JsonObject o = new JsonObject();
            String plate = plate(line, dir, number);
            o.addProperty("devId", id(line) + "-" + dir + "-" + number);
            o.addProperty("plateNo", plate);
            o.addProperty("lqBusLineId", id(line));
            o.addProperty("lqBusLineName", RouteEndpoints.name(line));
            o.addProperty("dataTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 5000)));
            double[] wgs = gcjToWgs(position[0], position[1]);
            double[] wgsBefore = gcjToWgs(before[0], before[1]);
            o.addProperty("lat", wgs[0]);
            o.addProperty("lng", wgs[1]);
            o.addProperty("lastLat", wgsBefore[0]);
            o.addProperty("lastLng", wgsBefore[1]);
            o.addProperty("stationOrder", stationOrder);
            o.addProperty("inOrOut", atStation ? "0" : "1");
            o.addProperty("motionLessTime", 0);
            o.addProperty("flexible", 0);
            o.addProperty("endStationName", RouteEndpoints.name(stops.get(stops.size() - 1)));
            o.addProperty("nextStationName", stationOrder < stops.size() ? RouteEndpoints.name(stops.get(stationOrder)) : "");
            int toGo = stationSeq - stationOrder;
            o.addProperty("stationNumToGo", Math.max(0, toGo));
            if (stationSeq > 0 && (toGo > 0 || toGo == 0 && atStation)) {
                double minutes = Math.max(0, (stationSeq - 1) * minutesPerStop - elapsed);
                double metres = 0;
                double[] from = position;
                for (int i = stationOrder; i < stationSeq; i++) {
                    double[] to = point(stops.get(i));
                    metres += distance(from[0], from[1], to[0], to[1]);
                    from = to;
                }
                o.addProperty("remainingTime", Math.round(Math.ceil(minutes)) + "分钟");
                o.addProperty("remainingDistance", String.format("%.1f公里", metres / 1000));
            }
            return o;
        }
    }

    /** The buses on the road at the given minute of the day, the latest to leave first. */
    static List<Bus> buses(Store store, JsonObject line, String dir, double now) {
        List<JsonObject> stops = stops(store, line, dir);
        double perStop = service(store, line).get("minutesPerStop").getAsDouble();
        double trip = (stops.size() - 1 + DWELL) * perStop;
        List<Bus> out = new ArrayList<>();
        List<Integer> departures = departures(store, line);
        for (int k = 0; k < departures.size(); k++) {
            double elapsed = now - departures.get(k);
            if (elapsed >= 0 && elapsed < trip) {
                out.add(new Bus(line, dir, stops, k, elapsed, perStop));
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Departure minutes of the day: firstTime, then every headway up to lastTime. */
    static List<Integer> departures(Store store, JsonObject line) {
        List<Integer> out = new ArrayList<>();
        int last = minutes(line.get("lastTime").getAsString());
        for (int t = minutes(line.get("firstTime").getAsString()); t <= last; t += headway(store, line)) {
            out.add(t);
        }
        return out;
    }

    static String plate(JsonObject line, String dir, int number) {
        return String.format("闽G%s%s%03d", RouteEndpoints.name(line).replaceAll("\\D", ""), dir.equals(UP) ? "A" : "B", number);
    }

    // ---- lines and stations ----

    static JsonObject findLine(Store store, String id, String amapId, String name) {
        for (JsonObject line : store.list("lines")) {
            if (id(line).equals(id) || !amapId.isEmpty() && (id(line).equals(amapId) || (id(line) + "_" + DOWN).equals(amapId))) {
                return line;
            }
        }
        for (JsonObject line : store.list("lines")) {
            if (RouteEndpoints.name(line).equals(name)) {
                return line;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "线路不存在");
    }

    static List<String> directions(Store store, JsonObject line) {
        List<String> out = new ArrayList<>();
        out.add(UP);
        JsonObject service = service(store, line);
        if (!(service.has("oneWay") && service.get("oneWay").getAsBoolean())) {
            out.add(DOWN);
        }
        return out;
    }

    static List<JsonObject> stops(Store store, JsonObject line, String dir) {
        List<JsonObject> stops = RouteEndpoints.stationsOf(store, line);
        if (dir.equals(DOWN)) {
            Collections.reverse(stops);
        }
        return stops;
    }

    /** The line's service entry (seed-lines.json); a line without one runs every 10 minutes, 3 per stop. */
    static JsonObject service(Store store, JsonObject line) {
        for (JsonObject s : store.list("lineService")) {
            if (s.get("line").getAsString().equals(id(line))) {
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("line", id(line));
        s.addProperty("headwayMin", 10);
        s.addProperty("minutesPerStop", 3);
        store.add("lineService", s);
        return s;
    }

    static int headway(Store store, JsonObject line) {
        return service(store, line).get("headwayMin").getAsInt();
    }

    /** A station as the app's station rows have it, with the lines through it. */
    static JsonObject stationRow(Store store, JsonObject s) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id(s));
        row.addProperty("name", RouteEndpoints.name(s));
        row.addProperty("stationName", RouteEndpoints.name(s));
        row.addProperty("gcjLat", lat(s));
        row.addProperty("gcjLng", lng(s));
        double[] wgs = gcjToWgs(lat(s), lng(s));
        row.addProperty("wgsLat", wgs[0]);
        row.addProperty("wgsLng", wgs[1]);
        row.addProperty("desc", RouteEndpoints.linesThrough(store, id(s)).replace(',', ';'));
        JsonObject areas = store.object("stationAreas");
        row.addProperty("areaCodeMain", areas.get("areaCodeMain").getAsString());
        row.addProperty("areaCodeSub", areas.get("areaCodeSub").getAsString());
        JsonArray lines = new JsonArray();
        for (JsonObject line : store.list("lines")) {
            if (line.getAsJsonArray("stations").toString().contains("\"" + id(s) + "\"")) {
                JsonObject l = new JsonObject();
                l.addProperty("lineId", id(line));
                l.addProperty("lineName", RouteEndpoints.name(line));
                l.addProperty("stationName", RouteEndpoints.name(s));
                lines.add(l);
            }
        }
        row.add("lineList", lines);
        return row;
    }

    // ---- helpers ----

    static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    static double lat(JsonObject o) {
        return o.get("lat").getAsDouble();
    }

    static double lng(JsonObject o) {
        return o.get("lng").getAsDouble();
    }

    private static double[] point(JsonObject station) {
        return new double[]{lat(station), lng(station)};
    }

    static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Minutes since midnight now, with the seconds as a fraction. */
    static double minutesNow() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) / 60.0;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Map (GCJ-02) to GPS (WGS-84) coordinates: the published offset, taken off once. */
    static double[] gcjToWgs(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat - dLat, lng - dLng};
    }
}
