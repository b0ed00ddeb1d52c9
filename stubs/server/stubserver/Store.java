/* Stand-in backend (see StubServer): the in-memory store, seeded from stub-seed.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    private final JsonObject data;
    private final AtomicLong ids = new AtomicLong(1000);

    Store() {
        data = read("/stub-seed.json");
    }

    /** Adds an area's own seed file: its arrays join the store's, its other values are set. */
    public void seed(String resource) {
        for (Map.Entry<String, JsonElement> e : read(resource).entrySet()) {
            if (e.getValue().isJsonArray() && data.has(e.getKey())) {
                data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
            } else {
                data.add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonObject read(String resource) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** The named collection (created empty when the seed has none). */
    public List<JsonObject> list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    public void add(String name, JsonObject item) {
        list(name);
        data.getAsJsonArray(name).add(item);
    }

    public void remove(String name, JsonObject item) {
        data.getAsJsonArray(name).remove(item);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JsonObject userByToken(String token) {
        for (JsonObject user : list("users")) {
            if (user.has("token") && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }
}
