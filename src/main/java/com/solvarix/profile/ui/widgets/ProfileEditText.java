/*
 * Shows one profile value as a labelled text field, configured from XML attributes and from
 * metadata, and reports whether the user changed it. The constructor inflates the layout and
 * builds the attribute holder. initialize then decides visibility from the metadata, stores the
 * original value, and applies edit mode, input type, label or hint (with a required-field format)
 * and the delete icon. getDataChanges compares the current text with that stored original. Setters
 * such as setIsInEditMode and setUseLabelAsHint only change the shared attribute holder, so their
 * effect on layout appears at the next initialize call.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarix.profile.core.model.Metadata;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import res.IdRes;
import res.Layout;
import res.Strings;
import res.Styleable;

public class ProfileEditText extends LinearLayout implements ProfileFieldView {

    public EditText mEditText;
    protected StringProfileFieldViewAttribute mStringProfileFieldViewAttribute;
    protected Context mContext;
    protected TextView mLabelTextView;
    protected TextInputLayout mTextInputLayout;
    /**
     * Watchers added through addTextChangedListener, kept so removeTextChangedListeners can detach
     * exactly those.
     */
    protected List<TextWatcher> mListeners;
    /**
     * Value given to the last initialize call that made the field visible; the baseline for
     * getDataChanges.
     */
    protected String mOriginalData;
    protected LinearLayout mLinearLayout;

    public ProfileEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mListeners = new ArrayList<>();
        this.mContext = context;
        inflate(getContext(), Layout.profile_edit_text, this);
        mLabelTextView = findViewById(IdRes.label);
        mEditText = findViewById(IdRes.edit_text);
        mLinearLayout = findViewById(IdRes.linear_layout);

        // Tags the inner EditText with this container's view id, so the id can be recovered from
        // the EditText alone.
        mEditText.setTag(getId()); // Saving ID instance
        // NoSuchFieldError is caught for when the id field is absent from the resource class; hint
        // and error handling then fall back to the plain EditText.
        try {
            mTextInputLayout = ((TextInputLayout) findViewById(IdRes.text_input_layout));
        } catch (NoSuchFieldError e) {
            // Init a null TextInputLayout if no Material Field available
            mTextInputLayout = null;
        }

        // In the layout editor preview construction stops here, leaving the attribute holder null
        // and no click handlers set.
        if (isInEditMode()) {
            return;
        }
        mStringProfileFieldViewAttribute = new StringProfileFieldViewAttribute(mContext, attrs);

        // Taps anywhere on the row are forwarded to the EditText, so it gains focus and runs its
        // own click handler below.
        mLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.requestFocus();
                mEditText.performClick();
            }
        });

        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    public void addTextChangedListener(TextWatcher listener) {
        mEditText.addTextChangedListener(listener);
        mListeners.add(listener);
    }

    /**
     * A hidden field reports no change. Otherwise any text differing from the original is
     * returned, including an empty string when cleared; with a null original even empty text
     * counts as a change, since "".equals(null) is false.
     */
    @Override
    public String getDataChanges() {
        String data = null;
        if (mEditText.getVisibility() == View.GONE) {
            return data;
        }

        data = mEditText.getText().toString();

        if (!data.equals(mOriginalData)) {
            return data;
        }

        return null;
    }

    @Override
    public void initialize(String originalData, Metadata metadata) {
        int visibility = View.GONE;

        if (isViewVisible(metadata)) {
            visibility = View.VISIBLE;
        }
        mLinearLayout.setVisibility(visibility);
        mEditText.setVisibility(visibility);
        mLabelTextView.setVisibility(visibility);

        // Returns before storing the original, so a hidden field keeps its previous baseline, text
        // and label.
        if (View.GONE == visibility) {
            return;
        }
        mOriginalData = originalData;

        // Edit mode drives the enabled and both focusable flags together; outside edit mode the
        // field is display-only.
        mEditText.setEnabled(mStringProfileFieldViewAttribute.isInEditMode());
        mEditText.setText(originalData);
        mEditText.setInputType(mStringProfileFieldViewAttribute.getInputType());
        mEditText.setFocusable(mStringProfileFieldViewAttribute.isInEditMode());
        mEditText.setFocusableInTouchMode(mStringProfileFieldViewAttribute.isInEditMode());

        // A label from XML wins; the metadata label is the fallback when the attribute is null or
        // empty.
        String label = mStringProfileFieldViewAttribute.getLabel();

        if (TextUtils.isEmpty(label)) {
            label = metadata.getLabel();
        }

        // In hint mode the label becomes the floating TextInputLayout hint and the separate label
        // view is hidden; a required field in edit mode gets its label wrapped by
        // required_label_format and parsed as HTML.
        if (mStringProfileFieldViewAttribute.isUseLabelAsHint()) {
            try {
                TextInputLayout layout = ((TextInputLayout) findViewById(IdRes.text_input_layout));
                if (layout != null) {
                    layout.setHintEnabled(true);
                    layout.setHint(label);

                    if (metadata.isRequired()) {
                        if (mStringProfileFieldViewAttribute.isInEditMode()) {
                            // The Html.fromHtml overload that takes flags exists only from API 24
                            // (N); older versions use the one-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                layout.setHint(Html.fromHtml(String.format(mContext.getString(Strings.required_label_format), label),
                                        Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                layout.setHint(Html.fromHtml(String.format(mContext.getString(Strings.required_label_format), label)));
                            }
                        } else {
                            layout.setHint(label);
                        }
                    }
                }
            } catch (NoSuchFieldError ignored) {
            }
            mLabelTextView.setVisibility(View.GONE);

        } else {
            mLabelTextView.setText(label);
            mLabelTextView.setVisibility(View.VISIBLE);

            // Hint is disabled so the label is not shown both above and inside the field.
            if (mTextInputLayout != null) {
                mTextInputLayout.setHintEnabled(false);
            }

            if (metadata.isRequired()) {
                if (mStringProfileFieldViewAttribute.isInEditMode()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        mLabelTextView.setText(Html.fromHtml(String.format(mContext.getString(Strings.required_label_format), label),
                                Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mLabelTextView.setText(Html.fromHtml(String.format(mContext.getString(Strings.required_label_format), label)));
                    }
                } else {
                    mLabelTextView.setText(label);
                }
            }
        }

        // Only required fields get the trailing delete icon, and only when a drawable resource id
        // above 0 was configured; other fields have their compound drawables cleared.
        if (metadata.isRequired()) {
            mEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mStringProfileFieldViewAttribute.getDeleteDrawable() > 0 ? mContext.getResources()
                            .getDrawable(mStringProfileFieldViewAttribute.getDeleteDrawable()) : null,
                    null);
        } else {
            mEditText.setCompoundDrawables(null, null, null, null);
        }
    }

    public void removeTextChangedListeners() {
        // Watchers added directly on mEditText rather than through addTextChangedListener stay
        // attached.
        Iterator<TextWatcher> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            TextWatcher watcher = iterator.next();
            mEditText.removeTextChangedListener(watcher);
        }
        mListeners.clear();
    }

    /**
     * With a TextInputLayout in hint mode the error shows under the layout; in any other case it
     * shows on the EditText itself.
     */
    public void setError(String error) {
        if (mTextInputLayout != null && mStringProfileFieldViewAttribute.isUseLabelAsHint()) {
            mTextInputLayout.setError(error);
        } else {
            mEditText.setError(error);
        }
    }

    @Override
    public void setMaxLength(Metadata metadata) {
        // Replaces every existing input filter with a single length filter; a max length of 0 or
        // less leaves the current filters in place.
        if (metadata.getMaxLength() > 0) {
            mEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(metadata.getMaxLength())
            });
        }
    }

    @Override
    public String getFieldName() {
        return mStringProfileFieldViewAttribute.getFieldName();
    }

    public StringProfileFieldViewAttribute getStringProfileFieldViewAttribute() {
        return this.mStringProfileFieldViewAttribute;
    }

    @Override
    public String getValue() {
        return mEditText.getText().toString();
    }

    /**
     * && binds tighter than ||, so the field is hidden when metadata is null or when it is
     * read-only while in edit mode; read-only outside edit mode stays visible as display text.
     */
    protected boolean isViewVisible(Metadata metadata) {
        return !(metadata == null || metadata.isReadOnly() && mStringProfileFieldViewAttribute.isInEditMode());
    }

    @Override
    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    @Override
    public void setIsInEditMode(boolean isInEditMode) {
        mStringProfileFieldViewAttribute.setInEditMode(isInEditMode);
    }

    @Override
    public void setUseLabelAsHint(boolean isUseLabelasHint) {
        getStringProfileFieldViewAttribute().setUseLabelAsHint(isUseLabelasHint);
    }

    /**
     * Attr helper structure
     */
    public class StringProfileFieldViewAttribute extends FieldViewAttribute {

        /**
         * Drawable resource id of the delete icon; 0 means none is configured.
         */
        protected int mDeleteDrawable;
        protected String mLabel;
        protected int mInputType;
        protected boolean mUseLabelAsHint;
        /**
         * Stays 0 when the labelVisibility attribute is absent.
         */
        private int mLabelVisible;

        public StringProfileFieldViewAttribute(Context context, AttributeSet attrs) {
            super(context, attrs);
            // An inner class that reads attributes through the enclosing view's theme, so it needs
            // a ProfileEditText instance.
            TypedArray typedArray = ProfileEditText.this.getContext().getTheme().obtainStyledAttributes(attrs,
                    Styleable.ProfileEditText, 0, 0);
            // recycle runs in finally, so the TypedArray is released even when a read throws.
            try {
                mUseLabelAsHint = typedArray.getBoolean(Styleable.ProfileEditText_useLabelAsHint, false);
                mLabel = typedArray.getString(Styleable.ProfileEditText_label);
                mDeleteDrawable = typedArray.getResourceId(Styleable.ProfileEditText_deleteDrawable, 0);
                // Falls back to TYPE_CLASS_TEXT when no inputType attribute is given.
                mInputType = typedArray.getInt(Styleable.ProfileEditText_inputType, InputType.TYPE_CLASS_TEXT);
                if (typedArray.hasValue(Styleable.ProfileEditText_labelVisibility)) {
                    mLabelVisible = typedArray.getInt(Styleable.ProfileEditText_labelVisibility, 0);
                }
            } finally {
                typedArray.recycle();
            }
        }

        public int getDeleteDrawable() {
            return mDeleteDrawable;
        }

        public int getInputType() {
            return mInputType;
        }

        public String getLabel() {
            return mLabel;
        }

        public int getLabelVisibility() {
            return mLabelVisible;
        }

        public boolean isUseLabelAsHint() {
            return mUseLabelAsHint;
        }

        public void setDeleteDrawable(int drawable) {
            mDeleteDrawable = drawable;
        }

        public void setLabel(String label) {
            mLabel = label;
        }

        public void setLabelVisibility(int visibility) {
            mLabelVisible = visibility;
        }

        public void setUseLabelAsHint(boolean isUseLabelAsHint) {
            mUseLabelAsHint = isUseLabelAsHint;
        }
    }
}
