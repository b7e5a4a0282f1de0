/*
 * Holds the views of one offer row and fills them from an OfferResponse: HTML texts, formatted
 * start date, amount with metric name, image with placeholder, and an accessibility description.
 * While a clip request is pending, the progress bar and clip button swap visibility, and the
 * button's selected state marks a clipped offer. The placeholder and zero-as-free settings must be
 * set before bind, which reads them.
 */
package app.offers;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateParser;
import app.util.ImageLoader;
import app.util.UiHelper;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;

import offerres.CarouselViewIds;
import offerres.OfferStringResources;

public class OfferViewHolder extends RecyclerView.ViewHolder {

	public ImageView imageView;
	public TextView amountView;
	public TextView headingView;
	public TextView subheadingView;
	public TextView bodyView;
	public TextView detailsView;
	public TextView startDateView;
	public ImageView clipButton;
	/**
	 * The response most recently passed to bind.
	 */
	public OfferResponse offerResponse;
	public ProgressBar progressBar;

	private int placeholderId;
	private boolean showZeroPointAsFree;

	public OfferViewHolder(View view) {
		super(view);

		headingView = view.findViewById(CarouselViewIds.heading);
		imageView = view.findViewById(CarouselViewIds.image);
		subheadingView = view.findViewById(CarouselViewIds.subheading);
		bodyView = view.findViewById(CarouselViewIds.body);
		detailsView = view.findViewById(CarouselViewIds.details);
		clipButton = view.findViewById(CarouselViewIds.clipButton);
		startDateView = view.findViewById(CarouselViewIds.startDate);
		amountView = view.findViewById(CarouselViewIds.amount);
		progressBar = view.findViewById(CarouselViewIds.progress);
	}

	public void bind(OfferResponse offerResponse) {
		Context context = itemView.getContext();
		Offer offer = offerResponse.getOffer();
		this.offerResponse = offerResponse;
		// The date stays empty when the offer has no start date.
		String date = "";
		String amount = "";
		if (offer.getStartDate() != null) {
			date = DateParser.formatDate(context, offer.getStartDate());
		}
		// Amount "50" with metric name "points" gives "50 points".
		amount = offer.getMetricAmount() + " " + offer.getMetricName();

		// write as free for 0 points only
		if ((offer.getMetricAmount().equals("0") || offer.getMetricAmount().equals("0.0")) && showZeroPointAsFree) {
			// Reached only for the exact strings "0" and "0.0", so "0.00" keeps its number. The
			// metric amount must be non-null.
			amount = context.getResources().getString(OfferStringResources.free);
		}

		UiHelper.setHtmlTextOrHide(headingView, offer.getHeading());
		UiHelper.setHtmlTextOrHide(subheadingView, offer.getSubheading());
		UiHelper.setHtmlTextOrHide(bodyView, offer.getBody());
		UiHelper.setHtmlTextOrHide(detailsView, offer.getDetails());

		UiHelper.setPlainTextOrHide(startDateView, date);
		UiHelper.setPlainTextOrHide(amountView, amount);

		ImageLoader.with(context).load(offer.getImageUrl()).placeholder(placeholderId).into(imageView);

		if (!TextUtils.isEmpty(offer.getHeading())) {
			String imageCd = offer.getHeading();
			// Html.fromHtml turns the heading's markup into styled text before it fills the
			// description.
			imageView.setContentDescription(context.getString(OfferStringResources.offerImageDescription, Html.fromHtml(imageCd)));
		} else {
			imageView.setContentDescription(context.getString(OfferStringResources.offerImageDefaultDescription));
		}
	}

	public void setLoading(final boolean b) {
		if (b) {
			progressBar.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the button's space, so the row does not shift while
			// loading.
			clipButton.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			clipButton.setVisibility(View.VISIBLE);
		}
	}

	public void setClipped(boolean selected) {
		// Selected means clipped; the adapter passes whether the processing status is "clipped".
		clipButton.setSelected(selected);
	}

	public void setPlaceholderId(int resourceId) {
		placeholderId = resourceId;
	}

	public void setShowZeroPointAsFree(boolean showZeroPointAsFree) {
		this.showZeroPointAsFree = showZeroPointAsFree;
	}
}
