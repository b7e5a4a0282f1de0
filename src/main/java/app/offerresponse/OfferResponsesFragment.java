/*
 * Hosts the offer-response tab fragment inside its own layout and hands it the tab strip. Scroll
 * and refresh requests from outside are passed on to that child, and do nothing until onCreateView
 * has set it up.
 */
package app.offerresponse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tormelor.cobs.R;
import com.google.android.material.tabs.TabLayout;

public class OfferResponsesFragment extends Fragment {

  private OfferResponseTabsFragment mOfferListFragment;

  private void setupTabs(View rootView) {
    // After recreation the child manager may already hold the tabs fragment under this tag, so
    // that fragment is reused instead of creating a second one.
    OfferResponseTabsFragment savedResponseFragment =
        (OfferResponseTabsFragment) getChildFragmentManager().
            findFragmentByTag("CobsOfferResponseFragment");
    if (savedResponseFragment == null) {
      mOfferListFragment = new OfferResponseTabsFragment();
    }
    else {
      mOfferListFragment = savedResponseFragment;
    }

    TabLayout tabLayout = rootView.findViewById(R.id.tabs);
    // The tab strip lives in this fragment's layout and is passed to the child on every view
    // creation.
    mOfferListFragment.setTabLayout(tabLayout);

    // Add the tabs fragment
    getChildFragmentManager().beginTransaction().replace(R.id.offers_list_fragment,
        mOfferListFragment, "CobsOfferResponseFragment").commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.fragment_offer_responses, container, false);
    setupTabs(rootView);
    return rootView;
  }

  /**
   * Scrolls the current list of the tabs to its top; does nothing before the view exists.
   */
  public void scrollToTop() {
    if (mOfferListFragment != null) {
      mOfferListFragment.scrollToTop();
    }
  }

  public void refreshOffers() {
    if (mOfferListFragment != null) {
      mOfferListFragment.reloadOffers();
    }
  }
}
