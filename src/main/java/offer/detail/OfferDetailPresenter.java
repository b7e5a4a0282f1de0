/*
 * Presenter for the offer detail screen. loadData fetches one offer by the id given at
 * construction and hands it to the view and to LcePresenter's success path. respond posts a
 * response whose outcome goes nowhere. setFavorite sends a favourite or unfavourite request and
 * shows the view the state that results. All three build a fresh OfferQuery carrying the same
 * offerId and go through one lazily created OffersController; the view is read through getView()
 * only when a request completes.
 */
package offer.detail;

import android.text.TextUtils;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.api.OffersController;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.architecture.lce.LcePresenter;

/**
 * Loads one offer (GET api/offers/{id}), responds to it and sets it as favourite or not.
 */
public class OfferDetailPresenter<V extends OfferDetailView> extends LcePresenter<V> {

  private final String offerId;
  private OffersController offersApi;

  public OfferDetailPresenter(String offerId) {
    this.offerId = offerId;
  }

  /**
   * Creates the controller on first use and reuses it after that; being protected, a subclass can
   * override this to supply another controller.
   */
  protected OffersController getOffersApi() {
    if (offersApi == null) {
      offersApi = new OffersController();
    }
    return offersApi;
  }

  /**
   * Every request gets a new query with only the offer id set, so one call cannot see changes
   * another call made to its query.
   */
  private OfferQuery createQuery() {
    OfferQuery query = new OfferQuery.OfferQueryBuilder().build();
    query.setOfferId(offerId);
    return query;
  }

  @Override
  public void loadData() {
    // TextUtils.isEmpty covers both null and "", so either case tells the view to exit and sends
    // no request.
    if (TextUtils.isEmpty(offerId)) {
      getView().showErrorAndExit();
      return;
    }
    getOffersApi().getOffer(createQuery(), true, new ListenerModel<BaseModel<Offer>, Offer>(Offer.class) {
      @Override
      public void success(Offer offer) {
        // The view gets the offer before onLoadSuccess is called with it.
        getView().showOffer(offer);
        onLoadSuccess(offer);
      }

      @Override
      public void failure(String error) {
        onLoadFailed(error);
      }
    });
  }

  /** POST api/offers/{id}/respond, as when the member follows the offer. */
  public void respond() {
    // Both callbacks are empty, so neither a success nor a failure of the response request reaches
    // the view.
    getOffersApi().respondToOffer(createQuery(), new ListenerModel<BaseModel<OfferResponse>, OfferResponse>(OfferResponse.class) {
      @Override
      public void success(OfferResponse response) {
      }

      @Override
      public void failure(String error) {
      }
    });
  }

  /** POST (favorite) or DELETE (not) api/offers/{id}/favorite; the view gets the state that holds. */
  public void setFavorite(final boolean favorite) {
    // The listener captures the final favorite. Success shows that value; failure shows its
    // opposite, e.g. setFavorite(true) failing calls showFavorite(false).
    Listener<SuccessResponse> listener = new Listener<SuccessResponse>() {
      @Override
      public void success(SuccessResponse response) {
        getView().showFavorite(favorite);
      }

      @Override
      public void failure(String error) {
        getView().showFavorite(!favorite);
      }
    };
    if (favorite) {
      getOffersApi().favoriteOffer(createQuery(), listener);
    } else {
      getOffersApi().unfavoriteOffer(createQuery(), listener);
    }
  }
}
