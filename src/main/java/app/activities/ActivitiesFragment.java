/*
 * Shows the activities list and acts as the presenter's view. The presenter delivers pages through
 * showActivities, which replaces the list, and appendActivities, which adds to it; each re-applies
 * the current search query to the adapter and then updates the endless-scroll threshold. Display
 * flags, searchability and the request all come from the fragment arguments. onCreateView must
 * build the adapter before the search box, because the query listener captures the adapter at
 * setup time.
 */
package app.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import util.DisplayUtils;

import com.solvarix.activities.core.api.ActivitiesRequest;
import com.solvarix.activities.core.model.Activity;
import com.solvarix.uikit.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import res.Ids;
import res.Layouts;
import res.Strings;

public class ActivitiesFragment<A extends ActivitiesAdapter, V extends ActivitiesView, P extends ActivitiesPresenter<V>> extends endless.list.EndlessListFragment<A, V, P> implements ActivitiesView {
    private SearchView searchView;

    private ActivitiesAdapter getAdapter() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return (ActivitiesAdapter) recyclerView.getAdapter();
        }
        return null;
    }

    private void setupRecyclerView() {
        boolean showMetric;
        boolean showPointTitle;
        boolean enableDetails;
        // Without arguments, the metric and point title are hidden and details are enabled; the
        // same defaults apply to any missing key.
        if (getArguments() != null) {
            showMetric = getArguments().getBoolean("show_metric", false);
            showPointTitle = getArguments().getBoolean("show_point_title", false);
            enableDetails = getArguments().getBoolean("enable_details", true);
        } else {
            showMetric = false;
            showPointTitle = false;
            enableDetails = true;
        }
        ActivitiesAdapter createAdapter = createAdapter();
        createAdapter.setShowMetric(showMetric);
        createAdapter.setShowPointTitle(showPointTitle);
        createAdapter.setEnableDetails(enableDetails);
        createAdapter.setTotalCount(0);
        recyclerView.setAdapter(createAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
    }

    private void setupSearch(View view) {
        this.searchView = view.findViewById(Ids.searchView);
        if (this.searchView != null) {
            boolean z = true;
            if (getArguments() != null) {
                // searchable defaults to true; when it is false the search box is hidden and no
                // query listener is installed.
                z = getArguments().getBoolean("searchable", true);
            }
            ((EditText) this.searchView.findViewById(getResources().getIdentifier("android:id/search_src_text", null, null))).setTextColor(-16777216);
            if (!z) {
                this.searchView.setVisibility(View.GONE);
                return;
            }
            this.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override public void onFocusChange(View v, boolean hasFocus) {

                }
            });

            // The adapter is captured once here, so this relies on setupRecyclerView having
            // already set it; a null adapter makes clearing the query do nothing.
            final ActivitiesAdapter adapter = getAdapter();
            this.searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override public boolean onQueryTextSubmit(String query) {
                            return false;
                        }
                        @Override public boolean onQueryTextChange(String query) {
                            // Clearing the query restores every loaded item and sets the threshold
                            // back to the total entry count.
                            if (query == null || query.isEmpty()) {
                                if (adapter != null) {
                                    adapter.showAll();
                                    setThreshold(adapter.getTotalCount());
                                }
                            } else {
                               filterActivities(query);
                            }
                            // Returning false leaves the SearchView's own handling of the event in
                            // place.
                            return false;
                        }
                    });

        }
    }

    private void filterActivities(String str) {
        ActivitiesAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.filter(str);
            // The threshold is scaled to the filtered rows as total minus loaded items plus
            // visible rows; for example, 50 total, 20 loaded and 5 matches with no footer gives 50
            // - 20 + 5 = 35.
            setThreshold(adapter.getTotalCount() - adapter.getAllCount() + adapter.getItemCount());
        }
    }

    @Override
    public void showActivities(List<Activity> list, int i) {
        // Order matters here: the old items are cleared before the new page is added, and the
        // total is stored before any filter runs so that filterActivities can read it.
        setThreshold(i);
        ActivitiesAdapter adapter = getAdapter();
        adapter.clearItems();
        adapter.addItems(list);
        adapter.setTotalCount(i);
        SearchView searchView2 = this.searchView;
        // A missing or hidden search box (visibility other than 0, VISIBLE) shows everything. A
        // non-empty query is re-applied together with its threshold, and an empty query goes
        // through filter, which shows all items.
        if (searchView2 == null || searchView2.getVisibility() != 0) {
            adapter.showAll();
        } else if (!TextUtils.isEmpty(this.searchView.getQuery().toString())) {
            filterActivities(this.searchView.getQuery().toString());
        } else {
            adapter.filter(this.searchView.getQuery().toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        setupRecyclerView();
        setupSearch(onCreateView);
        return onCreateView;
    }

    @Override
    public void appendActivities(List<Activity> list, int i) {
        ActivitiesAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.addItems(list);
            SearchView searchView2 = this.searchView;
            if (searchView2 != null && searchView2.getVisibility() == 0) {
                if (!TextUtils.isEmpty(this.searchView.getQuery().toString())) {
                    filterActivities(this.searchView.getQuery().toString());
                } else {
                    adapter.filter(this.searchView.getQuery().toString());
                    // With no query, the threshold is the total passed in by the presenter.
                    setThreshold(i);
                }
            } else {
                adapter.showAll();
            }
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration(DisplayUtils.dpToPx(2.0f, getActivity()));
    }

    @Override
    protected P createPresenter() {
        ActivitiesRequest activitiesRequest;
        if (getArguments() != null) {
            // A missing primary_params entry leaves the request null, and the presenter then
            // builds its own default request.
            activitiesRequest = (ActivitiesRequest) getArguments().getParcelable("primary_params");
        } else {
            activitiesRequest = null;
        }
        return (P) new ActivitiesPresenter<>(activitiesRequest);
    }

    @Override
    protected int getContentLayoutId() {
        return Layouts.fragmentContent;
    }

    @Override
    public int getScreenName() {
        return Strings.activitiesScreenName;
    }

    protected ActivitiesAdapter createAdapter() {
        return new ActivitiesAdapter(new ArrayList());
    }
}
