package app.gms;

import com.google.android.gms.common.api.internal.k1_2;
import com.google.android.gms.common.api.internal.q0_2;

/**
 * Subclasses report, per manager, whether they can run and which features they need.
 */
public abstract class FeatureTask extends k1_2
{
    public FeatureTask(int taskType)
    {
        super(taskType);
    }

    public abstract boolean isAvailable(q0_2 apiManager);

    public abstract h6.d_2[] getFeatures(q0_2 apiManager);
}
