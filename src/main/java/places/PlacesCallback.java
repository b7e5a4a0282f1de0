package places;

/**
 * Marks the object the places screen hands to its pages (PlacesActivityListener). It has no
 * methods.
 */
public interface PlacesCallback
{
}
