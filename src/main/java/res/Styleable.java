package res;

import com.tormelor.cobs.R;

public final class Styleable {
    public static final int[] FieldView = R.styleable.FieldView;
    public static final int FieldView_inEditMode = R.styleable.FieldView_inEditMode;
    public static final int FieldView_fieldName = R.styleable.FieldView_fieldName;
    public static final int[] ProfileEditText = R.styleable.ProfileEditText;
    public static final int ProfileEditText_useLabelAsHint = R.styleable.ProfileEditText_useLabelAsHint;
    public static final int ProfileEditText_label = R.styleable.ProfileEditText_label;
    public static final int ProfileEditText_deleteDrawable = R.styleable.ProfileEditText_deleteDrawable;
    public static final int ProfileEditText_inputType = R.styleable.ProfileEditText_inputType;
    public static final int ProfileEditText_labelVisibility = R.styleable.ProfileEditText_labelVisibility;
    public static final int[] AvatarView = R.styleable.AvatarView;
    public static final int AvatarView_showBarcode = R.styleable.AvatarView_showBarcode;
}
