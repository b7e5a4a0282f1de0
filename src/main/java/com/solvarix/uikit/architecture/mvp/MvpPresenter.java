package com.solvarix.uikit.architecture.mvp;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * Takes the view as the base type, since activities and fragments attach themselves; it must
     * implement V.
     */
    void attachView(MvpView view);

    /**
     * @param retainInstance true when the presenter outlives the view (a retained fragment)
     */
    void detachView(boolean retainInstance);
}
