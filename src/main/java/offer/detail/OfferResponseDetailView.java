package offer.detail;

import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.architecture.lce.LceView;

/** View of the offer response detail screen. */
public interface OfferResponseDetailView extends LceView {

  void showOffer(OfferResponse response);

  /** True while a clip or unclip request runs. */
  void setLoading(boolean loading);

  /** The clip state the server now holds. */
  void showClipped(boolean clipped);

  /** Called when the screen was opened without a response id. */
  void showErrorAndClose();
}
