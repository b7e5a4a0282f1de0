package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import res.Styleable;

/**
 * <p>Generic attributes associated to a profile field view</p>
 * This class is intended to be used by those views implementing {@link ProfileFieldView}.
 *
 */
public class FieldViewAttribute {
    private boolean  mIsInEditMode;
    private final String mFieldName;

    public FieldViewAttribute(Context context, AttributeSet attrs) {
        // When the attributes are absent, edit mode defaults to false and the field name is null.
        // The TypedArray is recycled in finally even if a read fails.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.FieldView, 0, 0);
        try {
            mIsInEditMode = typedArray.getBoolean(Styleable.FieldView_inEditMode, false);
            mFieldName = typedArray.getString(Styleable.FieldView_fieldName);
        } finally {
            typedArray.recycle();
        }
    }

    public String getFieldName() {
        return mFieldName;
    }

    public boolean isInEditMode() {
        return mIsInEditMode;
    }

    public void setInEditMode(boolean isInEditMode) {
        mIsInEditMode = isInEditMode;
    }
}
