package offers.carousel;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.api.OffersController;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.offers.core.model.Offers;

import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;

import java.util.ArrayList;

/** Loads offers and responds to them. */
public class OffersPresenter<T extends OffersView> extends RefreshablePresenter<T> {

  /** Api used to load and respond to offers. */
  private OffersController offersApi;

  /** Request parameters that have to send to the offers api. */
  private OfferQuery requestParams;

  /** Creates the presenter with default request parameters. */
  public OffersPresenter() {
    // A null query makes the other constructor build a default one, so requestParams is never null
    // after construction.
    this(null);
  }

  /**
   * Created offers api object.
   * @return offers api object
   */
  protected OffersController getOffersApi() {
    // Created on first use and then reused for every request.
    if (offersApi == null) {
      offersApi = new OffersController();
    }

    return offersApi;
  }

  /**
   * Responds to an offer.
   * @param page id of the offer
   * @param offerQuery primary parameters
   */
  public void fetchOffersPage(int page, OfferQuery offerQuery) {
    // Without a query, a fresh default one is built for each call.
    if (offerQuery == null) {
      offerQuery = (OfferQuery) new OfferQuery.OfferQueryBuilder().build();
    }
    // The page number is written as the offer id, overwriting it on the query that was passed in.
    offerQuery.setOfferId(String.valueOf(page));
    // The response listener ignores both outcomes, so nothing reaches the view from this call.
    getOffersApi().respondToOffer(offerQuery, createOfferResponseListener());
  }

  @Override public void onRefreshFailed(String errorMessage) {
    super.onRefreshFailed(errorMessage);
    getView().showError(errorMessage);
  }

  @Override public void onRefreshSuccess(BaseData baseData) {
    super.onRefreshSuccess(baseData);
    // A null result shows an empty list with a total of 0 and never reaches the cast.
    if (baseData != null) {
      // Non-null data must be an Offers instance, or the cast throws ClassCastException.
      Offers offerList = (Offers) baseData;
      getView().showOffers(offerList.getOffers(), offerList.getTotalEntries());
    } else {
      getView().showOffers(new ArrayList<>(), 0);
    }
  }

  @Override public void refreshData() {
    super.refreshData();
    // true marks this request as a refresh; loadData sends the same query with false.
    getOffersApi().getOffers(requestParams, true, createOffersListener());
  }

  /**
   * Creates the presenter with the given request parameters.
   * @param offerQuery Request Paramas
   */
  public OffersPresenter(OfferQuery offerQuery) {
    this.requestParams = offerQuery;
    if (offerQuery == null) {
      this.requestParams = (OfferQuery) new OfferQuery.OfferQueryBuilder().build();
    }
  }

  /**
   * Creates a listener for offers and calls appropriate callback method
   *
   * @return newly created model listener
   */
  protected ListenerModel<BaseModel<Offers>, Offers> createOffersListener() {
    return new ListenerModel<BaseModel<Offers>, Offers>(Offers.class) {
      @Override
      public void failure(String error) {
        // A failure goes to the refresh or the load path, depending on which is in progress.
        // Success always goes through onRefreshSuccess.
        if (OffersPresenter.this.isRefreshing()) {
          OffersPresenter.this.onRefreshFailed(error);
        } else {
          OffersPresenter.this.onLoadFailed(error);
        }
      }

      @Override
      public void success(Offers offerList) {
        OffersPresenter.this.onRefreshSuccess(offerList);
      }

    };
  }

  /**
   * Listener for offers api to return the response.
   * @return offer response
   */
  protected ListenerModel<BaseModel<OfferResponse>, OfferResponse>
      createOfferResponseListener() {
    return new ListenerModel<BaseModel<OfferResponse>, OfferResponse>(
        OfferResponse.class) {
      @Override
      public void failure(String message) {
      }

      @Override
      public void success(OfferResponse response) {
      }
    };
  }

  /**
   * Responds to the offer with the given id.
   * @param id id
   */
  public void fetchOffer(int id) {
    // Passing null makes fetchOffersPage build a default query.
    fetchOffersPage(id,null);
  }

  @Override public void loadData() {
    getOffersApi().getOffers(requestParams, false, createOffersListener());
  }
}
