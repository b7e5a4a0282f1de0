package resources;

import com.tormelor.cobs.R;

/**
 * Attribute sets of the uikit widgets and their indices.
 */
public final class Styleables {
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_span = R.styleable.LoadingView_span;
    public static final int LoadingView_layoutManagerType = R.styleable.LoadingView_layoutManagerType;
    public static final int LoadingView_layoutRes = R.styleable.LoadingView_layoutRes;
    public static final int LoadingView_spacing = R.styleable.LoadingView_spacing;
    public static final int LoadingView_viewType = R.styleable.LoadingView_viewType;
    public static final int LoadingView_useSpinner = R.styleable.LoadingView_useSpinner;
    public static final int LoadingView_spacingIndex = R.styleable.LoadingView_spacingIndex;
    public static final int[] RatingView = R.styleable.RatingView;
    public static final int RatingView_itemDrawable = R.styleable.RatingView_itemDrawable;
    public static final int RatingView_totalItems = R.styleable.RatingView_totalItems;
    public static final int RatingView_minimumRating = R.styleable.RatingView_minimumRating;
    public static final int[] SDKCheckedTextView = R.styleable.SDKCheckedTextView;
    public static final int SDKCheckedTextView_textType = R.styleable.SDKCheckedTextView_textType;
    public static final int SDKCheckedTextView_textColor = R.styleable.SDKCheckedTextView_textColor;
    public static final int SDKCheckedTextView_layoutType = R.styleable.SDKCheckedTextView_layoutType;
    public static final int[] SDKToolbar = R.styleable.SDKToolbar;
    public static final int SDKToolbar_overrideTheme = R.styleable.SDKToolbar_overrideTheme;
    public static final int SDKToolbar_title = R.styleable.SDKToolbar_title;
    public static final int SDKToolbar_titleView = R.styleable.SDKToolbar_titleView;
    public static final int SDKToolbar_appBarView = R.styleable.SDKToolbar_appBarView;
}
