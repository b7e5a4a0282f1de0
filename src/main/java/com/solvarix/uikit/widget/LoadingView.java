/*
 * Placeholder shown while content loads, built once in the constructor from XML attributes and a
 * stored preference. Depending on the useSpinner and viewType values, it inflates a spinner, a
 * detail layout, or a SimpleRecyclerView set up as a list or grid.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resources.values.DimenRes;
import app.resources.values.Layouts;
import resources.Styleables;

public class LoadingView extends RelativeLayout {

    private enum ViewType {
        List,
        Grid,
        Detail
    }

    private static final ViewType defaultViewType = ViewType.List;
    /**
     * Used when a Detail view type gives no layoutRes attribute.
     */
    private static final int defaultLayoutRes = Layouts.loadingDetail;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        // The stored preference is only the default; a useSpinner attribute in XML overrides it.
        boolean viewGroupIsEnabled = isSpinnerEnabled(context);
        int defaultLayoutManagerType = SimpleRecyclerView.DEFAULT_LAYOUT;
        int defaultLayoutRes = LoadingView.defaultLayoutRes;
        int defaultSpan = context.getResources().getDimensionPixelSize(DimenRes.marginDimen);
        int defaultViewTypeOrdinal = defaultViewType.ordinal();
        int defaultSpacingIndex = 2;
        int layoutManagerType;
        int layoutRes;
        int span;
        int spacingDimen;
        int viewType;
        int spacingIndex;
        // Missing attributes fall back to span 6, spacing index 2, the List view type, the loading
        // detail layout and the SimpleRecyclerView default layout manager; spacing falls back to
        // the pixel size of the margin dimension.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.LoadingView);
        try {
            span = array.getInteger(Styleables.LoadingView_span, 6);
            layoutManagerType = array.getResourceId(Styleables.LoadingView_layoutManagerType, defaultLayoutManagerType);
            layoutRes = array.getResourceId(Styleables.LoadingView_layoutRes, defaultLayoutRes);
            spacingDimen = array.getResourceId(Styleables.LoadingView_spacing, defaultSpan);
            viewType = array.getInteger(Styleables.LoadingView_viewType, defaultViewTypeOrdinal);
            viewGroupIsEnabled = array.getBoolean(Styleables.LoadingView_useSpinner, viewGroupIsEnabled);
            spacingIndex = array.getInteger(Styleables.LoadingView_spacingIndex, defaultSpacingIndex);
        } finally {
            // Recycled in finally so the typed array is returned even if a read throws.
            array.recycle();
        }
        // Shows a spinner, the detail layout, or a list/grid placeholder.
        if (viewGroupIsEnabled) {
            LayoutInflater.from(context).inflate(Layouts.loadingSpinner, this, true);
        } else if (ViewType.values()[viewType] == ViewType.Detail) {
            LayoutInflater.from(context).inflate(layoutRes, this, true);
        } else {
            // The list or grid path builds the recycler in code, sized to fill this layout; the
            // grid flag is true only for viewType 1.
            SimpleRecyclerView recyclerView = new SimpleRecyclerView(context);
            setViewToMatchParent(recyclerView);
            recyclerView.setup(
                    context,
                    span,
                    layoutManagerType,
                    spacingDimen,
                    ViewType.values()[viewType] == ViewType.Grid,
                    spacingIndex
            );
            addView(recyclerView);
        }
    }

    /**
     * Reads use_spinner_key from the private animation_preferences store, giving true when it was
     * never set.
     */
    public static boolean isSpinnerEnabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("animation_preferences", Context.MODE_PRIVATE);
        return pref.getBoolean("use_spinner_key", true);
    }

    private void setViewToMatchParent(View view) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
    }
}
