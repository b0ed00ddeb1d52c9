/* Stand-in backend (see StubServer): wallet, recharge, records, vouchers and unpaid rides. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class WalletEndpoints {

    /** Codes the app compares with BusServerError. */
    static final int BALANCE_NOT_ENOUGH = 32003;
    static final int WAITING_PAYMENT = 32002;

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    /** An unpaid recharge order is closed as failed after this long. */
    static final long RECHARGE_TIMEOUT = 15 * MINUTE;

    /** Ride states (BusRecordStateEnum): entrust failed, waiting, paid. */
    static final int RIDE_FAILED = -1;
    static final int RIDE_WAITING = 0;
    static final int RIDE_PAID = 2;

    /** Recharge order states the result screen knows: waiting, paying, paid, failed. */
    static final int ORDER_WAITING = 0;
    static final int ORDER_FAILED = 3;

    static final int ACCOUNT = 7;

    private WalletEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-wallet.json");
        placeInTime(server.store);
        server.route("pub/app/rechargeInfo/getRechargeInfo", call -> call.server.store.object("rechargeInfo"));
        server.route("pri/app/account/recharge", WalletEndpoints::recharge);
        server.route("pri/app/account/queryRechargeResult", WalletEndpoints::rechargeResult);
        server.route("pri/trade/ticketOrder", call -> call.page(sortedDesc(mine(call, "ticketOrders"), "payTime")));
        server.route("pri/trade/ticketOrderDetail", call -> find(mine(call, "ticketOrders"), "orderNo", call.required("orderNo")));
        server.route("pri/app/coupon/queryPageCoupon", WalletEndpoints::coupons);
        server.route("pri/app/pay/queryEntrustFailRecord", call -> call.page(unpaidRides(call)));
        server.route("pri/app/pay/entrustPayBack", WalletEndpoints::payBack);
        server.route("pri/trade/queryBusFeeRecord", WalletEndpoints::busFeeRecord);
        server.route("pri/trade/queryBusFeeDetail", call -> find(mine(call, "busRides"), "orderNo", call.required("orderNo")));
        server.route("pri/app/pay/noSecretPaymentInfo", call -> QrCodeEndpoints.channels(call.server.store, call.user()));
    }

    /** Seed times are given relative to now (daysAgo, minutesAgo, daysFrom/daysTo); they become ms. */
    private static void placeInTime(Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject order : store.list("ticketOrders")) {
            long payTime = now - take(order, "daysAgo") * DAY;
            order.addProperty("payTime", payTime);
            order.addProperty("ticketMonth", new SimpleDateFormat("yyyy-MM").format(new Date(payTime)));
            if (order.has("refundList")) {
                for (JsonElement refund : order.getAsJsonArray("refundList")) {
                    refund.getAsJsonObject().addProperty("ticketMonth", order.get("ticketMonth").getAsString());
                    refund.getAsJsonObject().addProperty("refundTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(payTime + DAY)));
                }
            }
        }
        for (JsonObject coupon : store.list("coupons")) {
            coupon.addProperty("beginTime", now + take(coupon, "daysFrom") * DAY);
            coupon.addProperty("endTime", now + take(coupon, "daysTo") * DAY);
        }
        for (JsonObject ride : store.list("busRides")) {
            long enter = now - take(ride, "minutesAgo") * MINUTE;
            ride.addProperty("enterTime", enter);
            if (ride.get("orderState").getAsInt() == RIDE_PAID) {
                ride.addProperty("payTime", enter + MINUTE);
            }
        }
    }

    private static long take(JsonObject item, String key) {
        return item.remove(key).getAsLong();
    }

    /** The logged-in user's items of a collection. */
    static List<JsonObject> mine(Call call, String collection) {
        String userId = call.user().get("ID").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : call.server.store.list(collection)) {
            if (item.has("userId") && userId.equals(item.get("userId").getAsString())) {
                out.add(item);
            }
        }
        return out;
    }

    static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (item.has(key) && value.equals(item.get(key).getAsString())) {
                return item;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "记录不存在");
    }

    static List<JsonObject> sortedDesc(List<JsonObject> items, String timeKey) {
        items.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeKey).getAsLong()).reversed());
        return items;
    }

    static int intOf(JsonObject o, String key, int otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : otherwise;
    }

    static long balance(JsonObject user) {
        return user.get("availBalance").getAsLong();
    }

    /** Moves money on the account: both the balance and the available balance change. */
    static void addToBalance(JsonObject user, long amount) {
        user.addProperty("balance", user.get("balance").getAsLong() + amount);
        user.addProperty("availBalance", user.get("availBalance").getAsLong() + amount);
    }

    // ---- recharge

    /** A recharge order for one of the offered amounts, paid through a third-party channel (billing: it stays unpaid). */
    static Object recharge(Call call) {
        JsonObject user = call.user();
        long amount = Long.parseLong(call.required("amount"));
        long payable = Long.parseLong(call.required("amountPayable"));
        int type = Integer.parseInt(call.required("paymentType"));
        JsonObject info = call.server.store.object("rechargeInfo");
        boolean offered = false;
        for (JsonElement item : info.getAsJsonArray("rechargeItemVo")) {
            JsonObject o = item.getAsJsonObject();
            offered |= o.get("rechargeAmount").getAsLong() == amount && o.get("realAmount").getAsLong() == payable;
        }
        if (!offered) {
            throw new ApiError(ApiError.PARAM_INVALID, "充值金额无效");
        }
        if (!offersChannel(info.getAsJsonArray("channels"), type)) {
            throw new ApiError(ApiError.PARAM_INVALID, "不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "RC" + call.server.store.nextId());
        order.addProperty("userId", user.get("ID").getAsString());
        order.addProperty("amount", amount);
        order.addProperty("amountPayable", payable);
        order.addProperty("paymentType", type);
        order.addProperty("orderState", ORDER_WAITING);
        order.addProperty("buyTime", System.currentTimeMillis());
        call.server.store.add("rechargeOrders", order);
        return thirdPartyPayment(order.get("orderNo").getAsString(), type, payable);
    }

    private static boolean offersChannel(JsonArray channels, int type) {
        for (JsonElement channel : channels) {
            if (channel.getAsJsonObject().get("type").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    /** What the app hands to a payment SDK: its order, in the fields the channel's SDK reads. */
    static JsonObject thirdPartyPayment(String orderNo, int type, long amount) {
        JsonObject detail = new JsonObject();
        detail.addProperty("orderNo", orderNo);
        switch (type) {
            case 2:
                detail.addProperty("alipayStr", "out_trade_no=" + orderNo + "&total_amount=" + amount / 100.0 + "&subject=recharge");
                break;
            case 1:
            case 11:
                detail.addProperty("appId", "YOUR_WECHAT_APP_ID");
                detail.addProperty("partnerId", "1900000109");
                detail.addProperty("prepayId", "wx" + orderNo);
                detail.addProperty("nonceStr", Long.toHexString(orderNo.hashCode()));
                detail.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                detail.addProperty("packageValue", "Sign=WXPay");
                // The sign and the nonce here are only Java string hashes of the order number, not
                // the keyed signature that WeChat Pay computes with the merchant key, so the
                // WeChat SDK would reject this request. The Alipay string above likewise has no
                // sign field, while a real Alipay order string must be signed.
                detail.addProperty("sign", Integer.toHexString((orderNo + amount).hashCode()));
                break;
            default:
                detail.addProperty("tn", "TN" + orderNo);
                detail.addProperty("mode", "01");
                break;
        }
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("paymentType", type);
        payInfo.addProperty("thirdPayable", true);
        payInfo.add("payDetail", detail);
        return payInfo;
    }

    /**
     * The order as OrderDetailVo, with the account's balances; unpaid past the timeout it has failed.
     * An order not paid yet shows the time it was placed.
     */
    static Object rechargeResult(Call call) {
        JsonObject user = call.user();
        JsonObject order = find(mine(call, "rechargeOrders"), "orderNo", call.required("orderNo"));
        if (intOf(order, "orderState", 0) == ORDER_WAITING
                && System.currentTimeMillis() - order.get("buyTime").getAsLong() > RECHARGE_TIMEOUT) {
            order.addProperty("orderState", ORDER_FAILED);
        }
        JsonObject reply = order.deepCopy();
        reply.remove("userId");
        reply.add("state", order.get("orderState"));
        reply.add("balance", user.get("balance"));
        reply.add("availBalance", user.get("availBalance"));
        if (!reply.has("payTime")) {
            reply.add("payTime", order.get("buyTime"));
        }
        reply.addProperty("time", System.currentTimeMillis());
        return reply;
    }

    // ---- vouchers

    /** condition 1 unused, 2 used, 3 expired; an unused voucher past its end time is expired (state 4). */
    static Object coupons(Call call) {
        int condition = Integer.parseInt(call.required("condition"));
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject coupon : mine(call, "coupons")) {
            JsonObject copy = coupon.deepCopy();
            int state = copy.get("state").getAsInt();
            if (state == 0 && copy.get("endTime").getAsLong() < now) {
                state = 4;
            }
            copy.addProperty("state", state);
            int group = state == 0 ? 1 : state == 2 ? 2 : 3;
            if (group == condition) {
                out.add(copy);
            }
        }
        return call.page(sortedDesc(out, "endTime"));
    }

    // ---- rides and unpaid rides

    static boolean unpaid(JsonObject ride) {
        return ride.get("orderState").getAsInt() != RIDE_PAID && intOf(ride, "orderState", 0) != 9
                && ride.has("hasFail") && ride.get("hasFail").getAsBoolean();
    }

    static List<JsonObject> unpaidRides(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ride : sortedDesc(mine(call, "busRides"), "enterTime")) {
            if (unpaid(ride)) {
                out.add(ride);
            }
        }
        return out;
    }

    static boolean hasUnpaidRides(Store store, JsonObject user) {
        for (JsonObject ride : store.list("busRides")) {
            if (ride.get("userId").getAsString().equals(user.get("ID").getAsString()) && unpaid(ride)) {
                return true;
            }
        }
        return false;
    }

    /** Pays one unpaid ride back: from the balance at once, or through a third-party channel (billing: unpaid). */
    static Object payBack(Call call) {
        JsonObject user = call.user();
        JsonObject ride = find(mine(call, "busRides"), "id", call.required("recordId"));
        if (!unpaid(ride)) {
            throw new ApiError(ApiError.PARAM_INVALID, "该记录无需补缴");
        }
        long amount = Long.parseLong(call.required("amountPayable"));
        if (amount != ride.get("amountPayable").getAsLong()) {
            throw new ApiError(ApiError.PARAM_INVALID, "补缴金额与应付金额不符");
        }
        int type = Integer.parseInt(call.required("paymentType"));
        boolean allowed = false;
        for (JsonElement channel : ride.getAsJsonArray("availablePayChannel")) {
            allowed |= channel.getAsInt() == type;
        }
        if (!allowed) {
            throw new ApiError(ApiError.PARAM_INVALID, "不支持的支付方式");
        }
        if (type != ACCOUNT) {
            return thirdPartyPayment("PB" + call.server.store.nextId(), type, amount);
        }
        if (balance(user) < amount) {
            throw new ApiError(BALANCE_NOT_ENOUGH, "账户余额不足");
        }
        addToBalance(user, -amount);
        ride.addProperty("orderState", RIDE_PAID);
        ride.addProperty("hasFail", false);
        ride.addProperty("paymentType", ACCOUNT);
        ride.addProperty("paymentTypeDesc", "卡包余额支付");
        ride.addProperty("payTime", System.currentTimeMillis());
        ride.addProperty("payTradeNo", "PB" + call.server.store.nextId());
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("paymentType", ACCOUNT);
        payInfo.addProperty("thirdPayable", false);
        return payInfo;
    }

    /** One month of rides, filtered by state (0 all, 1 paid, 2 waiting), with the month's totals. */
    static Object busFeeRecord(Call call) {
        String yearMonth = call.required("yearMonth");
        int state = call.intParam("state", 0);
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        List<JsonObject> rides = new ArrayList<>();
        long times = 0, amount = 0, payable = 0, preference = 0;
        for (JsonObject ride : sortedDesc(mine(call, "busRides"), "enterTime")) {
            if (!month.format(new Date(ride.get("enterTime").getAsLong())).equals(yearMonth)) {
                continue;
            }
            boolean paid = ride.get("orderState").getAsInt() == RIDE_PAID;
            if (paid) {
                times++;
                amount += ride.get("amount").getAsLong();
                payable += ride.get("amountPayable").getAsLong();
                preference += ride.get("amountPreference").getAsLong();
            }
            if (state == 0 || (state == 1 && paid) || (state == 2 && !paid)) {
                rides.add(ride);
            }
        }
        JsonObject page = call.page(rides);
        JsonObject list = new JsonObject();
        list.add("result", page.get("list"));
        JsonObject total = new JsonObject();
        total.addProperty("yearMonth", yearMonth);
        total.addProperty("totalTimes", times);
        total.addProperty("totalAmount", amount);
        total.addProperty("totalAmountPayable", payable);
        total.addProperty("totalPreference", preference);
        JsonObject totals = new JsonObject();
        totals.add(yearMonth, total);
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.add("total", totals);
        return reply;
    }
}
