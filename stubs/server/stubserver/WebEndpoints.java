/* Stand-in backend (see StubServer): web services and third-party access. */
package stubserver;

import com.google.gson.JsonObject;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(StubServer server) {
        server.store.seed("/seed-web.json");
        server.route("pri/app/thirdApp/gateway", WebEndpoints::gateway);
    }

    /**
     * The third-party gateway a menu's URL names (appCode in its query): how and where the app
     * opens the partner's page, with the parameters the partner needs. A partner that needs the
     * user fails with NO_LOGIN for a logged-out caller.
     */
    static Object gateway(Call call) {
        String code = call.required("appCode");
        JsonObject app = null;
        for (JsonObject candidate : call.server.store.list("thirdApps")) {
            if (candidate.get("appCode").getAsString().equals(code)) {
                app = candidate;
            }
        }
        if (app == null) {
            throw new ApiError(ApiError.PARAM_INVALID, "第三方应用不存在");
        }
        JsonObject params = new JsonObject();
        params.addProperty("appCode", code);
        if (app.get("needLogin").getAsBoolean()) {
            JsonObject user = call.user();
            params.addProperty("userId", user.get("ID").getAsString());
            params.addProperty("mobileNo", user.get("mobileNo").getAsString());
        }
        params.addProperty("ts", System.currentTimeMillis());
        JsonObject reply = new JsonObject();
        reply.add("reqType", app.get("reqType"));
        reply.addProperty("headerParams", "{}");
        reply.addProperty("params", params.toString());
        reply.add("targetUrl", app.get("targetUrl"));
        return reply;
    }
}
