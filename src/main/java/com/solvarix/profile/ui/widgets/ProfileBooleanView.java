/*
 * Yes/no profile field shown as a label and a switch. initialize decides visibility from the
 * metadata and edit mode, stores the loaded value as a normalised "true" or "false", and sets the
 * switch. getDataChanges then compares the switch against that stored value. Edit mode should be
 * set before initialize, because both the visibility rule and the switch's enabled state read it
 * there.
 */
package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarix.profile.core.model.Metadata;

import res.IdRes;
import res.Layout;

/**
 * Yes/no profile field: a label and a switch. The value is "true" or "false".
 */
public class ProfileBooleanView extends LinearLayout implements ProfileFieldView {

    protected TextView mLabelTextView;
    protected CompoundButton mSwitch;
    protected FieldViewAttribute mFieldViewAttribute;
    protected String mOriginalData;

    public ProfileBooleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), Layout.profile_boolean_view, this);
        mLabelTextView = findViewById(IdRes.label_text_view);
        mSwitch = findViewById(IdRes.boolean_switch);
        mFieldViewAttribute = new FieldViewAttribute(context, attrs);
    }

    @Override
    public void initialize(String data, Metadata metadata) {
        // Without metadata, or read-only while editing, the field is hidden, as ProfileEditText does.
        boolean visible = metadata != null && !(metadata.isReadOnly() && mFieldViewAttribute.isInEditMode());
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        // Normalised through parseBoolean, so null or any text other than true (ignoring case) is
        // stored as "false" and matches an unchecked switch.
        mOriginalData = String.valueOf(Boolean.parseBoolean(data));
        mLabelTextView.setText(metadata.getLabel());
        mSwitch.setChecked(Boolean.parseBoolean(data));
        mSwitch.setEnabled(mFieldViewAttribute.isInEditMode());
    }

    @Override
    public void setInputType(int type) {
    }

    @Override
    public String getFieldName() {
        return mFieldViewAttribute.getFieldName();
    }

    @Override
    public String getValue() {
        return String.valueOf(mSwitch.isChecked());
    }

    @Override
    public String getDataChanges() {
        // A hidden field, or one that initialize never filled, reports no change. For example, a
        // loaded "TRUE" is stored as "true", so an untouched checked switch returns null.
        if (getVisibility() == View.GONE || mOriginalData == null) {
            return null;
        }
        String value = getValue();
        return value.equals(mOriginalData) ? null : value;
    }

    @Override
    public void setIsInEditMode(boolean isInEditMode) {
        mFieldViewAttribute.setInEditMode(isInEditMode);
    }

    @Override
    public void setUseLabelAsHint(boolean useLabelAsHint) {
    }

    @Override
    public void setMaxLength(Metadata metadata) {
    }
}
