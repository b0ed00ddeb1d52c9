/* Stand-in backend (see StubServer): users (register, log-in, SMS codes, reset, profile, device binding,
 * log-out), uploaded images, the app's share content and about-us, and account cancellation. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class AccountEndpoints {

    static final int CANCEL_ACCOUNT_LOCKED = 10003;
    /** accountState of a user who asked to cancel the account (the app's UserStateEnum.ACCOUNT_CANCEL_APPLY). */
    static final int CANCEL_APPLIED = 3;

    /** SMS codes sent, by phone number. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();
    /** Uploaded images by stored file name; served back under img/. */
    static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-account.json");
        server.route("pub/app/login/config", AccountEndpoints::loginConfig);
        server.route("pub/app/login/code", AccountEndpoints::sendCode);
        server.route("pub/app/login/login", AccountEndpoints::loginWithCode);
        server.route("pub/app/login/loginWithPwd", AccountEndpoints::loginWithPassword);
        server.route("pub/app/login/register", AccountEndpoints::register);
        server.route("pub/app/login/resetPassword", AccountEndpoints::resetPassword);
        server.route("pub/app/login/cancelAccountCancelApply", AccountEndpoints::withdrawCancel);
        server.route("pri/app/user/getUserInfo", call -> customer(call.user()));
        server.route("pri/app/user/getAccountInfo", call -> customer(call.user()));
        server.route("pri/app/user/updateCustomer", AccountEndpoints::updateCustomer);
        server.route("pri/app/user/logout", call -> {
            call.user().remove("token");
            return new JsonObject();
        });
        server.route("pri/app/identify/bindDevice", AccountEndpoints::bindDevice);
        server.route("pub/app/img/upload", AccountEndpoints::upload);
        server.file("/img/", path -> images.get(path.substring("/img/".length())));
        server.route("pub/app/operate/getAppShareContent", call -> account(call).get("shareContent"));
        server.route("pub/app/operate/getAboutUs", call -> account(call).get("aboutUs"));
        server.route("pub/app/operate/getCancelCheckInit", call -> {
            JsonArray items = new JsonArray();
            for (JsonElement title : account(call).getAsJsonArray("cancelChecks")) {
                items.add(check(title.getAsString(), 0, ""));
            }
            return items;
        });
        server.route("pri/app/user/checkAccountCancel", call -> cancelChecks(call.user()));
        server.route("pub/app/operate/getCancelReason", call -> {
            JsonArray reasons = new JsonArray();
            for (JsonElement title : account(call).getAsJsonArray("cancelReasons")) {
                reasons.add(check(title.getAsString(), 0, ""));
            }
            return reasons;
        });
        server.route("pri/app/user/getAccountCancelCode", call -> {
            // As with sendCode, no SMS is sent here: the cancel code is returned to the caller and
            // stored under the user's phone number. A later sendCode to the same number replaces
            // it.
            String code = newCode();
            codes.put(call.user().get("mobileNo").getAsString(), code);
            return code;
        });
        server.route("pri/app/user/appAccountCancel", AccountEndpoints::cancelAccount);
    }

    /** The log-in page's texts; its agreement pages are addresses of this server. */
    static Object loginConfig(Call call) {
        JsonObject config = AppEndpoints.app(call).getAsJsonObject("loginConfig").deepCopy();
        for (String key : new String[]{"privacyAgreementUrl", "userAgreementUrl"}) {
            config.addProperty(key, StubServer.address(config.get(key).getAsString()));
        }
        return config;
    }

    static JsonObject account(Call call) {
        return call.server.store.object("account");
    }

    static String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** Sends a 6-digit code to the phone; the reply carries it, as the app fills it in. */
    static Object sendCode(Call call) {
        // No SMS leaves this stub: the code is kept only in the in-memory codes map under the
        // phone number, and it goes back to the app in the reply.
        String code = newCode();
        codes.put(call.required("mobileNo"), code);
        return code;
    }

    /** Takes (and uses up) the code sent to the phone; a wrong or missing code fails. */
    static void checkCode(Call call, String phone, String code) {
        if (!code.equals(codes.get(phone))) {
            throw new ApiError(ApiError.PARAM_INVALID, "验证码错误");
        }
        codes.remove(phone);
    }

    /** Log-in with an SMS code: a new phone number gets a new account. */
    static Object loginWithCode(Call call) {
        String phone = call.required("mobileNo");
        checkCode(call, phone, call.required("password"));
        JsonObject user = byPhone(call.server.store, phone);
        if (user == null) {
            user = newUser(call.server.store, phone, "");
        }
        return logIn(call, user);
    }

    static Object loginWithPassword(Call call) {
        JsonObject user = byPhone(call.server.store, call.required("mobileNo"));
        if (user == null || !user.get("password").getAsString().equals(call.required("password"))) {
            throw new ApiError(ApiError.PARAM_INVALID, "手机号或密码错误");
        }
        return logIn(call, user);
    }

    /** A new account from phone, (md5) password and the SMS code; not logged in yet. */
    static Object register(Call call) {
        String phone = call.required("mobileNo");
        String password = call.required("password");
        if (byPhone(call.server.store, phone) != null) {
            throw new ApiError(ApiError.PARAM_INVALID, "该手机号已注册");
        }
        checkCode(call, phone, call.required("code"));
        return customer(newUser(call.server.store, phone, password));
    }

    static Object resetPassword(Call call) {
        String phone = call.required("mobileNo");
        String password = call.required("password");
        JsonObject user = byPhone(call.server.store, phone);
        if (user == null) {
            throw new ApiError(ApiError.PARAM_INVALID, "该手机号未注册");
        }
        checkCode(call, phone, call.required("code"));
        user.addProperty("password", password);
        user.remove("token");
        return new JsonObject();
    }

    static Object logIn(Call call, JsonObject user) {
        int state = user.get("accountState").getAsInt();
        if (state == 1 || state == CANCEL_APPLIED) {
            throw new ApiError(CANCEL_ACCOUNT_LOCKED, "该账户已申请注销，是否撤销注销申请并登录？");
        }
        QrCodeEndpoints.issueKeys(user);
        user.addProperty("token", "tk" + call.server.store.nextId());
        return customer(user);
    }

    /** Withdraws a cancellation and logs in; the code is an SMS code sent to the phone or the md5 password. */
    static Object withdrawCancel(Call call) {
        String phone = call.required("mobileNo");
        String code = call.required("code");
        JsonObject user = byPhone(call.server.store, phone);
        if (user == null || user.get("accountState").getAsInt() != CANCEL_APPLIED) {
            throw new ApiError(ApiError.PARAM_INVALID, "该账户没有注销申请");
        }
        if (!code.equals(user.get("password").getAsString())) {
            checkCode(call, phone, code);
        }
        user.addProperty("accountState", 0);
        return logIn(call, user);
    }

    static Object updateCustomer(Call call) {
        JsonObject user = call.user();
        user.addProperty("userName", call.param("realName"));
        user.addProperty("sex", call.intParam("sex", 0));
        user.addProperty("birthday", call.param("birthday"));
        String image = call.param("profileImg");
        if (!image.isEmpty()) {
            if (!images.containsKey(image)) {
                throw new ApiError(ApiError.PARAM_INVALID, "头像图片不存在");
            }
            user.addProperty("profileImg", imageUrl(image));
        }
        return customer(user);
    }

    /**
     * Binds the account to the calling device (type 1), or moves the binding to it (type 2, with a
     * reason). The app's calls carry no device id, so the binding is recorded as "the device that
     * bound last": deviceId empty.
     */
    static Object bindDevice(Call call) {
        JsonObject user = call.user();
        String type = call.required("type");
        boolean bound = user.has("boundDevice") && user.get("boundDevice").getAsBoolean();
        if ("1".equals(type) && bound) {
            throw new ApiError(ApiError.PARAM_INVALID, "账户已绑定设备，请使用重新绑定");
        }
        if ("2".equals(type) && call.param("reason").trim().isEmpty() && user.has("deviceId")
                && !user.get("deviceId").getAsString().isEmpty()) {
            throw new ApiError(ApiError.PARAM_INVALID, "请填写重新绑定的理由");
        }
        user.addProperty("boundDevice", true);
        user.addProperty("deviceId", "");
        return new JsonObject();
    }

    /** Stores the multipart part "file" and answers with its stored name and URL. */
    static Object upload(Call call) {
        Multipart.Part file = Multipart.part(call, "file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(ApiError.PARAM_INVALID, "请选择图片");
        }
        String original = file.fileName == null ? "image.jpg" : file.fileName;
        String type = original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg";
        String name = "img" + call.server.store.nextId() + type;
        images.put(name, file.bytes);
        JsonObject reply = new JsonObject();
        reply.addProperty("originalName", original);
        reply.addProperty("fileName", name);
        reply.addProperty("fileType", type);
        reply.addProperty("filePath", imageUrl(name));
        reply.addProperty("size", String.valueOf(file.bytes.length));
        reply.addProperty("state", "SUCCESS");
        return reply;
    }

    static String imageUrl(String name) {
        return StubServer.address("/img/" + name);
    }

    static JsonObject check(String title, int type, String question) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("type", type);
        item.addProperty("weekCheckTitle", question);
        return item;
    }

    /**
     * The cancellation checks for the user, in the order of the defaults: 0 passes, 1 blocks,
     * 2 asks. A real-name verified account gets one more item.
     */
    static JsonArray cancelChecks(JsonObject user) {
        boolean debt = user.has("debtFlag") && user.get("debtFlag").getAsBoolean();
        long balance = user.get("balance").getAsLong();
        int cards = user.has("virtualCardNum") ? user.get("virtualCardNum").getAsInt() : 0;
        JsonArray items = new JsonArray();
        items.add(check("账户无欠款及待支付账单", debt ? 1 : 0, ""));
        items.add(check("账户余额已处理", balance > 0 ? 2 : 0,
                String.format("账户余额还有%.2f元，注销后将无法退还，是否继续注销？", balance / 100.0)));
        items.add(check("名下无生效中的乘车卡", cards > 0 ? 1 : 0, ""));
        if (user.has("realNameAuth") && user.get("realNameAuth").getAsBoolean()) {
            items.add(check("实名认证信息将被清除", 2, "注销后实名认证信息将被清除，是否继续注销？"));
        }
        return items;
    }

    /** Cancels the account with the code sent by getAccountCancelCode: it is locked until withdrawn at log-in. */
    static Object cancelAccount(Call call) {
        JsonObject user = call.user();
        for (JsonElement item : cancelChecks(user)) {
            if (item.getAsJsonObject().get("type").getAsInt() == 1) {
                throw new ApiError(ApiError.PARAM_INVALID, "账户暂不满足注销条件");
            }
        }
        checkCode(call, user.get("mobileNo").getAsString(), call.required("code"));
        long now = System.currentTimeMillis();
        user.addProperty("accountState", CANCEL_APPLIED);
        user.addProperty("cancelReason", call.param("reason"));
        user.addProperty("cancelSubmitTime", now);
        user.remove("token");
        JsonObject reply = new JsonObject();
        reply.addProperty("title", "注销申请已提交");
        reply.addProperty("desc", "账户已注销，再次登录可撤销注销申请");
        reply.addProperty("state", CANCEL_APPLIED);
        reply.addProperty("cancelSubmitTime", now);
        return reply;
    }

    static JsonObject newUser(Store store, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("ID", "U" + store.nextId());
        user.addProperty("userName", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("mobileNo", phone);
        user.addProperty("password", password);
        user.addProperty("accountState", 0);
        user.addProperty("balance", 0);
        user.addProperty("availBalance", 0);
        user.addProperty("thirdPaymentFlag", true);
        user.addProperty("realNameAuth", false);
        // The balance pays first until the user signs a password-free channel.
        user.addProperty("firstPayChannel", QrCodeEndpoints.firstChannel(store, user));
        user.addProperty("loggedInFlag", true);
        store.add("users", user);
        return user;
    }

    static JsonObject byPhone(Store store, String phone) {
        for (JsonObject user : store.list("users")) {
            if (user.get("mobileNo").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app's CustomerVo: the record without its password. */
    static JsonObject customer(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** A multipart/form-data body split into its parts. */
    static final class Multipart {

        static final class Part {
            String name;
            String fileName;
            byte[] bytes;
        }

        /** The part with the given name, or null. */
        static Part part(Call call, String name) {
            int at = call.contentType.indexOf("boundary=");
            if (!call.contentType.startsWith("multipart/") || at < 0) {
                return null;
            }
            byte[] boundary = ("--" + call.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = call.body;
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, boundary, headersStart);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.fileName = attribute(headers, "filename");
                part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                if (name.equals(part.name)) {
                    return part;
                }
                start = next;
            }
            return null;
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
