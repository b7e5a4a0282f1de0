package app.offers;

import com.solvarix.offers.core.model.OfferResponse;

/**
 * Interface to implement on Clip Listener
 */
public interface OfferClipListener {

	/**
	 * b is the requested state: true to clip, false to unclip.
	 */
	void onClipChanged(OfferResponse offerResponse, boolean b);
}
