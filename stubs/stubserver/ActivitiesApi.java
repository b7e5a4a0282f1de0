package stubserver;

/*
 * STAND-IN: the activity history endpoint of the app's REST API for the local server (see ApiServer.java):
 * GET api/activities2, the member's activities newest first, paged by page/per_page. Seed: "activities"
 * in seed.json (each entry carries the member_id it belongs to).
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ActivitiesApi implements ApiServer.Area {

    @Override
    public void register(ApiServer s) {
        s.get("api/activities2", req -> {
            JsonObject member = s.member(req);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("activities")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (a.remove("member_id").getAsString().equals(member.get("id").getAsString())) mine.add(a);
            }
            mine.sort((a, b) -> b.get("timestamp").getAsString().compareTo(a.get("timestamp").getAsString()));
            return ApiServer.data(ApiServer.page(req, mine, "activities", 10));
        });
    }
}
