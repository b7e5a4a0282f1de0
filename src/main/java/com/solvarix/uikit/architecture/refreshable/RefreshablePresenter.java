/*
 * Tracks whether a refresh is running and relays its end to the view at most once. refreshData
 * raises the flag, and the success and failure callbacks lower it through onFinishRefresh.
 */
package com.solvarix.uikit.architecture.refreshable;

import androidx.annotation.NonNull;

import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.uikit.architecture.lce.LcePresenter;

public abstract class RefreshablePresenter<V extends RefreshableView> extends
        LcePresenter<V> {

    private boolean mIsRefreshing;

    protected void onFinishRefresh(final boolean success) {
        // Without a pending refresh, or on a repeated call, nothing reaches the view.
        if (mIsRefreshing) {
            mIsRefreshing = false;
            getView().onFinishRefresh(success);
        }
    }

    public void onRefreshFailed(final String errorMessage) {
        getView().onRefreshFailed(errorMessage);
        onFinishRefresh(false);
    }

    public void onRefreshSuccess(@NonNull final BaseData data) {
        onLoadSuccess(data);
        onFinishRefresh(true);
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    public void refreshData(){
        mIsRefreshing = true;
    }
}
