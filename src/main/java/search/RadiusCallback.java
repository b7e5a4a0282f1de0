package search;

/**
 * Told the radius the map shows once its camera settles after a move, with the radius unit.
 */
public interface RadiusCallback
{
    void onRadius(Double radius, String unit);
}
