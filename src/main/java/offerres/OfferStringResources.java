/*
 * String ids for offer screens and image descriptions, read from R. A class with the same simple
 * name in offerresources holds a different id, so the import decides which one is used.
 */
package offerres;

import com.tormelor.cobs.R;

public final class OfferStringResources {
    public static final int free = R.string.offer_free;
    public static final int offerImageDescription = R.string.offer_image_description;
    public static final int offerImageDefaultDescription = R.string.offer_default_image_description;
    public static final int offerResponsesScreen = R.string.screen_offer_responses;
}
