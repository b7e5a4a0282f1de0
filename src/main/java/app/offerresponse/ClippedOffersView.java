/*
 * View contract the clipped-offer presenter calls back into after unclip requests.
 */
package app.offerresponse;

import app.offers.OfferView;

public interface ClippedOffersView extends OfferView {

  void showOfferError(String message, int offerId);

  void refreshOfferState(int id);

  void removeOffer(int id);

}
