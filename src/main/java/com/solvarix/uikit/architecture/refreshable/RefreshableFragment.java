/*
 * Fragment counterpart of the refreshable activity. The swipe layout and the error-view retry are
 * wired in onCreateView after the parent has built the view, and the swipe layout stays visible
 * only while content is shown. It adds startRefresh, which shows the loading state before
 * refreshing, and reloadData, which goes through the presenter's loadData instead of refreshData.
 */
package com.solvarix.uikit.architecture.refreshable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.DialogUtils;
import app.resources.values.Ids;
import com.solvarix.uikit.architecture.lce.LceFragment;

public abstract class RefreshableFragment<V extends RefreshableView, P extends RefreshablePresenter<V>>
        extends LceFragment<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, RefreshableView {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up in the view the parent inflated; it may be absent, so each later use checks
        // for null.
        mSwipeRefreshLayout = contentView.findViewById(Ids.swipeRefreshLayout);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().refreshData();
                showLoading();
            }
        });

        return contentView;
    }

    @Override
    public void onFinishRefresh(final boolean success) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshFailed(String errorMessage) {
        // When mInitialLoad is false, the failure is also passed to onLoadFailed, in addition to
        // the snackbar shown below.
        if (!mInitialLoad) {
            onLoadFailed(errorMessage);
        }
        if (mErrorView != null) {
            DialogUtils.showSnackbar(mErrorView, errorMessage);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        super.showError();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the swipe layout and shows loading first, then asks the presenter to refresh, so no
     * swipe spinner shows during this load.
     */
    public final void startRefresh() {
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
            getPresenter().refreshData();
    }

    /**
     * Calls loadData rather than refreshData, so this path does not set the base refreshing flag.
     */
    public final void reloadData(){
            getPresenter().loadData();
    }
}
