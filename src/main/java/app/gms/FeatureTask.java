/*
 * Abstract task built on zai that makes subclasses report, for a given zabq, whether they are
 * available and which Feature array they carry.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.Feature;

public abstract class FeatureTask extends zai
{
    public FeatureTask(int taskType)
    {
        super(taskType);
    }

    public abstract boolean isAvailable(zabq apiManager);

    public abstract Feature[] getFeatures(zabq apiManager);
}
