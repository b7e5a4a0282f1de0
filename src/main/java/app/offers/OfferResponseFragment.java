/*
 * Shows offer responses in a grid endless list and serves as both the OfferView of its presenter
 * and the clip listener of its adapter. Fragment arguments choose the presenter's query and two
 * adapter display flags. Clip toggles travel from the adapter through this fragment to the
 * presenter. Loaded pages come back through appendOffers or showOffers, which also set the list
 * threshold from the total entry count.
 */
package app.offers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.widget.DividerItemDecoration;

import endless.list.GridEndlessListFragment;

import java.util.ArrayList;
import java.util.List;

import offerres.CarouselLayouts;
import offerres.OfferDrawables;
import offerres.OfferStringResources;

/**
 * Fragment that displays the list of offer responses
 */
public class OfferResponseFragment<A extends OffersAdapter, V extends OfferView, P extends OfferPresenter<V>> extends GridEndlessListFragment<A, V, P> implements OfferView, OfferClipListener {

	private OffersAdapter getOffersAdapter() {
		RecyclerView listView = recyclerView;
		// Null while the list view does not exist, and callers then log instead of adding items.
		return (listView != null) ? (OffersAdapter) listView.getAdapter() : null;
	}

	private void setupList() {
		Bundle args = getArguments();
		boolean showZeroPointAsFree = false;
		boolean openUrlDetail = true;
		if (args != null) {
			// These defaults match the case with no arguments: zero amounts shown as numbers, and
			// URL detail opening enabled.
			showZeroPointAsFree = getArguments().getBoolean("show_zero_point_as_free", false);
			openUrlDetail = getArguments().getBoolean("open_url_detail", true);
		}
		OffersAdapter adapter = createAdapter(this);
		adapter.setShowZeroPointAsFree(showZeroPointAsFree);
		adapter.setOpenUrlDetail(openUrlDetail);

		// The threshold starts at 0 and is replaced by the total entry count each time a page
		// arrives.
		setThreshold(0);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(createItemDecoration());
	}

	@Override protected P createPresenter() {
		Bundle args = getArguments();
		// A missing bundle or a missing primary_params key gives null, and the presenter then
		// builds its default query.
		OfferQuery params = (args != null) ? (OfferQuery) args.getParcelable("primary_params") : null;

		return (P) new OfferPresenter<>(params);
	}

	@Override public void onClipChanged(OfferResponse response, boolean b) {
		if (b) {
			getPresenter().clipOffer(response.getId());
		} else {
			getPresenter().unclipOffer(response.getId());
		}
	}

	@Override public void appendOffers(List<OfferResponse> list, int totalEntries) {
		OffersAdapter adapter = getOffersAdapter();
		if (adapter != null) {
			setThreshold(totalEntries);
			adapter.addItems(list);
		} else {
			Log.e("OfferResponseFragment", "ERROR: OffersAdapter == NULL during loadMore()!");
		}
	}

	@Override public void showOffers(List<OfferResponse> list, int totalEntries) {
		OffersAdapter adapter = getOffersAdapter();
		if (adapter != null) {
			setThreshold(totalEntries);
			// Cleared first because this path shows a page that replaces the list. addItems also
			// resets the clip flags for the new items.
			adapter.clearItems();
			adapter.addItems(list);
		} else {
			Log.e("OfferResponseFragment", "ERROR: OffersAdapter is NULL during showOfferResponseList!");
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// setupList dereferences recyclerView, so that field must be set once super.onCreateView
		// returns.
		setupList();
		return root;
	}

	protected OffersAdapter createAdapter(OfferClipListener listener) {
		return new OffersAdapter(new ArrayList<OfferResponse>(), listener);
	}

	@Override public void refreshOffers() {
		// Reloads from the first page. The presenter calls this after every clip or unclip answer.
		getPresenter().refreshData();
	}

	@Override protected int getContentLayoutId() {
		return CarouselLayouts.offerList;
	}

	@Override public int getScreenName() {
		return OfferStringResources.offerResponsesScreen;
	}

	protected RecyclerView.ItemDecoration createItemDecoration() {
		return new DividerItemDecoration(getActivity(), OfferDrawables.divider);
	}
}
