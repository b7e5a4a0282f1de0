package app.core;

import android.app.Application;

import com.solvarix.corekit.models.module.Controller;

import java.lang.reflect.Field;

import app.common.GsonProvider;

/**
 * Test support. Robolectric gives every test a new Application but keeps static fields from the
 * tests before: the ActivityTracker registered with an earlier Application and the HTTP client
 * built with its interceptors. This drops them and registers the tracker with this test's
 * Application, as its onCreate would have on a fresh start.
 */
public final class SdkTestState {

    private SdkTestState() {
    }

    public static void reset(Application app) {
        setStatic(ActivityTracker.class, "instance", null);
        setStatic(Controller.class, "mHttpClient", null);
        setStatic(GsonProvider.class, "gson", null);
        ActivityTracker.setUpgradeCheckPending(true);
        ActivityTracker.setUpgradeChecked(false);
        BaseApplication base = (BaseApplication) app;
        ActivityTracker.register(app, base.createForegroundListener(), base.createUpgradeListener());
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
