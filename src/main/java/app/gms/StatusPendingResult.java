package app.gms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult
{
    public StatusPendingResult(f_2 client)
    {
        super(client);
    }

    @Override
    protected final l_2 createFailedResult(Status status)
    {
        // A failed Status is itself the result, so no separate failure object is built.
        return status;
    }
}
