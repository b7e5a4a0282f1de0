package app.gms;

import java.util.Set;

/**
 * Receives either an error result or an availability update with a set.
 */
public interface ClientListener
{
    void onError(h6.b_2 result);

    void onAvailability(j6.k_2 apiMapper, Set set);
}
