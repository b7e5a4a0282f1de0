/*
 * Presenter for the clipped tab that sends unclip requests. On success it drops the offer from the
 * view and reports it as unclipped; on failure it hands the error and id back so the row can leave
 * its loading state.
 */
package app.offerresponse;

import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.api.OfferQuery;

import app.offers.OfferPresenter;

public class ClippedOffersPresenter extends OfferPresenter<ClippedOffersView> {
  public ClippedOffersPresenter(OfferQuery initialQuery) {
    super(initialQuery);
  }

  @Override
  public void sendUnclip(int id, OfferQuery query) {
    if (query == null) {
      query = new OfferQuery.OfferQueryBuilder().build();
    }

    // The offer id travels as the query token, and a query passed in by the caller is modified in
    // place.
    query.setToken(String.valueOf(id));
    getOffersApi().unclipOfferResponse(query, createSuccessListener(id));
  }

  private Listener<SuccessResponse> createSuccessListener(final int offerId) {
    return new Listener<SuccessResponse>() {
      @Override
      public void success(SuccessResponse response) {
        getView().removeOffer(offerId);
        getView().refreshOfferState(offerId);
      }

      @Override
      public void failure(String error) {
        getView().showOfferError(error, offerId);
      }
    };
  }
}
