/*
 * Receives clip changes and list changes forwarded from the offer-response tabs.
 */
package app.offerresponse;

public interface OfferResponseStateListener {
  void updateOfferClipped(int offerId, boolean isClip);
  void onListChanged();
}
