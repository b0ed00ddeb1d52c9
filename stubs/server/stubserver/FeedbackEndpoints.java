/* Stand-in backend (see StubServer): the logged-in user's feedback. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FeedbackEndpoints {

    private FeedbackEndpoints() {
    }

    static void register(StubServer server) {
        server.route("pri/app/user/userFeedback2", FeedbackEndpoints::add);
        server.route("pri/app/user/myFeedback", FeedbackEndpoints::mine);
        server.route("pri/app/user/deleteFeedback", FeedbackEndpoints::delete);
    }

    static Object add(Call call) {
        JsonObject user = call.user();
        JsonObject item = new JsonObject();
        item.addProperty("ID", call.server.store.nextId());
        item.addProperty("userId", user.get("ID").getAsString());
        item.addProperty("content", call.required("content"));
        item.addProperty("adCodeName", call.param("adCodeName"));
        item.addProperty("addressDetail", call.param("addressDetail"));
        item.addProperty("handleState", 0);
        item.addProperty("feedbackTime", System.currentTimeMillis());
        call.server.store.add("feedback", item);
        return item;
    }

    static Object mine(Call call) {
        String userId = call.user().get("ID").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : call.server.store.list("feedback")) {
            if (item.get("userId").getAsString().equals(userId)) {
                mine.add(item);
            }
        }
        Collections.reverse(mine);
        return call.page(mine);
    }

    static Object delete(Call call) {
        String userId = call.user().get("ID").getAsString();
        String id = call.required("feedBackId");
        for (JsonObject item : call.server.store.list("feedback")) {
            if (item.get("ID").getAsString().equals(id) && item.get("userId").getAsString().equals(userId)) {
                call.server.store.remove("feedback", item);
                return new JsonObject();
            }
        }
        throw new ApiError(ApiError.PARAM_INVALID, "反馈不存在");
    }
}
