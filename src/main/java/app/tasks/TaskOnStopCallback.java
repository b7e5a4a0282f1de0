/*
 * Ties dispatch targets to an activity's stop. getOrCreate returns the instance registered on the
 * activity's LifecycleFragment under the tag "TaskOnStopCallback", creating one if absent. Targets
 * are held weakly, so the list does not keep them alive. onStop empties the list after clearing,
 * so each registration is cleared at most once.
 */
package app.tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps weak references to dispatch targets and clears all of them when onStop() runs.
 */
final class TaskOnStopCallback extends LifecycleCallback
{
  private final List listeners = new ArrayList();

  /**
   * Registers itself under the same tag that getOrCreate looks up.
   */
  private TaskOnStopCallback(LifecycleFragment fragment) {
    super(fragment);
    this.mLifecycleFragment.addCallback("TaskOnStopCallback", this);
  }

  public static TaskOnStopCallback getOrCreate(Activity activity) {
    LifecycleFragment fragment = getFragment(activity);
    TaskOnStopCallback callbackWrapper = fragment.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
    return callbackWrapper == null ? new TaskOnStopCallback(fragment) : callbackWrapper;
  }

  @Override
  //清除所有仍被引用的监听器
  public final void onStop() {
    synchronized (this.listeners) {
      Iterator iterator = this.listeners.iterator();
      while (true) {
         if (!iterator.hasNext()) {
           break;
         }
        // References already collected return null and are skipped.
        DispatchTarget dispatchTarget = (DispatchTarget)((WeakReference)iterator.next()).get();
       if (dispatchTarget != null) dispatchTarget.clear();
      }
      this.listeners.clear();
    }
  }

  public final void addListener(DispatchTarget dispatchTarget) {
    synchronized (this.listeners) {
      // Duplicates are not filtered, so a target added twice is cleared twice.
      this.listeners.add(new WeakReference(dispatchTarget));
    }
  }
}
