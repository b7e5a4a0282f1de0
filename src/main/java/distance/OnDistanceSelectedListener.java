package distance;

/**
 * Told the search radius, in kilometres, picked in DistanceDialog (0 for no limit).
 */
public interface OnDistanceSelectedListener
{
    void onDistanceSelected(Integer distance);
}
