/*
 * Supplies the two offer tabs, all responses and clipped ones, and keeps a reference to each so
 * callers can reach them. Every fragment it creates, or gets back from the fragment manager, is
 * given the same state listener, so both tabs report clip changes to one place.
 */
package app.offerresponse;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class OfferResponsePagerAdapter extends FragmentPagerAdapter {
  /**
   * Optional; when it is null the fragments get no listener.
   */
  private OfferResponseStateListener listener;
  private OfferResponseListFragment responseListFragment;
  private ClippedOffersFragment clippedFragment;

  public OfferResponsePagerAdapter(FragmentManager fm,
      OfferResponseStateListener listener) {
    super(fm);
    this.listener = listener;
  }

  @Override
  public Fragment getItem(int pageNumber) {
    Fragment fragment = null;
    // Any position other than 0 or 1 is logged and returns null.
    switch (pageNumber) {
      // Page 1 - All
      case 0:
        // Each time getItem runs for this page, a new fragment replaces the stored reference.
        responseListFragment = new OfferResponseListFragment();
        if (listener != null) {
          responseListFragment.setStateListener(listener);
        }
        fragment = responseListFragment;
        break;
      // Page 2 - Loaded
      case 1:
        clippedFragment = new ClippedOffersFragment();
        if (listener != null) {
          clippedFragment.setStateListener(listener);
        }
        fragment = clippedFragment;
        break;
      default:
        Log.e("OfferResponsePager", "ERROR! Unknown page position!");
        break;
    }
    return fragment;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Pages restored by the fragment manager skip getItem, so wire them up here as well.
    Object item = super.instantiateItem(container, position);
    // The instanceof checks keep a page at one position from being stored under the wrong field.
    if (position == 0 && item instanceof OfferResponseListFragment) {
      responseListFragment = (OfferResponseListFragment) item;
      if (listener != null) {
        responseListFragment.setStateListener(listener);
      }
    } else if (position == 1 && item instanceof ClippedOffersFragment) {
      clippedFragment = (ClippedOffersFragment) item;
      if (listener != null) {
        clippedFragment.setStateListener(listener);
      }
    }
    return item;
  }

  @Override
  public int getCount() {
    // Returns 2, matching the positions handled in getItem and getPageTitle.
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return "ALL";
      case 1:
        return "LOADED";
      default:
        // Unknown positions get an empty title after logging.
        Log.e("OfferResponsePager", "No page title available");
        return "";
    }
  }

  /**
   * Null until page 0 has been instantiated.
   */
  public OfferResponseListFragment getResponseListFragment() {
    return responseListFragment;
  }

  public ClippedOffersFragment getClippedFragment() {
    return clippedFragment;
  }
}
