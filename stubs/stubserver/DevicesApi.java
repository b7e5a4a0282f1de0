package stubserver;

/*
 * STAND-IN (part of the local API server): push-device registration, POST api/devices, which
 * startup.StartupTasks reaches through AuthenticationController.registerFcmId. The token is kept
 * on the member under "devices".
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class DevicesApi implements ApiServer.Area {
    @Override
    public void register(ApiServer s) {
        s.post("api/devices", req -> {
            JsonObject member = s.member(req);
            String token = req.param("token");
            if (token == null || token.isEmpty()) {
                throw new ApiServer.ApiError(422, 4032, "validation_error", "Token is required").field("token", "can't be blank");
            }
            if (!member.has("devices")) {
                member.add("devices", new JsonArray());
            }
            JsonObject device = new JsonObject();
            device.addProperty("device_id", req.param("device_id"));
            device.addProperty("token", token);
            member.getAsJsonArray("devices").add(device);
            return ApiServer.data(device);
        });
    }
}
