package com.solvarix.uikit.widget;

import app.analytics.AnalyticsManager;
import app.resources.values.Ids;
import app.resources.values.Layouts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base class for classes containing a PagerTitleStrip component.
 */
public abstract class BaseTabFragment extends Fragment {

    /**
     * Object that manages a ViewPager object.
     **/
    protected BaseViewPager viewPager;

    /**
     * Set of navigation object.
     **/
    private TabLayout tabLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain a BaseViewPager with id viewPager. Subclasses can swap the
        // layout by overriding getContentLayoutId.
        View view = inflater.inflate(getContentLayoutId(), container, false);
        //Retrieve the Viewpager from the wrapped view
        viewPager = view.findViewById(Ids.viewPager);
        //Disable swipe
        viewPager.setPagingEnabled(false);
        //Allows you to specify a limit to the number of views on either side
        viewPager.setOffscreenPageLimit(2);
        // The subclass supplies the adapter, and a new one is created on every view creation.
        viewPager.setAdapter(createPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * Receives notification that the selected page has changed.
             * Used when recording analytics.
             *
             * @param position page number that was selected
             **/
            @Override
            public void onPageSelected(int position) {
                // This fires only when the selection changes, and getPageTitle must return a title
                // for every position the adapter has.
                openPage(getPageTitle(position));
            }

            /**
             * Receives notification that the current page is being scrolled.
             */
            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels,
                                       int positionOffsetPixels1) {
                //Do nothing.
            }

            /**
             * Receives notification that scroll state of the pager has changed.
             *
             * @param state scroll state that was changed too
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                //Do nothing.
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tab layout set before the view existed is connected here. Without one, tab titles are
        // not wired to the pager.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }//else auto wiring for tab titles will not be used.
    }

    /**
     * Sets a new tab layout for a view pager and sets hooks for page changes.
     *
     * @param tabLayout you want to set.
     **/
    public void setTabLayout(TabLayout tabLayout) {
        // The tab layout is kept so onViewCreated can connect it when the view is created later.
        this.tabLayout = tabLayout;
        if (getView() != null) {
            tabLayout.setupWithViewPager(viewPager);
        }//else wait for auto-wiring before assigning listeners.
    }

    /**
     * Helper method used to track page selection changes.
     *
     * @param newPageTitle of page to open
     **/
    @SuppressWarnings("PMD.UseLocaleWithCaseConversions")
    private void openPage(String newPageTitle) {
        // The page title is sent as the screen name, tracked against the hosting activity.
        AnalyticsManager.trackScreenName(getActivity(), newPageTitle);
    }

    /**
     * Allows you to map the fragments to the adapter and its title containers.
     *
     * @param position current page position
     **/
    protected abstract String getPageTitle(int position);

    /**
     * Allows you to create the pager adapter to be used by the view pager.
     *
     * @return newly create pager instance
     **/
    protected abstract PagerAdapter createPagerAdapter();

    /**
     * Gets the layout resource associated with the fragment.
     *
     * @return the fragment layout resource id
     **/
    protected int getContentLayoutId() {
        //Allow this method to be overridden.
        return Layouts.contentLayout;
    }
}
