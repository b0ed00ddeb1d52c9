/* Stand-in backend (see StubServer): minibus. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zones, places (pick-up points), stations and lines from seed-minibus.json; each line runs its
 * departures every day with a fixed number of seats. A booking holds seats and waits (state 0);
 * when the app next asks for the order's state the server dispatches it: it pays the fee from the
 * account balance and assigns bus, seats and tickets (1), or fails when the balance cannot pay
 * (-1). Ten minutes before departure the bus is on its way (2); after the ride the trip is over
 * (4). Cancelling (-2) before the cancel deadline gives the money back.
 */
final class MinibusEndpoints {

    static final int BALANCE_NOT_ENOUGH = 32003;
    static final int ORDER_FAILED = 60001;
    static final int CANCEL_FAILED = 60003;
    static final int NOT_PRICED = 60004;
    static final int NO_ORDER = 60005;

    static final int WAITING = 0;
    static final int SUCCEED = 1;
    static final int ON_ONES_WAY = 2;
    static final int ABOARD = 3;
    static final int VOIDED = 4;
    static final int FAIL = -1;
    static final int CANCELED = -2;

    /** A trip can be booked from this long after the asked time on, and cancelled until this long before it leaves. */
    static final long LEAD = 10 * 60_000L;
    static final long DAY = 24 * 3600_000L;

