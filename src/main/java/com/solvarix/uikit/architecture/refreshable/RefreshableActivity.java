/*
 * Adds pull-to-refresh to an activity that has loading, content and error states. The swipe layout
 * found in onCreate is shown only alongside content, and both a swipe and a tap on the error view
 * ask the presenter to refreshData. The presenter later reports back through onFinishRefresh,
 * which stops the spinner, and through onRefreshFailed, which shows a snackbar.
 */
package com.solvarix.uikit.architecture.refreshable;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.DialogUtils;
import app.resources.values.Ids;
import com.solvarix.uikit.architecture.lce.LceActivity;

public abstract class RefreshableActivity<V extends RefreshableView, P extends RefreshablePresenter<V>>
        extends LceActivity<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, RefreshableView{

    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The swipe layout is optional; every later use checks for null, so layouts without this
        // id still work.
        refreshLayout = findViewById(Ids.swipeRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setOnRefreshListener(this);
        }

        // Tapping the error view retries: it starts a refresh and switches to the loading state,
        // which also hides the swipe layout.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().refreshData();
                showLoading();
            }
        });
    }

    @Override
    public void onFinishRefresh(final boolean success) {
        // Stops the swipe spinner whether the refresh succeeded or not.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshFailed(String errorMessage) {
        if (errorView != null) {
            DialogUtils.showSnackbar(errorView, errorMessage);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        super.showError();
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshData();
    }

}
