/*
 * Opens the detail screen for a clicked offer response through the inherited link handling, and
 * keeps the response's id so the detail intent can carry it.
 */
package app.offers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;

import referral.ReferralUtils;

import offers.OfferLinkHandler;

public abstract class OfferClickHandler extends OfferLinkHandler {

	private int primaryId;

	/**
	 * The primary_id extra is the id stored by the latest openOfferDetail call, as a decimal
	 * string, or "0" if none was made yet.
	 */
	@Override protected Intent buildOfferIntent(Context context, int i) {
		String offerDetail = ReferralUtils.qualifiedName(context, "OFFER_RESPONSE_DETAILS");
		Intent offerIntent = new Intent(offerDetail);
		offerIntent.putExtra("primary_id", Integer.toString(primaryId));
		return offerIntent;
	}

	@Override public void onItemClick(Offer item, View view, int position) {}

	public abstract void onResponseClick(OfferResponse item, View view, int position);

	protected boolean openOfferDetail(Context context, OfferResponse offer, boolean openUrlDetail) {
		primaryId = offer.getId();
		return handleOffer(context, offer.getOffer(), openUrlDetail);
	}
}
