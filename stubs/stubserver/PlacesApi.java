package stubserver;

/*
 * STAND-IN: the places endpoints of the app's REST backend, for the local API server (loopback only).
 * Places are the seed's top-level "places" array (id, label, name, integration_id, address, city,
 * state, zip_code, phone, latitude, longitude, operating_hours, operating_hours_detailed).
 *
 *   GET api/places/nearby   lat, lon (required), distance + unit ("km" default, "m", "mi"), page, per_page:
 *                           places within distance (all when no distance), nearest first, each with
 *                           "distance" and "distance_unit"; {"data": {places, total_entries, centerpoint}}
 *   GET api/places/{id}     one place, by id or integration_id, {"data": {...}} or 404/4040
 *
 * Both accept the client credentials or a member's access token.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class PlacesApi implements ApiServer.Area {

    private static final double EARTH_RADIUS_KM = 6371.0088;

    private ApiServer s;

    @Override
    public void register(ApiServer server) {
        s = server;
        server.get("api/places/nearby", this::nearby);
        server.get("api/places/{place_id}", req -> {
            s.client(req);
            // The my-store tab asks by the integration id the profile holds, the lists by id.
            JsonObject place = s.find(s.list("places"), "id", req.path("place_id"));
            if (place == null) place = s.find(s.list("places"), "integration_id", req.path("place_id"));
            if (place == null) throw new ApiServer.ApiError(404, 4040, "not_found", "Place not found");
            JsonObject out = ApiServer.copy(place);
            out.addProperty("distance_unit", "km");
            return ApiServer.data(out);
        });
    }

    private ApiServer.Resp nearby(ApiServer.Req req) {
        s.client(req);
        if (req.param("lat") == null || req.param("lon") == null) {
            throw new ApiServer.ApiError(422, 4032, "invalid_fields", "Location is missing")
                    .field("lat", "can't be blank").field("lon", "can't be blank");
        }
        double lat = ApiServer.doubleParam(req, "lat", 0);
        double lon = ApiServer.doubleParam(req, "lon", 0);
        String unit = req.param("unit") == null || req.param("unit").isEmpty() ? "km" : req.param("unit");
        double perKm = unit.equals("m") ? 1000 : unit.equals("mi") ? 0.621371 : 1;
        String distanceParam = req.param("distance");
        Double limit = distanceParam == null || distanceParam.isEmpty() ? null : ApiServer.doubleParam(req, "distance", 0);
        int page = Math.max(1, ApiServer.intParam(req, "page", 1));
        int perPage = Math.max(1, ApiServer.intParam(req, "per_page", 25));

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("places")) {
            JsonObject p = ApiServer.copy(e.getAsJsonObject());
            double d = distanceKm(lat, lon, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()) * perKm;
            if (limit != null && d > limit) continue;
            p.addProperty("distance", Math.round(d * 100) / 100.0);
            p.addProperty("distance_unit", unit);
            found.add(p);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));

        JsonArray places = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) places.add(found.get(i));
        JsonArray centerpoint = new JsonArray();
        centerpoint.add(lat);
        centerpoint.add(lon);
        JsonObject out = new JsonObject();
        out.add("places", places);
        out.addProperty("total_entries", found.size());
        out.add("centerpoint", centerpoint);
        return ApiServer.data(out);
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
