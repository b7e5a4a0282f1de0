/*
 * Fetches one CobsOrder. The order id is read from the query's token. A refresh first drops cached
 * responses under api/orders/{id}, and then the call is enqueued with the listener, which receives
 * the result when it completes.
 */
package ordersapi;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.orders.core.api.OrdersQuery;
import com.tormelor.cobs.orders.api.CobsOrdersInterface;
import com.tormelor.cobs.orders.model.CobsOrder;

/**
 * Loads one Cobs order through CobsOrdersInterface. The order id is the query's token.
 */
public class CobsOrderApi extends Controller
{
    /**
     * Built once per controller through Controller's createRetrofitInterface and shared by every
     * loadOrder call on it.
     */
    private final CobsOrdersInterface service = createRetrofitInterface(CobsOrdersInterface.class);

    public void loadOrder(OrdersQuery query, boolean refresh, ListenerModel<BaseModel<CobsOrder>, CobsOrder> listener)
    {
        String orderId = query.getToken();
        if (refresh) {
            // Cache removal only runs on refresh and uses the same id as the request, e.g. token
            // "42" clears "api/orders/42".
            removeResponsesFromCache("api/orders/" + orderId);
        }
        service.getOrder(orderId, query.getParams()).enqueue(listener);
    }
}
