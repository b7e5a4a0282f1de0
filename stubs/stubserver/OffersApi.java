/*
 * Serves offer and offer-response endpoints from the seed's "offers" object, keeping all state in
 * its "offers" and "responses" arrays, which are created empty when first read. Every handler
 * first resolves the calling member, and responses of other members count as not found. Clipping
 * by offer id finds or appends the member's pending response before setting its status, and a
 * cancelled response rejects clipping with 422. Favourites are member ids in an offer's
 * "favorited_by" list, turned into a boolean or dropped on the copies returned. register must run
 * first, since it sets the server field every helper reads.
 */
package stubserver;

/*
 * STAND-IN: the offers endpoints of the app's REST backend (loopback only), for the local API server.
 * Seed: the top-level key "offers" of seed.json: {"offers": [offer...], "responses": [response...]}.
 * A response belongs to a member ("member_id") and an offer ("offer_id"); it is answered with its offer
 * embedded. processing_status is "pending", "clipped" or "cancelled".
 *
 *   GET    api/offers                       categories[], label, tag, layout, page, per_page -> {offers, total_entries}
 *   GET    api/offers/{id}                  the offer, "favorited" for the member
 *   POST   api/offers/{id}/respond          the member's response to the offer (made when missing)
 *   POST   api/offers/{id}/clip             clips the member's response to the offer (made when missing)
 *   DELETE api/offers/{id}/clip             unclips it
 *   POST   api/offers/{id}/favorite         favourite / not (DELETE)
 *   GET    api/offers/responses             processing_status[], sort_by=usage_end, sort_dir, page, per_page -> {responses, total_entries}
 *   GET    api/offers/responses/{id}        one response of the member
 *   POST   api/offers/responses/{id}/clip   clip / unclip (DELETE) one response of the member
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class OffersApi implements ApiServer.Area {

    private ApiServer s;

    @Override
    public void register(ApiServer server) {
        s = server;
        server.get("api/offers", req -> {
            s.member(req);
            List<String> categories = req.queryAll("categories[]");
            String label = req.query("label");
            String tag = req.query("tag");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : offers()) {
                JsonObject o = e.getAsJsonObject();
                if (!categories.isEmpty() && !anyIn(o.getAsJsonArray("categories"), categories)) continue;
                if (label != null && !contains(o.getAsJsonArray("labels"), label)) continue;
                if (tag != null && !contains(o.getAsJsonArray("tags"), tag)) continue;
                out.add(o);
            }
            return ApiServer.data(ApiServer.page(req, out, "offers", 10));
        });
        server.get("api/offers/{offer_id}", req -> ApiServer.data(offer(s.member(req), req.path("offer_id"))));
        server.post("api/offers/{offer_id}/respond", req -> {
            JsonObject m = s.member(req);
            JsonObject o = offer(m, req.path("offer_id"));
            return ApiServer.data(expand(responseFor(m, o)));
        });
        server.post("api/offers/{offer_id}/clip", req -> {
            JsonObject m = s.member(req);
            setClipped(responseFor(m, offer(m, req.path("offer_id"))), true);
            return ApiServer.success();
        });
        server.delete("api/offers/{offer_id}/clip", req -> {
            JsonObject m = s.member(req);
            setClipped(responseFor(m, offer(m, req.path("offer_id"))), false);
            return ApiServer.success();
        });
        server.post("api/offers/{offer_id}/favorite", req -> favorite(req, true));
        server.delete("api/offers/{offer_id}/favorite", req -> favorite(req, false));
        server.get("api/offers/responses", req -> {
            JsonObject m = s.member(req);
            List<String> statuses = req.queryAll("processing_status[]");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : responses()) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("member_id").getAsString().equals(m.get("id").getAsString())) continue;
                if (!statuses.isEmpty() && !statuses.contains(r.get("processing_status").getAsString())) continue;
                out.add(expand(r));
            }
            if ("usage_end".equals(req.query("sort_by"))) {
                Comparator<JsonObject> byEnd = Comparator.comparing(r -> CoreApi.str(r, "usage_end_date"));
                out.sort("desc".equals(req.query("sort_dir")) ? byEnd.reversed() : byEnd);
            }
            return ApiServer.data(ApiServer.page(req, out, "responses", 10));
        });
        server.get("api/offers/responses/{response_id}", req ->
                ApiServer.data(expand(response(s.member(req), req.path("response_id")))));
        server.post("api/offers/responses/{response_id}/clip", req -> {
            setClipped(response(s.member(req), req.path("response_id")), true);
            return ApiServer.success();
        });
        server.delete("api/offers/responses/{response_id}/clip", req -> {
            setClipped(response(s.member(req), req.path("response_id")), false);
            return ApiServer.success();
        });
    }

    private JsonArray offers() {
        JsonObject root = s.obj("offers");
        if (!root.has("offers")) root.add("offers", new JsonArray());
        return root.getAsJsonArray("offers");
    }

    private JsonArray responses() {
        JsonObject root = s.obj("offers");
        if (!root.has("responses")) root.add("responses", new JsonArray());
        return root.getAsJsonArray("responses");
    }

    private JsonObject offer(JsonObject member, String id) {
        JsonObject o = s.find(offers(), "id", id);
        if (o == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Offer not found");
        JsonObject out = o.deepCopy();
        out.addProperty("favorited", contains(o.getAsJsonArray("favorited_by"), member.get("id").getAsString()));
        out.remove("favorited_by");
        return out;
    }

    private JsonObject response(JsonObject member, String id) {
        JsonObject r = s.find(responses(), "id", id);
        if (r == null || !r.get("member_id").getAsString().equals(member.get("id").getAsString())) {
            throw new ApiServer.ApiError(404, 4040, "not_found", "Offer response not found");
        }
        return r;
    }

    /** The member's response to an offer; a new pending one when there is none. */
    private JsonObject responseFor(JsonObject member, JsonObject offer) {
        for (JsonElement e : responses()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("member_id").getAsString().equals(member.get("id").getAsString())
                    && r.get("offer_id").getAsString().equals(offer.get("id").getAsString())) {
                return r;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", ApiServer.nextId(responses()));
        r.add("member_id", member.get("id"));
        r.add("offer_id", offer.get("id"));
        r.addProperty("processing_status", "pending");
        r.add("usage_end_date", offer.get("end_date"));
        if (offer.has("certificate_code")) {
            JsonObject c = new JsonObject();
            c.add("code", offer.get("certificate_code"));
            r.add("certificate", c);
        }
        responses().add(r);
        return r;
    }

    private void setClipped(JsonObject response, boolean clipped) {
        if ("cancelled".equals(CoreApi.str(response, "processing_status"))) {
            throw new ApiServer.ApiError(422, 4220, "cancelled", "The offer was cancelled");
        }
        response.addProperty("processing_status", clipped ? "clipped" : "pending");
    }

    private ApiServer.Resp favorite(ApiServer.Req req, boolean on) {
        JsonObject m = s.member(req);
        JsonObject o = s.find(offers(), "id", req.path("offer_id"));
        if (o == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Offer not found");
        if (!o.has("favorited_by")) o.add("favorited_by", new JsonArray());
        JsonArray by = o.getAsJsonArray("favorited_by");
        String id = m.get("id").getAsString();
        for (int i = by.size() - 1; i >= 0; i--) {
            if (by.get(i).getAsString().equals(id)) by.remove(i);
        }
        if (on) by.add(id);
        return ApiServer.success();
    }

    /** A response as the app reads it: its offer embedded, without the member id. */
    private JsonObject expand(JsonObject response) {
        JsonObject out = response.deepCopy();
        out.remove("member_id");
        JsonObject o = s.find(offers(), "id", response.get("offer_id"));
        if (o != null) {
            JsonObject offer = o.deepCopy();
            offer.remove("favorited_by");
            out.add("offer", offer);
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean anyIn(JsonArray array, List<String> values) {
        for (String v : values) if (contains(array, v)) return true;
        return false;
    }
}
