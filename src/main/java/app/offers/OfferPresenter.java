/*
 * Loads a paged list of offer responses into an OfferView and sends clip and unclip requests for
 * single offers. One shared OfferQuery holds the filter, and its page number is overwritten before
 * each list request. A page result is appended while loading more; otherwise it replaces the list.
 * Any clip or unclip answer, success or failure, calls refreshOffers on the view.
 */
package app.offers;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.api.OffersController;
import com.solvarix.offers.core.model.OfferResponses;

import app.model.OfferType;

import endless.list.EndlessListPresenter;

import java.util.ArrayList;

/**
 * Calls the API to load, clip and unclip the contents of the offer response list
 */
public class OfferPresenter<T extends OfferView> extends EndlessListPresenter<T> {

	private OffersController offersApi;
	/**
	 * Shared by every page request and mutated by setPage; the constructor makes it non-null.
	 */
	private OfferQuery offerParams;

	public OfferPresenter() {
		this(null);
	}

	@Override public void startLoading(int page) {
		super.startLoading(page);
		fetchPage(page);
	}

	@Override public void onDataLoaded(BaseData body) {
		super.onDataLoaded(body);

		if (body != null) {
			OfferResponses result = (OfferResponses) body;
			getView().appendOffers(result.getOffers(), result.getTotalEntries());
		}
	}

	public void sendClip(int id, OfferQuery params) {
		if (params == null)
			params = new OfferQuery.OfferQueryBuilder().build();

		// The offer id becomes the query's token as a decimal string, so 42 becomes "42". A query
		// supplied by the caller is changed in place.
		params.setToken(String.valueOf(id));
		getOffersApi().clipOfferResponse(params, createClipListener());
	}

	protected void fetchPage(int page) {
		offerParams.setPage(page);
		getOffersApi().getOfferResponses(offerParams, false, createOffersListener());
	}

	protected OffersController getOffersApi() {
		if (offersApi == null) {
			offersApi = new OffersController();
		}
		return offersApi;
	}

	protected void loadFirstPage() {
		offerParams.setPage(1);
		// Differs from fetchPage only in the true flag passed to the API.
		getOffersApi().getOfferResponses(offerParams, true, createOffersListener());
	}

	@Override public void onRefreshSuccess(BaseData body) {
		super.onRefreshSuccess(body);
		if (body != null) {
			OfferResponses offers = (OfferResponses) body;
			getView().showOffers(offers.getOffers(), offers.getTotalEntries());
		} else {
			// A null result clears the list and sets the total to 0.
			getView().showOffers(new ArrayList<>(), 0);
		}
	}

	public void unclipOffer(int id) {
		sendUnclip(id, null);
	}

	public void sendUnclip(int id, OfferQuery params) {
		if (params == null)
			params = new OfferQuery.OfferQueryBuilder().build();

		params.setToken(String.valueOf(id));
		getOffersApi().unclipOfferResponse(params, createClipListener());
	}

	@Override public void refreshData() {
		super.refreshData();
		loadFirstPage();
	}

	public OfferPresenter(OfferQuery params) {
		offerParams = params;
		if (params == null) {
			// Without a query, the list shows the pending and clipped categories in list layout.
			offerParams = new OfferQuery.OfferQueryBuilder().setLayout(OfferType.List).withCategories("pending", "clipped").build();
		}
	}

	public void clipOffer(int offerId) {
		sendClip(offerId, null);
	}

	protected Listener<SuccessResponse> createClipListener() {
		return new Listener<SuccessResponse>() {
			@Override public void success(SuccessResponse response) {
				getView().refreshOffers();
			}

			@Override public void failure(String error) {
				getView().refreshOffers();
			}
		};
	}

	protected ListenerModel<BaseModel<OfferResponses>, OfferResponses> createOffersListener() {
		return new ListenerModel<BaseModel<OfferResponses>, OfferResponses>(OfferResponses.class) {
			@Override public void success(OfferResponses offerResponses) {
				// A success while loading more is appended through onDataLoaded; any other success
				// replaces the list through onRefreshSuccess.
				if (isLoading()) {
					onDataLoaded(offerResponses);
				} else {
					onRefreshSuccess(offerResponses);
				}
			}

			@Override public void failure(String error) {
				// Refresh state is checked first, so a failure during a refresh is never reported
				// as a load-more error. With neither state set, the failure goes to onLoadFailed.
				if (isRefreshing()) {
					onRefreshFailed(error);
				} else if (isLoading()) {
					onLoadError(error);
				} else {
					onLoadFailed(error);
				}
			}
		};
	}

	@Override public void loadData() {
		fetchPage(1);
	}
}
