/*
 * Abstract AppCompat button base that applies drawable, padding, text appearance and
 * minimum-height attributes from XML and a default style during construction, then routes clicks
 * through a single listener registered with the framework. Subclasses supply a default style
 * through getDefaultStyleResource and extend applyAttributes. A subclass can install an internal
 * click listener that takes precedence over the one set through setOnClickListener, and it calls
 * dispatchClick to forward clicks to the latter. The class also holds a scopes list for subclasses
 * and finds the host Activity by unwrapping the context.
 */
package com.solvarix.socials.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.List;

public abstract class StyledButton extends AppCompatButton {

    /**
     * Left null by this class, so subclasses decide any default.
     */
    private List<String> scopes;
    /**
     * Holds the public listener, which is never registered with the framework directly.
     */
    private OnClickListener onClickListener;
    /**
     * When set, receives clicks in place of onClickListener.
     */
    private OnClickListener internalClickListener;

    @SuppressLint("ResourceType")
    private void applyDrawables(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                new int[]{
                                        android.R.attr.drawableLeft,
                                        android.R.attr.drawableTop,
                                        android.R.attr.drawableRight,
                                        android.R.attr.drawableBottom,
                                        android.R.attr.drawablePadding
                                },
                                defStyle,
                                defStyleRes);
        try {
            // TypedArray indexes follow the order of the attribute array passed to
            // obtainStyledAttributes, so reordering one without the other reads the wrong
            // attribute.
            int left = stylerArgs.getResourceId(0, 0);
            int top = stylerArgs.getResourceId(1, 0);
            int right = stylerArgs.getResourceId(2, 0);
            int bottom = stylerArgs.getResourceId(3, 0);

            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

            int drawablePadding = stylerArgs.getDimensionPixelSize(4, 0);
            setCompoundDrawablePadding(drawablePadding);
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            stylerArgs.recycle();
        }
    }

    @SuppressLint("ResourceType")
    private void applyPadding(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                new int[]{
                                        android.R.attr.paddingLeft,
                                        android.R.attr.paddingTop,
                                        android.R.attr.paddingRight,
                                        android.R.attr.paddingBottom
                                },
                                defStyle,
                                defStyleRes);

        try {
            int left = stylerArgs.getDimensionPixelSize(0, 0);
            int top = stylerArgs.getDimensionPixelSize(1, 0);
            int right = stylerArgs.getDimensionPixelSize(2, 0);
            int bottom = stylerArgs.getDimensionPixelSize(3, 0);

            setPadding(left, top, right, bottom);
        } finally {
            stylerArgs.recycle();
        }

        // Applied after left and right, so for the horizontal sides the start and end values take
        // effect.
        stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                new int[]{
                                        android.R.attr.paddingStart,
                                        android.R.attr.paddingTop,
                                        android.R.attr.paddingEnd,
                                        android.R.attr.paddingBottom
                                },
                                defStyle,
                                defStyleRes);

        try {
            int start = stylerArgs.getDimensionPixelSize(0, 0);
            int top = stylerArgs.getDimensionPixelSize(1, 0);
            int end = stylerArgs.getDimensionPixelSize(2, 0);
            int bottom = stylerArgs.getDimensionPixelSize(3, 0);

            setPaddingRelative(start, top, end, bottom);
        } finally {
            stylerArgs.recycle();
        }
    }

    private void applyMinHeight(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs, new int[]{android.R.attr.minHeight}, defStyle, defStyleRes);
        try {
            // With no minHeight attribute, the minimum height is set to 0.
            int minHeight = stylerArgs.getDimensionPixelSize(0, 0);
            setMinHeight(minHeight);
        } finally {
            stylerArgs.recycle();
        }
    }

    @SuppressLint("ResourceType")
    private void applyTextAppearance(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor}, defStyle, defStyleRes);
        try {
            ColorStateList textColor = stylerArgs.getColorStateList(0);
            setTextColor(textColor);
        } finally {
            stylerArgs.recycle();
        }

        stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity}, defStyle, defStyleRes);
        try {
            // Text is centered when the attribute is absent.
            int gravity = stylerArgs.getInt(0, Gravity.CENTER);
            setGravity(gravity);
        } finally {
            stylerArgs.recycle();
        }

        stylerArgs =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                new int[]{
                                        android.R.attr.textSize,
                                        android.R.attr.textStyle,
                                        android.R.attr.text,
                                        android.R.attr.textAllCaps
                                },
                                defStyle,
                                defStyleRes);
        try {
            // Without a textSize the text is 160 pixels; the size is set in raw pixels because
            // getDimensionPixelSize has already converted any dp or sp.
            int textSize = stylerArgs.getDimensionPixelSize(0, 160);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // Defaults to bold, and the int is read as a Typeface style.
            int textStyle = stylerArgs.getInt(1, Typeface.BOLD);
            setTypeface(Typeface.defaultFromStyle(textStyle));

            // A missing text attribute yields null, which leaves the label empty until text is
            // set.
            setText(stylerArgs.getString(2));

            // Text is all caps unless textAllCaps is false.
            boolean allCaps = stylerArgs.getBoolean(3, true);
            setAllCaps(allCaps);
        } finally {
            stylerArgs.recycle();
        }
    }

    /**
     * Lets subclasses whose internal listener replaces onClickListener still forward the click to
     * it.
     */
    protected void dispatchClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    /**
     * The click listener is installed after all styling. AppleLoginButton calls this first, so its
     * own background and text override what is applied here.
     */
    protected void applyAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        applyDrawables(context, attrs, defStyle, defStyleRes);
        applyPadding(context, attrs, defStyle, defStyleRes);
        applyTextAppearance(context, attrs, defStyle, defStyleRes);
        applyMinHeight(context, attrs, defStyle, defStyleRes);
        installClickListener();
    }

    protected StyledButton(
            Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Passes 0 as defStyleAttr to AppCompatButton and applies the styles itself, replacing a
        // defStyleRes of 0 with the subclass default. An applyAttributes override therefore runs
        // before the subclass constructor body.
        super(context, attrs, 0);
        if (defStyleRes == 0) {
            defStyleRes = getDefaultStyleResource();
        }
        applyAttributes(context, attrs, defStyle, defStyleRes);

        // The button is made clickable and focusable after styling, whatever the attributes say.
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Walks the ContextWrapper chain, e.g. a ContextThemeWrapper around an Activity, until it
     * reaches an Activity, and throws if the chain ends without one.
     */
    protected Activity getActivity() throws Exception {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        throw new Exception("Unable to get Activity.");
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only stores the listener, so the single listener from installClickListener stays
        // registered with the framework.
        onClickListener = listener;
    }

    protected void setInternalOnClickListener(OnClickListener listener) {
        this.internalClickListener = listener;
    }

    private void installClickListener() {
        // Calls the super setter because this class overrides setOnClickListener to store the
        // listener only.
        super.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only one of the two listeners is invoked per click; with an internal
                        // listener set, onClickListener runs only if the internal one calls
                        // dispatchClick.
                        if (internalClickListener != null) {
                            internalClickListener.onClick(view);
                        } else if (onClickListener != null) {
                            onClickListener.onClick(view);
                        }
                    }
                });
    }

    /**
     * 0 means no default style, and subclasses return their own style resource.
     */
    protected int getDefaultStyleResource() {
        return 0;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }
}
