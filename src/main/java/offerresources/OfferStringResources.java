/*
 * String id naming the offer carousel screen, read from the generated R.
 */
package offerresources;

import com.tormelor.cobs.R;

public final class OfferStringResources {
    public static final int STR_NAME_OFFER_CAROUSEL = R.string.screen_offer_carousel;
}
