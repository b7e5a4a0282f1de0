/*
 * View ids for the carousel's pager, indicator and subheading, read from the generated R.
 */
package offerresources;

import com.tormelor.cobs.R;

public final class OfferViewIds {
    public static final int CAROUSEL_VIEW_PAGER = R.id.view_pager;
    public static final int CAROUSEL_INDICATOR = R.id.carousel_indicator;
    public static final int CAROUSEL_SUBHEADING = R.id.carousel_subheading;
}
