/*
 * Loads pages of activities through one reusable request, 20 items per page. Each reply is routed
 * by the mode that was active when its request was sent. loadData, refreshData and startLoading
 * set the loadingMore and refreshing flags and the page number, then call the API. createListener
 * takes a copy of the flags, so a reply still reaches the right handler if another request changed
 * them in the meantime. Pagination replies end with onPaginationFinished and refresh replies with
 * onFinishRefresh.
 */
package app.activity;

import app.model.OfferType;

import com.solvarix.activities.core.api.ActivitiesRequest;
import com.solvarix.activities.core.model.Activities;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.corekit.models.module.ListenerModel;

public class ActivitiesPresenter extends app.activities.ActivitiesPresenter<app.activities.ActivitiesView> {

    /**
     * Built once with the List layout and changed before every call, so the page and page size
     * carry over between requests.
     */
    private final ActivitiesRequest activitiesRequest = new ActivitiesRequest.ActivitiesRequestBuilder().setLayout(OfferType.List).build();
    private boolean loadingMore;
    private boolean refreshing;

    public ActivitiesPresenter() {
        activitiesRequest.setPerPage(20);
    }

    @Override
    public void startLoading(int page) {
        loadingMore = true;
        refreshing = false;
        // The caller picks the page; loadData and refreshData always reset it to 1.
        activitiesRequest.setPage(page);
        getActivitiesApi().loadActivities(activitiesRequest, true, createListener());
    }

    @Override
    public void onLoadError(String error) {
        super.onLoadError(error);
        loadingMore = false;
        // Passing false tells the view that the page failed, after the base class has handled the
        // error.
        getView().onPaginationFinished(false);
    }

    @Override
    public void onDataLoaded(BaseData resultObject) {
        super.onDataLoaded(resultObject);
        loadingMore = false;
        getView().onPaginationFinished(true);
    }

    @Override
    public void loadData() {
        loadingMore = false;
        refreshing = false;
        activitiesRequest.setPage(1);
        getActivitiesApi().loadActivities(activitiesRequest, true, createListener());
    }


    @Override
    public void onRefreshFailed(String message) {
        super.onRefreshFailed(message);
        refreshing = false;
        getView().onFinishRefresh(false);
    }

    @Override
    public void onRefreshSuccess(BaseData resultObject) {
        super.onRefreshSuccess(resultObject);
        refreshing = false;
        getView().onFinishRefresh(true);
    }

    @Override
    public void refreshData() {
        loadingMore = false;
        refreshing = true;
        activitiesRequest.setPage(1);
        getActivitiesApi().loadActivities(activitiesRequest, true, createListener());
    }

    @Override
    protected ListenerModel<BaseModel<Activities>, Activities> createListener() {
        // Read when the request is made, not when the reply arrives.
        final boolean pageLoad = loadingMore;
        final boolean refreshLoad = refreshing;
        return new ListenerModel<BaseModel<Activities>, Activities>(Activities.class) {

            @Override
            public void success(Activities resultObject) {
                // Only pageLoad is checked, so both a first load and a refresh succeed through
                // onRefreshSuccess.
                if (pageLoad) {
                    onDataLoaded(resultObject);
                } else {
                    onRefreshSuccess(resultObject);
                }
            }

            @Override
            public void failure(String message) {
                // A refresh is checked before a page load. A failure with neither flag set is a
                // failed first load.
                if (refreshLoad) {
                    onRefreshFailed(message);
                } else {
                    if (pageLoad) {
                        onLoadError(message);
                    } else {
                        onLoadFailed(message);
                    }
                }
            }

        };
    }

}
