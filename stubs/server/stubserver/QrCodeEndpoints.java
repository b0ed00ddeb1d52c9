/* Stand-in backend (see StubServer): ride QR tickets and password-free payment. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class QrCodeEndpoints {

    static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Tickets handed out per request, and the bytes of a ticket's qrcode. */
    static final int TICKETS_PER_APPLY = 3;
    static final int QRCODE_BYTES = 16;
    /** A signed code older than this is refused by the reader. */
    static final long CODE_VALID_MS = 120_000L;

    /** The least balance a code is shown for when the account pays first: the dearest fare. */
    static final int ACCOUNT = WalletEndpoints.ACCOUNT;

    /** Password-free channels (PaymentTypeEnum codes) every user has, in the order shown. */
    static final int[] CHANNELS = {7, 2, 1, 5};

    /** Channel states (NoSecretPaymentStateEnum): normal, closing; a close takes effect after this long. */
    static final int NORMAL = 0;
    static final int CANCELLING = 2;
    static final long CLOSE_DELAY = 2 * WalletEndpoints.DAY;

    private QrCodeEndpoints() {
    }

    static void register(StubServer server) {
        for (JsonObject user : server.store.list("users")) {
            issueKeys(user);
            user.addProperty("firstPayChannel", firstChannel(server.store, user));
        }
        server.route("pri/app/qrCode/applyAuthorizationCode", QrCodeEndpoints::applyTickets);
        server.route("pri/app/virtualTicket/listEntrustChannel", call -> {
            JsonObject reply = new JsonObject();
            reply.add("entrustChannelList", channels(call.server.store, call.user()));
            reply.addProperty("mktFlag", WalletEndpoints.intOf(call.user(), "mktFlag", 0));
            return reply;
        });
        server.route("pri/app/virtualTicket/enableVirtualTicket", call -> {
            int open = Integer.parseInt(call.required("open"));
            if (open < 0 || open > 2) {
                throw new ApiError(ApiError.PARAM_INVALID, "参数无效: open");
            }
            call.user().addProperty("mktFlag", open);
            return new JsonObject();
        });
        server.route("pri/app/pay/noSecretPaymentApply", QrCodeEndpoints::apply);
        server.route("pri/app/pay/noSecretPaymentSet", QrCodeEndpoints::setFirst);
        server.route("pri/app/pay/noSecretPaymentCancel", QrCodeEndpoints::cancel);
    }

    // ---- keys and tickets

    /** Gives the user an SM2 key pair (private key as hex number, public key as hex point) unless it has one. */
    static void issueKeys(JsonObject user) {
        if (user.has("priKey")) {
            return;
        }
        BigInteger d = BigIntegers.createRandomInRange(BigInteger.ONE, SM2.getN().subtract(BigInteger.TWO), RANDOM);
        user.addProperty("priKey", d.toString(16));
        user.addProperty("pubKey", Hex.toHexString(SM2.getG().multiply(d).normalize().getEncoded(false)));
    }

    /** New tickets for a user who may ride: no unpaid rides, and enough balance when the account pays first. */
    static Object applyTickets(Call call) {
        JsonObject user = call.user();
        Store store = call.server.store;
        if (WalletEndpoints.hasUnpaidRides(store, user)) {
            throw new ApiError(WalletEndpoints.WAITING_PAYMENT, "存在待支付账单");
        }
        if (firstChannel(store, user) == ACCOUNT && WalletEndpoints.balance(user) < highestFare(store)) {
            throw new ApiError(WalletEndpoints.BALANCE_NOT_ENOUGH, "账户余额不足");
        }
        long now = System.currentTimeMillis();
        JsonArray tickets = new JsonArray();
        for (int i = 0; i < TICKETS_PER_APPLY; i++) {
            byte[] code = new byte[QRCODE_BYTES];
            RANDOM.nextBytes(code);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticketId", "TK" + store.nextId());
            ticket.addProperty("userId", user.get("ID").getAsString());
            ticket.addProperty("qrcode", Hex.toHexString(code));
            ticket.addProperty("state", 0);
            ticket.addProperty("applicationTime", now);
            ticket.addProperty("payChannel", firstChannel(store, user));
            store.add("qrTickets", ticket);
            tickets.add(ticket);
        }
        user.addProperty("firstPayChannel", firstChannel(store, user));
        JsonObject reply = new JsonObject();
        reply.add("customer", AccountEndpoints.customer(user));
        reply.add("tickets", tickets);
        return reply;
    }

    static int highestFare(Store store) {
        int fare = 0;
        for (JsonObject line : store.list("lines")) {
            fare = Math.max(fare, line.get("price").getAsInt());
        }
        return fare;
    }

    /** The ticket's qrcode (hex) at the start of a scanned code. */
    public static String qrcodeOf(String scanned) {
        return Hex.toHexString(scanned.getBytes(StandardCharsets.ISO_8859_1), 0, QRCODE_BYTES);
    }

    /**
     * The bus's reader: checks a scanned code (ticket qrcode, time, serial number, the user's SM2
     * signature), uses the ticket up and charges the line's fare; returns the ride record that the
     * push service then sends to the app.
     */
    public static JsonObject board(StubServer server, String scanned, String lineId) {
        synchronized (server.store) {
            byte[] bytes = scanned.getBytes(StandardCharsets.ISO_8859_1);
            byte[] signed = Arrays.copyOf(bytes, bytes.length - 64);
            String qrcode = qrcodeOf(scanned);
            JsonObject ticket = WalletEndpoints.find(server.store.list("qrTickets"), "qrcode", qrcode);
            JsonObject user = null;
            for (JsonObject u : server.store.list("users")) {
                if (u.get("ID").getAsString().equals(ticket.get("userId").getAsString())) {
                    user = u;
                }
            }
            long seconds = new BigInteger(1, Arrays.copyOfRange(signed, QRCODE_BYTES, QRCODE_BYTES + 4)).longValue();
            int serial = new BigInteger(1, Arrays.copyOfRange(signed, QRCODE_BYTES + 4, QRCODE_BYTES + 6)).intValue();
            if (ticket.get("state").getAsInt() != 0) {
                throw new ApiError(ApiError.PARAM_INVALID, "乘车码已使用");
            }
            if (Math.abs(System.currentTimeMillis() - seconds * 1000) > CODE_VALID_MS) {
                throw new ApiError(ApiError.PARAM_INVALID, "乘车码已过期");
            }
            if (!verify(signed, Arrays.copyOfRange(bytes, bytes.length - 64, bytes.length), user.get("pubKey").getAsString())) {
                throw new ApiError(ApiError.PARAM_INVALID, "乘车码签名无效");
            }
            ticket.addProperty("state", 2);
            JsonObject line = WalletEndpoints.find(server.store.list("lines"), "id", lineId);
            long fare = line.get("price").getAsLong();
            JsonObject ride = new JsonObject();
            String id = server.store.nextId();
            ride.addProperty("id", "R" + id);
            ride.addProperty("recordId", "R" + id);
            ride.addProperty("orderNo", "BR" + id);
            ride.addProperty("userId", user.get("ID").getAsString());
            ride.addProperty("ticketId", ticket.get("ticketId").getAsString());
            ride.addProperty("addNum", serial);
            ride.add("lineName", line.get("name"));
            ride.add("lineCode", line.get("name"));
            ride.addProperty("enterTime", System.currentTimeMillis());
            ride.addProperty("amount", fare);
            ride.addProperty("ticketPrice", fare);
            ride.addProperty("amountPayable", fare);
            ride.addProperty("amountPreference", 0);
            int channel = firstChannel(server.store, user);
            ride.addProperty("paymentType", channel);
            if (channel == ACCOUNT && WalletEndpoints.balance(user) >= fare) {
                WalletEndpoints.addToBalance(user, -fare);
                ride.addProperty("orderState", WalletEndpoints.RIDE_PAID);
                ride.addProperty("actualCost", fare);
                ride.addProperty("payTime", System.currentTimeMillis());
                ride.addProperty("paymentTypeDesc", "卡包余额支付");
            } else {
                // The account cannot pay, or a password-free channel would collect (billing): unpaid.
                ride.addProperty("orderState", WalletEndpoints.RIDE_FAILED);
                ride.addProperty("hasFail", true);
                ride.addProperty("actualCost", 0);
                ride.add("availablePayChannel", new com.google.gson.Gson().toJsonTree(new int[]{ACCOUNT, 2, 1}));
                ride.addProperty("paymentTypeDesc", "待补缴");
            }
            ride.add("currentBalance", user.get("balance"));
            ride.add("currentAvailBalance", user.get("availBalance"));
            server.store.add("busRides", ride);
            return ride;
        }
    }

    /** SM2 verification (GM/T 0003.2) of r||s over data for the hex public key. */
    static boolean verify(byte[] data, byte[] sig, String pubKey) {
        ECPoint pub = SM2.getCurve().decodePoint(Hex.decode(pubKey)).normalize();
        BigInteger n = SM2.getN();
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(sig, 0, 32));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(sig, 32, 64));
        BigInteger t = r.add(s).mod(n);
        if (r.signum() == 0 || s.signum() == 0 || t.signum() == 0) {
            return false;
        }
        SM3Digest digest = new SM3Digest();
        byte[] z = z(pub);
        digest.update(z, 0, z.length);
        digest.update(data, 0, data.length);
        byte[] hash = new byte[32];
        digest.doFinal(hash, 0);
        ECPoint p = SM2.getG().multiply(s).add(pub.multiply(t)).normalize();
        return new BigInteger(1, hash).add(p.getAffineXCoord().toBigInteger()).mod(n).equals(r);
    }

    private static byte[] z(ECPoint pub) {
        byte[] id = "1234567812345678".getBytes(StandardCharsets.ISO_8859_1);
        SM3Digest digest = new SM3Digest();
        digest.update((byte) (id.length * 8 >> 8));
        digest.update((byte) (id.length * 8));
        digest.update(id, 0, id.length);
        ECPoint g = SM2.getG().normalize();
        for (byte[] part : new byte[][]{SM2.getCurve().getA().getEncoded(), SM2.getCurve().getB().getEncoded(),
                g.getAffineXCoord().getEncoded(), g.getAffineYCoord().getEncoded(),
                pub.getAffineXCoord().getEncoded(), pub.getAffineYCoord().getEncoded()}) {
            digest.update(part, 0, part.length);
        }
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    // ---- password-free channels

    /** The user's channels (created on first use: the account signed and first, the others not signed). */
    static JsonArray channels(Store store, JsonObject user) {
        List<JsonObject> mine = channelList(store, user);
        JsonArray out = new JsonArray();
        for (JsonObject channel : mine) {
            out.add(channel);
        }
        return out;
    }

    static List<JsonObject> channelList(Store store, JsonObject user) {
        String userId = user.get("ID").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject channel : store.list("entrustChannels")) {
            if (userId.equals(channel.get("userId").getAsString())) {
                mine.add(channel);
            }
        }
        if (mine.isEmpty()) {
            for (int i = 0; i < CHANNELS.length; i++) {
                JsonObject channel = new JsonObject();
                channel.addProperty("userId", userId);
                channel.addProperty("payChannel", CHANNELS[i]);
                channel.addProperty("contractFlag", CHANNELS[i] == ACCOUNT);
                channel.addProperty("state", NORMAL);
                channel.addProperty("payOrder", i);
                store.add("entrustChannels", channel);
                mine.add(channel);
            }
        }
        long now = System.currentTimeMillis();
        for (JsonObject channel : mine) {
            channel.addProperty("id", userId + "-" + channel.get("payChannel").getAsInt());
            if (channel.get("state").getAsInt() == CANCELLING && now - channel.get("cancelTime").getAsLong() > CLOSE_DELAY) {
                channel.addProperty("contractFlag", false);
                channel.addProperty("state", NORMAL);
            }
        }
        return mine;
    }

    static JsonObject channel(Store store, JsonObject user, int payChannel) {
        for (JsonObject channel : channelList(store, user)) {
            if (channel.get("payChannel").getAsInt() == payChannel) {
                return channel;
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "不支持的支付方式");
    }

    /** The signed, usable channel with the lowest payOrder: the one a ride is charged to. */
    static int firstChannel(Store store, JsonObject user) {
        JsonObject first = null;
        for (JsonObject channel : channelList(store, user)) {
            if (channel.get("contractFlag").getAsBoolean() && channel.get("state").getAsInt() == NORMAL
                    && (first == null || channel.get("payOrder").getAsInt() < first.get("payOrder").getAsInt())) {
                first = channel;
            }
        }
        return first == null ? ACCOUNT : first.get("payChannel").getAsInt();
    }

    /** Puts the channel first, the others after it in their old order. */
    static void makeFirst(Store store, JsonObject user, JsonObject first) {
        List<JsonObject> all = channelList(store, user);
        all.sort(Comparator.comparingInt((JsonObject c) -> c == first ? -1 : c.get("payOrder").getAsInt()));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).addProperty("payOrder", i);
        }
        user.addProperty("firstPayChannel", firstChannel(store, user));
    }

    /**
     * Opens a channel. The account is the server's own: signed and first at once. A closing channel
     * withdraws its close and answers with the channel's page, as a signing does (the app opens it
     * and reloads the list when the user comes back). Any other channel answers with its signing
     * page; signing happens in the channel's app (billing), so the channel stays unsigned here.
     */
    static Object apply(Call call) {
        JsonObject user = call.user();
        int type = Integer.parseInt(call.required("paymentType"));
        JsonObject channel = channel(call.server.store, user, type);
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("paymentType", type);
        if (type == ACCOUNT) {
            channel.addProperty("contractFlag", true);
            channel.addProperty("state", NORMAL);
            makeFirst(call.server.store, user, channel);
        } else if (channel.get("state").getAsInt() == CANCELLING) {
            channel.addProperty("state", NORMAL);
            channel.remove("cancelTime");
            user.addProperty("firstPayChannel", firstChannel(call.server.store, user));
        }
        if (type != ACCOUNT) {
            JsonObject detail = new JsonObject();
            String sign = com.zalroria.smbus.BuildConfig.BASE_URL + "web/entrust/sign?paymentType=" + type + "&userId=" + user.get("ID").getAsString();
            detail.addProperty("url", sign);
            detail.addProperty("preEntrustwebId", "pe" + call.server.store.nextId());
            payInfo.addProperty("thirdPayable", true);
            payInfo.add("payDetail", detail);
        }
        return payInfo;
    }

    static Object setFirst(Call call) {
        JsonObject user = call.user();
        JsonObject channel = channel(call.server.store, user, Integer.parseInt(call.required("paymentType")));
        if (!channel.get("contractFlag").getAsBoolean() || channel.get("state").getAsInt() != NORMAL) {
            throw new ApiError(ApiError.PARAM_INVALID, "该支付方式未开通");
        }
        makeFirst(call.server.store, user, channel);
        return new JsonObject();
    }

    /** Asks to close a signed channel; it closes after CLOSE_DELAY and meanwhile is not used. The account cannot be closed. */
    static Object cancel(Call call) {
        JsonObject user = call.user();
        int type = Integer.parseInt(call.required("paymentType"));
        JsonObject channel = channel(call.server.store, user, type);
        if (type == ACCOUNT || !channel.get("contractFlag").getAsBoolean() || channel.get("state").getAsInt() != NORMAL) {
            throw new ApiError(ApiError.PARAM_INVALID, "该支付方式不能关闭");
        }
        boolean wasFirst = firstChannel(call.server.store, user) == type;
        channel.addProperty("state", CANCELLING);
        channel.addProperty("cancelTime", System.currentTimeMillis());
        if (wasFirst) {
            // While it closes, the account pays first.
            makeFirst(call.server.store, user, channel(call.server.store, user, ACCOUNT));
        }
        user.addProperty("firstPayChannel", firstChannel(call.server.store, user));
        return new JsonObject();
    }
}
