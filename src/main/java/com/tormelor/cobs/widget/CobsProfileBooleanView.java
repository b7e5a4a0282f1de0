/*
 * Boolean profile field that, after base setup, shows the metadata label. With null metadata only
 * the base setup runs.
 */
package com.tormelor.cobs.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.ui.widgets.ProfileBooleanView;

public class CobsProfileBooleanView extends ProfileBooleanView {
    public CobsProfileBooleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String initialValue, Metadata metadata) {
        super.initialize(initialValue, metadata);
        if (metadata == null) {
            return;
        }
        // Unlike the text fields, this ignores any label set on the layout and always uses the
        // metadata label.
        String label = metadata.getLabel();
        mLabelTextView.setText(label);
    }
}
