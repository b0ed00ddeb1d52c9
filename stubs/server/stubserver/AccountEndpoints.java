/* Stand-in backend (see StubServer): log-in, SMS codes and the user's own record. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class AccountEndpoints {

    static final int CANCEL_ACCOUNT_LOCKED = 10003;

    /** SMS codes sent, by phone number. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        server.route("pub/app/login/config", call -> AppEndpoints.app(call).getAsJsonObject("loginConfig"));
        server.route("pub/app/login/code", AccountEndpoints::sendCode);
        server.route("pub/app/login/login", AccountEndpoints::loginWithCode);
        server.route("pub/app/login/loginWithPwd", AccountEndpoints::loginWithPassword);
        server.route("pri/app/user/getUserInfo", call -> customer(call.user()));
        server.route("pri/app/user/getAccountInfo", call -> customer(call.user()));
    }

    /** Sends a 6-digit code to the phone; the reply carries it, as the app fills it in. */
    static Object sendCode(Call call) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(call.required("mobileNo"), code);
        return code;
    }

    /** Takes (and uses up) the code sent to the phone; a wrong or missing code fails. */
    static void checkCode(Call call, String phone, String code) {
        if (!code.equals(codes.remove(phone))) {
            throw new ApiError(ApiError.PARAM_INVALID, "验证码错误");
        }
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

    static Object logIn(Call call, JsonObject user) {
        if (user.get("accountState").getAsInt() == 1) {
            throw new ApiError(CANCEL_ACCOUNT_LOCKED, "该账户已注销，如需恢复请验证手机号");
        }
        QrCodeEndpoints.issueKeys(user);
        user.addProperty("token", "tk" + call.server.store.nextId());
        return customer(user);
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
        user.addProperty("firstPayChannel", 1);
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
}
