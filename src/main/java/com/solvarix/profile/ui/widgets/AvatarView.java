package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.BarcodeGenerator;
import app.util.ImageLoader;
import app.util.TextHelper;

import com.solvarix.profile.core.model.Profile;

import res.Bools;
import res.Dimens;
import res.Drawables;
import res.IdRes;
import res.Layout;
import res.Strings;
import res.Styleable;

/**
 * Custom view that symbolizes a profile.
 * <p>
 * The edit mode attribute enables the main circular imageview to be clicked and allow profile update.
 * <p>
 * The barcode attribute toggles the visibility of the barcode.
 *
 */
public class AvatarView extends RelativeLayout {
    private static final String TAG = "AvatarView";
    private static final String BARCODE_FORMAT = "CODE_39";

    protected ImageView mAvatarImageView;
    protected TextView mNameTextView;
    protected TextView mEmailTextView;
    protected TextView mContactNumberTextView;
    protected ImageView mBarcodeImageView;
    protected ImageView mCircularEditButton;

    protected Uri mAvatarUri;

    private final AvatarViewAttribute mAvatarFieldViewAttribute;

    public AvatarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated into this view before the lookups below, because each
        // findViewById searches this view's own children.
        inflate(getContext(), Layout.avatar_view, this);
        mAvatarImageView = findViewById(IdRes.avatar);
        mNameTextView = findViewById(IdRes.name);
        mEmailTextView = findViewById(IdRes.email);
        mContactNumberTextView = findViewById(IdRes.contact_number);
        mBarcodeImageView = findViewById(IdRes.barcode);
        mCircularEditButton = findViewById(IdRes.circular_edit_icon);
        // Reads inEditMode and fieldName from the FieldView attributes, and showBarcode from the
        // AvatarView attributes, where showBarcode defaults to true.
        mAvatarFieldViewAttribute = new AvatarViewAttribute(context, attrs);
    }

    protected void generateCardIdBarcode(String cardId) {
        /* Barcode generation for CardId */
        int width = (int) getResources().getDimension(Dimens.barcode_width);
        int height = (int) getResources().getDimension(Dimens.barcode_height);
        BarcodeGenerator.generate(cardId, com.google.zxing.BarcodeFormat.UPC_A, width, height, new BarcodeGenerator.BarcodeListener() {
            @Override
            public void onBarcodeGenerated(Bitmap bitmap) {
                // A null bitmap leaves the barcode view exactly as it was, so it is only made
                // visible once a bitmap has been produced.
                if (bitmap != null) {
                    mBarcodeImageView.setImageBitmap(bitmap);
                    mBarcodeImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected void generateMemberIdBarcode(final String memberId) {
        /* Barcode generation for MemberId */
        int width = (int) getResources().getDimension(Dimens.barcode_width);
        int height = (int) getResources().getDimension(Dimens.barcode_height);
        BarcodeGenerator.generate(memberId, BARCODE_FORMAT, width, height, new BarcodeGenerator.BarcodeListener() {

            final String cardNumber = TextHelper.spaceEveryFourChars(memberId);

            @Override
            public void onBarcodeGenerated(Bitmap bitmap) {
                // A null bitmap leaves the barcode view's image and visibility unchanged.
                if (bitmap != null) {
                    mBarcodeImageView.setImageBitmap(bitmap);
                    mBarcodeImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Initializes the current view with values from the profile and a listener to use when the avatar is clicked.
     *
     * @param profile         the profile
     * @param onClickListener a valid click listener or null
     */
    public void initialize(Profile profile, OnClickListener onClickListener) {
        String firstName = profile.getAsString(getContext().getString(Strings.first_name));
        String lastName = profile.getAsString(getContext().getString(Strings.last_name));
        // First and last name are joined by one space, so "Ana" and "Li" give "Ana Li".
        String fullName = firstName + " " + lastName;
        // Decides whether the barcode encodes card_id or member_id.
        boolean isCardIdEnabled = getContext().getResources().getBoolean(Bools.use_card_id);

        /* Loads the avatar image */
        ImageLoader.with(getContext()).load(profile.getAsString("avatar_url")).placeholder(Drawables.placeholder).circleCrop().into(mAvatarImageView);
        mAvatarImageView.setContentDescription(getContext().getString(Strings.avatar_content_description));
        mNameTextView.setText(fullName);
        mEmailTextView.setText(profile.getAsString(getContext().getString(Strings.email)));
        /* Populating contact number if present */
        if (mContactNumberTextView.getVisibility() == View.VISIBLE) {
            mContactNumberTextView.setText(profile.getAsString(getContext().getString(Strings.contact_number)));
        }

        /* Setting up the Circular Edit Button */
        if (mAvatarImageView != null) {
            // The edit mode and barcode flags are read here, so setIsInEditMode and
            // setBarcodeVisibility only take effect if they are called before initialize.
            if (mAvatarFieldViewAttribute.isInEditMode()) {
                mAvatarImageView.setOnClickListener(onClickListener);
                mCircularEditButton.setOnClickListener(onClickListener);
                mCircularEditButton.setVisibility(View.VISIBLE);
            } else {
                // Outside edit mode the avatar stops reacting to clicks and the edit icon is
                // hidden.
                mAvatarImageView.setOnClickListener(null);
                mCircularEditButton.setVisibility(View.GONE);
            }
        } else {
            mCircularEditButton.setVisibility(View.GONE);
        }

        /* Setting up the Barcode */
        if (mAvatarFieldViewAttribute.isShowBarcode()) {
            if (isCardIdEnabled) {
                generateCardIdBarcode(profile.getAsString("card_id"));
            } else {
                generateMemberIdBarcode(profile.getAsString("member_id"));
            }
            mBarcodeImageView.setContentDescription(getContext().getString(Strings.barcode_content_description));
        } else {
            mBarcodeImageView.setVisibility(View.GONE);
        }
    }

    /**
     * <p>Sets the avatar URI associated to the current view</p>
     *
     * @param uri local URI associated with the current view
     */
    public void setAvatarUri(Uri uri) {
        // The URI is stored even when it is null, so getAvatarUri returns null after a reset while
        // the image view keeps its last image.
        mAvatarUri = uri;
        if (uri != null) {
            ImageLoader.with(getContext()).load(uri).into(mAvatarImageView);
        } else {
            Log.d(TAG, "Avatar URI was reset.");
        }
    }

    /**
     * <p>Gets the local avatar URI associated with the current view.</p>
     *
     * @return local URI
     */
    public Uri getAvatarUri() {
        return mAvatarUri;
    }

    /**
     * Toggles the visibility of the barcode from the current view.
     *
     * @param isVisible true if visible
     */
    public void setBarcodeVisibility(boolean isVisible) {
        // Only the stored flag changes; the barcode is shown or hidden on the next initialize
        // call.
        mAvatarFieldViewAttribute.setShowBarcode(isVisible);
    }

    /**
     * Toggles the visibility of the circular indicator for the edit mode.
     * <p>
     * Use attributes {@code inEditMode} as an alternative way of enabling edit mode.
     *
     * @param isInEditMode true to set in edit mode
     */
    public void setIsInEditMode(boolean isInEditMode) {
        // Only the stored flag changes; click handling and the edit icon are updated on the next
        // initialize call.
        mAvatarFieldViewAttribute.setInEditMode(isInEditMode);
    }

    /**
     * The super constructor reads the shared FieldView attributes, and this class adds only the
     * showBarcode flag.
     */
    protected class AvatarViewAttribute extends FieldViewAttribute {

        private boolean mShowBarcode;

        public AvatarViewAttribute(final Context context, final AttributeSet attrs) {
            super(context, attrs);
            // The TypedArray is recycled in finally so it is released even if reading the
            // attribute throws.
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.AvatarView, 0, 0);
            try {
                mShowBarcode = typedArray.getBoolean(Styleable.AvatarView_showBarcode, true);
            } finally {
                typedArray.recycle();
            }
        }

        public boolean isShowBarcode() {
            return mShowBarcode;
        }

        public void setShowBarcode(boolean showBarcode) {
            mShowBarcode = showBarcode;
        }
    }
}
