package com.solvarix.uikit.architecture.lce;

import com.solvarix.uikit.architecture.mvp.MvpView;

/**
 * A view with loading, content and error states.
 */
public interface LceView extends MvpView {

    void onLoadSuccess();

    void onLoadFailed(String error);

    void showContent();

    void showLoading();
}
