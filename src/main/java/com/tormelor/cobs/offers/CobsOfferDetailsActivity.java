/*
 * Shows one offer's details: heading, validity date, body and banner image. showOffer queues
 * text-size updates and then hands the offer to the parent. showImage and showDates read the offer
 * from getOffer(). The show* state methods swap parent_container between loading, content and
 * error with the inherited contentContainer and errorContainer. The share menu item is always
 * hidden.
 */
package com.tormelor.cobs.offers;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.OperatingHoursFormatter;
import app.support.UiUtils;
import app.util.ImageLoader;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.tormelor.cobs.R;

import offer.detail.OfferDetailActivity;
import offer.detail.OfferDetailPresenter;
import offer.detail.OfferDetailView;

public class CobsOfferDetailsActivity extends OfferDetailActivity<OfferDetailView, OfferDetailPresenter<OfferDetailView>> {

    private TextView mHeadingView;
    private TextView mValidityView;
    private TextView mBodyView;
    private TextView mErrorView;
    private ImageView mImageBanner;
    private TextView mHeadingSizeView;
    private TextView mDateSizeView;
    private TextView mBodySizeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeadingView = findViewById(R.id.heading_text_view);
        mValidityView = findViewById(R.id.validity_text_view);
        mBodyView = findViewById(R.id.body_text_view);
        mErrorView = findViewById(R.id.error_message);
        // Removes any click listener from the error container, so only the retry view reloads,
        // after first switching to the loading state.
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
        mDateSizeView = findViewById(R.id.date_size_text_view);
        mBodySizeView = findViewById(R.id.body_size_text_view);

    }

    @Override
    protected void showImage() {
        // The banner loads only for a non-empty URL, with a placeholder while loading. The
        // accessibility text comes from the heading through Html.fromHtml, so markup is not read
        // aloud, and a default description is used when the heading is empty.
        Offer offer = getOffer();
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
    protected void showDates() {
        // With an end date, the formatted date fills the expires_on_date template and is shown.
        // Without one, the view is GONE and takes no space.
        if (mValidityView != null) {
            Offer offer = getOffer();
            if (offer.getEndDate() != null) {
                String formattedDate = OperatingHoursFormatter.formatDate(offer.getEndDate());
                mValidityView.setText(String.format(getString(R.string.expires_on_date), formattedDate));
                mValidityView.setVisibility(View.VISIBLE);
            } else {
                mValidityView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showOffer(Offer offer) {
        // The size updates are posted to the UI thread, so they run after this call and
        // super.showOffer have returned, not inline.
        postTextSizeUpdates();
        super.showOffer(offer);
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

    @Override
    public void showErrorAndExit() {

    }

    /**
     * Each size view posts its own runnable, which copies that view's text size onto one visible
     * view: heading, validity date or body.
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
