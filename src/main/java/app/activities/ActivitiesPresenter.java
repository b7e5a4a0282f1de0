/*
 * Loads pages of activities through a lazily created ActivitiesController and hands the results to
 * the view. Every request reuses the same primaryParams object and sets its page first: page 1 for
 * loadData and refreshData, and the requested page for startLoading. A fresh listener per request
 * routes each reply by the presenter's current state. While loading, results are appended through
 * onDataLoaded; otherwise they replace the list through onRefreshSuccess.
 */
package app.activities;

import com.solvarix.activities.core.api.ActivitiesController;
import com.solvarix.activities.core.api.ActivitiesRequest;
import com.solvarix.activities.core.model.Activities;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.corekit.models.module.ListenerModel;

import app.model.OfferType;

import java.util.ArrayList;

public class ActivitiesPresenter<T extends ActivitiesView> extends endless.list.EndlessListPresenter<T> {
    private ActivitiesController activitiesApi;
    private ActivitiesRequest primaryParams;

    public ActivitiesPresenter() {
        this(null);
    }

    protected ListenerModel<BaseModel<Activities>, Activities> createListener() {
        return new ListenerModel<BaseModel<Activities>, Activities>(Activities.class) {
            @Override
            public void success(Activities activities) {
                if (ActivitiesPresenter.this.isLoading()) {
                    ActivitiesPresenter.this.onDataLoaded(activities);
                } else {
                    ActivitiesPresenter.this.onRefreshSuccess(activities);
                }
            }

            @Override
            public void failure(String str) {
                // Failures are checked in this order: a refresh reports onRefreshFailed, a page
                // load reports onLoadError, and anything else reports onLoadFailed.
                if (ActivitiesPresenter.this.isRefreshing()) {
                    ActivitiesPresenter.this.onRefreshFailed(str);
                } else if (ActivitiesPresenter.this.isLoading()) {
                    ActivitiesPresenter.this.onLoadError(str);
                } else {
                    ActivitiesPresenter.this.onLoadFailed(str);
                }
            }
        };
    }

    protected ActivitiesController getActivitiesApi() {
        // The controller is created on first use and then reused for later requests.
        if (this.activitiesApi == null) {
            this.activitiesApi = new ActivitiesController();
        }
        return this.activitiesApi;
    }

    @Override
    public void loadData() {
        this.primaryParams.setPage(1);
        // The second argument is true only for refreshData.
        getActivitiesApi().loadActivities(this.primaryParams, false, createListener());
    }

    @Override
    public void onDataLoaded(BaseData baseData) {
        super.onDataLoaded(baseData);
        if (baseData != null) {
            Activities activities = (Activities) baseData;
            getView().appendActivities(activities.getActivities(), activities.getTotalEntries());
        }
    }

    @Override
    public void onRefreshSuccess(BaseData baseData) {
        super.onRefreshSuccess(baseData);
        if (baseData != null) {
            Activities activities = (Activities) baseData;
            getView().showActivities(activities.getActivities(), activities.getTotalEntries());
            return;
        }
        // A null result still clears the list, showing no items with a total of 0.
        ActivitiesView activitiesView = (ActivitiesView) getView();
        activitiesView.showActivities(new ArrayList<>(), 0);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        this.primaryParams.setPage(1);
        getActivitiesApi().loadActivities(this.primaryParams, true, createListener());
    }

    @Override
    public void startLoading(int i) {
        super.startLoading(i);
        this.primaryParams.setPage(i);
        getActivitiesApi().loadActivities(this.primaryParams, false, createListener());
    }

    public ActivitiesPresenter(ActivitiesRequest activitiesRequest) {
        this.primaryParams = activitiesRequest;
        // Without a request, a default one is built with the List layout, so primaryParams is
        // never null after construction.
        if (activitiesRequest == null) {
            this.primaryParams = new ActivitiesRequest.ActivitiesRequestBuilder().setLayout(OfferType.List).build();
        }
    }
}
