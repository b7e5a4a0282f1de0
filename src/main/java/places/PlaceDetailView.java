/*
 * Contract the presenter drives: show one loaded place, or the empty state.
 */
package places;

import com.solvarix.locations.core.model.Place;
import com.solvarix.uikit.architecture.refreshable.RefreshableView;

public interface PlaceDetailView extends RefreshableView
{

    void showPlace(Place place);

    void showEmptyState();
}
