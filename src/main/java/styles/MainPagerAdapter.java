package styles;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.HomeFragment;
import app.offerresponse.OfferResponsesFragment;
import places.PlaceDetailFragment;

/**
 * The main screen's three pages: home, my store and offers, in the order of the bottom navigation.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private HomeFragment homeFragment;
    private PlaceDetailFragment locationFragment;
    private OfferResponsesFragment offersFragment;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new PlaceDetailFragment();
            case 2:
                return new OfferResponsesFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Keeps the fragments the pager shows, also those the fragment manager restored.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (fragment instanceof PlaceDetailFragment) {
            locationFragment = (PlaceDetailFragment) fragment;
        } else if (fragment instanceof OfferResponsesFragment) {
            offersFragment = (OfferResponsesFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    public PlaceDetailFragment getLocationFragment() {
        return locationFragment;
    }

    public OfferResponsesFragment getOffersFragment() {
        return offersFragment;
    }

    /**
     * Reloads the pages whose data may have changed elsewhere (the my-store tab after a store was
     * saved, the offers after a clip).
     */
    public void refresh() {
        if (locationFragment != null && locationFragment.isAdded()) {
            locationFragment.reloadPlace();
        }
        if (offersFragment != null && offersFragment.isAdded()) {
            offersFragment.refreshOffers();
        }
    }
}
