package stubserver;

/*
 * STAND-IN: the order endpoint of the app's REST backend, for the local API server (loopback only).
 * Orders are the seed's top-level "orders" array; each has the member it belongs to ("member_id"),
 * its place ({id, label}, a place of the seed) and its items. The order ids are the primary ids the
 * RECEIPT activities of the seed carry ("102-product" -> 102).
 *
 *   GET api/orders/{id}   the member's order, {"data": {...}} without member_id, or 404/4040
 */

import com.google.gson.JsonObject;

public final class OrdersApi implements ApiServer.Area {

    private ApiServer s;

    @Override
    public void register(ApiServer server) {
        s = server;
        server.get("api/orders/{order_id}", req -> {
            JsonObject m = s.member(req);
            JsonObject order = s.find(s.list("orders"), "id", req.path("order_id"));
            if (order == null || !String.valueOf(order.get("member_id")).equals(String.valueOf(m.get("id")))) {
                throw new ApiServer.ApiError(404, 4040, "not_found", "Order not found");
            }
            JsonObject out = ApiServer.copy(order);
            out.remove("member_id");
            return ApiServer.data(out);
        });
    }
}
