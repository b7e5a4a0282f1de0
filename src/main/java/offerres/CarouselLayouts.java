/*
 * Layout ids for an offer list item and the offer list fragment, read from the generated R.
 */
package offerres;

import com.tormelor.cobs.R;

public final class CarouselLayouts {
    public static final int offerItem = R.layout.list_item_offer;
    public static final int offerList = R.layout.fragment_offer_list;
}
