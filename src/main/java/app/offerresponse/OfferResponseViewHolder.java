package app.offerresponse;

import android.util.TypedValue;
import android.view.View;

import app.offers.OfferViewHolder;

/**
 * Offer row of the offers tab; takes its text sizes (in pixels) from the list's sizing views.
 */
public class OfferResponseViewHolder extends OfferViewHolder {

  public OfferResponseViewHolder(View view) {
    super(view);
  }

  /** A size of 0 (not measured yet) keeps the layout's size. */
  public void setNameTextSize(float size) {
    if (size > 0 && headingView != null) {
      headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }

  public void setSubheadingTextSize(float size) {
    if (size > 0 && subheadingView != null) {
      subheadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }

  public void setDateTextSize(float size) {
    if (size > 0 && startDateView != null) {
      startDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }
}
