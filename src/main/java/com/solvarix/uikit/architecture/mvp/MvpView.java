package com.solvarix.uikit.architecture.mvp;

/**
 * Marker for the view side of a presenter.
 */
public interface MvpView {
}
