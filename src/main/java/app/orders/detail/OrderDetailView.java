/*
 * Screen contract for order details: it adds to LceView one call that receives the order with its
 * profile and place, either of which may be null.
 */
package app.orders.detail;

import com.solvarix.locations.core.model.Place;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.lce.LceView;
import com.tormelor.cobs.orders.model.CobsOrder;

public interface OrderDetailView extends LceView {
    void showOrder(CobsOrder order, Profile profile, Place place);
}
