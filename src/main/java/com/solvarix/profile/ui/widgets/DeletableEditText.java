/*
 * Provides an abstract profile text field that can be cleared by tapping a trailing delete icon
 * and opens a subclass-defined modal when tapped elsewhere. The constructor reads the drawable
 * resource from the field attributes, attaches the text watcher, click listener and icon touch
 * listener, and the watcher then shows or hides the icon as the text and edit mode change. Tapping
 * the icon goes to onDeleteDrawableClick and other taps go to showModal.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvarix.profile.core.model.Metadata;

/**
 * Custom class that extends from ProfileEditText which is meant to be used where the user may clear the field with a delete key.
 *
 */

public abstract class DeletableEditText extends ProfileEditText {

    /**
     * Drawable resource id from the field attributes; zero or less means no delete icon, which
     * also keeps the touch listener unattached and the watcher from ever showing an icon.
     */
    protected int mDeleteDrawable;

    protected Drawable mDeleteDrawableObj;

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When isInEditMode() is true, construction stops after super, so no listeners, long-click
        // setting or icon are applied.
        if (isInEditMode()) {
            return;
        }
        mDeleteDrawable = getStringProfileFieldViewAttribute().getDeleteDrawable();
        addTextChangedListener(mTextChangedListener);
        mEditText.setOnClickListener(mOnClickListener);
        /* Disables long clicks on the text field */
        mEditText.setLongClickable(false);

        // setCompoundDrawablesWithIntrinsicBounds sizes the icon to its intrinsic bounds, which
        // the touch listener later uses as its hit width.
        if (mDeleteDrawable > 0) {
            mDeleteDrawableObj = ContextCompat.getDrawable(context, mDeleteDrawable);
            mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, mDeleteDrawableObj, null);
            mEditText.setOnTouchListener(mDeleteDrawableTouchListener);
        }
    }

    @Override
    public void initialize(final String data, final Metadata metadata) {
        super.initialize(data, metadata);
        // Focus follows the field's edit mode, so a read-only field cannot take keyboard focus and
        // is reached only through the click listener.
        mEditText.setFocusableInTouchMode(getStringProfileFieldViewAttribute().isInEditMode());
        mEditText.setFocusable(getStringProfileFieldViewAttribute().isInEditMode());
    }

    public void onDeleteDrawableClick() {
        /* On click behavior when using drawable */
        if (getStringProfileFieldViewAttribute().isInEditMode()) {
            mEditText.setText(null);
        }
    }

    /* Shows a modal to pick the field's data */
    public abstract void showModal();

    /* Default text changed listener */
    protected TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The icon is shown only while there is text and the field is editable; otherwise it
            // is removed.
            final boolean showImage = !TextUtils.isEmpty(s) && getStringProfileFieldViewAttribute().isInEditMode();
            if (showImage && mDeleteDrawable > 0) {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, mDeleteDrawableObj, null);
            } else {
                mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    };

    protected OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            showModal();
        }
    };

    protected View.OnTouchListener mDeleteDrawableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A release counts as an icon tap when it lands within the icon's width from the right
            // edge, e.g. a 400 px view with a 48 px icon accepts x of 352 or more.
            final int x = v.getWidth();
            if (event.getAction() == MotionEvent.ACTION_UP && mDeleteDrawableObj != null && event.getX() >= (x - mDeleteDrawableObj.getBounds().width())) {
                onDeleteDrawableClick();
                // Consuming the release means the view's own touch handling does not run, so the
                // tap does not also fire the click listener that opens the modal.
                return true;
            }
            return false;
        }
    };

}
