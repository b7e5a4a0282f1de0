/*
 * App bar that inflates a toolbar layout under a theme taken from XML, then fills in an optional
 * title and extra views. All setup happens in the constructor and only when attributes are given;
 * with null attrs the bar stays empty apart from its transparent background.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.values.ThemeRes;
import app.resources.values.Ids;
import app.resources.values.Layouts;
import resources.Styleables;

public class SDKToolbar extends AppBarLayout {

    public SDKToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initToolbar(context, attrs);
    }

    private void initToolbar(final Context context, final AttributeSet attrs) {
        setBackgroundColor(Color.TRANSPARENT);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleables.SDKToolbar);
            try {
                // -1 marks "no resource" in this lookup and in the two later ones.
                int overrideTheme = array.getResourceId(Styleables.SDKToolbar_overrideTheme, -1);
                // Falls back to the default theme when none is given.
                if (overrideTheme == -1) {
                    overrideTheme = ThemeRes.sdkToolbarTheme;
                }
                // Only the toolbar layout is inflated under the override theme; the title and app
                // bar views below use the plain context.
                View.inflate(
                        new ContextThemeWrapper(context, overrideTheme),
                        Layouts.sdkToolbar,
                        this);

                Toolbar toolbar = findViewById(Ids.toolbar);
                String title = array.getString(Styleables.SDKToolbar_title);
                // A missing or empty title leaves the toolbar's title untouched.
                if (!TextUtils.isEmpty(title)) {
                    toolbar.setTitle(title);
                }
                // The title view is added inside the toolbar, while the app bar view is added to
                // this bar after the toolbar.
                int titleView = array.getResourceId(Styleables.SDKToolbar_titleView, -1);
                if (titleView != -1) {
                    View.inflate(context, titleView, toolbar);
                }
                int appBarView = array.getResourceId(Styleables.SDKToolbar_appBarView, -1);
                if (appBarView != -1) {
                    View.inflate(context, appBarView, this);
                }
            } finally {
                array.recycle();
            }
        }
    }
}
