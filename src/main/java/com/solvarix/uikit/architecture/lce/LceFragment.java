/*
 * Fragment base with the same loading, content and error switching as LceActivity. Views are found
 * and hidden in onCreateView, after MvpFragment inflates the layout. Loading starts in
 * onViewCreated, after MvpFragment has created and attached the presenter. Results come back
 * through onLoadSuccess and onLoadFailed, and tapping the error view shows loading and calls
 * loadData again.
 */
package com.solvarix.uikit.architecture.lce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solvarix.uikit.architecture.mvp.MvpFragment;

import app.resources.values.Ids;

/**
 * Fragment version of LceActivity. The layout needs the same three ids.
 */
public abstract class LceFragment<V extends LceView, P extends LcePresenter<V>> extends MvpFragment<V, P> implements LceView {
    protected View mLoadingView;
    protected View mContentView;
    protected View mErrorView;
    /**
     * Set true on a successful load; this class never resets it.
     */
    protected boolean mInitialLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates getContentLayoutId and runs initSharedElementValues on the
        // result.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLoadingView = view.findViewById(Ids.loading);
        mContentView = view.findViewById(Ids.content);
        mErrorView = view.findViewById(Ids.error);
        mLoadingView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);

        // Retry listener; setErrorViewClickListener replaces it.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().loadData();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must come before getPresenter: the superclass creates and attaches the presenter here.
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        getPresenter().loadData();
    }


    @Override
    public void onLoadSuccess() {
        mInitialLoad = true;
        showContent();
    }

    @Override
    public void onLoadFailed(String err) {
        showError();
    }


    public void setErrorViewClickListener(View.OnClickListener clickListener) {
        mErrorView.setOnClickListener(clickListener);
    }

    @Override
    public void showContent() {
        LceAnimator.showContent(mLoadingView, mContentView, mErrorView);
    }

    public void showLoading() {
        LceAnimator.showLoading(mLoadingView, mContentView, mErrorView);
    }

    public void showError() {
        LceAnimator.showError(mLoadingView, mContentView, mErrorView);
    }
}
