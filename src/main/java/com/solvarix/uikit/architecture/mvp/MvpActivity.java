/*
 * Activity base that ties a presenter to the screen's lifetime and can start other activities with
 * shared-element transitions. onCreate sets the subclass layout, applies the four window
 * transitions a subclass may return, and calls onSetupTransitions. It then creates the presenter
 * and attaches this activity, and onDestroy detaches it. startActivity and startActivityForResult
 * use TransitionHelper only when getSharedElementViews returns an array and the animation
 * preference is on. captureSharedElementValues runs first so it can add extras to the intent.
 */
package com.solvarix.uikit.architecture.mvp;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.solvarix.uikit.application.BaseActivity;

import app.resources.values.Bools;
import app.resources.values.Strings;
import app.util.TransitionHelper;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity implements MvpView {
    private P presenter;

    /**
     * Check if share animations are enabled
     *
     * @return If share animations are enabled
     */
    protected boolean isSharedAnimationEnabled() {
        // Read on every call, so a changed preference takes effect at the next start; the boolean
        // resource is the fallback when the key has never been written.
        boolean defaultValueFromXml = getResources().getBoolean(Bools.sharedAnimationDefault);
        String preferenceKey = getResources().getString(Strings.sharedAnimationPreferenceKey);
        SharedPreferences sharedPref = getSharedPreferences("animation_preferences", MODE_PRIVATE);

        return sharedPref.getBoolean(preferenceKey, defaultValueFromXml);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentLayoutId());

        getWindow().setAllowEnterTransitionOverlap(true);
        getWindow().setEnterTransition(getEnterTransition());
        getWindow().setExitTransition(getExitTransition());
        getWindow().setReenterTransition(getReenterTransition());


        getWindow().setAllowReturnTransitionOverlap(true);
        getWindow().setReturnTransition(getReturnTransition());
        // Runs after the window transitions are set and before the presenter exists.
        onSetupTransitions();

        // Created last; subclasses such as LceActivity call getPresenter right after
        // super.onCreate returns.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    /**
     * Override method to setup shared info and shared elements in this activity
     */
    protected void onSetupTransitions() {
    }

    /**
     * Override method to capture shared data when exiting activity
     */
    protected void captureSharedElementValues(Intent intent) {
    }

    /**
     * These defaults return null; override them to supply the transitions onCreate applies to the
     * window.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected Transition getEnterTransition() {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected Transition getExitTransition() {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected Transition getReenterTransition() {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected Transition getReturnTransition() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes false, whereas MvpFragment passes its retain-instance flag.
        this.presenter.detachView(false);
    }


    @Override
    public void startActivity(Intent intent) {
        View[] sharedViews = this.getSharedElementViews();
        // A null array gives a plain start; an empty array still goes to TransitionHelper, since
        // no filtering happens here.
        if (sharedViews != null) {
            if (isSharedAnimationEnabled()) {
                captureSharedElementValues(intent);
                TransitionHelper.startActivityWithTransition(this, intent, sharedViews);
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        View[] sharedViews = this.getSharedElementViews();
        if (sharedViews != null) {
            if (isSharedAnimationEnabled()) {
                captureSharedElementValues(intent);
                TransitionHelper.startActivityForResultWithTransition(this, intent, requestCode, sharedViews);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Default null makes every start a plain one; override to opt in.
     */
    protected View[] getSharedElementViews() {
        return null;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }
}
