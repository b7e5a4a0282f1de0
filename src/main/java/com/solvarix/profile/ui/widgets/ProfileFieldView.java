package com.solvarix.profile.ui.widgets;

import com.solvarix.profile.core.model.Metadata;

/**
 * <p>Interface methods for the custom profile field views.</p>
 *
 */
public interface ProfileFieldView {

    /**
     * <p>Sets the data to be displayed in the custom view</p>
     *
     * @param data Data to be set
     * @param metadata Metadata of the field
     */
    void initialize(String data, Metadata metadata);

    /**
     * <p>Sets the input type for the text field</p>
     *
     * @param type Defined selectors from the Android's InputType class
     */
    void setInputType(int type);

    /**
     * <p>Gets the name of the field associated to custom view class</p>
     *
     * @return the name defined at the template or layout
     */
    String getFieldName();

    /**
     * <p>Gets the value for the field associated to custom view class</p>
     *
     * @return the value of the underlying field
     */
    String getValue();

    /**
     * <p>Gets the changes made in fields that are enabled</p>
     *
     * @return the changes for the current custom view
     */
    String getDataChanges();

    /**
     * <p>Toggles the edit mode for an specific field</p>
     * <p>Use attributes {@code inEditMode} as an alternative way of enabling edit mode</p>
     *
     * @param isInEditMode whether the field is enabled for edit or not
     */
    void setIsInEditMode(boolean isInEditMode);

    /**
     * <p>Sets the useLabelAsHint attribute.</p>
     *
     * @param useLabelAsHint setting it to true will allow using the label as hint.
     */
    void setUseLabelAsHint(boolean useLabelAsHint);

    /**
     * <p>Sets the maxLength allowed in the field.</p>
     *
     * @param metadata Metadata of the field
     */
    void setMaxLength(Metadata metadata);

}
