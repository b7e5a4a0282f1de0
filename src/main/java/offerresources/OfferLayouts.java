/*
 * Layout id of the offers carousel fragment, read from the generated R.
 */
package offerresources;

import com.tormelor.cobs.R;

public final class OfferLayouts {
    public static final int FRAGMENT_OFFERS_CAROUSEL = R.layout.fragment_offers_carousel;
}
