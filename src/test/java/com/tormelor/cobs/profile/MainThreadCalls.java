package com.tormelor.cobs.profile;

import android.os.Handler;
import android.os.Looper;

import app.core.Sdk;
import com.solvarix.corekit.models.module.Controller;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

/**
 * Test support. On a device Retrofit hands every answer to the main thread; on the JVM it answers on
 * OkHttp's threads, racing the activity still in onCreate. This runs the app's calls as main-looper
 * tasks, so answers arrive between the screen's lifecycle steps as on a device.
 */
public final class MainThreadCalls {

    private MainThreadCalls() {
    }

    public static void install() {
        final Handler main = new Handler(Looper.getMainLooper());
        Sdk.getInstance().getConfig().getClientBuilder().setDispatcher(new Dispatcher(new AbstractExecutorService() {
            private boolean shutdown;

            @Override public void execute(Runnable command) { main.post(command); }
            @Override public void shutdown() { shutdown = true; }
            @Override public List<Runnable> shutdownNow() { shutdown = true; return Collections.emptyList(); }
            @Override public boolean isShutdown() { return shutdown; }
            @Override public boolean isTerminated() { return shutdown; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        }));
        // The client is built once per process, with the dispatcher of that moment.
        dropClient();
    }

    /** After the test: the next test's calls get a client with its own application's dispatcher. */
    public static void uninstall() {
        dropClient();
    }

    private static void dropClient() {
        try {
            Field client = Controller.class.getDeclaredField("mHttpClient");
            client.setAccessible(true);
            client.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
