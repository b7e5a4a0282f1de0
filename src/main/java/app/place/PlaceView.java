/*
 * PlacePresenter calls showPlace with each non-null loaded place, then calls showContent.
 */
package app.place;

import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.lce.LceView;

public interface PlaceView extends LceView  {
    void showPlace(Place place);
}
