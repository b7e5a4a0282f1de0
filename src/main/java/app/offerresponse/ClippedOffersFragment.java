/*
 * Shows only clipped offers, reusing the list fragment's screen with a narrower query and its own
 * empty message. Rows leave the list in two ways: the presenter reports a successful unclip, or
 * the details screen returns a result saying the offer is no longer clipped. Each removal lowers
 * the threshold, and the empty state appears once the threshold reaches zero. The shared state
 * listener is told the offer is now unclipped so the other tab can follow.
 */
package app.offerresponse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.model.OfferType;
import app.model.SortDirection;

import com.solvarix.offers.core.api.OfferQuery;
import com.tormelor.cobs.R;

import app.offers.OfferPresenter;

public class ClippedOffersFragment extends OfferResponseListFragment
    implements ClippedOffersView {
  @Override
  public void removeOffer(int id) {
    if (getOfferAdapter() != null) {
      // The threshold only drops when the adapter actually held the row, e.g. threshold 1 and a
      // found id gives 0 and the empty message.
      if (getOfferAdapter().removeOffer(id)) {
        setThreshold(getThreshold() - 1);
      }
    }

    // Checked even when nothing was removed, so an already-zero threshold shows the empty state
    // again.
    if (getThreshold() == 0) {
      showErrorState(true, getEmptyMessage());
    }
  }

  @Override
  protected OfferPresenter createPresenter() {
    // Same query as the all-offers tab, but with only the clipped category.
    OfferQuery initialQuery = new OfferQuery.OfferQueryBuilder().build();
    initialQuery.setLayout(OfferType.List);
    initialQuery.setUsable(true);
    initialQuery.addCategory("clipped");
    initialQuery.setSortBy("usage_end");
    initialQuery.setSortDir(SortDirection.Ascending);
    initialQuery.setPerPage(10);
    initialQuery.putParam("category", "pos_visible");
    return new ClippedOffersPresenter(initialQuery);
  }

  @Override
  public void refreshOfferState(int id) {
    if (getStateListener() != null) {
      // Always reports false, because an offer leaving this tab is unclipped.
      getStateListener().updateOfferClipped(id, false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass handler first updates the row's clipped state and notifies the listener, and
    // the removal below follows that.
    super.onActivityResult(requestCode, resultCode, data);
    // Result 111 from request 101 with a valid id that is no longer clipped removes that offer
    // here and tells the listener it is unclipped.
    if (requestCode == 101 &&
        resultCode == 111) {

      if (data != null) {
        int id = data.getIntExtra("id", -1);
        if (id != -1 && !data.getBooleanExtra("is_clipped", false)) {
          removeOffer(id);
          refreshOfferState(id);
        }
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setGridMode(false);
  }

  @Override
  protected String getEmptyMessage() {
    return getString(R.string.no_clipped_offers);
  }
}
