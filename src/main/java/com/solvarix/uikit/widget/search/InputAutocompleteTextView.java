/*
 * Autocomplete text field that, when an input method connects and the editor info carries no hint,
 * copies the hint of the nearest enclosing TextInputLayout into it so the keyboard still gets one.
 */
package com.solvarix.uikit.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class InputAutocompleteTextView extends AppCompatAutoCompleteTextView {

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // With a null connection or an existing hint, the editor info is returned untouched.
        if (null != ic && outAttrs.hintText == null) {
            //If we don't have a hint and an ancestor is a TextInputLayout, use its hint for the EditorInfo
            ViewParent parent = getParent();
            // Climbs only through View parents and stops at the first TextInputLayout or at a
            // non-View parent such as the root.
            while (parent instanceof View && !(parent instanceof TextInputLayout)) {
                parent = parent.getParent();
            }
            if (parent instanceof TextInputLayout) {
                outAttrs.hintText = ((TextInputLayout) parent).getHint();
            }
        }
        return ic;
    }

    public InputAutocompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
