/*
 * Minimal view contract for a screen that can only be told to show its content.
 */
package com.solvarix.uikit.architecture.lce;

import com.solvarix.uikit.architecture.mvp.MvpView;

public interface LceContentView extends MvpView {
    void showContent();
}
