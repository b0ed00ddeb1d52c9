/* Stand-in backend (see StubServer): the home page, menus, scanner, ticket notices and push. */
package stubserver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {

    /** OpeAdvertisingVo.classType: background banner, big and small core ads, the "mine" page ad. */
    static final int AD_BANNER = 1;
    static final int AD_BIG = 2;
    static final int AD_SMALL = 3;
    static final int AD_MINE = 4;

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-home.json");
        server.route("pub/app/operate/homePageBizData", HomeEndpoints::homePageBizData);
        server.route("pub/app/operate/mainData", HomeEndpoints::mainData);
        server.route("pub/app/operate/secondaryPageBizData", HomeEndpoints::secondaryPageBizData);
        server.route("pub/app/operate/bizScanResult", HomeEndpoints::bizScanResult);
        server.route("pri/app/identify/ticketNotice", HomeEndpoints::ticketNotice);
        server.route("pri/app/user/sendPushInfo", HomeEndpoints::sendPushInfo);
        server.file("/menu-icon/", path -> menuIcon(server.store, path));
    }

    /**
     * A menu's icon, made when it is asked for: a block in the menu's own colour (hues spread by the
     * menu's place in the store) with the menu's name on it, the word a real server's icon carries.
     */
    static byte[] menuIcon(Store store, String path) {
        synchronized (store) {
            List<JsonObject> menus = store.list("menus");
            for (int i = 0; i < menus.size(); i++) {
                if (menus.get(i).get("bizIcon").getAsString().equals(path)) {
                    return iconImage(menus.get(i).get("bizName").getAsString(), i * 137.5f % 360);
                }
            }
        }
        return null;
    }

    /** A 96 px square PNG in the given hue, the name in white: one line, or two for more than three characters. */
    private static byte[] iconImage(String name, float hue) {
        int size = 96;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.HSVToColor(new float[]{hue, 0.7f, 0.55f}));
        int perLine = name.length() > 3 ? (name.length() + 1) / 2 : name.length();
        String[] lines = name.length() > 3
                ? new String[]{name.substring(0, perLine), name.substring(perLine)} : new String[]{name};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize((size - 8f) / perLine);
        float lineHeight = paint.getTextSize() * 1.1f;
        float baseline = (size - lineHeight * lines.length) / 2 + paint.getTextSize();
        for (String line : lines) {
            canvas.drawText(line, size / 2f, baseline, paint);
            baseline += lineHeight;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Business types in order, each with its menus; the notices meant for the home page; banners. */
    static Object homePageBizData(Call call) {
        Store store = call.server.store;
        JsonObject reply = new JsonObject();
        JsonArray bizTypes = new JsonArray();
        for (JsonObject bizType : sorted(store.list("bizTypes"))) {
            bizTypes.add(withMenus(store, bizType));
        }
        reply.add("appBizTypeList", bizTypes);
        reply.add("noticeList", homeNotices(store));
        reply.add("bgAdList", ads(store, AD_BANNER));
        JsonArray mine = ads(store, AD_MINE);
        if (mine.size() > 0) {
            reply.add("adInMinePage", mine.get(0));
        }
        reply.add("initParam", new JsonObject());
        reply.addProperty("qrCodeErrCorrectLv", 1);
        return reply;
    }

    /** The merged main data: notices, the three ad lists (as BusAdvertising) and every menu of a business type. */
    static Object mainData(Call call) {
        Store store = call.server.store;
        JsonObject reply = new JsonObject();
        reply.add("noticeList", homeNotices(store));
        reply.add("bgAdList", advertising(ads(store, AD_BANNER)));
        reply.add("bigAdList", advertising(ads(store, AD_BIG)));
        reply.add("smallAdList", advertising(ads(store, AD_SMALL)));
        JsonArray menus = new JsonArray();
        for (JsonObject bizType : sorted(store.list("bizTypes"))) {
            menus.addAll(menusOf(store, bizType.get("bizType").getAsInt()));
        }
        reply.add("menuList", menus);
        return reply;
    }

    /** One business type with all its menus; an unknown type fails. */
    static Object secondaryPageBizData(Call call) {
        int type = Integer.parseInt(call.required("bizType"));
        for (JsonObject bizType : call.server.store.list("bizTypes")) {
            if (bizType.get("bizType").getAsInt() == type) {
                return withMenus(call.server.store, bizType);
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "业务类型不存在");
    }

    /** The scanner sends the code's text upper-cased and Base64-encoded; the menu whose scanCode it is answers. */
    static Object bizScanResult(Call call) {
        String text;
        try {
            text = new String(Base64.getDecoder().decode(call.required("encodedContent")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.PARAM_INVALID, "二维码内容无效");
        }
        for (JsonObject menu : call.server.store.list("menus")) {
            if (menu.has("scanCode") && menu.get("scanCode").getAsString().equalsIgnoreCase(text)) {
                return menuVo(menu);
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "无法识别的二维码");
    }

    /**
     * The user's first issued ticket (one of the user's cards with "noticed" false) not yet announced:
     * 2 when the user has not bound this device (binding needed), else 1; the ticket counts as
     * announced once told. 0 when there is none.
     */
    static Object ticketNotice(Call call) {
        JsonObject user = call.user();
        JsonObject reply = new JsonObject();
        reply.addProperty("state", 0);
        for (JsonObject ticket : call.server.store.list("tickets")) {
            if (ticket.get("userId").getAsString().equals(user.get("ID").getAsString()) && ticket.has("noticed") && !ticket.get("noticed").getAsBoolean()) {
                boolean bound = user.has("boundDevice") && user.get("boundDevice").getAsBoolean();
                reply.addProperty("state", bound ? 1 : 2);
                ticket.addProperty("noticed", true);
                break;
            }
        }
        return reply;
    }

    /** Keeps the push registration id of the logged-in user. */
    static Object sendPushInfo(Call call) {
        JsonObject user = call.user();
        user.addProperty("pushRegId", call.required("pushRegId"));
        user.addProperty("pushVendor", call.param("pushVendor"));
        return new JsonObject();
    }

    private static JsonObject withMenus(Store store, JsonObject bizType) {
        JsonObject vo = bizType.deepCopy();
        vo.remove("orderId");
        vo.add("menuList", menusOf(store, bizType.get("bizType").getAsInt()));
        return vo;
    }

    private static JsonArray menusOf(Store store, int bizType) {
        JsonArray out = new JsonArray();
        for (JsonObject menu : sorted(store.list("menus"))) {
            if (menu.get("bizType").getAsInt() == bizType && !menu.has("scanCode")) {
                out.add(menuVo(menu));
            }
        }
        return out;
    }

    /** A menu as the app sees it: an icon or redirectUrl starting with "/" is an address of this server. */
    private static JsonObject menuVo(JsonObject menu) {
        JsonObject vo = menu.deepCopy();
        vo.remove("scanCode");
        for (String key : new String[]{"bizIcon", "redirectUrl"}) {
            String url = vo.get(key).getAsString();
            if (url.startsWith("/")) {
                vo.addProperty(key, StubServer.address(url));
            }
        }
        return vo;
    }

    /** Notices meant for the home page that have not expired, newest first. */
    private static JsonArray homeNotices(Store store) {
        long now = System.currentTimeMillis();
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : store.list("notices")) {
            if (notice.has("isIndex") && notice.get("isIndex").getAsBoolean()
                    && (!notice.has("expireTime") || notice.get("expireTime").getAsLong() > now)) {
                notices.add(notice);
            }
        }
        notices.sort(Comparator.comparingLong((JsonObject n) -> n.get("publishTime").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        notices.forEach(out::add);
        return out;
    }

    private static JsonArray ads(Store store, int classType) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : sorted(store.list("homeAds"))) {
            if (ad.get("classType").getAsInt() == classType) {
                out.add(ad);
            }
        }
        return out;
    }

    /** OpeAdvertisingVo items as the older BusAdvertising shape (ID, picUrl, toUrl). */
    private static JsonArray advertising(JsonArray ads) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < ads.size(); i++) {
            JsonObject ad = ads.get(i).getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.add("ID", ad.get("opeAdveid"));
            vo.add("picUrl", ad.get("picUrl"));
            vo.add("toUrl", ad.get("toUrl"));
            out.add(vo);
        }
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(Comparator.comparingInt(item -> item.has("orderId") ? item.get("orderId").getAsInt() : 0));
        return out;
    }
}
