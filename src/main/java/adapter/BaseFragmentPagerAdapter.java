/*
 * Serves pages from a fragment list and titles from a parallel string list, both held as given
 * without copying.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one title per page in the same order.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter
{
    private final List<Fragment> fragments;
    /**
     * Indexed by the page position, so it needs at least as many entries as fragments; a shorter
     * list makes getPageTitle throw IndexOutOfBoundsException.
     */
    private final List<String> titles;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles)
    {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles.get(position);
    }
}
