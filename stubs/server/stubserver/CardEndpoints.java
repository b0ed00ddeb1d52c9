/* Stand-in backend (see StubServer): discount cards: cards for sale, purchases, a user's cards,
 * identity applications and annual reviews, cities. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CardEndpoints {

    static final int ACCOUNT = 7;
    static final int BALANCE_NOT_ENOUGH = 32003;
    static final int UNBIND_DEVICE = 40001;
    static final int CARD_BUY_FAILED = 40002;
    /** Ticket states (TicketStatusEnum): 0 not yet valid, 1 valid, 2 refunding, 3 refunded. */
    static final int PENDING = 0, VALID = 1, REFUNDING = 2, REFUNDED = 3;
    /** Identity application states (IdentifyTypeApplyStateEnum): 1 under review, 2 in force. */
    static final int APPLYING = 1, IN_FORCE = 2;

    private CardEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-cards.json");
        server.route("pri/app/virtualTicket/queryBuyableTicket", CardEndpoints::buyable);
        server.route("pri/app/virtualTicket/payChannelList", call -> {
            call.user();
            return call.server.store.list("cardPayChannels");
        });
        server.route("pri/app/virtualTicket/buy", CardEndpoints::buy);
        server.route("pri/app/virtualTicket/queryPayResult", CardEndpoints::payResult);
        server.route("pri/app/virtualTicket/queryMyTicket", CardEndpoints::myTickets);
        server.route("pri/app/virtualTicket/refundTicket", CardEndpoints::refund);
        server.route("pri/app/virtualTicket/queryMyApply", CardEndpoints::myApplies);
        server.route("pri/app/identify/city", call -> {
            call.user();
            return call.server.store.list("cities");
        });
        server.route("pri/app/identify/applyIdentify", call -> applyIdentify(call, false));
        server.route("pri/app/identify/annualReview", call -> applyIdentify(call, true));
        server.route("pri/app/identify/getUserIdentify", CardEndpoints::userIdentify);
    }

    static String id(JsonObject user) {
        return user.get("ID").getAsString();
    }

    /** type 1: cards anyone may buy (month, day, time); 2: special identity cards; 4: both. */
    static Object buyable(Call call) {
        JsonObject user = call.user();
        int type = call.intParam("type", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : call.server.store.list("commodities")) {
            boolean special = item.get("ticketType").getAsInt() == 4;
            if (type == 4 || (type == 2) == special) {
                JsonObject copy = item.deepCopy();
                if (item.get("ticketType").getAsInt() == 1) {
                    copy.add("list", months(call.server.store, user, item));
                }
                out.add(copy);
            }
        }
        return out;
    }

    /** This month and the next two; a month the user already holds carries a warning. */
    static JsonArray months(Store store, JsonObject user, JsonObject commodity) {
        JsonArray out = new JsonArray();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        for (int i = 0; i < 3; i++, month = month.plusMonths(1)) {
            String key = month.getYear() + "-" + month.getMonthValue();
            JsonObject item = new JsonObject();
            item.addProperty("name", month.getYear() + "年" + month.getMonthValue() + "月");
            item.addProperty("buyable", true);
            item.addProperty("warning", holds(store, user, commodity, key) ? "您已购买" + item.get("name").getAsString() + "的月票，确认再次购买？" : "");
            out.add(item);
        }
        return out;
    }

    static boolean holds(Store store, JsonObject user, JsonObject commodity, String month) {
        for (JsonObject ticket : store.list("tickets")) {
            if (ticket.get("userId").getAsString().equals(id(user)) && ticket.get("commodityId").getAsString().equals(commodity.get("commodityId").getAsString())
                    && month.equals(ticket.get("month").getAsString()) && ticket.get("ticketState").getAsInt() <= VALID) {
                return true;
            }
        }
        return false;
    }

    static JsonObject commodity(Store store, String commodityId) {
        for (JsonObject item : store.list("commodities")) {
            if (item.get("commodityId").getAsString().equals(commodityId)) {
                return item;
            }
        }
        throw new ApiError(CARD_BUY_FAILED, "票卡不存在");
    }

    /** Places an order for a card; month cards need the months (extParam "2025-6,2025-7,"). */
    static Object buy(Call call) {
        JsonObject user = call.user();
        Store store = call.server.store;
        JsonObject commodity = commodity(store, call.required("commodityIds"));
        int paymentType = Integer.parseInt(call.required("paymentType"));
        List<String> months = new ArrayList<>();
        if (commodity.get("ticketType").getAsInt() == 1) {
            for (String month : call.required("extParam").split(",")) {
                if (!month.trim().isEmpty()) {
                    months.add(month.trim());
                }
            }
            if (!user.get("realNameAuth").getAsBoolean() && call.param("realName").isEmpty()) {
                throw new ApiError(CARD_BUY_FAILED, "请先提交实名信息");
            }
        } else {
            months.add("");
        }
        long amount = commodity.get("price").getAsLong() * months.size();
        if (amount != Long.parseLong(call.required("amountPayable"))) {
            throw new ApiError(ApiError.PARAM_INVALID, "支付金额有误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "VT" + store.nextId());
        order.addProperty("userId", id(user));
        order.addProperty("commodityId", commodity.get("commodityId").getAsString());
        order.add("months", call.server.gson.toJsonTree(months));
        order.addProperty("amountPayable", amount);
        order.addProperty("paymentType", paymentType);
        order.addProperty("payFlag", false);
        order.addProperty("payTime", 0);
        if (!call.param("realName").isEmpty() && !user.get("realNameAuth").getAsBoolean()) {
            addApply(store, user, 3, "月卡审核", 1, "实名信息：" + call.param("realName") + " " + call.param("cityCode"), amount, paymentType);
            user.addProperty("realName", call.param("realName"));
        }
        store.add("cardOrders", order);
        if (paymentType == ACCOUNT) {
            payFromBalance(user, amount);
            markPaid(store, order);
        }
        return payInfo(order, paymentType);
    }

    static void payFromBalance(JsonObject user, long amount) {
        if (user.get("availBalance").getAsLong() < amount) {
            throw new ApiError(BALANCE_NOT_ENOUGH, "账户余额不足");
        }
        user.addProperty("balance", user.get("balance").getAsLong() - amount);
        user.addProperty("availBalance", user.get("availBalance").getAsLong() - amount);
    }

    /** A paid order: one card per month (this month's card in force, later ones waiting). */
    static void markPaid(Store store, JsonObject order) {
        order.addProperty("payFlag", true);
        order.addProperty("payTime", System.currentTimeMillis());
        JsonObject commodity = commodity(store, order.get("commodityId").getAsString());
        String thisMonth = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue();
        for (com.google.gson.JsonElement month : order.getAsJsonArray("months")) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticketNo", "TK" + store.nextId());
            ticket.addProperty("userId", order.get("userId").getAsString());
            ticket.addProperty("orderNo", order.get("orderNo").getAsString());
            ticket.addProperty("commodityId", commodity.get("commodityId").getAsString());
            ticket.addProperty("ticketName", commodity.get("name").getAsString());
            ticket.addProperty("ticketType", commodity.get("ticketType").getAsInt());
            ticket.addProperty("month", month.getAsString());
            ticket.addProperty("price", commodity.get("price").getAsLong());
            ticket.addProperty("amount", commodity.get("price").getAsLong());
            ticket.addProperty("originPrice", commodity.get("originPrice").getAsLong());
            ticket.addProperty("timesLimit", commodity.get("timesLimit").getAsInt());
            ticket.addProperty("timesDayLimit", commodity.get("timesDayLimit").getAsInt());
            ticket.addProperty("remainingTimes", commodity.get("timesLimit").getAsInt());
            ticket.addProperty("payChannel", order.get("paymentType").getAsInt());
            ticket.addProperty("payTime", order.get("payTime").getAsLong());
            ticket.addProperty("receiveTime", order.get("payTime").getAsLong());
            boolean later = !month.getAsString().isEmpty() && !month.getAsString().equals(thisMonth);
            long start = month.getAsString().isEmpty() ? System.currentTimeMillis() : firstDay(month.getAsString());
            ticket.addProperty("validTime", start);
            ticket.addProperty("expireTime", start + 30L * 24 * 3600 * 1000);
            ticket.addProperty("ticketState", later ? PENDING : VALID);
            ticket.addProperty("refundable", later);
            ticket.addProperty("annualReviewState", 0);
            ticket.addProperty("targetUserType", commodity.get("targetUserTypes").getAsString());
            store.add("tickets", ticket);
        }
    }

    static long firstDay(String month) {
        String[] parts = month.split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 1)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** What the app hands to its payment widget: balance orders are settled, others go to the channel. */
    static JsonObject payInfo(JsonObject order, int paymentType) {
        JsonObject detail = new JsonObject();
        detail.addProperty("orderNo", order.get("orderNo").getAsString());
        if (paymentType == 2) {
            // This order string carries no signature. Alipay app payment expects one signed with
            // the merchant key, which a real backend supplies and this stub does not.
            detail.addProperty("alipayStr", "out_trade_no=" + order.get("orderNo").getAsString() + "&total_amount=" + order.get("amountPayable").getAsLong());
        } else if (paymentType == 5) {
            detail.addProperty("tn", "TN" + order.get("orderNo").getAsString());
            detail.addProperty("mode", "01");
        }
        JsonObject info = new JsonObject();
        info.addProperty("paymentType", paymentType);
        info.addProperty("thirdPayable", paymentType != ACCOUNT);
        info.add("payDetail", detail);
        return info;
    }

    static Object payResult(Call call) {
        JsonObject user = call.user();
        for (JsonObject order : call.server.store.list("cardOrders")) {
            if (order.get("orderNo").getAsString().equals(call.required("orderNo")) && order.get("userId").getAsString().equals(id(user))) {
                JsonObject out = new JsonObject();
                out.add("orderNo", order.get("orderNo"));
                out.add("amountPayable", order.get("amountPayable"));
                out.add("payTime", order.get("payTime"));
                out.add("payFlag", order.get("payFlag"));
                return out;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "订单不存在");
    }

    /** filter 1: in force; 2: not yet in force; 3: no longer valid. ticketType 0: all. */
    static Object myTickets(Call call) {
        JsonObject user = call.user();
        int filter = call.intParam("filter", 1);
        int type = call.intParam("ticketType", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ticket : call.server.store.list("tickets")) {
            int state = ticket.get("ticketState").getAsInt();
            boolean inTab = filter == 1 ? state == VALID : filter == 2 ? state == PENDING : state > VALID;
            if (ticket.get("userId").getAsString().equals(id(user)) && inTab && (type == 0 || ticket.get("ticketType").getAsInt() == type)) {
                out.add(ticket);
            }
        }
        Collections.reverse(out);
        return call.page(out);
    }

    /** A card not yet in force goes back: paid from the balance, the money returns at once. */
    static Object refund(Call call) {
        JsonObject user = call.user();
        for (JsonObject ticket : call.server.store.list("tickets")) {
            if (ticket.get("ticketNo").getAsString().equals(call.required("ticketNo")) && ticket.get("userId").getAsString().equals(id(user))) {
                if (ticket.get("ticketState").getAsInt() != PENDING || !ticket.get("refundable").getAsBoolean()) {
                    throw new ApiError(ApiError.PARAM_INVALID, "该票卡不可退");
                }
                boolean balance = ticket.get("payChannel").getAsInt() == ACCOUNT;
                if (balance) {
                    long amount = ticket.get("amount").getAsLong();
                    user.addProperty("balance", user.get("balance").getAsLong() + amount);
                    user.addProperty("availBalance", user.get("availBalance").getAsLong() + amount);
                }
                ticket.addProperty("ticketState", balance ? REFUNDED : REFUNDING);
                ticket.addProperty("ticketRefundTime", System.currentTimeMillis());
                ticket.addProperty("refundable", false);
                return new JsonObject();
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "票卡不存在");
    }

    /** authType as the app's filter dialog means it: 1 month-card reviews, 2 identity cards, else all. */
    static Object myApplies(Call call) {
        JsonObject user = call.user();
        int filter = call.intParam("authType", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject apply : call.server.store.list("cardApplies")) {
            int authType = apply.get("authType").getAsInt();
            boolean match = filter == 1 ? authType == 3 : filter == 2 ? authType != 3 : true;
            if (apply.get("userId").getAsString().equals(id(user)) && match) {
                out.add(apply);
            }
        }
        Collections.reverse(out);
        return call.page(out);
    }

    static void addApply(Store store, JsonObject user, int authType, String desc, int identifyType, String content, long amount, int payChannel) {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", "AP" + store.nextId());
        apply.addProperty("userId", id(user));
        apply.addProperty("authType", authType);
        apply.addProperty("authTypeDesc", desc);
        apply.addProperty("identifyType", identifyType);
        apply.addProperty("applyContentDesc", content);
        apply.addProperty("amountPayable", amount);
        apply.addProperty("payChannel", payChannel);
        apply.addProperty("applyTime", System.currentTimeMillis());
        apply.addProperty("state", APPLYING);
        apply.addProperty("remarks", "");
        store.add("cardApplies", apply);
    }

    static JsonObject identify(Store store, JsonObject user) {
        for (JsonObject identify : store.list("identifies")) {
            if (identify.get("customerId").getAsString().equals(id(user))) {
                return identify;
            }
        }
        return null;
    }

    /**
     * A first application (or, when annual, the yearly review of a card in force). Needs a bound
     * device; a priced card is paid from the balance at once or handed to the payment channel.
     */
    static Object applyIdentify(Call call, boolean annual) {
        JsonObject user = call.user();
        Store store = call.server.store;
        if (!user.has("boundDevice") || !user.get("boundDevice").getAsBoolean()) {
            throw new ApiError(UNBIND_DEVICE, "当前设备未绑定，请先绑定设备");
        }
        String realName = call.required("realName");
        call.required("idCardNumber");
        call.required("cityCode");
        int identifyType = Integer.parseInt(call.required("identifyType"));
        JsonObject identify = identify(store, user);
        if (annual) {
            if (identify == null || identify.get("state").getAsInt() != IN_FORCE || identify.get("annualReviewState").getAsInt() != 1) {
                throw new ApiError(CARD_BUY_FAILED, "当前票卡无需年审");
            }
            identify.addProperty("annualReviewState", 2);
        } else {
            if (identify != null && identify.get("state").getAsInt() >= APPLYING) {
                throw new ApiError(CARD_BUY_FAILED, "您已申领过票卡，请勿重复申领");
            }
            if (identify != null) {
                store.remove("identifies", identify);
            }
            identify = new JsonObject();
            identify.addProperty("customerId", id(user));
            identify.addProperty("authType", 1);
            identify.addProperty("identifyType", identifyType);
            identify.addProperty("identifyName", identifyName(identifyType));
            identify.addProperty("state", APPLYING);
            identify.addProperty("realName", realName);
            identify.addProperty("idCardNumber", call.param("idCardNumber"));
            identify.addProperty("realNameAuth", false);
            identify.addProperty("commodityId", call.param("commodityId"));
            identify.addProperty("expireType", 0);
            identify.addProperty("annualReviewState", 0);
            identify.addProperty("invalidTime", 0);
            store.add("identifies", identify);
        }
        long price = 0;
        if (!call.param("commodityId").isEmpty()) {
            price = commodity(store, call.param("commodityId")).get("price").getAsLong();
        }
        identify.addProperty("price", price);
        identify.addProperty("originPrice", price);
        int paymentType = call.intParam("paymentType", -1);
        addApply(store, user, annual ? 2 : 1, annual ? "特殊身份卡年审" : "特殊身份卡初次申领", identifyType,
                realName + " " + identifyName(identifyType), price, paymentType);
        if (price <= 0) {
            return new JsonObject();
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "ID" + store.nextId());
        order.addProperty("amountPayable", price);
        if (paymentType == ACCOUNT) {
            payFromBalance(user, price);
            return new JsonObject();
        }
        if (paymentType < 0) {
            throw new ApiError(ApiError.PARAM_INVALID, "请选择支付方式");
        }
        return payInfo(order, paymentType);
    }

    static String identifyName(int identifyType) {
        switch (identifyType) {
            case 2: return "学生卡";
            case 3: return "老干部卡";
            case 4: return "老人卡";
            case 5: return "残疾人卡";
            case 6: return "员工卡";
            case 7: return "员工家属卡";
            case 9: return "军人卡";
            default: return "普通卡";
        }
    }

    /** The user's identity record; a user without one holds the normal card. */
    static Object userIdentify(Call call) {
        JsonObject user = call.user();
        JsonObject identify = identify(call.server.store, user);
        if (identify != null) {
            return identify;
        }
        JsonObject normal = new JsonObject();
        normal.addProperty("customerId", id(user));
        normal.addProperty("identifyType", 1);
        normal.addProperty("state", -1);
        normal.add("realNameAuth", user.get("realNameAuth"));
        return normal;
    }
}
