package placelist;

import com.solvarix.locations.core.model.Place;

import java.util.List;

import endless.list.EndlessListView;

/**
 * The nearby list as PlacesPresenter drives it: a first page replaces the rows, later pages are
 * appended. total is the server's entry count.
 */
public interface PlacesView extends EndlessListView {

    void clear();

    void showPlaces(List<Place> places, int total);

    void appendPlaces(List<Place> places, int total);
}
