/* Stand-in backend (see StubServer): gas stations, refuelling, service points and company overview. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MoreEndpoints {

    /** Refuel order states (OrderStatusEnum): 0 paying, 1 paid, 5 cancelled. */
    static final int WAITING_PAY = 0, PAID = 1, CANCELLED = 5;
    static final int GAS_VOUCHER_ERROR = 33001;

    private MoreEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-more.json");
        server.route("pub/app/refuel/nearbyGasStations", MoreEndpoints::nearbyGasStations);
        server.route("pub/app/extBiz/list", MoreEndpoints::servicePoints);
        server.route("pub/app/operate/bizOverview", MoreEndpoints::bizOverview);
        server.route("pub/app/refuel/paymentType", MoreEndpoints::paymentTypes);
        server.route("pri/app/coupon/availCouponList", MoreEndpoints::availCoupons);
        server.route("pri/app/refuel/calcFee", call -> fee(call, call.user(), station(call), call.param("coupondIds"), Long.parseLong(call.required("amount"))));
        server.route("pri/app/refuel/refueling", MoreEndpoints::refuel);
        server.route("pri/app/refuel/refuelingRecordDetail", call -> detail(call, order(call, call.required("orderId"))));
        server.route("pri/app/refuel/cancelOrder", MoreEndpoints::cancel);
        server.route("pri/app/refuel/refuelingRecord", MoreEndpoints::records);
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

    /**
     * Every station, nearest to (lat, lng) first, each with its distance in metres. The device's
     * position is a map (GCJ-02) fix; stations are kept in GPS (WGS-84) coordinates, which the app
     * moves onto its map by adding the published offset, so the distance is measured to that point.
     */
    static Object nearbyGasStations(Call call) {
        double lat = Double.parseDouble(call.required("lat"));
        double lng = Double.parseDouble(call.required("lng"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject station : call.server.store.list("gasStations")) {
            JsonObject copy = station.deepCopy();
            double gpsLat = station.get("lat").getAsDouble();
            double gpsLng = station.get("lng").getAsDouble();
            double[] offsetOff = LineEndpoints.gcjToWgs(gpsLat, gpsLng);
            copy.addProperty("distance", Math.round(distance(lat, lng, 2 * gpsLat - offsetOff[0], 2 * gpsLng - offsetOff[1])));
            out.add(copy);
        }
        out.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        return out;
    }

    static List<JsonObject> pointsOfType(Store store, String serviceType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject point : store.list("servicePoints")) {
            if (point.get("serviceType").getAsString().equals(serviceType)) {
                out.add(point);
            }
        }
        return out;
    }

    static Object servicePoints(Call call) {
        return pointsOfType(call.server.store, call.required("serviceType"));
    }

    static Object bizOverview(Call call) {
        JsonObject out = call.server.store.object("bizOverview").deepCopy();
        out.add("unitList", call.server.gson.toJsonTree(pointsOfType(call.server.store, "60")));
        out.add("siteList", call.server.gson.toJsonTree(pointsOfType(call.server.store, "70")));
        return out;
    }

    static JsonObject station(Call call) {
        String id = call.required("unAdrId");
        for (JsonObject station : call.server.store.list("gasStations")) {
            if (station.get("unAdrId").getAsString().equals(id)) {
                return station;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "站点不存在");
    }

    /** The channels a station takes: none when it does not take payment online. */
    static Object paymentTypes(Call call) {
        JsonObject station = station(call);
        if (!station.get("onlinePayFlag").getAsBoolean()) {
            throw new ApiError(ApiError.PARAM_INVALID, "该站点暂不支持在线支付");
        }
        JsonObject out = new JsonObject();
        out.add("channels", call.server.gson.toJsonTree(call.server.store.list("gasPayChannels")));
        return out;
    }

    static List<JsonObject> unusedCoupons(Call call, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject coupon : call.server.store.list("gasCoupons")) {
            if (coupon.get("userId").getAsString().equals(user.get("ID").getAsString()) && coupon.get("state").getAsInt() == 0
                    && coupon.get("beginTime").getAsLong() <= now && now < coupon.get("endTime").getAsLong()) {
                out.add(coupon);
            }
        }
        return out;
    }

    /** The user's unused coupons; those the amount (cents) reaches can be used, the largest is recommended. */
    static Object availCoupons(Call call) {
        JsonObject user = call.user();
        station(call);
        long amount = Long.parseLong(call.required("amount"));
        List<JsonObject> out = new ArrayList<>();
        JsonObject best = null;
        for (JsonObject coupon : unusedCoupons(call, user)) {
            JsonObject copy = coupon.deepCopy();
            boolean usable = amount >= coupon.get("limitAmount").getAsLong() && amount > 0;
            copy.addProperty("canUse", usable);
            copy.addProperty("isRecommended", false);
            if (usable && (best == null || coupon.get("amount").getAsLong() > best.get("amount").getAsLong())) {
                best = copy;
            }
            out.add(copy);
        }
        if (best != null) {
            best.addProperty("isRecommended", true);
        }
        JsonObject reply = new JsonObject();
        reply.add("couponDetailList", call.server.gson.toJsonTree(out));
        return reply;
    }

    /** amount and the coupons' worth in cents; a coupon must be the user's, unused and reached by the amount. */
    static JsonObject fee(Call call, JsonObject user, JsonObject station, String couponIds, long amount) {
        if (amount <= 0) {
            throw new ApiError(ApiError.PARAM_INVALID, "请输入加油金额");
        }
        long saving = 0;
        Set<String> wanted = new HashSet<>();
        for (String id : couponIds.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
            }
        }
        List<JsonObject> used = new ArrayList<>();
        for (JsonObject coupon : unusedCoupons(call, user)) {
            if (wanted.remove(coupon.get("id").getAsString())) {
                if (amount < coupon.get("limitAmount").getAsLong()) {
                    throw new ApiError(GAS_VOUCHER_ERROR, "未达到优惠券使用门槛");
                }
                saving += coupon.get("amount").getAsLong();
                used.add(coupon);
            }
        }
        if (!wanted.isEmpty()) {
            throw new ApiError(GAS_VOUCHER_ERROR, "加油券不可用");
        }
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount);
        out.addProperty("couponAmount", Math.min(saving, amount));
        out.addProperty("amountPayable", Math.max(0, amount - saving));
        out.add("used", call.server.gson.toJsonTree(used));
        return out;
    }

    /** An order at the station: from the balance it is paid at once, other channels leave it paying. */
    static Object refuel(Call call) {
        JsonObject user = call.user();
        JsonObject station = station(call);
        JsonObject fee = fee(call, user, station, call.param("coupondIds"), Long.parseLong(call.required("amount")));
        if (fee.get("amountPayable").getAsLong() != Long.parseLong(call.required("amountPayable"))) {
            throw new ApiError(ApiError.PARAM_INVALID, "支付金额有误");
        }
        int paymentType = Integer.parseInt(call.required("paymentType"));
        Store store = call.server.store;
        JsonObject order = new JsonObject();
        order.addProperty("id", "GO" + store.nextId());
        order.addProperty("userId", user.get("ID").getAsString());
        order.addProperty("unAdrId", station.get("unAdrId").getAsString());
        order.addProperty("orderType", "10");
        order.addProperty("orderSubType", "10");
        JsonObject item = station.getAsJsonArray("unitItem").get(0).getAsJsonObject();
        order.addProperty("itemId", item.get("itemId").getAsString());
        order.addProperty("itemName", item.get("itemName").getAsString());
        order.addProperty("amount", fee.get("amount").getAsLong());
        order.addProperty("couponSaving", fee.get("couponAmount").getAsLong());
        order.addProperty("amountPreference", fee.get("couponAmount").getAsLong());
        order.addProperty("amountPayable", fee.get("amountPayable").getAsLong());
        order.addProperty("paymentType", paymentType);
        order.addProperty("tradeTime", System.currentTimeMillis());
        order.addProperty("payTime", 0);
        order.addProperty("orderState", WAITING_PAY);
        order.addProperty("payState", 0);
        order.addProperty("verifyFlag", false);
        order.addProperty("refundedAmount", 0);
        order.addProperty("refundingAmount", 0);
        order.add("coupons", fee.get("used"));
        if (paymentType == CardEndpoints.ACCOUNT) {
            CardEndpoints.payFromBalance(user, fee.get("amountPayable").getAsLong());
            markPaid(store, order);
        }
        store.add("gasOrders", order);
        return CardEndpoints.payInfo(orderForPay(order), paymentType);
    }

    static JsonObject orderForPay(JsonObject order) {
        JsonObject out = new JsonObject();
        out.add("orderNo", order.get("id"));
        out.add("amountPayable", order.get("amountPayable"));
        return out;
    }

    /** Paid: the coupons are used up, the station's code is issued, and a reached promotion presents a coupon. */
    static void markPaid(Store store, JsonObject order) {
        JsonArray presented = new JsonArray();
        for (JsonObject station : store.list("gasStations")) {
            JsonObject promotion = station.getAsJsonObject("promotion");
            if (station.get("unAdrId").equals(order.get("unAdrId")) && promotion != null
                    && order.get("amount").getAsLong() >= promotion.get("reach").getAsLong()) {
                JsonObject coupon = promotion.getAsJsonObject("coupon").deepCopy();
                coupon.addProperty("id", "GC" + store.nextId());
                coupon.add("userId", order.get("userId"));
                coupon.addProperty("state", 0);
                store.add("gasCoupons", coupon);
                presented.add(coupon);
            }
        }
        order.add("presentedCoupons", presented);
        order.addProperty("orderState", PAID);
        order.addProperty("payState", 2);
        order.addProperty("payTime", System.currentTimeMillis());
        order.addProperty("payQrCode", "GASPAY:" + order.get("id").getAsString());
        for (com.google.gson.JsonElement used : order.getAsJsonArray("coupons")) {
            for (JsonObject coupon : store.list("gasCoupons")) {
                if (coupon.get("id").getAsString().equals(used.getAsJsonObject().get("id").getAsString())) {
                    coupon.addProperty("state", 1);
                }
            }
        }
    }

    static JsonObject order(Call call, String id) {
        JsonObject user = call.user();
        for (JsonObject order : call.server.store.list("gasOrders")) {
            if (order.get("id").getAsString().equals(id) && order.get("userId").getAsString().equals(user.get("ID").getAsString())) {
                return order;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "订单不存在");
    }

    static Object detail(Call call, JsonObject order) {
        JsonObject out = order.deepCopy();
        out.remove("coupons");
        out.remove("userId");
        for (JsonObject station : call.server.store.list("gasStations")) {
            if (station.get("unAdrId").getAsString().equals(order.get("unAdrId").getAsString())) {
                JsonObject unAdr = new JsonObject();
                for (String key : new String[]{"unAdrId", "addressName", "address", "lat", "lng", "contactTelno"}) {
                    unAdr.add(key, station.get(key));
                }
                out.add("unAdr", unAdr);
            }
        }
        if (!out.has("presentedCoupons")) {
            out.add("presentedCoupons", new JsonArray());
        }
        return out;
    }

    static Object cancel(Call call) {
        JsonObject order = order(call, call.required("orderNo"));
        if (order.get("orderState").getAsInt() != WAITING_PAY) {
            throw new ApiError(ApiError.PARAM_INVALID, "订单当前状态不可取消");
        }
        order.addProperty("orderState", CANCELLED);
        return new JsonObject();
    }

    /** The user's orders of one month (yyyy-MM), of one state or all (-1), newest first, with totals. */
    static Object records(Call call) {
        JsonObject user = call.user();
        int state = call.intParam("state", -1);
        YearMonth month = YearMonth.parse(call.required("yearMonth"));
        List<JsonObject> list = new ArrayList<>();
        long amount = 0, payable = 0, preference = 0;
        for (JsonObject order : call.server.store.list("gasOrders")) {
            YearMonth of = YearMonth.from(Instant.ofEpochMilli(order.get("tradeTime").getAsLong()).atZone(ZoneId.systemDefault()));
            if (order.get("userId").getAsString().equals(user.get("ID").getAsString()) && of.equals(month)
                    && (state == -1 || order.get("orderState").getAsInt() == state)) {
                JsonObject row = order.deepCopy();
                row.remove("coupons");
                row.remove("presentedCoupons");
                list.add(row);
                amount += order.get("amount").getAsLong();
                payable += order.get("amountPayable").getAsLong();
                preference += order.get("amountPreference").getAsLong();
            }
        }
        Collections.reverse(list);
        JsonObject out = new JsonObject();
        out.add("list", call.server.gson.toJsonTree(list));
        out.addProperty("totalTimes", list.size());
        out.addProperty("totalAmount", amount);
        out.addProperty("totalAmountPayable", payable);
        out.addProperty("totalPreference", preference);
        return out;
    }
}
