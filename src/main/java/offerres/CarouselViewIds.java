/*
 * View ids inside an offer carousel item, read from the generated R so code can refer to
 * CarouselViewIds rather than R.
 */
package offerres;

import com.tormelor.cobs.R;

public final class CarouselViewIds {
    public static final int heading = R.id.offer_heading;
    public static final int image = R.id.offer_image;
    public static final int subheading = R.id.offer_subheading;
    public static final int body = R.id.offer_body;
    public static final int details = R.id.offer_details;
    /**
     * The same id OfferResponseDetailActivity looks up for its clip button.
     */
    public static final int clipButton = R.id.clip_button;
    public static final int startDate = R.id.offer_start_date;
    public static final int amount = R.id.offer_amount;
    public static final int progress = R.id.offer_progress;
}
