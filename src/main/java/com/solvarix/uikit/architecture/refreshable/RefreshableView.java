package com.solvarix.uikit.architecture.refreshable;

import com.solvarix.uikit.architecture.lce.LceView;

/**
 * An LCE view that can also be refreshed by a pull.
 */
public interface RefreshableView extends LceView {

    void onFinishRefresh(boolean success);

    void onRefreshFailed(String errorMessage);
}
