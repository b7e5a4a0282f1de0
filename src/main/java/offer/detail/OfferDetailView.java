package offer.detail;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.uikit.architecture.lce.LceView;

/** View of the offer detail screen. */
public interface OfferDetailView extends LceView {

  void showOffer(Offer offer);

  /** The favourite state the server now holds for the offer. */
  void showFavorite(boolean favorited);

  /** Called when the screen was opened without an offer id. */
  void showErrorAndExit();
}
