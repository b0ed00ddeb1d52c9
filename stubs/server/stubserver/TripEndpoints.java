/* Stand-in backend (see StubServer): trip plans, notices and messages. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalroria.smbus.BuildConfig;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TripEndpoints {

    /** Longest walk to or from a stop (metres) a plan may ask for. */
    static final double MAX_WALK = 800;
    /** Walking speed, bus speed (m/s), time a bus stands at a stop (s). */
    static final double WALK_SPEED = 1.2;
    static final double BUS_SPEED = 6.0;
    static final int DWELL = 30;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** TravelMethodEnum's codes. */
    static final int RECOMMENDED = 0;
    static final int ECONOMICAL = 1;
    static final int LESS_TRANSFER = 2;
    static final int LESS_WALKING = 3;

    private TripEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-trips.json");
        long now = System.currentTimeMillis();
        for (JsonObject notice : server.store.list("notices")) {
            if (notice.has("daysAgo")) {
                notice.addProperty("publishTime", now - notice.get("daysAgo").getAsLong() * 86_400_000L - 600_000L);
            }
            notice.addProperty("viewUrl", BuildConfig.BASE_URL + "web/notice/" + notice.get("ID").getAsString());
        }
        for (JsonObject message : server.store.list("messages")) {
            message.addProperty("notifyTime", now - message.get("hoursAgo").getAsLong() * 3_600_000L);
        }
        for (JsonObject user : server.store.list("users")) {
            countUnread(server.store, user);
        }
        server.route("pub/app/operate/queryBusNotice", TripEndpoints::notices);
        server.route("pri/app/user/queryUserMessageBox", TripEndpoints::messages);
        server.route("pri/app/user/messageRead", TripEndpoints::readMessage);
        server.route("pri/app/user/messageReadAll", TripEndpoints::readAllMessages);
        server.route("pub/app/routeQuery/transit", TripEndpoints::transit);
        server.route("pub/app/routeQuery/busListInTransit", TripEndpoints::busListInTransit);
    }

    // ---- notices ----

    /** Pinned notices first, then the newest first. */
    static Object notices(Call call) {
        List<JsonObject> notices = call.server.store.list("notices");
        notices.sort(Comparator.comparing((JsonObject n) -> !n.get("topFlag").getAsBoolean())
                .thenComparing(n -> -n.get("publishTime").getAsLong()));
        return call.page(notices);
    }

    // ---- messages ----

    static List<JsonObject> messagesOf(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject message : store.list("messages")) {
            if (message.get("userId").getAsString().equals(user.get("ID").getAsString())) {
                out.add(message);
            }
        }
        return out;
    }

    /** The user's record counts the messages not read yet (the app shows it as a dot). */
    static void countUnread(Store store, JsonObject user) {
        int unread = 0;
        for (JsonObject message : messagesOf(store, user)) {
            unread += message.get("readFlag").getAsBoolean() ? 0 : 1;
        }
        user.addProperty("messageNum", unread);
    }

    static Object messages(Call call) {
        List<JsonObject> messages = messagesOf(call.server.store, call.user());
        messages.sort(Comparator.comparing((JsonObject m) -> -m.get("notifyTime").getAsLong()));
        return call.page(messages);
    }

    static Object readMessage(Call call) {
        JsonObject user = call.user();
        String id = call.required("messageId");
        for (JsonObject message : messagesOf(call.server.store, user)) {
            if (message.get("ID").getAsString().equals(id)) {
                message.addProperty("readFlag", true);
                countUnread(call.server.store, user);
                return new JsonObject();
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "消息不存在");
    }

    static Object readAllMessages(Call call) {
        JsonObject user = call.user();
        for (JsonObject message : messagesOf(call.server.store, user)) {
            message.addProperty("readFlag", true);
        }
        countUnread(call.server.store, user);
        return new JsonObject();
    }

    // ---- transit plans ----

    /** One direction of a line: its stations in riding order. */
    static final class Route {
        final JsonObject line;
        final List<JsonObject> stops;

        Route(JsonObject line, List<JsonObject> stops) {
            this.line = line;
            this.stops = stops;
        }

        String name() {
            return RouteEndpoints.name(line) + "(" + RouteEndpoints.name(stops.get(0)) + "--"
                    + RouteEndpoints.name(stops.get(stops.size() - 1)) + ")";
        }

        int indexOf(String stationId) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).get("id").getAsString().equals(stationId)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** Every direction each line runs (one-way lines only up). */
    static List<Route> routes(Store store) {
        List<Route> out = new ArrayList<>();
        for (JsonObject line : store.list("lines")) {
            for (String dir : LineEndpoints.directions(store, line)) {
                out.add(new Route(line, LineEndpoints.stops(store, line, dir)));
            }
        }
        return out;
    }

    /** One ride of a plan: a route from stop "from" to stop "to" (indexes into its stops). */
    static final class Ride {
        final Route route;
        final int from;
        final int to;

        Ride(Route route, int from, int to) {
            this.route = route;
            this.from = from;
            this.to = to;
        }

        JsonObject fromStop() {
            return route.stops.get(from);
        }

        JsonObject toStop() {
            return route.stops.get(to);
        }

        double distance() {
            double d = 0;
            for (int i = from; i < to; i++) {
                d += roadDistance(route.stops.get(i), route.stops.get(i + 1));
            }
            return d;
        }

        long duration() {
            return Math.round(distance() / BUS_SPEED) + (long) (to - from - 1) * DWELL;
        }
    }

    /**
     * Plans from origin to destination over the store's lines: walk to a stop, ride, walk on; a
     * plan changes lines once only when no single line gets there within walking reach. The
     * strategy (TravelMethodEnum's code) decides which stops each plan uses and the order.
     */
    static Object transit(Call call) {
        double[] origin = {Double.parseDouble(call.required("originLat")), Double.parseDouble(call.required("originLng"))};
        double[] destination = {Double.parseDouble(call.required("destinationLat")), Double.parseDouble(call.required("destinationLng"))};
        int strategy = call.intParam("strategy", RECOMMENDED);
        List<Route> routes = routes(call.server.store);
        List<List<Ride>> plans = new ArrayList<>();
        for (Route route : routes) {
            List<Ride> best = null;
            for (int i = 0; i < route.stops.size(); i++) {
                for (int j = i + 1; j < route.stops.size(); j++) {
                    if (walk(origin, route.stops.get(i)) <= MAX_WALK && walk(route.stops.get(j), destination) <= MAX_WALK) {
                        best = better(strategy, origin, destination, best, List.of(new Ride(route, i, j)));
                    }
                }
            }
            if (best != null) {
                plans.add(best);
            }
        }
        if (plans.isEmpty()) {
            for (Route first : routes) {
                for (Route second : routes) {
                    if (first.line == second.line) {
                        continue;
                    }
                    List<Ride> best = null;
                    for (int i = 0; i < first.stops.size(); i++) {
                        if (walk(origin, first.stops.get(i)) > MAX_WALK) {
                            continue;
                        }
                        for (int t = i + 1; t < first.stops.size(); t++) {
                            int k = second.indexOf(first.stops.get(t).get("id").getAsString());
                            for (int j = k + 1; k >= 0 && j < second.stops.size(); j++) {
                                if (walk(second.stops.get(j), destination) <= MAX_WALK) {
                                    best = better(strategy, origin, destination, best,
                                            List.of(new Ride(first, i, t), new Ride(second, k, j)));
                                }
                            }
                        }
                    }
                    if (best != null) {
                        plans.add(best);
                    }
                }
            }
        }
        plans.sort(order(strategy, origin, destination));
        List<JsonObject> out = new ArrayList<>();
        for (List<Ride> plan : plans.subList(0, Math.min(5, plans.size()))) {
            out.add(plan(plan, origin, destination));
        }
        return out;
    }

    static List<Ride> better(int strategy, double[] origin, double[] destination, List<Ride> a, List<Ride> b) {
        return a == null || order(strategy, origin, destination).compare(b, a) < 0 ? b : a;
    }

    static Comparator<List<Ride>> order(int strategy, double[] origin, double[] destination) {
        Comparator<List<Ride>> byTime = Comparator.comparingLong(p -> duration(p, origin, destination));
        switch (strategy) {
            case LESS_WALKING:
                return Comparator.comparingDouble((List<Ride> p) -> walking(p, origin, destination)).thenComparing(byTime);
            case LESS_TRANSFER:
                return Comparator.comparingInt((List<Ride> p) -> p.size()).thenComparing(byTime);
            case ECONOMICAL:
                return Comparator.comparingInt(TripEndpoints::fare).thenComparing(byTime);
            default:
                return byTime;
        }
    }

    /** The walks of a plan: to its first stop, between its rides, from its last stop. */
    static double walking(List<Ride> plan, double[] origin, double[] destination) {
        double d = walk(origin, plan.get(0).fromStop()) + walk(plan.get(plan.size() - 1).toStop(), destination);
        for (int i = 1; i < plan.size(); i++) {
            d += walk(plan.get(i - 1).toStop(), plan.get(i).fromStop());
        }
        return d;
    }

    static long duration(List<Ride> plan, double[] origin, double[] destination) {
        long seconds = Math.round(walking(plan, origin, destination) / WALK_SPEED);
        for (Ride ride : plan) {
            seconds += ride.duration();
        }
        return seconds;
    }

    static int fare(List<Ride> plan) {
        int fen = 0;
        for (Ride ride : plan) {
            fen += ride.route.line.get("price").getAsInt();
        }
        return fen;
    }

    /** A plan in the shape of the map search's transit reply (TransitPlanVo). */
    static JsonObject plan(List<Ride> rides, double[] origin, double[] destination) {
        JsonArray segments = new JsonArray();
        double[] here = origin;
        double distance = 0;
        for (Ride ride : rides) {
            JsonObject segment = new JsonObject();
            segment.add("walking", walking(here, point(ride.fromStop())));
            JsonObject bus = new JsonObject();
            JsonArray buslines = new JsonArray();
            buslines.add(busline(ride));
            bus.add("buslines", buslines);
            segment.add("bus", bus);
            segment.add("entrance", new JsonArray());
            segment.add("exit", new JsonArray());
            segments.add(segment);
            distance += walk(here, ride.fromStop()) + ride.distance();
            here = point(ride.toStop());
        }
        // The closing walk rides nothing: its bus is [], the map search's form of an empty object.
        JsonObject last = new JsonObject();
        last.add("walking", walking(here, destination));
        last.add("bus", new JsonArray());
        last.add("entrance", new JsonArray());
        last.add("exit", new JsonArray());
        segments.add(last);
        distance += walk(here, destination);

        JsonObject plan = new JsonObject();
        plan.addProperty("duration", duration(rides, origin, destination));
        plan.addProperty("distance", Math.round(distance));
        plan.addProperty("walking_distance", Math.round(walking(rides, origin, destination)));
        plan.addProperty("cost", fare(rides) / 100.0);
        plan.addProperty("nightflag", 0);
        plan.addProperty("missed", 0);
        plan.add("segments", segments);
        return plan;
    }

    /** A walk between two points, or [] (no walk) when they are the same place. */
    static JsonElement walking(double[] from, double[] to) {
        long distance = Math.round(walk(from, to));
        if (distance == 0) {
            return new JsonArray();
        }
        long duration = Math.round(distance / WALK_SPEED);
        JsonObject step = new JsonObject();
        step.addProperty("intruction", "步行" + distance + "米");
        step.addProperty("assistant_action", "到达目的地");
        step.addProperty("action", "直行");
        step.addProperty("distance", distance);
        step.addProperty("duration", duration);
        step.addProperty("polyline", location(from) + ";" + location(to));
        step.addProperty("road", "");
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject walking = new JsonObject();
        walking.addProperty("origin", location(from));
        walking.addProperty("destination", location(to));
        walking.addProperty("distance", distance);
        walking.addProperty("duration", duration);
        walking.add("steps", steps);
        return walking;
    }

    static JsonObject busline(Ride ride) {
        JsonObject line = ride.route.line;
        JsonObject out = new JsonObject();
        out.addProperty("id", line.get("id").getAsString());
        out.addProperty("name", ride.route.name());
        out.addProperty("type", "普通公交线路");
        out.addProperty("distance", Math.round(ride.distance()));
        out.addProperty("duration", ride.duration());
        StringBuilder polyline = new StringBuilder();
        JsonArray via = new JsonArray();
        for (int i = ride.from; i <= ride.to; i++) {
            polyline.append(i == ride.from ? "" : ";").append(location(point(ride.route.stops.get(i))));
            if (i > ride.from && i < ride.to) {
                via.add(stop(ride.route.stops.get(i)));
            }
        }
        out.addProperty("polyline", polyline.toString());
        out.add("departure_stop", stop(ride.fromStop()));
        out.add("arrival_stop", stop(ride.toStop()));
        out.addProperty("start_time", line.get("firstTime").getAsString().replace(":", ""));
        out.addProperty("end_time", line.get("lastTime").getAsString().replace(":", ""));
        out.addProperty("via_num", via.size());
        out.add("via_stops", via);
        return out;
    }

    static JsonObject stop(JsonObject station) {
        JsonObject out = new JsonObject();
        out.addProperty("id", station.get("id").getAsString());
        out.addProperty("name", RouteEndpoints.name(station));
        out.addProperty("location", location(point(station)));
        return out;
    }

    static double[] point(JsonObject station) {
        return new double[]{station.get("lat").getAsDouble(), station.get("lng").getAsDouble()};
    }

    static String location(double[] point) {
        return String.format("%.6f,%.6f", point[1], point[0]);
    }

    /** Metres on foot: the straight line, lengthened a little for streets. */
    static double walk(double[] from, JsonObject to) {
        return walk(from, point(to));
    }

    static double walk(JsonObject from, double[] to) {
        return walk(point(from), to);
    }

    static double walk(JsonObject from, JsonObject to) {
        return walk(point(from), point(to));
    }

    static double walk(double[] from, double[] to) {
        return meters(from, to) * 1.2;
    }

    static double roadDistance(JsonObject from, JsonObject to) {
        return meters(point(from), point(to)) * 1.3;
    }

    static double meters(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    // ---- buses on the way to a plan's boarding stops ----

    /**
     * For each "lineId:stopName" of lineStationArray, the bus of that line nearest before the
     * stop: buses leave each end every headwayMin of the line's service from its first to its last
     * time and take its minutesPerStop per stop (standing the first third of it at the station), as
     * the line's own bus list has them; a stop no bus is heading for yet gives stationNumToGo -1.
     */
    static Object busListInTransit(Call call) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        String array = call.param("lineStationArray");
        if (array.isEmpty()) {
            return out;
        }
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        List<Route> routes = routes(call.server.store);
        for (String key : array.split(",")) {
            String[] parts = key.split(":", 2);
            if (parts.length < 2 || out.containsKey(key)) {
                continue;
            }
            JsonObject nearest = null;
            for (Route route : routes) {
                if (!route.line.get("id").getAsString().equals(parts[0])) {
                    continue;
                }
                for (int k = 0; k < route.stops.size() - 1; k++) {
                    if (RouteEndpoints.name(route.stops.get(k)).equals(parts[1])) {
                        JsonObject bus = busBefore(call.server.store, route, k, now);
                        if (nearest == null || rank(bus) < rank(nearest)) {
                            nearest = bus;
                        }
                    }
                }
            }
            if (nearest != null) {
                out.put(key, nearest);
            }
        }
        return out;
    }

    static int rank(JsonObject bus) {
        int n = bus.get("stationNumToGo").getAsInt();
        return n < 0 ? Integer.MAX_VALUE : n;
    }

    static JsonObject busBefore(Store store, Route route, int stop, ZonedDateTime now) {
        LocalTime first = LocalTime.parse(route.line.get("firstTime").getAsString());
        LocalTime last = LocalTime.parse(route.line.get("lastTime").getAsString());
        long seconds = now.toLocalTime().toSecondOfDay();
        long headway = LineEndpoints.headway(store, route.line) * 60L;
        long perStop = Math.round(LineEndpoints.service(store, route.line).get("minutesPerStop").getAsDouble() * 60);
        JsonObject bus = new JsonObject();
        bus.addProperty("lqBusLineId", route.line.get("id").getAsString());
        bus.addProperty("lqBusLineName", RouteEndpoints.name(route.line));
        bus.addProperty("endStationName", RouteEndpoints.name(route.stops.get(route.stops.size() - 1)));
        bus.addProperty("stationNumToGo", -1);
        bus.addProperty("inOrOut", "1");
        // The latest departure that has not yet passed the stop.
        for (long leave = first.toSecondOfDay() + (last.toSecondOfDay() - first.toSecondOfDay()) / headway * headway;
             leave >= first.toSecondOfDay(); leave -= headway) {
            if (leave > seconds) {
                bus.addProperty("nextTime", LocalTime.ofSecondOfDay(leave).toString());
                continue;
            }
            long elapsed = seconds - leave;
            int at = (int) Math.min(elapsed / perStop, route.stops.size() - 1);
            long reached = at * perStop;
            if (at > stop) {
                break;
            }
            JsonObject here = route.stops.get(at);
            bus.addProperty("plateNo", "闽G" + route.line.get("id").getAsString() + LocalTime.ofSecondOfDay(leave).toString().replace(":", ""));
            bus.addProperty("stationNumToGo", stop - at);
            bus.addProperty("stationOrder", at + 1);
            bus.addProperty("inOrOut", elapsed - reached < perStop / 3 ? "0" : "1");
            bus.addProperty("lat", here.get("lat").getAsDouble());
            bus.addProperty("lng", here.get("lng").getAsDouble());
            bus.addProperty("nextStationName", RouteEndpoints.name(route.stops.get(Math.min(at + 1, route.stops.size() - 1))));
            return bus;
        }
        return bus;
    }
}
