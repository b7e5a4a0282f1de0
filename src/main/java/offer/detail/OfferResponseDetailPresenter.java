/*
 * Presenter for the offer response screen. loadData fetches one response by the id given at
 * construction. setClipped sends a clip or unclip request and reports the clip state back to the
 * view. Every request carries the response id as the query's token through one lazily created
 * OffersController. setClipped turns loading on before the request and off in both callbacks, so
 * the indicator clears whether the call succeeds or fails.
 */
package offer.detail;

import android.text.TextUtils;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.api.OffersController;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.architecture.lce.LcePresenter;

/**
 * Loads one offer response (GET api/offers/responses/{id}) and clips or unclips it
 * (POST / DELETE api/offers/responses/{id}/clip).
 */
public class OfferResponseDetailPresenter<V extends OfferResponseDetailView> extends LcePresenter<V> {

  private final String responseId;
  private OffersController offersApi;

  public OfferResponseDetailPresenter(String responseId) {
    this.responseId = responseId;
  }

  protected OffersController getOffersApi() {
    if (offersApi == null) {
      offersApi = new OffersController();
    }
    return offersApi;
  }

  /**
   * The id goes in as the query's token, whereas OfferDetailPresenter sets it as the offer id.
   */
  private OfferQuery createQuery() {
    OfferQuery query = new OfferQuery.OfferQueryBuilder().build();
    query.setToken(responseId);
    return query;
  }

  @Override
  public void loadData() {
    // A null or empty id closes the screen and sends no request.
    if (TextUtils.isEmpty(responseId)) {
      getView().showErrorAndClose();
      return;
    }
    getOffersApi().getOfferResponse(createQuery(), true,
        new ListenerModel<BaseModel<OfferResponse>, OfferResponse>(OfferResponse.class) {
          @Override
          public void success(OfferResponse response) {
            getView().showOffer(response);
            onLoadSuccess(response);
          }

          @Override
          public void failure(String error) {
            onLoadFailed(error);
          }
        });
  }

  public void setClipped(final boolean clipped) {
    getView().setLoading(true);
    Listener<SuccessResponse> listener = new Listener<SuccessResponse>() {
      @Override
      public void success(SuccessResponse response) {
        getView().setLoading(false);
        // Reporting the requested state lets the activity skip any change when its button already
        // shows that state.
        getView().showClipped(clipped);
      }

      @Override
      public void failure(String error) {
        getView().setLoading(false);
        // Reports the state from before the toggle. For example, a failed clip (true) reports
        // false, which rolls the activity's button back.
        getView().showClipped(!clipped);
      }
    };
    if (clipped) {
      getOffersApi().clipOfferResponse(createQuery(), listener);
    } else {
      getOffersApi().unclipOfferResponse(createQuery(), listener);
    }
  }
}