    private MinibusEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-minibus.json");
        for (JsonObject user : server.store.list("users")) {
            issueKeyPair(user);
        }
        server.route("pub/app/lineStation/getAllLineStation", MinibusEndpoints::allLineStation);
        server.route("pri/app/schedule/queryCommonLines", MinibusEndpoints::commonLines);
        server.route("pri/app/schedule/getBookableListByPlace", MinibusEndpoints::bookable);
        server.route("pri/app/schedule/queryFeeByZone", MinibusEndpoints::feeByZone);
        server.route("pri/app/schedule/bookBusByPlace", MinibusEndpoints::book);
        server.route("pri/app/schedule/getOrderState", call -> out(advance(call, own(call))));
        server.route("pri/app/schedule/getOrderInfoById", call -> out(advance(call, own(call))));
        server.route("pri/app/schedule/cancel", MinibusEndpoints::cancel);
        server.route("pri/app/schedule/queryPendingOrderList", MinibusEndpoints::pending);
        server.route("pri/app/schedule/getOrderOverview", MinibusEndpoints::overview);
    }

    /**
     * The user's SM2 key pair for signing tickets on the device, unless the user has one: priKey is
     * the private number in hex, pubKey the uncompressed public point in hex.
     */
    static void issueKeyPair(JsonObject user) {
        if (user.has("priKey") && !user.get("priKey").getAsString().isEmpty()) {
            return;
        }
        org.bouncycastle.asn1.x9.X9ECParameters sm2 = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
        org.bouncycastle.crypto.generators.ECKeyPairGenerator generator = new org.bouncycastle.crypto.generators.ECKeyPairGenerator();
        generator.init(new org.bouncycastle.crypto.params.ECKeyGenerationParameters(
                new org.bouncycastle.crypto.params.ECDomainParameters(sm2.getCurve(), sm2.getG(), sm2.getN(), sm2.getH()),
                new java.security.SecureRandom()));
        org.bouncycastle.crypto.AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        java.math.BigInteger d = ((org.bouncycastle.crypto.params.ECPrivateKeyParameters) pair.getPrivate()).getD();
        byte[] q = ((org.bouncycastle.crypto.params.ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        user.addProperty("priKey", String.format("%064x", d));
        user.addProperty("pubKey", org.bouncycastle.util.encoders.Hex.toHexString(q));
    }

    static Object allLineStation(Call call) {
        Store store = call.server.store;
        JsonObject out = new JsonObject();
        JsonArray lines = new JsonArray();
        for (JsonObject line : store.list("mbsLines")) {
            JsonObject copy = line.deepCopy();
            copy.remove("departures");
            lines.add(copy);
        }
        out.add("lineList", lines);
        out.add("stationList", array(store.list("mbsStations")));
        out.add("zoneList", array(store.list("mbsZones")));
        out.add("placeList", array(store.list("mbsPlaces")));
        out.add("currentActivity", store.object("mbsCurrentActivity"));
        return out;
    }

    /** The lines the user has ridden (orders not failed), most often first. */
    static Object commonLines(Call call) {
        JsonObject user = call.user();
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject order : orders(call.server.store, user)) {
            if (order.get("status").getAsInt() != FAIL) {
                counts.merge(order.get("lineId").getAsInt(), 1, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : entries) {
            ids.add((long) e.getKey());
        }
        return ids;
    }

    /** Trips from the asked time on (within a day) on lines that pass the start before the end, with seats for all. */
    static Object bookable(Call call) {
        call.user();
        Store store = call.server.store;
        int start = Integer.parseInt(call.required("startPlaceId"));
        int end = Integer.parseInt(call.required("endPlaceId"));
        long from = Long.parseLong(call.required("departureTime")) + LEAD;
        int passengers = call.intParam("passengerNum", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : store.list("mbsLines")) {
            if (!passes(line, start, end)) {
                continue;
            }
            for (JsonObject trip : trips(line, from, from + DAY)) {
                int left = line.get("seats").getAsInt() - seatsTaken(store, trip.get("serviceID").getAsLong());
                if (left >= passengers) {
                    trip.addProperty("remainingNum", left);
                    out.add(trip);
                }
            }
        }
        out.sort((a, b) -> Long.compare(a.get("serviceTime").getAsLong(), b.get("serviceTime").getAsLong()));
        return out;
    }

    static Object feeByZone(Call call) {
        call.user();
        JsonObject fee = fee(call.server.store, call.intParam("zoneId", 0), call.intParam("passengerNum", 1));
        fee.addProperty("serviceType", call.intParam("serviceType", 0));
        return fee;
    }

    static JsonObject fee(Store store, int zoneId, int passengers) {
        JsonObject zone = byInt(store.list("mbsZones"), "zoneId", zoneId);
        if (zone == null || !zone.has("price")) {
            throw new ApiError(NOT_PRICED, "线路价格未配置");
        }
        int price = zone.get("price").getAsInt();
        JsonObject fee = new JsonObject();
        fee.addProperty("standTicketPrice", price);
        fee.addProperty("standyTicketNum", 0);
        fee.addProperty("ticketPrice", price);
        fee.addProperty("ticketNum", passengers);
        fee.addProperty("num", passengers);
        fee.addProperty("amount", price * passengers);
        fee.addProperty("amountPreference", 0);
        fee.addProperty("amountPayable", price * passengers);
        return fee;
    }

    static Object book(Call call) {
        JsonObject user = call.user();
        Store store = call.server.store;
        int start = Integer.parseInt(call.required("startPlaceId"));
        int end = Integer.parseInt(call.required("endPlaceId"));
        int passengers = Integer.parseInt(call.required("passengerNum"));
        long serviceId = Long.parseLong(call.required("scheduleSeqNo"));
        JsonObject line = byInt(store.list("mbsLines"), "lineId", (int) (serviceId / 100000 / 100));
        JsonObject trip = line == null ? null : trip(line, serviceId);
        if (trip == null || !passes(line, start, end)
                || trip.get("serviceTime").getAsLong() < System.currentTimeMillis() + LEAD) {
            throw new ApiError(ORDER_FAILED, "该班次不可预约");
        }
        if (line.get("seats").getAsInt() - seatsTaken(store, serviceId) < passengers) {
            throw new ApiError(ORDER_FAILED, "该班次余座不足");
        }
        JsonObject startPlace = byInt(store.list("mbsPlaces"), "placeId", start);
        JsonObject endPlace = byInt(store.list("mbsPlaces"), "placeId", end);
        JsonObject fee = fee(store, startPlace.get("zoneId").getAsInt(), passengers);
        if (user.get("availBalance").getAsInt() < fee.get("amountPayable").getAsInt()) {
            throw new ApiError(BALANCE_NOT_ENOUGH, "账户余额不足");
        }
        long now = System.currentTimeMillis();
        long serviceTime = trip.get("serviceTime").getAsLong();
        JsonObject order = fee.deepCopy();
        order.remove("num");
        order.addProperty("orderId", "MB" + store.nextId());
        order.addProperty("userId", user.get("ID").getAsString());
        order.addProperty("status", WAITING);
        order.addProperty("serviceType", 0);
        order.addProperty("callType", 1);
        order.addProperty("serviceId", serviceId);
        order.addProperty("serviceNo", trip.get("serviceNo").getAsString());
        order.addProperty("lineId", line.get("lineId").getAsInt());
        order.addProperty("lineName", line.get("name").getAsString());
        order.addProperty("lineFirstStationName", line.get("startPlaceName").getAsString());
        order.addProperty("lineLastStationName", line.get("endPlaceName").getAsString());
        order.addProperty("zoneId", startPlace.get("zoneId").getAsInt());
        order.addProperty("startPlaceId", start);
        order.addProperty("startPlaceName", startPlace.get("name").getAsString());
        order.addProperty("endPlaceId", end);
        order.addProperty("endPlaceName", endPlace.get("name").getAsString());
        order.addProperty("startStationId", 0);
        order.addProperty("endStationId", 0);
        order.addProperty("personNum", passengers);
        order.addProperty("refundedNum", 0);
        order.addProperty("createDt", now);
        order.addProperty("startDatetime", serviceTime);
        order.addProperty("planStartTime", serviceTime + stopOffset(line, start));
        order.addProperty("endArrivalTime", serviceTime + stopOffset(line, end));
        order.addProperty("cancelableTime", serviceTime - LEAD);
        order.addProperty("serviceDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(serviceTime)));
        order.addProperty("paid", false);
        order.addProperty("refundState", 0);
        store.add("mbsOrders", order);
        return out(order);
    }

    /** Moves the order on as time and the balance allow (see the class comment). */
    static JsonObject advance(Call call, JsonObject order) {
        Store store = call.server.store;
        long now = System.currentTimeMillis();
        int status = order.get("status").getAsInt();
        JsonObject line = byInt(store.list("mbsLines"), "lineId", order.get("lineId").getAsInt());
        if (status == WAITING) {
            JsonObject user = call.user();
            int amount = order.get("amountPayable").getAsInt();
            if (user.get("availBalance").getAsInt() < amount) {
                order.addProperty("status", FAIL);
                order.addProperty("remarks", "账户余额不足，约车失败");
                return order;
            }
            user.addProperty("balance", user.get("balance").getAsInt() - amount);
            user.addProperty("availBalance", user.get("availBalance").getAsInt() - amount);
            order.addProperty("paid", true);
            order.addProperty("pendingTime", now);
            order.addProperty("paymentType", 0);
            dispatch(store, order, line);
            status = SUCCEED;
        }
        long leaves = order.get("startDatetime").getAsLong();
        if (status == SUCCEED && now >= leaves - LEAD) {
            status = ON_ONES_WAY;
        }
        if ((status == SUCCEED || status == ON_ONES_WAY || status == ABOARD)
                && now >= order.get("endArrivalTime").getAsLong()) {
            status = VOIDED;
            order.addProperty("completeTime", order.get("endArrivalTime").getAsLong());
        }
        order.addProperty("status", status);
        if (status == SUCCEED || status == ON_ONES_WAY || status == ABOARD) {
            order.add("busPosition", busPosition(store, order, line, now));
        } else {
            order.remove("busPosition");
        }
        return order;
    }

    /** Bus, seats, stations and one ticket a passenger. */
    static void dispatch(Store store, JsonObject order, JsonObject line) {
        int taken = seatsTaken(store, order.get("serviceId").getAsLong()) - order.get("personNum").getAsInt();
        List<String> seats = new ArrayList<>();
        JsonArray tickets = new JsonArray();
        for (int i = 1; i <= order.get("personNum").getAsInt(); i++) {
            String seat = String.valueOf(taken + i);
            seats.add(seat);
            JsonObject ticket = new JsonObject();
            String ticketId = order.get("orderId").getAsString() + "-" + i;
            ticket.addProperty("id", ticketId);
            ticket.addProperty("ticketId", ticketId);
            ticket.addProperty("orderId", order.get("orderId").getAsString());
            ticket.addProperty("ticketType", 1);
            ticket.addProperty("ticketMainType", 0);
            ticket.addProperty("ticketPrice", order.get("ticketPrice").getAsInt());
            ticket.addProperty("state", 3);
            ticket.addProperty("seatNo", seat);
            ticket.addProperty("carInfo", line.get("busDesc").getAsString());
            ticket.addProperty("carNo", line.get("busDesc").getAsString());
            ticket.addProperty("plateNo", line.get("busNo").getAsString());
            ticket.addProperty("activeFlag", true);
            ticket.addProperty("entryFlag", false);
            ticket.addProperty("buyTime", System.currentTimeMillis());
            ticket.addProperty("expireDate", order.get("endArrivalTime").getAsLong());
            ticket.addProperty("entryLineCode", line.get("lineNo").getAsString());
            String card = String.format("%016d", Math.abs((long) ticketId.hashCode()));
            ticket.addProperty("virtualCardNo", card);
            ticket.addProperty("qrcode", qrcode(ticketId, line.get("lineNo").getAsString(), card));
            tickets.add(ticket);
        }
        order.addProperty("seatNoes", String.join(",", seats));
        order.add("ticketList", tickets);
        order.addProperty("busNo", line.get("busNo").getAsString());
        order.addProperty("busDesc", line.get("busDesc").getAsString());
        JsonObject start = byInt(store.list("mbsStations"), "placeId", order.get("startPlaceId").getAsInt());
        JsonObject end = byInt(store.list("mbsStations"), "placeId", order.get("endPlaceId").getAsInt());
        order.addProperty("startStationId", start.get("stationId").getAsLong());
        order.addProperty("startStationName", start.get("stationName").getAsString());
        order.addProperty("endStationId", end.get("stationId").getAsLong());
        order.addProperty("endStationName", end.get("stationName").getAsString());
        JsonArray path = new JsonArray();
        for (String id : line.get("placeIdSeq").getAsString().split("-")) {
            JsonObject station = byInt(store.list("mbsStations"), "placeId", Integer.parseInt(id));
            JsonObject point = new JsonObject();
            point.addProperty("stationId", station.get("stationId").getAsInt());
            point.addProperty("stationName", station.get("stationName").getAsString());
            point.addProperty("lat", station.get("lat").getAsDouble());
            point.addProperty("lng", station.get("lng").getAsDouble());
            path.add(point);
        }
        order.add("pathPosition", path);
    }

    /** The ticket the device signs for the QR code: 96 bytes, the virtual card number at byte 82. */
    static String qrcode(String ticketId, String lineNo, String card) {
        byte[] bytes = new byte[96];
        byte[] head = (lineNo + ":" + ticketId).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, bytes, 0, Math.min(head.length, 82));
        for (int i = 0; i < 8; i++) {
            bytes[82 + i] = (byte) Integer.parseInt(card.substring(i * 2, i * 2 + 2), 16);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The assigned bus: at the line's first stop until it leaves, then on its way to the pick-up point. */
    static JsonArray busPosition(Store store, JsonObject order, JsonObject line, long now) {
        String[] seq = line.get("placeIdSeq").getAsString().split("-");
        JsonObject first = byInt(store.list("mbsStations"), "placeId", Integer.parseInt(seq[0]));
        JsonObject pick = byInt(store.list("mbsStations"), "placeId", order.get("startPlaceId").getAsInt());
        long leaves = order.get("startDatetime").getAsLong();
        long arrives = order.get("planStartTime").getAsLong();
        double f = arrives <= leaves ? 0 : Math.max(0, Math.min(1, (now - leaves) / (double) (arrives - leaves)));
        JsonObject location = new JsonObject();
        location.addProperty("lat", first.get("lat").getAsDouble() + f * (pick.get("lat").getAsDouble() - first.get("lat").getAsDouble()));
        location.addProperty("lng", first.get("lng").getAsDouble() + f * (pick.get("lng").getAsDouble() - first.get("lng").getAsDouble()));
        JsonObject bus = new JsonObject();
        bus.addProperty("id", line.get("lineId").getAsInt());
        bus.addProperty("busNo", line.get("busNo").getAsString());
        bus.addProperty("busSeq", "1");
        bus.add("busLocation", location);
        JsonArray out = new JsonArray();
        out.add(bus);
        return out;
    }

    static Object cancel(Call call) {
        JsonObject order = advance(call, own(call));
        int status = order.get("status").getAsInt();
        boolean open = status == WAITING || status == SUCCEED || status == ON_ONES_WAY;
        if (!open || System.currentTimeMillis() >= order.get("cancelableTime").getAsLong()) {
            throw new ApiError(CANCEL_FAILED, "订单已不可取消");
        }
        if (order.get("paid").getAsBoolean()) {
            JsonObject user = call.user();
            int amount = order.get("amountPayable").getAsInt();
            user.addProperty("balance", user.get("balance").getAsInt() + amount);
            user.addProperty("availBalance", user.get("availBalance").getAsInt() + amount);
            order.addProperty("refundAmount", amount);
            order.addProperty("refundState", 2);
            order.addProperty("applyTime", System.currentTimeMillis());
            if (order.has("ticketList")) {
                for (JsonElement t : order.getAsJsonArray("ticketList")) {
                    t.getAsJsonObject().addProperty("state", 5);
                }
            }
        }
        order.addProperty("status", CANCELED);
        order.addProperty("refundedNum", order.get("personNum").getAsInt());
        order.remove("busPosition");
        return out(order);
    }

    /** The user's orders still to ride (waiting to on board), soonest trip first. */
    static Object pending(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders(call.server.store, call.user())) {
            int status = advance(call, order).get("status").getAsInt();
            if (status >= WAITING && status <= ABOARD) {
                out.add(out(order));
            }
        }
        out.sort((a, b) -> Long.compare(a.get("startDatetime").getAsLong(), b.get("startDatetime").getAsLong()));
        return out;
    }

    /** All the user's orders, newest first, a page at a time. */
    static Object overview(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders(call.server.store, call.user())) {
            out.add(0, out(advance(call, order)));
        }
        return call.page(out);
    }

    // ---- helpers ----

    static List<JsonObject> orders(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : store.list("mbsOrders")) {
            if (order.get("userId").getAsString().equals(user.get("ID").getAsString())) {
                out.add(order);
            }
        }
        return out;
    }

    /** The caller's own order named by orderId. */
    static JsonObject own(Call call) {
        JsonObject user = call.user();
        String id = call.required("orderId");
        for (JsonObject order : orders(call.server.store, user)) {
            if (order.get("orderId").getAsString().equals(id)) {
                return order;
            }
        }
        throw new ApiError(NO_ORDER, "约巴订单不存在");
    }

    /** The order as the app sees it: without the server's own bookkeeping. */
    static JsonObject out(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("userId");
        copy.remove("paid");
        return copy;
    }

    static boolean passes(JsonObject line, int start, int end) {
        List<String> seq = Arrays.asList(line.get("placeIdSeq").getAsString().split("-"));
        int a = seq.indexOf(String.valueOf(start));
        int b = seq.indexOf(String.valueOf(end));
        return a >= 0 && b > a;
    }

    static long stopOffset(JsonObject line, int place) {
        List<String> seq = Arrays.asList(line.get("placeIdSeq").getAsString().split("-"));
        return Math.max(0, seq.indexOf(String.valueOf(place))) * line.get("minutesPerStop").getAsLong() * 60_000L;
    }

    /** The line's trips leaving in [from, to): serviceID = (lineId * 100 + departure index) * 100000 + day number. */
    static List<JsonObject> trips(JsonObject line, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray departures = line.getAsJsonArray("departures");
        for (long day = dayNumber(from) - 1; day <= dayNumber(to); day++) {
            for (int i = 0; i < departures.size(); i++) {
                long serviceId = (line.get("lineId").getAsLong() * 100 + i) * 100000 + day;
                JsonObject trip = trip(line, serviceId);
                long time = trip.get("serviceTime").getAsLong();
                if (time >= from && time < to) {
                    out.add(trip);
                }
            }
        }
        return out;
    }

    static JsonObject trip(JsonObject line, long serviceId) {
        int index = (int) (serviceId / 100000 % 100);
        JsonArray departures = line.getAsJsonArray("departures");
        if (index >= departures.size()) {
            return null;
        }
        String hhmm = departures.get(index).getAsString();
        long time = dayStart(serviceId % 100000)
                + (Integer.parseInt(hhmm.substring(0, 2)) * 60L + Integer.parseInt(hhmm.substring(3))) * 60_000L;
        JsonObject trip = new JsonObject();
        trip.addProperty("serviceID", serviceId);
        String no = (line.get("lineNo").getAsString() + "    ").substring(0, 4);
        trip.addProperty("serviceNo", no + "-" + hhmm);
        trip.addProperty("serviceType", "0");
        trip.addProperty("serviceTime", time);
        trip.addProperty("carNo", line.get("busNo").getAsString());
        trip.addProperty("startName", line.get("startPlaceName").getAsString());
        trip.addProperty("endName", line.get("endPlaceName").getAsString());
        trip.addProperty("lineId", line.get("lineId").getAsInt());
        trip.addProperty("stationIdSeq", line.get("stationIdSeq").getAsString());
        return trip;
    }

    /** Local calendar days since 1970-01-01, and back. */
    static long dayNumber(long time) {
        return java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    static long dayStart(long day) {
        return java.time.LocalDate.ofEpochDay(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static int seatsTaken(Store store, long serviceId) {
        int taken = 0;
        for (JsonObject order : store.list("mbsOrders")) {
            int status = order.get("status").getAsInt();
            if (order.get("serviceId").getAsLong() == serviceId && status != FAIL && status != CANCELED) {
                taken += order.get("personNum").getAsInt();
            }
        }
        return taken;
    }

    static JsonObject byInt(List<JsonObject> items, String key, int value) {
        for (JsonObject item : items) {
            if (item.get(key).getAsInt() == value) {
                return item;
            }
        }
        return null;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }
}
