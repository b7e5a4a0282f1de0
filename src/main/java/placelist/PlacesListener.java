package placelist;

import com.solvarix.locations.core.model.Place;

import java.util.List;

/**
 * Told which places the list shows: a new first page, or a page added below the others.
 */
public interface PlacesListener {

    void onPlacesShown(List<Place> places);

    void onPlacesAppended(List<Place> places);
}
