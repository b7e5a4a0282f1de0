package offers.carousel;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.uikit.architecture.refreshable.RefreshableView;

import java.util.List;

/** Provides an overview of offers. */
public interface OffersView extends RefreshableView {

  /** To show the offers. */
  void showOffers(List<Offer> offers, int totalEntries);

  /**
   * Used to show the error message.
   * @param message message
   */
  void showError(String message);
}
