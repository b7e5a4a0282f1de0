package app.gms;

/**
 * Single-method callback receiving one result object.
 */
public interface ResultListener
{
    void onResult(h6.b_2 result);
}
