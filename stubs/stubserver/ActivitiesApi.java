package stubserver;

/*
 * STAND-IN: the activity history endpoint of the app's REST API for the local server (see ApiServer.java):
 * GET api/activities2, the member's activities newest first, paged by page/per_page. Seed: "activities"
 * in seed.json (each entry carries the member_id it belongs to).
 */

import com.google.gson.JsonArray;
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
                JsonObject a = e.getAsJsonObject();
                if (a.get("member_id").getAsString().equals(member.get("id").getAsString())) mine.add(a);
            }
            mine.sort((a, b) -> b.get("timestamp").getAsString().compareTo(a.get("timestamp").getAsString()));
            int perPage = Math.max(1, ApiServer.intParam(req, "per_page", 10));
            int page = Math.max(1, ApiServer.intParam(req, "page", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
                JsonObject a = mine.get(i).deepCopy();
                a.remove("member_id");
                out.add(a);
            }
            JsonObject data = new JsonObject();
            data.add("activities", out);
            data.addProperty("total_entries", mine.size());
            data.addProperty("page", page);
            data.addProperty("per_page", perPage);
            return ApiServer.data(data);
        });
    }
}
