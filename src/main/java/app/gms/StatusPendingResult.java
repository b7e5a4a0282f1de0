/*
 * Pending result bound to a GoogleApiClient whose failure result is the Status itself, so a failed
 * call yields its Status as the result.
 */
package app.gms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult
{
    public StatusPendingResult(GoogleApiClient client)
    {
        super(client);
    }

    @Override
    protected final Result createFailedResult(Status status)
    {
        return status;
    }
}
