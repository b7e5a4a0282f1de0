/*
 * Callbacks the clip presenter makes into the all-offers list after clip or unclip requests.
 */
package app.offerresponse;

import app.offers.OfferView;

public interface OfferResponseListView extends OfferView {
  void showOfferError(String message, int offerId);

  void onListChanged();

  void updateOfferClipped(int offerId, boolean isClipped);
}
