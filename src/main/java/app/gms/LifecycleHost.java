/*
 * Wraps a non-null Activity, which callers can test and cast either as a plain Activity or as a
 * FragmentActivity.
 */
package app.gms;

import android.app.Activity;

public class LifecycleHost
{
    private final Object host;

    public LifecycleHost(Activity activity)
    {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(activity, "Activity must not be null");
        this.host = activity;
    }

    public final Activity getActivity()
    {
        return (Activity) this.host;
    }

    public final androidx.fragment.app.FragmentActivity getFragment()
    {
        // Throws ClassCastException when the wrapped Activity is not a FragmentActivity, so check
        // isFragment first.
        return (androidx.fragment.app.FragmentActivity) this.host;
    }

    public final boolean isActivity()
    {
        return this.host instanceof Activity;
    }

    public final boolean isFragment()
    {
        return this.host instanceof androidx.fragment.app.FragmentActivity;
    }
}
