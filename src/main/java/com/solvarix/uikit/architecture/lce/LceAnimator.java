/*
 * Static helpers that leave one of three views visible for the loading, content and error states.
 * Content and error fade in over DURATION milliseconds, while the view they replace is hidden at
 * once.
 */
package com.solvarix.uikit.architecture.lce;

import android.view.View;

/**
 * Switches between the loading, content and error views: exactly one of them is shown.
 */
public final class LceAnimator {

    private static final long DURATION = 200;

    private LceAnimator() {
    }

    public static void showLoading(View loadingView, View contentView, View errorView) {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public static void showContent(View loadingView, View contentView, View errorView) {
        // Content that is already visible is not faded again, which would blink it to transparent;
        // only the other two views are hidden.
        if (contentView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            return;
        }
        errorView.setVisibility(View.GONE);
        crossfade(loadingView, contentView, null);
    }

    public static void showError(View loadingView, View contentView, View errorView) {
        contentView.setVisibility(View.GONE);
        crossfade(loadingView, errorView, null);
    }

    /**
     * Fades from one view to another; the optional third view is hidden at once.
     */
    public static void crossfade(View from, View to, View hide) {
        if (hide != null) {
            hide.setVisibility(View.GONE);
        }
        // Pending fades are cancelled first, so an earlier alpha animation cannot finish after
        // this one and leave either view at the wrong alpha.
        from.animate().cancel();
        to.animate().cancel();
        from.setVisibility(View.GONE);
        from.setAlpha(1f);
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        to.animate().alpha(1f).setDuration(DURATION);
    }
}
