/* Stand-in backend (see StubServer): app start-up: privacy version, app settings, newest version. */
package stubserver;

import com.google.gson.JsonObject;

final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(StubServer server) {
        server.route("pub/app/operate/privacyInit", call -> {
            JsonObject reply = new JsonObject();
            reply.add("privacyVersion", app(call).get("privacyVersion"));
            return reply;
        });
        server.route("pub/app/operate/appInit", call -> app(call).getAsJsonObject("appInit"));
        server.route("pub/app/operate/getNewestVersion", AppEndpoints::newestVersion);
    }

    static JsonObject app(Call call) {
        return call.server.store.object("app");
    }

    /** The newest version when it is newer than the caller's appVersionNo; an empty reply otherwise. */
    static Object newestVersion(Call call) {
        JsonObject app = app(call);
        String latest = app.get("latestVersion").getAsString();
        JsonObject reply = new JsonObject();
        if (compareVersions(latest, call.required("appVersionNo")) > 0) {
            reply.addProperty("appVersion", latest);
            reply.add("downloadUrl", app.get("downloadUrl"));
            reply.add("updateDesc", app.get("updateDesc"));
            reply.add("majorFlag", app.get("majorFlag"));
            reply.addProperty("publishTime", System.currentTimeMillis());
        }
        return reply;
    }

    /** Compares dotted version numbers part by part: "1.10.0" is newer than "1.9.2". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
