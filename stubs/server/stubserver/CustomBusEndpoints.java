/*
 * Stand-in backend (see StubServer): custom bus. Lines with their stops, departure time, seats and fares
 * come from seed-custombus.json; each line runs every day, bookable from tomorrow for BOOKABLE_DAYS days.
 * An order holds one item per booked day and moves through the states of CustomBusOrderStateEnum:
 * 0 booking -> (seats allocated after BOOK_RESULT_MS) 1 waiting for payment, or -1 failed when a day is full
 * -> 3 paid (balance pays at once; other channels are billing and leave it unpaid) -> 4 done once every trip
 * has run; -2 cancelled (by the user, by the payment timeout, or when every day is refunded).
 * Items move through CBOrderStatusEnum by the clock: 1 waiting for the bus, 2 bus on its way, 4 trip over,
 * -2 refunded/cancelled, -1 failed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

final class CustomBusEndpoints {

    static final int BALANCE_NOT_ENOUGH = 32003;
    static final int EXIST_WAITING_PAYMENT_ORDER = 32006;
    static final int TEMPORARILY_NO_OPENED = 50001;

    /** Time the server takes to allocate seats to a new booking. */
    static final long BOOK_RESULT_MS = 1000;
    /** Minutes an allocated order may stay unpaid. */
    static final int CANCEL_MINUTES = 15;
    /** Minutes a bus takes from one stop to the next. */
    static final long LEG_MINUTES = 4;
    /** Days ahead (from tomorrow) that can be booked. */
    static final int BOOKABLE_DAYS = 14;
    /** Refunds close this long before departure. */
    static final long REFUND_CLOSE_MS = 30 * 60_000L;

    static final int PAY_ACCOUNT = 7;
    /** Billing channels the order detail offers besides the balance: WeChat, Alipay. */
    static final int[] BILLING_CHANNELS = {1, 2};

    static final String[] PERIODS = {"", "早班车", "晚班车", "午班车", "夜班车"};

    private static final ZoneId ZONE = ZoneId.systemDefault();

    private CustomBusEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-custombus.json");
        seedOrders(server.store);
        server.route("pub/app/lineStation/specialLine", CustomBusEndpoints::specialLine);
        server.route("pri/app/route/scheduleTable", CustomBusEndpoints::scheduleTable);
        server.route("pri/app/route/queryFeeByLine", CustomBusEndpoints::feeByLine);
        server.route("pri/app/route/book", CustomBusEndpoints::book);
        server.route("pri/app/route/getOrderState", CustomBusEndpoints::orderState);
        server.route("pri/app/route/detail", CustomBusEndpoints::detail);
        server.route("pri/app/route/pay", CustomBusEndpoints::pay);
        server.route("pri/app/route/cancelOrder", CustomBusEndpoints::cancel);
        server.route("pri/app/route/orderList", CustomBusEndpoints::orderList);
        server.route("pri/app/route/orderPlace", CustomBusEndpoints::orderPlace);
        server.route("pri/app/route/qrCode", CustomBusEndpoints::qrCode);
        server.route("pri/app/route/homePageOrderList", CustomBusEndpoints::homePage);
        server.route("pri/app/route/lineMapTrack", CustomBusEndpoints::lineMapTrack);
        server.route("pri/app/route/getMapTrack", CustomBusEndpoints::mapTrack);
        server.route("pri/app/route/getItemState", CustomBusEndpoints::itemState);
        server.route("pri/app/route/ordrListByMonth", CustomBusEndpoints::listByMonth);
        server.route("pri/app/route/orderListByDay", CustomBusEndpoints::listByDay);
        server.route("pri/app/route/refundList", CustomBusEndpoints::refundList);
        server.route("pri/app/route/refund", CustomBusEndpoints::refund);
        server.route("pri/app/route/refundDetail", CustomBusEndpoints::refundDetail);
    }

    // ---- seed ----

    /** The seed's orders (booked a day ago, a minute apart) name days relative to today, or a departure minutes ago: they become paid orders. */
    private static void seedOrders(Store store) {
        long now = System.currentTimeMillis();
        long created = now - 86_400_000L;
        for (JsonObject seed : store.list("cbOrders")) {
            JsonObject line = line(store, seed.get("lineId").getAsString());
            created += 60_000L;
            seed.addProperty("paidWith", seed.get("paymentType").getAsInt());
            List<Long> times = new ArrayList<>();
            if (seed.has("paidDays")) {
                for (JsonElement d : seed.getAsJsonArray("paidDays")) {
                    times.add(departure(line, LocalDate.now(ZONE).plusDays(d.getAsLong())));
                }
            } else {
                times.add(now - seed.get("departedMinutesAgo").getAsLong() * 60_000L);
            }
            fill(store, seed, line, seed.get("userId").getAsString(), seed.get("startStationId").getAsString(),
                    seed.get("endStationId").getAsString(), seed.get("personNum").getAsInt(), times, created);
        }
        for (JsonObject seed : store.list("cbOrders")) {
            JsonObject line = line(store, seed.get("lineId").getAsString());
            allocate(store, seed, line, now - 86_400_000L);
            markPaid(seed, seed.get("paidWith").getAsInt(), now - 86_400_000L, store);
            refresh(store, seed, now);
        }
    }

    // ---- lines ----

    static JsonObject line(Store store, String lineId) {
        for (JsonObject line : store.list("cbLines")) {
            if (line.get("lineId").getAsString().equals(lineId)) {
                return line;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "线路不存在");
    }

    private static List<JsonObject> stations(JsonObject line) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("stations")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int stationIndex(JsonObject line, String stationId) {
        List<JsonObject> stations = stations(line);
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).get("stationId").getAsString().equals(stationId)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject station(JsonObject line, String stationId) {
        int i = stationIndex(line, stationId);
        return i < 0 ? null : stations(line).get(i);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** The line's departure on the given day, in ms. */
    static long departure(JsonObject line, LocalDate day) {
        LocalTime time = LocalTime.parse(line.get("departure").getAsString());
        return day.atTime(time).atZone(ZONE).toInstant().toEpochMilli();
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    private static long tripMillis(JsonObject line) {
        return (line.getAsJsonArray("stations").size() - 1) * LEG_MINUTES * 60_000L;
    }

    /** Stops as CustomStationVo. */
    private static JsonArray stationList(JsonObject line) {
        JsonArray out = new JsonArray();
        for (JsonObject s : stations(line)) {
            out.add(s.deepCopy());
        }
        return out;
    }

    /** "lng,lat;lng,lat..." through the stops. */
    private static String polyLine(JsonObject line) {
        StringBuilder out = new StringBuilder();
        for (JsonObject s : stations(line)) {
            if (out.length() > 0) {
                out.append(';');
            }
            out.append(s.get("lng").getAsDouble()).append(',').append(s.get("lat").getAsDouble());
        }
        return out.toString();
    }

    /** A line as LineStationInfoVo: the rider's stops are not known yet, so no station ids. */
    private static JsonObject lineInfo(JsonObject line) {
        List<JsonObject> stations = stations(line);
        JsonObject vo = new JsonObject();
        vo.addProperty("lineId", line.get("lineId").getAsString());
        vo.addProperty("lineName", line.get("lineName").getAsString());
        vo.addProperty("timePeriodType", line.get("timePeriodType").getAsInt());
        vo.addProperty("serviceTime", departure(line, LocalDate.now(ZONE).plusDays(1)));
        vo.addProperty("lineFirstStationName", stations.get(0).get("stationName").getAsString());
        vo.addProperty("lineLastStationName", stations.get(stations.size() - 1).get("stationName").getAsString());
        vo.addProperty("startStationName", stations.get(0).get("stationName").getAsString());
        vo.addProperty("endStationName", stations.get(stations.size() - 1).get("stationName").getAsString());
        vo.addProperty("basPrice", line.get("basPrice").getAsLong());
        vo.addProperty("standBasPrice", line.get("standBasPrice").getAsLong());
        vo.addProperty("personNum", line.get("maxPersons").getAsInt());
        vo.addProperty("scheduleNo", "1");
        vo.add("stationList", stationList(line));
        return vo;
    }

    /** Lines of the lineType (and period, unless 0) whose name or a stop contains the key. */
    static Object specialLine(Call call) {
        String key = call.param("key").trim();
        int period = call.intParam("timePeriodType", 0);
        int lineType = call.intParam("lineType", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : call.server.store.list("cbLines")) {
            if (lineType != 0 && line.get("lineType").getAsInt() != lineType) {
                continue;
            }
            if (period != 0 && line.get("timePeriodType").getAsInt() != period) {
                continue;
            }
            boolean match = key.isEmpty() || line.get("lineName").getAsString().contains(key);
            for (JsonObject s : stations(line)) {
                match |= s.get("stationName").getAsString().contains(key);
            }
            if (match) {
                out.add(lineInfo(line));
            }
        }
        return call.page(out);
    }

    /** Persons booked on the line's trip of that day by live orders other than `except`. */
    private static int seatsTaken(Store store, String lineId, LocalDate day, JsonObject except) {
        int taken = 0;
        for (JsonObject order : store.list("cbOrders")) {
            int state = order.get("orderState").getAsInt();
            if (order == except || !order.get("lineId").getAsString().equals(lineId) || state < 0 || state == 0) {
                continue;
            }
            for (JsonObject item : items(order)) {
                if (item.get("orderItemStatus").getAsInt() >= 0 && day(item.get("serviceTime").getAsLong()).equals(day)) {
                    taken += order.get("personNum").getAsInt();
                }
            }
        }
        return taken;
    }

    /** Bookable days (tomorrow on) that still have seats. */
    static Object scheduleTable(Call call) {
        call.user();
        Store store = call.server.store;
        JsonObject line = line(store, call.required("lineId"));
        if (!line.get("open").getAsBoolean()) {
            throw new ApiError(TEMPORARILY_NO_OPENED, "该线路暂未开通，敬请期待");
        }
        JsonArray out = new JsonArray();
        String tag = call.param("timeTag");
        if (!tag.isEmpty() && !tag.equals(line.get("departure").getAsString())) {
            return out;
        }
        for (int d = 1; d <= BOOKABLE_DAYS; d++) {
            LocalDate day = LocalDate.now(ZONE).plusDays(d);
            int left = line.get("seats").getAsInt() - seatsTaken(store, line.get("lineId").getAsString(), day, null);
            if (left <= 0) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("scheduleId", line.get("lineId").getAsString() + "_" + day.format(DateTimeFormatter.BASIC_ISO_DATE));
            s.addProperty("lineId", line.get("lineId").getAsString());
            s.addProperty("timePeriodType", line.get("timePeriodType").getAsString());
            s.addProperty("serviceTime", departure(line, day));
            s.addProperty("plateNo", line.get("plateNo").getAsString());
            s.addProperty("carNo", line.get("plateNo").getAsString());
            s.addProperty("remainingSeat", left);
            s.addProperty("remainingTicketNum", left);
            s.addProperty("scheduleNo", String.valueOf(d));
            out.add(s);
        }
        return out;
    }

    private static int persons(Call call, JsonObject line) {
        int persons = call.intParam("personNum", 0);
        if (persons < 1 || persons > line.get("maxPersons").getAsInt()) {
            throw new ApiError(ApiError.PARAM_INVALID, "乘车人数超出范围");
        }
        return persons;
    }

    /** The fare of one day's trip for personNum riders. */
    static Object feeByLine(Call call) {
        call.user();
        JsonObject line = line(call.server.store, call.required("lineId"));
        int persons = persons(call, line);
        long stand = line.get("standBasPrice").getAsLong() * persons;
        long price = line.get("basPrice").getAsLong() * persons;
        JsonObject fee = new JsonObject();
        fee.addProperty("standTicketPrice", stand);
        fee.addProperty("ticketPrice", price);
        fee.addProperty("amount", stand);
        fee.addProperty("amountPreference", stand - price);
        fee.addProperty("amountPayable", price);
        return fee;
    }

    // ---- orders ----

    static List<JsonObject> items(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Sets up a new order (state 0) with one item per departure. */
    private static void fill(Store store, JsonObject order, JsonObject line, String userId, String start, String end,
                             int persons, List<Long> departures, long now) {
        long stand = line.get("standBasPrice").getAsLong() * persons;
        long price = line.get("basPrice").getAsLong() * persons;
        order.addProperty("userId", userId);
        if (!order.has("orderNo")) {
            order.addProperty("orderNo", "CB" + store.nextId());
        }
        order.addProperty("lineId", line.get("lineId").getAsString());
        order.addProperty("lineType", line.get("lineType").getAsInt());
        order.addProperty("timePeriodType", line.get("timePeriodType").getAsInt());
        order.addProperty("startStationId", start);
        order.addProperty("endStationId", end);
        order.addProperty("personNum", persons);
        order.addProperty("orderState", 0);
        order.addProperty("refundState", 0);
        order.addProperty("createTime", now);
        order.addProperty("setBookResultTime", 0);
        order.addProperty("amount", stand * departures.size());
        order.addProperty("amountPreference", (stand - price) * departures.size());
        order.addProperty("amountPayable", price * departures.size());
        order.addProperty("paymentType", -1);
        order.addProperty("remarks", "");
        JsonArray items = new JsonArray();
        for (long time : departures) {
            JsonObject item = new JsonObject();
            item.addProperty("itemId", "IT" + store.nextId());
            item.addProperty("scheduleId", line.get("lineId").getAsString() + "_"
                    + day(time).format(DateTimeFormatter.BASIC_ISO_DATE));
            item.addProperty("serviceTime", time);
            item.addProperty("orderItemStatus", 0);
            item.addProperty("ticketState", 0);
            item.addProperty("amount", price);
            item.addProperty("seatNo", "");
            item.addProperty("refunded", false);
            items.add(item);
        }
        order.add("items", items);
    }

    /** Seats for every day, or the booking fails when one day is full. */
    private static void allocate(Store store, JsonObject order, JsonObject line, long now) {
        int persons = order.get("personNum").getAsInt();
        for (JsonObject item : items(order)) {
            LocalDate day = day(item.get("serviceTime").getAsLong());
            int taken = seatsTaken(store, line.get("lineId").getAsString(), day, order);
            if (taken + persons > line.get("seats").getAsInt()) {
                order.addProperty("orderState", -1);
                order.addProperty("remarks", day.getMonthValue() + "月" + day.getDayOfMonth() + "日余座不足，约车失败");
                for (JsonObject i : items(order)) {
                    i.addProperty("orderItemStatus", -1);
                }
                return;
            }
            StringBuilder seats = new StringBuilder();
            for (int k = 1; k <= persons; k++) {
                seats.append(seats.length() > 0 ? "," : "").append(taken + k);
            }
            item.addProperty("seatNo", seats.toString());
        }
        order.addProperty("orderState", 1);
        order.addProperty("setBookResultTime", now);
    }

    private static void markPaid(JsonObject order, int paymentType, long now, Store store) {
        order.addProperty("orderState", 3);
        order.addProperty("paymentType", paymentType);
        order.addProperty("payTime", now);
        order.addProperty("tradeTime", now);
        order.addProperty("payTradeNo", "PT" + store.nextId());
        for (JsonObject item : items(order)) {
            item.addProperty("orderItemStatus", 1);
            item.addProperty("ticketState", 1);
        }
    }

    /** Moves the order along by the clock: seat allocation, payment timeout, trips run. */
    static void refresh(Store store, JsonObject order, long now) {
        JsonObject line = line(store, order.get("lineId").getAsString());
        int state = order.get("orderState").getAsInt();
        if (state == 0 && now - order.get("createTime").getAsLong() >= BOOK_RESULT_MS) {
            allocate(store, order, line, now);
        } else if (state == 1 && now - order.get("setBookResultTime").getAsLong() >= CANCEL_MINUTES * 60_000L) {
            setCancelled(order, "支付超时，订单已取消");
        } else if (state == 3) {
            boolean anyRun = false;
            boolean allOver = true;
            for (JsonObject item : items(order)) {
                int status = item.get("orderItemStatus").getAsInt();
                if (status >= 1 && status <= 3) {
                    long start = item.get("serviceTime").getAsLong();
                    status = now < start ? 1 : now < start + tripMillis(line) ? 2 : 4;
                    item.addProperty("orderItemStatus", status);
                }
                anyRun |= status == 4;
                allOver &= status == 4 || status == -2;
            }
            if (allOver && anyRun) {
                order.addProperty("orderState", 4);
            }
        }
    }

    private static void setCancelled(JsonObject order, String remarks) {
        order.addProperty("orderState", -2);
        order.addProperty("remarks", remarks);
        for (JsonObject item : items(order)) {
            item.addProperty("orderItemStatus", -2);
        }
    }

    static JsonObject order(Store store, String orderNo) {
        for (JsonObject order : store.list("cbOrders")) {
            if (order.get("orderNo").getAsString().equals(orderNo)) {
                return order;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "订单不存在");
    }

    /** The caller's own order under the given key, brought up to date. */
    private static JsonObject myOrder(Call call, String key) {
        JsonObject user = call.user();
        JsonObject order = order(call.server.store, call.required(key));
        if (!order.get("userId").getAsString().equals(user.get("ID").getAsString())) {
            throw new ApiError(ApiError.PARAM_INVALID, "订单不存在");
        }
        refresh(call.server.store, order, System.currentTimeMillis());
        return order;
    }

    /** The caller's orders of a line type, newest first, brought up to date. */
    private static List<JsonObject> myOrders(Call call, int lineType) {
        String userId = call.user().get("ID").getAsString();
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : call.server.store.list("cbOrders")) {
            if (order.get("userId").getAsString().equals(userId)
                    && (lineType == 0 || order.get("lineType").getAsInt() == lineType)) {
                refresh(call.server.store, order, now);
                out.add(order);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return out;
    }

    /** One trip of an order as ScheduleInfoVo. */
    private static JsonObject scheduleInfo(Store store, JsonObject order, JsonObject item) {
        JsonObject line = line(store, order.get("lineId").getAsString());
        List<JsonObject> stations = stations(line);
        JsonObject vo = new JsonObject();
        vo.addProperty("timePeriodType", line.get("timePeriodType").getAsInt());
        vo.addProperty("lineId", line.get("lineId").getAsString());
        vo.addProperty("lineName", line.get("lineName").getAsString());
        vo.addProperty("lineFirstStationName", stations.get(0).get("stationName").getAsString());
        vo.addProperty("lineLastStationName", stations.get(stations.size() - 1).get("stationName").getAsString());
        vo.addProperty("startStationId", str(order, "startStationId"));
        vo.addProperty("startStationName", str(station(line, str(order, "startStationId")), "stationName"));
        vo.addProperty("endStationId", str(order, "endStationId"));
        vo.addProperty("endStationName", str(station(line, str(order, "endStationId")), "stationName"));
        vo.addProperty("plateNo", line.get("plateNo").getAsString());
        vo.addProperty("carNo", line.get("plateNo").getAsString());
        vo.addProperty("orderNo", order.get("orderNo").getAsString());
        vo.add("stationList", stationList(line));
        if (item != null) {
            vo.addProperty("itemId", item.get("itemId").getAsString());
            vo.addProperty("scheduleId", item.get("scheduleId").getAsString());
            vo.addProperty("title", day(item.get("serviceTime").getAsLong()).toString());
            vo.addProperty("serviceTime", item.get("serviceTime").getAsLong());
            vo.addProperty("orderItemStatus", item.get("orderItemStatus").getAsInt());
            vo.addProperty("ticketState", item.get("ticketState").getAsInt());
            vo.addProperty("seatNo", item.get("seatNo").getAsString());
            vo.addProperty("itemAmount", item.get("amount").getAsLong());
            vo.addProperty("itemAmountPayable", item.get("amount").getAsLong());
        }
        return vo;
    }

    /** The order as RouteOrderInfoVo. */
    private static JsonObject orderInfo(Store store, JsonObject order) {
        JsonObject line = line(store, order.get("lineId").getAsString());
        List<JsonObject> items = items(order);
        JsonObject vo = scheduleInfo(store, order, null);
        for (String key : new String[]{"orderState", "refundState", "personNum", "amount", "amountPreference",
                "amountPayable", "paymentType", "payTime", "tradeTime", "payTradeNo", "remarks", "setBookResultTime"}) {
            if (order.has(key)) {
                vo.add(key, order.get(key));
            }
        }
        if (!order.has("tradeTime")) {
            vo.addProperty("tradeTime", order.get("createTime").getAsLong());
        }
        vo.addProperty("startOrderTime", order.get("createTime").getAsLong());
        vo.addProperty("endOrderTime", order.get("setBookResultTime").getAsLong());
        vo.addProperty("cancelTime", CANCEL_MINUTES);
        vo.addProperty("couponSaving", 0);
        JsonObject start = station(line, str(order, "startStationId"));
        vo.addProperty("startLat", start.get("lat").getAsDouble());
        vo.addProperty("startLng", start.get("lng").getAsDouble());
        vo.addProperty("serviceTime", items.get(0).get("serviceTime").getAsLong());
        JsonArray booked = new JsonArray();
        JsonArray refunded = new JsonArray();
        long refundAmount = 0;
        for (JsonObject item : items) {
            if (item.get("refunded").getAsBoolean()) {
                refunded.add(scheduleInfo(store, order, item));
                refundAmount += item.get("amount").getAsLong();
            } else {
                booked.add(scheduleInfo(store, order, item));
            }
        }
        vo.addProperty("scheduleNum", items.size());
        vo.addProperty("refundedScheduleNum", refunded.size());
        vo.addProperty("refundAmount", refundAmount);
        vo.add("orderItemList", booked);
        vo.add("refundItemList", refunded);
        return vo;
    }

    /** Books the picked days (yyyyMMdd, comma separated) between two stops of the line. */
    static Object book(Call call) {
        JsonObject user = call.user();
        Store store = call.server.store;
        JsonObject line = line(store, call.required("lineId"));
        if (!line.get("open").getAsBoolean()) {
            throw new ApiError(TEMPORARILY_NO_OPENED, "该线路暂未开通，敬请期待");
        }
        int persons = persons(call, line);
        int from = stationIndex(line, call.required("startStationId"));
        int to = stationIndex(line, call.required("endStationId"));
        if (from < 0 || to < 0 || from >= to) {
            throw new ApiError(ApiError.PARAM_INVALID, "上下车站点有误");
        }
        List<Long> departures = new ArrayList<>();
        LocalDate first = LocalDate.now(ZONE).plusDays(1);
        for (String text : call.required("date").split(",")) {
            LocalDate day;
            try {
                day = LocalDate.parse(text.trim(), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.PARAM_INVALID, "日期格式有误");
            }
            if (day.isBefore(first) || day.isAfter(first.plusDays(BOOKABLE_DAYS - 1))) {
                throw new ApiError(ApiError.PARAM_INVALID, "所选日期不可预约");
            }
            departures.add(departure(line, day));
        }
        departures.sort(null);
        for (JsonObject order : myOrders(call, 0)) {
            int state = order.get("orderState").getAsInt();
            if (state == 0 || state == 1) {
                throw new ApiError(EXIST_WAITING_PAYMENT_ORDER, "您有待支付的订单，请先支付或取消");
            }
        }
        JsonObject order = new JsonObject();
        fill(store, order, line, user.get("ID").getAsString(), call.param("startStationId"), call.param("endStationId"),
                persons, departures, System.currentTimeMillis());
        store.add("cbOrders", order);
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", order.get("orderNo").getAsString());
        record.addProperty("amountPayable", order.get("amountPayable").getAsLong());
        return record;
    }

    static Object orderState(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.get("orderNo").getAsString());
        vo.addProperty("orderState", order.get("orderState").getAsInt());
        vo.addProperty("remarks", order.get("remarks").getAsString());
        vo.addProperty("amountPayable", order.get("amountPayable").getAsLong());
        return vo;
    }

    static Object detail(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        JsonObject vo = new JsonObject();
        vo.add("orderDetail", orderInfo(call.server.store, order));
        JsonArray channels = new JsonArray();
        JsonObject account = new JsonObject();
        account.addProperty("type", PAY_ACCOUNT);
        account.addProperty("name", "卡包余额支付");
        channels.add(account);
        for (int type : BILLING_CHANNELS) {
            JsonObject channel = new JsonObject();
            channel.addProperty("type", type);
            channel.addProperty("name", type == 1 ? "微信支付" : "支付宝支付");
            channels.add(channel);
        }
        vo.add("channels", channels);
        return vo;
    }

    /** The balance pays at once; the other channels get their payment data and the order stays unpaid. */
    static Object pay(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        JsonObject user = call.user();
        if (order.get("orderState").getAsInt() != 1) {
            throw new ApiError(ApiError.PARAM_INVALID, "订单当前状态不可支付");
        }
        long due = order.get("amountPayable").getAsLong();
        if (call.intParam("amountPayable", -1) != due) {
            throw new ApiError(ApiError.PARAM_INVALID, "支付金额有误");
        }
        int type = call.intParam("paymentType", -1);
        JsonObject info = new JsonObject();
        info.addProperty("paymentType", type);
        if (type == PAY_ACCOUNT) {
            long balance = user.get("balance").getAsLong();
            if (balance < due) {
                throw new ApiError(BALANCE_NOT_ENOUGH, "账户余额不足");
            }
            user.addProperty("balance", balance - due);
            user.addProperty("availBalance", user.get("availBalance").getAsLong() - due);
            markPaid(order, type, System.currentTimeMillis(), call.server.store);
            info.addProperty("thirdPayable", false);
            return info;
        }
        if (type != 1 && type != 2) {
            throw new ApiError(ApiError.PARAM_INVALID, "不支持的支付方式");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("orderNo", order.get("orderNo").getAsString());
        // This order string carries no signature. Alipay app payment expects one signed with the
        // merchant key, which a real backend supplies and this stub does not.
        detail.addProperty("alipayStr", "out_trade_no=" + order.get("orderNo").getAsString() + "&total_fee=" + due);
        detail.addProperty("appId", "stub-app");
        detail.addProperty("partnerId", "stub-partner");
        detail.addProperty("prepayId", "wx" + call.server.store.nextId());
        detail.addProperty("nonceStr", call.server.store.nextId());
        detail.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        detail.addProperty("packageValue", "Sign=WXPay");
        // The sign is a fixed value. A real backend computes a signature over the other payment
        // fields, and WeChat Pay checks it. Data from this stub therefore cannot complete a WeChat
        // payment. The order stays in state 1 until the balance pays it or the timeout cancels it.
        detail.addProperty("sign", "stub");
        info.addProperty("thirdPayable", true);
        info.add("payDetail", detail);
        return info;
    }

    static Object cancel(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        int state = order.get("orderState").getAsInt();
        if (state == 3) {
            throw new ApiError(ApiError.PARAM_INVALID, "订单已支付，请申请退票");
        }
        if (state != 0 && state != 1) {
            throw new ApiError(ApiError.PARAM_INVALID, "订单当前状态不可取消");
        }
        setCancelled(order, "");
        return new JsonObject();
    }

    /** Tabs: 0 all, 1 usable (paid), 2 done, 3 with refunds. */
    static Object orderList(Call call) {
        int tab = call.intParam("orderState", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : myOrders(call, call.intParam("lineType", 0))) {
            int state = order.get("orderState").getAsInt();
            boolean match = tab == 0 || tab == 1 && state == 3 || tab == 2 && state == 4
                    || tab == 3 && order.get("refundState").getAsInt() != 0;
            if (match) {
                out.add(orderInfo(call.server.store, order));
            }
        }
        return call.page(out);
    }

    /** The trip of the order whose bus is on its way, if any (the app sends the orderNo as "orderId"). */
    static Object orderPlace(Call call) {
        JsonObject order = myOrder(call, "orderId");
        for (JsonObject item : items(order)) {
            int status = item.get("orderItemStatus").getAsInt();
            if (status == 2 || status == 3) {
                return scheduleInfo(call.server.store, order, item);
            }
        }
        return new JsonObject();
    }

    /** Ride codes for the paid trips of today and tomorrow, soonest first; tickets carry the minibus ticket payload. */
    static Object qrCode(Call call) {
        LocalDate tomorrow = LocalDate.now(ZONE).plusDays(1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : myOrders(call, call.intParam("lineType", 0))) {
            if (order.get("orderState").getAsInt() != 3) {
                continue;
            }
            JsonObject line = line(call.server.store, order.get("lineId").getAsString());
            for (JsonObject item : items(order)) {
                int status = item.get("orderItemStatus").getAsInt();
                if (status < 1 || status > 3 || day(item.get("serviceTime").getAsLong()).isAfter(tomorrow)) {
                    continue;
                }
                JsonObject vo = scheduleInfo(call.server.store, order, item);
                JsonArray tickets = new JsonArray();
                String[] seats = item.get("seatNo").getAsString().split(",");
                for (int k = 0; k < seats.length; k++) {
                    JsonObject ticket = new JsonObject();
                    String ticketId = item.get("itemId").getAsString() + "-" + (k + 1);
                    ticket.addProperty("ticketId", ticketId);
                    ticket.addProperty("seatNo", seats[k]);
                    ticket.addProperty("carInfo", line.get("plateNo").getAsString());
                    ticket.addProperty("plateNo", line.get("plateNo").getAsString());
                    ticket.addProperty("state", 3);
                    ticket.addProperty("ticketPrice", line.get("basPrice").getAsLong());
                    ticket.addProperty("orderId", order.get("orderNo").getAsString());
                    String card = String.format("%016d", Math.abs((long) ticketId.hashCode()));
                    ticket.addProperty("virtualCardNo", card);
                    ticket.addProperty("qrcode", MinibusEndpoints.qrcode(ticketId, line.get("lineId").getAsString(), card));
                    ticket.addProperty("expireDate", item.get("serviceTime").getAsLong() + tripMillis(line));
                    tickets.add(ticket);
                }
                vo.add("ticketList", tickets);
                out.add(vo);
            }
        }
        out.sort(Comparator.comparingLong(o -> o.get("serviceTime").getAsLong()));
        JsonArray array = new JsonArray();
        out.forEach(array::add);
        return array;
    }

    /**
     * Per period of the line type ("早班车-1"...): the next trip of each paid order, then the lines ridden
     * lately (orderItemStatus 4, to book again from).
     */
    static Object homePage(Call call) {
        int lineType = call.intParam("lineType", 0);
        Store store = call.server.store;
        List<JsonObject> orders = myOrders(call, lineType);
        TreeMap<Integer, JsonArray> periods = new TreeMap<>();
        for (JsonObject line : store.list("cbLines")) {
            if (line.get("lineType").getAsInt() == lineType) {
                periods.put(line.get("timePeriodType").getAsInt(), new JsonArray());
            }
        }
        for (JsonObject order : orders) {
            if (order.get("orderState").getAsInt() != 3) {
                continue;
            }
            JsonObject next = null;
            for (JsonObject item : items(order)) {
                int status = item.get("orderItemStatus").getAsInt();
                if (status >= 1 && status <= 3 && (next == null
                        || item.get("serviceTime").getAsLong() < next.get("serviceTime").getAsLong())) {
                    next = item;
                }
            }
            if (next != null) {
                periods.get(order.get("timePeriodType").getAsInt()).add(scheduleInfo(store, order, next));
            }
        }
        List<String> ridden = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject last = null;
            for (JsonObject item : items(order)) {
                if (item.get("orderItemStatus").getAsInt() == 4 && (last == null
                        || item.get("serviceTime").getAsLong() > last.get("serviceTime").getAsLong())) {
                    last = item;
                }
            }
            if (last != null && !ridden.contains(order.get("lineId").getAsString())) {
                ridden.add(order.get("lineId").getAsString());
                JsonObject vo = scheduleInfo(store, order, last);
                JsonObject line = line(store, order.get("lineId").getAsString());
                vo.addProperty("itemAmount", line.get("basPrice").getAsLong());
                vo.addProperty("serviceTime", departure(line, LocalDate.now(ZONE).plusDays(1)));
                periods.get(order.get("timePeriodType").getAsInt()).add(vo);
            }
        }
        JsonObject out = new JsonObject();
        periods.forEach((type, list) -> out.add(PERIODS[type] + "-" + type, list));
        return out;
    }

    private static JsonObject track(JsonObject info, JsonObject line) {
        JsonObject vo = new JsonObject();
        vo.add("mbsOrdOrderItemVo", info);
        vo.addProperty("polyLine", polyLine(line));
        return vo;
    }

    static Object lineMapTrack(Call call) {
        call.user();
        JsonObject line = line(call.server.store, call.required("lineId"));
        JsonObject info = lineInfo(line);
        return track(info, line);
    }

    private static JsonObject[] orderItem(Call call) {
        String itemId = call.required("itemId");
        String userId = call.user().get("ID").getAsString();
        for (JsonObject order : call.server.store.list("cbOrders")) {
            if (!order.get("userId").getAsString().equals(userId)) {
                continue;
            }
            for (JsonObject item : items(order)) {
                if (item.get("itemId").getAsString().equals(itemId)) {
                    refresh(call.server.store, order, System.currentTimeMillis());
                    return new JsonObject[]{order, item};
                }
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "班次不存在");
    }

    static Object mapTrack(Call call) {
        JsonObject[] found = orderItem(call);
        JsonObject line = line(call.server.store, found[0].get("lineId").getAsString());
        return track(scheduleInfo(call.server.store, found[0], found[1]), line);
    }

    /** Where the trip's bus is now: at the first stop before departure, along the stops on its way, at the end after. */
    static Object itemState(Call call) {
        JsonObject[] found = orderItem(call);
        JsonObject line = line(call.server.store, found[0].get("lineId").getAsString());
        JsonObject item = found[1];
        List<JsonObject> stations = stations(line);
        long now = System.currentTimeMillis();
        double progress = (now - item.get("serviceTime").getAsLong()) / (double) (LEG_MINUTES * 60_000L);
        progress = Math.max(0, Math.min(stations.size() - 1, progress));
        int leg = Math.min(stations.size() - 2, (int) progress);
        double f = progress - leg;
        JsonObject a = stations.get(leg);
        JsonObject b = stations.get(leg + 1);
        double lat = a.get("lat").getAsDouble() + (b.get("lat").getAsDouble() - a.get("lat").getAsDouble()) * f;
        double lng = a.get("lng").getAsDouble() + (b.get("lng").getAsDouble() - a.get("lng").getAsDouble()) * f;
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        location.addProperty("time", now);
        location.addProperty("angle", Math.toDegrees(Math.atan2(b.get("lng").getAsDouble() - a.get("lng").getAsDouble(),
                b.get("lat").getAsDouble() - a.get("lat").getAsDouble())));
        JsonObject start = station(line, found[0].get("startStationId").getAsString());
        JsonObject vo = new JsonObject();
        vo.add("busLocation", location);
        vo.addProperty("busNo", line.get("plateNo").getAsString());
        vo.addProperty("sLat", start.get("lat").getAsDouble());
        vo.addProperty("sLng", start.get("lng").getAsDouble());
        vo.addProperty("distance", meters(lat, lng, start.get("lat").getAsDouble(), start.get("lng").getAsDouble()));
        vo.addProperty("orderStatus", item.get("orderItemStatus").getAsInt());
        return vo;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(h)));
    }

    /** The caller's paid trips (not refunded), as (order, item) pairs. */
    private static List<JsonObject[]> paidTrips(Call call) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject order : myOrders(call, call.intParam("lineType", 0))) {
            int state = order.get("orderState").getAsInt();
            if (state != 3 && state != 4 && state != -2) {
                continue;
            }
            for (JsonObject item : items(order)) {
                int status = item.get("orderItemStatus").getAsInt();
                if (status >= 1 && status <= 4) {
                    out.add(new JsonObject[]{order, item});
                }
            }
        }
        out.sort(Comparator.comparingLong(p -> p[1].get("serviceTime").getAsLong()));
        return out;
    }

    /** Per month: trips booked, trips still to take, and the days (state 1 = still to take). */
    static Object listByMonth(Call call) {
        TreeMap<String, JsonObject> months = new TreeMap<>();
        for (JsonObject[] trip : paidTrips(call)) {
            LocalDate day = day(trip[1].get("serviceTime").getAsLong());
            String key = day.format(DateTimeFormatter.ofPattern("yyyy-MM"));
            JsonObject month = months.computeIfAbsent(key, k -> {
                JsonObject m = new JsonObject();
                m.addProperty("date", k);
                m.addProperty("scheduleNum", 0);
                m.addProperty("toTakeUpNum", 0);
                m.add("scheduleList", new JsonArray());
                return m;
            });
            boolean toTake = trip[1].get("orderItemStatus").getAsInt() != 4;
            month.addProperty("scheduleNum", month.get("scheduleNum").getAsInt() + 1);
            month.addProperty("toTakeUpNum", month.get("toTakeUpNum").getAsInt() + (toTake ? 1 : 0));
            String dd = String.format("%02d", day.getDayOfMonth());
            JsonObject entry = null;
            for (JsonElement e : month.getAsJsonArray("scheduleList")) {
                if (e.getAsJsonObject().get("day").getAsString().equals(dd)) {
                    entry = e.getAsJsonObject();
                }
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("day", dd);
                entry.addProperty("state", 0);
                month.getAsJsonArray("scheduleList").add(entry);
            }
            if (toTake) {
                entry.addProperty("state", 1);
            }
        }
        JsonArray out = new JsonArray();
        months.values().forEach(out::add);
        return out;
    }

    /** The caller's trips on one day (yyyy-MM-dd, leading zeros optional). */
    static Object listByDay(Call call) {
        String[] parts = call.required("filterDate").split("-");
        LocalDate wanted;
        try {
            wanted = LocalDate.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.PARAM_INVALID, "日期格式有误");
        }
        JsonArray out = new JsonArray();
        for (JsonObject[] trip : paidTrips(call)) {
            if (day(trip[1].get("serviceTime").getAsLong()).equals(wanted)) {
                JsonObject info = scheduleInfo(call.server.store, trip[0], trip[1]);
                JsonObject vo = new JsonObject();
                for (String key : new String[]{"orderNo", "lineName", "startStationName", "endStationName",
                        "serviceTime", "plateNo", "seatNo", "orderItemStatus"}) {
                    vo.add(key, info.get(key));
                }
                out.add(vo);
            }
        }
        return out;
    }

    private static boolean refundable(JsonObject item, long now) {
        return item.get("orderItemStatus").getAsInt() == 1 && item.get("serviceTime").getAsLong() - now >= REFUND_CLOSE_MS;
    }

    /** The days of a paid order that can still be refunded. */
    static Object refundList(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        if (order.get("orderState").getAsInt() == 3) {
            for (JsonObject item : items(order)) {
                if (refundable(item, now)) {
                    out.add(scheduleInfo(call.server.store, order, item));
                }
            }
        }
        return out;
    }

    /** Refunds the picked days (yyyy-MM-dd, comma separated): the money goes back to the balance it came from. */
    static Object refund(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        JsonObject user = call.user();
        if (order.get("orderState").getAsInt() != 3) {
            throw new ApiError(ApiError.PARAM_INVALID, "订单当前状态不可退票");
        }
        long now = System.currentTimeMillis();
        JsonArray failed = new JsonArray();
        JsonArray done = new JsonArray();
        long amount = 0;
        for (String text : call.required("date").split(",")) {
            LocalDate wanted;
            try {
                wanted = LocalDate.parse(text.trim());
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.PARAM_INVALID, "日期格式有误");
            }
            JsonObject found = null;
            for (JsonObject item : items(order)) {
                if (day(item.get("serviceTime").getAsLong()).equals(wanted)) {
                    found = item;
                }
            }
            if (found != null && refundable(found, now)) {
                found.addProperty("orderItemStatus", -2);
                found.addProperty("refunded", true);
                done.add(scheduleInfo(call.server.store, order, found));
                amount += found.get("amount").getAsLong();
            } else {
                JsonObject fail = new JsonObject();
                fail.addProperty("scheduleId", found == null ? "" : found.get("scheduleId").getAsString());
                fail.addProperty("orderItemNo", found == null ? "" : found.get("itemId").getAsString());
                fail.addProperty("serviceTime", found == null ? 0 : found.get("serviceTime").getAsLong());
                fail.addProperty("reason", found == null ? "该日无车票" : "已过退票时间");
                failed.add(fail);
            }
        }
        if (done.size() == 0) {
            throw new ApiError(ApiError.PARAM_INVALID, "所选日期均不可退票");
        }
        boolean toBalance = order.get("paymentType").getAsInt() == PAY_ACCOUNT;
        if (toBalance) {
            user.addProperty("balance", user.get("balance").getAsLong() + amount);
            user.addProperty("availBalance", user.get("availBalance").getAsLong() + amount);
        }
        JsonObject record = new JsonObject();
        record.addProperty("refundNo", "RF" + call.server.store.nextId());
        record.addProperty("refundTradeNo", "RT" + call.server.store.nextId());
        record.addProperty("orderNo", order.get("orderNo").getAsString());
        record.addProperty("paymentType", order.get("paymentType").getAsInt());
        record.addProperty("scheduleNum", done.size());
        record.addProperty("refundAmount", amount);
        record.addProperty("applyRefundTime", now);
        record.addProperty("completeTime", toBalance ? now : 0);
        record.add("scheduleList", done);
        call.server.store.add("cbRefunds", record);
        boolean left = false;
        for (JsonObject item : items(order)) {
            left |= !item.get("refunded").getAsBoolean();
        }
        order.addProperty("refundState", left ? 1 : 2);
        if (!left) {
            order.addProperty("orderState", -2);
        }
        refresh(call.server.store, order, now);
        JsonObject vo = new JsonObject();
        vo.add("failRefundItems", failed);
        vo.add("otherRefundItems", new JsonArray());
        return vo;
    }

    static Object refundDetail(Call call) {
        JsonObject order = myOrder(call, "orderNo");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : call.server.store.list("cbRefunds")) {
            if (record.get("orderNo").getAsString().equals(order.get("orderNo").getAsString())) {
                out.add(record);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("applyRefundTime").getAsLong()).reversed());
        JsonArray array = new JsonArray();
        out.forEach(array::add);
        return array;
    }
}
