/*
 * List view contract for offer responses: append a page, replace the list, or ask for a reload.
 */
package app.offers;

import com.solvarix.offers.core.model.OfferResponse;

import endless.list.EndlessListView;

import java.util.List;

public interface OfferView extends EndlessListView {

	void refreshOffers();

	void appendOffers(List<OfferResponse> list, int totalEntries);

	void showOffers(List<OfferResponse> list, int totalEntries);
}
