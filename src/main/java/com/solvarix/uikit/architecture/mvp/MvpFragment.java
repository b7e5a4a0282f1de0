/*
 * Fragment base that owns a presenter and can start activities with shared-element transitions.
 * onAttach reads the animation preference once and caches it. onCreateView inflates the subclass
 * layout and calls initSharedElementValues, and onViewCreated creates a fresh presenter and
 * attaches the fragment. onDestroyView detaches it, so each new view gets a new presenter. Before
 * a start, shared views are filtered to those with a transition name, and TransitionHelper is used
 * only when the cached preference is on.
 */
package com.solvarix.uikit.architecture.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;
import app.resources.values.Bools;
import app.resources.values.Strings;
import app.util.TransitionHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements
        MvpView, AnalyticsManager.ScreenNameProvider {
    private P mPresenter;
    private String mPreferenceKey;
    private boolean mDefaultValueFromXml;
    /**
     * Cached in onAttach; unlike MvpActivity, a preference change is seen only after the fragment
     * attaches again.
     */
    private boolean mIsSharedAnimationEnabled;

    /**
     * Check if share animations are enabled
     *
     * @return If share animations are enabled
     */
    protected boolean isSharedAnimationEnabled() {
        return mIsSharedAnimationEnabled;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(getContentLayoutId(), container, false);
        initSharedElementValues(view);
        return view;
    }

    /**
     * Method override to initialize values needed for shared animations
     *
     * @param view The Fragment view
     */
    protected void initSharedElementValues(View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDefaultValueFromXml = context.getResources().getBoolean(Bools.sharedAnimationDefault);
        mPreferenceKey = context.getResources().getString(Strings.sharedAnimationPreferenceKey);
        SharedPreferences sharedPref = context.getSharedPreferences("animation_preferences", Context.MODE_PRIVATE);

        // Falls back to the boolean resource when the key was never stored.
        mIsSharedAnimationEnabled = sharedPref.getBoolean(mPreferenceKey, mDefaultValueFromXml);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is recreated in onViewCreated, so each view lifetime pairs with one attach
        // and one detach.
        this.mPresenter.detachView(getRetainInstance());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter for each view; subclasses must call super before using getPresenter, as
        // LceFragment does.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Get layout ID of view to inflate on view creation
     *
     * @return returns the layout ID XML Resource
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * Create the Fragment's presenter
     *
     * @return returns the fragment's presenter instance
     */
    protected abstract P createPresenter();

    /**
     * Get fragment presenter
     *
     * @return fragment's presenter
     */
    protected P getPresenter() {
        return mPresenter;
    }

    @Override
    public int getScreenName() {
        // 0 unless a subclass overrides it.
        return 0;
    }

    /**
     * Get shared element views in Fragment's layout
     *
     * @return The Fragment's shared element views
     */
    protected View[] getSharedElementViews() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        // The filtered array is never null, so the preference alone decides the path; with no
        // named views an empty array is passed to TransitionHelper.
        View[] sharedViews = filterSharedViewsWithNoTransitionName(this.getSharedElementViews());
        if (sharedViews != null) {
            if (isSharedAnimationEnabled()) {
                // Runs before the transition starts so it can add extras to the intent.
                captureSharedElementValues(intent);
                TransitionHelper.startFragmentWithTransition(this, intent, sharedViews);
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        View[] sharedViews = filterSharedViewsWithNoTransitionName(this.getSharedElementViews());
        if (sharedViews != null) {
            if (isSharedAnimationEnabled()) {
                captureSharedElementValues(intent);
                TransitionHelper.startFragmentForResultWithTransition(this, intent, requestCode, sharedViews);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Override method to capture shared data when exiting fragment
     */
    protected void captureSharedElementValues(Intent intent) {

    }

    /**
     * Keeps, in order, only non-null views whose transition name is neither null nor empty.
     * Example: header named title, null, icon with no name gives just header. A null input gives
     * an empty array, not null.
     */
    private View[] filterSharedViewsWithNoTransitionName(View[] sharedViews) {
        List<View> views = new ArrayList<>();
        if (sharedViews != null) {
            for (View sharedView : sharedViews) {
                if (sharedView == null) {
                    continue;
                }
                String transitionName = sharedView.getTransitionName();
                if (!TextUtils.isEmpty(transitionName)) {
                    views.add(sharedView);
                }
            }
        }

        // Sized exactly to the kept views, so toArray fills it in place.
        View[] ret = new View[views.size()];
        views.toArray(ret);
        return ret;
    }
}
