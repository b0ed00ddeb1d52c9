/* Stand-in backend (see StubServer): one request, its params and the logged-in user. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Call {

    public final StubServer server;
    public final String path;
    public final Map<String, String> params;
    public final String token;
    public final byte[] body;
    public final String contentType;

    Call(StubServer server, String path, Map<String, String> params, String token, byte[] body, String contentType) {
        this.server = server;
        this.path = path;
        this.params = params;
        this.token = token;
        this.body = body;
        this.contentType = contentType;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String required(String name) {
        String value = param(name);
        if (value.trim().isEmpty()) {
            throw new ApiError(ApiError.PARAM_INVALID, "参数无效: " + name);
        }
        return value;
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The user the request's token belongs to; a private endpoint without one fails with NO_LOGIN. */
    public JsonObject user() {
        JsonObject user = token == null ? null : server.store.userByToken(token);
        if (user == null) {
            throw new ApiError(ApiError.NO_LOGIN, "用户未登录，请先登录");
        }
        return user;
    }

    /** One page of items, with the page keys the app sends (pageNumber from 1, pageSize). */
    public JsonObject page(List<?> items) {
        int size = Math.max(1, intParam("pageSize", 10));
        int number = Math.max(1, intParam("pageNumber", 1));
        int from = Math.min(items.size(), (number - 1) * size);
        JsonObject page = new JsonObject();
        page.add("list", server.gson.toJsonTree(new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)))));
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        page.addProperty("total", items.size());
        page.addProperty("totalPage", Math.max(1, (items.size() + size - 1) / size));
        return page;
    }
}
