/*
 * Shows the details of an offer response and lets the user clip it. The clip button's selected
 * state stands for the clipped flag. updateClippedBanner mirrors it on the clipped banner, and
 * sendResult returns it to the caller along with offerId. showClipState records the id and syncs
 * the banner. toggleClipped syncs the banner and sets the activity result after each toggle.
 * setLoading swaps the clip button for a spinner. The layout, retry, text-size and
 * loading/content/error handling match the plain offer details screen.
 */
package com.tormelor.cobs.offers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.support.OperatingHoursFormatter;
import app.support.UiUtils;
import app.util.ImageLoader;
import app.util.UiHelper;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.tormelor.cobs.R;

import offer.detail.OfferResponseDetailActivity;
import offer.detail.OfferResponseDetailPresenter;
import offer.detail.OfferResponseDetailView;

public class CobsOfferResponseDetailsActivity extends OfferResponseDetailActivity<OfferResponseDetailView, OfferResponseDetailPresenter<OfferResponseDetailView>> {

    private TextView mHeadingView;
    private TextView mValidityView;
    private TextView mBodyView;
    private TextView mErrorView;
    private ImageView mImageBanner;
    private TextView mHeadingSizeView;
    private ImageView mClipButton;
    private TextView mBodySizeView;
    /**
     * Set in showClipState and sent back by sendResult. It stays 0 until showClipState has run.
     */
    private int offerId;
    private ProgressBar mLoadingClipView;
    private ImageView mClippedBanner;
    private TextView mDateSizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeadingView = findViewById(R.id.heading_text_view);
        mValidityView = findViewById(R.id.validity_text_view);
        mBodyView = findViewById(R.id.body_text_view);
        mErrorView = findViewById(R.id.error_message);
        // Removes any click listener from the error container, so only the retry view reloads.
        errorContainer.setOnClickListener(null);
        findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().loadData();
            }
        });
        mImageBanner = findViewById(R.id.image_view);
        mHeadingSizeView = findViewById(R.id.heading_size_text_view);
        mBodySizeView = findViewById(R.id.body_size_text_view);
        mDateSizeView = findViewById(R.id.date_size_text_view);
        mClipButton = findViewById(R.id.clip_button);
        mLoadingClipView = findViewById(R.id.loading_clip);
        mClippedBanner = findViewById(R.id.clipped_banner);
    }

    @Override
    protected void showHeroImage(Offer offer) {
        // Loads the banner only for a non-empty URL. The description comes from the heading
        // through Html.fromHtml, with a default when the heading is empty.
        final String imageTitle = offer.getHeading();
        final String imageUrl = offer.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(getApplicationContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.offer_details_placeholder)
                    .into(mImageBanner);
        }

        if (!TextUtils.isEmpty(imageTitle)) {
            mImageBanner.setContentDescription(getString(R.string.image_accessibility_description, Html.fromHtml(imageTitle)));
        } else {
            mImageBanner.setContentDescription(getString(R.string.offer_default_image_description));
        }
    }

    @Override
    protected void showHeading() {
        // A missing offer gives an empty heading. The action bar always shows the fixed details
        // title, and LinkMovementMethod makes links inside the HTML heading clickable.
        String heading = getOffer() == null ? "" : getOffer().getHeading();
        actionBar.setTitle(getString(R.string.offer_details_title));
        UiHelper.setHtmlTextOrHide(mHeadingView, heading);
        mHeadingView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void showClipState(OfferResponse offer) {
        // The parent runs first. Then the id is kept for sendResult, and the banner is matched to
        // the clip button's selected state.
        super.showClipState(offer);
        offerId = offer.getId();
        updateClippedBanner();
    }

    @Override
    public void setLoading(boolean loading) {

        // While loading, the spinner replaces both the clip button and the banner. Afterwards the
        // spinner is GONE and the button returns, but the banner stays hidden until
        // updateClippedBanner runs.
        if (loading) {
            mLoadingClipView.setVisibility(View.VISIBLE);
            mClipButton.setVisibility(View.INVISIBLE);
            mClippedBanner.setVisibility(View.INVISIBLE);
        } else {
            mLoadingClipView.setVisibility(View.GONE);
            mClipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOffer(OfferResponse offer) {
        postTextSizeUpdates();
        super.showOffer(offer);
    }

    @Override
    public void toggleClipped() {
        // After the parent's toggle, the banner is refreshed and the result is set, so the caller
        // receives the latest id and clipped state when this activity finishes.
        super.toggleClipped();
        updateClippedBanner();
        sendResult();
    }

    @Override
    protected void showUsageEndDate(OfferResponse offer) {
        // Same date handling as the plain offer screen, but it uses the usage end date and does
        // not check the view for null.
        if (offer.getUsageEndDate() != null) {
            String formattedDate = OperatingHoursFormatter.formatDate(offer.getUsageEndDate());
            mValidityView.setText(String.format(getString(R.string.expires_on_date), formattedDate));
            mValidityView.setVisibility(View.VISIBLE);
        } else {
            mValidityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.error_generic);
        }
        mErrorView.setText(errorMessage);
        showError();
    }

    @Override
    public void showErrorAndClose() {

    }

    /**
     * Returns result code 111 with the offer id and the clip button's selected state. setResult
     * replaces any earlier result, so only the last toggle reaches the caller.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("id", offerId);
        intent.putExtra("is_clipped", mClipButton.isSelected());
        setResult(111, intent);
    }

    private void updateClippedBanner() {
        // The banner is visible exactly when the clip button is selected. INVISIBLE keeps its
        // space when hidden.
        if (mClipButton.isSelected()) {
            mClippedBanner.setVisibility(View.VISIBLE);
        } else {
            mClippedBanner.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the share action. Returning true keeps the rest of the menu displayed.
        MenuItem item = menu.findItem(R.id.action_share_offer);
        item.setVisible(false);
        return true;
    }

    @Override
    public void showContent() {
        // Each state method passes parent_container through UiUtils and uses the returned view as
        // the parent for LceAnimator.
        View parent = findViewById(R.id.parent_container);
        parent = UiUtils.hideLoading(this, parent);
        LceAnimator.showContent(parent, contentContainer, errorContainer);
    }

    @Override
    public void showError() {
        View parent = findViewById(R.id.parent_container);
        parent = UiUtils.hideLoading(this, parent);
        LceAnimator.showError(parent, contentContainer, errorContainer);
    }

    @Override
    public void showLoading() {
        View parent = findViewById(R.id.parent_container);
        parent = UiUtils.showLoading(this, parent);
        LceAnimator.showLoading(parent, contentContainer, errorContainer);
    }

    /**
     * The size updates are posted to the UI thread, so each size view's text size is applied after
     * showOffer has returned.
     */
    private void postTextSizeUpdates() {
        mHeadingSizeView.post(() -> {
            applyHeadingTextSize();
        });

        mDateSizeView.post(() -> {
            applyValidityTextSize();
        });

        mBodySizeView.post(() -> {
            applyBodyTextSize();
        });
    }

    private void applyHeadingTextSize() {
        UiUtils.setTextSizes(mHeadingSizeView.getTextSize(), mHeadingView);
    }

    private void applyValidityTextSize() {
        UiUtils.setTextSizes(mDateSizeView.getTextSize(), mValidityView);
    }

    private void applyBodyTextSize() {
        UiUtils.setTextSizes(mBodySizeView.getTextSize(), mBodyView);
    }

}
