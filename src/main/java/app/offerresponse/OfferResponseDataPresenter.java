package app.offerresponse;

import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.api.OfferQuery;

import app.offers.OfferPresenter;

public class OfferResponseDataPresenter extends OfferPresenter<OfferResponseListView> {
  public OfferResponseDataPresenter(OfferQuery initialQuery) {
    super(initialQuery);
  }

  @Override
  public void sendClip(int offerId, OfferQuery query) {
    if (query == null) {
      query = new OfferQuery.OfferQueryBuilder().build();
    }

    query.setToken(String.valueOf(offerId));
    getOffersApi().clipOfferResponse(query, createSuccessListener(offerId, true));
  }

  @Override
  public void sendUnclip(int offerId, OfferQuery query) {
    if (query == null) {
      query = new OfferQuery.OfferQueryBuilder().build();
    }
    query.setToken(String.valueOf(offerId));
    getOffersApi().unclipOfferResponse(query, createSuccessListener(offerId, false));
  }

  /**
   * On success the view gets the new clip state and a list-changed notice; on failure the row for
   * that offer is reset.
   */
  private Listener<SuccessResponse> createSuccessListener(final int offerId,
      final boolean isClipped) {
    return new Listener<SuccessResponse>() {
      @Override
      public void success(SuccessResponse response) {
        getView().updateOfferClipped(offerId, isClipped);
        getView().onListChanged();
      }

      @Override
      public void failure(String error) {
        getView().showOfferError(error, offerId);
      }
    };
  }
}
