package search;

/**
 * Asked to search again around a point, within searchDistance of the given unit.
 */
public interface SearchListener
{
    void onSearchUpdated(double lat, double lng, Double searchDistance, String unit);
}
