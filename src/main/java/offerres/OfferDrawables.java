/*
 * Drawable ids for the offer divider, the list item placeholder and the carousel indicator dot,
 * read from R.
 */
package offerres;

import com.tormelor.cobs.R;

public final class OfferDrawables {
    public static final int divider = R.drawable.offer_divider;
    public static final int placeholder = R.drawable.offers_list_item_placeholder;
    public static final int indicatorDot = R.drawable.carousel_indicator_dot;
}
