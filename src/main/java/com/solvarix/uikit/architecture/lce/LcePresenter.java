/*
 * Presenter base for these screens: subclasses implement loadData and then call onLoadSuccess or
 * onLoadFailed, which only forward the outcome to the view; the data object is not passed on.
 */
package com.solvarix.uikit.architecture.lce;

import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.uikit.architecture.mvp.MvpBasePresenter;

public abstract class LcePresenter<V extends LceView> extends MvpBasePresenter<V> {
    abstract public void loadData();

    public void onLoadSuccess(BaseData data) {
        getView().onLoadSuccess();
    }

    public void onLoadFailed(String err) {
        getView().onLoadFailed(err);
    }
}
