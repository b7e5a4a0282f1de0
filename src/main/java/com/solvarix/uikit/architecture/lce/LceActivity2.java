package com.solvarix.uikit.architecture.lce;

import android.os.Bundle;
import android.view.View;

import com.solvarix.uikit.architecture.mvp.MvpActivity;

import app.resources.values.Ids;

/**
 * Base activity for screens with loading, content and error states. The layout from
 * getContentLayoutId must contain Ids.loading, Ids.content and Ids.error, or the setVisibility
 * calls below throw.
 */
public abstract class LceActivity2<V extends LceView, P extends LcePresenter<V>> extends MvpActivity<V, P> implements LceView {
    protected View loadingView;
    protected View contentView;
    protected View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout and attached the presenter, so the views and
        // getPresenter are available from here on.
        loadingView = findViewById(Ids.loading);
        contentView = findViewById(Ids.content);
        errorView = findViewById(Ids.error);
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);


        // Tapping the error view retries the load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((P) getPresenter()).loadData();
                showLoading();
            }
        });

        ((P) getPresenter()).loadData();
        showLoading();
    }

    /**
     * Replaces the default retry on the error view.
     */
    public void setErrorViewClickListener(View.OnClickListener clickListener) {
        errorView.setOnClickListener(clickListener);
    }

    @Override
    public void onLoadSuccess() {
        showContent();
    }

    @Override
    public void onLoadFailed(String err) {
        showError();
    }

    @Override
    public void showContent() {
        LceAnimator.showContent(loadingView, contentView, errorView);
    }

    public void showLoading() {
        LceAnimator.showLoading(loadingView, contentView, errorView);
    }

    public void showError() {
        LceAnimator.showError(loadingView, contentView, errorView);
    }
}
