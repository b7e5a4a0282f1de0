/*
 * Host for LifecycleCallback instances stored by string key, which also exposes the owning
 * Activity and a way to start an activity for a result.
 */
package app.gms;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment
{
    <T extends LifecycleCallback> T getOrCreateCallback(String key, Class<T> callbackType);

    void addCallback(String key, LifecycleCallback callback);

    Activity getHostActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
