/*
 * Pager adapter that also keeps the fragment list it was given, so the host can reach the list and
 * map pages by their type.
 */
package places;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.places.PlacesListFragment;
import app.places.map.PlacesMapFragment;

import java.util.List;

import adapter.BaseFragmentPagerAdapter;

public class NearbyPagerAdapter extends BaseFragmentPagerAdapter
{
    /**
     * This is the same list passed to the base class, so the page order follows it.
     */
    List<Fragment> fragments;

    public NearbyPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles)
    {
        super(fragmentManager, fragments, titles);
        this.fragments = fragments;
    }

    /**
     * Returns the first page of this type, or null when the list has none; getMapFragment searches
     * the same way.
     */
    public PlacesListFragment getListFragment()
    {
        for (Fragment fragment : fragments)
        {
            if (fragment instanceof PlacesListFragment)
            {
                return (PlacesListFragment) fragment;
            }
        }
        return null;
    }

    public PlacesMapFragment getMapFragment()
    {
        for (Fragment fragment : fragments)
        {
            if (fragment instanceof PlacesMapFragment)
            {
                return (PlacesMapFragment) fragment;
            }
        }
        return null;
    }
}
