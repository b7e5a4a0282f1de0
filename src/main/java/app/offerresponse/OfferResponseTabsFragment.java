package app.offerresponse;

import androidx.viewpager.widget.PagerAdapter;

import com.solvarix.uikit.widget.BaseTabFragment;

/**
 * The offers tab's pager: "ALL" and "LOADED" lists. It keeps the two lists in step: a clip state
 * change goes to the ALL list's row, and a changed list makes the LOADED list load again.
 */
public class OfferResponseTabsFragment extends BaseTabFragment implements OfferResponseStateListener {

  private OfferResponsePagerAdapter pagerAdapter;

  @Override
  protected PagerAdapter createPagerAdapter() {
    pagerAdapter = new OfferResponsePagerAdapter(getChildFragmentManager(), this);
    return pagerAdapter;
  }

  @Override
  protected String getPageTitle(int position) {
    return String.valueOf(pagerAdapter.getPageTitle(position));
  }

  @Override
  public void updateOfferClipped(int offerId, boolean isClip) {
    OfferResponseListFragment all = pagerAdapter != null ? pagerAdapter.getResponseListFragment() : null;
    if (all != null) {
      all.updateOfferClipped(offerId, isClip);
    }
  }

  @Override
  public void onListChanged() {
    ClippedOffersFragment loaded = pagerAdapter != null ? pagerAdapter.getClippedFragment() : null;
    if (loaded != null && loaded.isAdded()) {
      loaded.loadIfNeeded();
    }
  }

  /** Scrolls the list of the selected tab to its top. */
  public void scrollToTop() {
    if (pagerAdapter == null || viewPager == null) {
      return;
    }
    OfferResponseListFragment current = viewPager.getCurrentItem() == 0
        ? pagerAdapter.getResponseListFragment() : pagerAdapter.getClippedFragment();
    if (current != null) {
      current.scrollToTop();
    }
  }

  /** Loads both lists again; lists that have not loaded yet load on their own. */
  public void reloadOffers() {
    if (pagerAdapter == null) {
      return;
    }
    OfferResponseListFragment all = pagerAdapter.getResponseListFragment();
    if (all != null && all.isAdded()) {
      all.loadIfNeeded();
    }
    onListChanged();
  }
}
