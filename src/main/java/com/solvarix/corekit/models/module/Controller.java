/*
 * Builds the HTTP stack for API clients: initialize() pulls config and context from the Sdk
 * singleton and, on first use only, builds one static OkHttpClient shared by every instance, with
 * a disk cache, timeouts and the interceptors supplied by the config. createRetrofitInterface()
 * then wraps that client in a fresh Retrofit with a Gson converter and the configured base URL.
 * evictAllCache() and removeResponsesFromCache() act on the shared client's cache. Subclasses may
 * override timeouts or client creation, but those overrides only matter for whichever controller
 * builds the shared client first.
 */
package com.solvarix.corekit.models.module;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.common.PreferenceStore;
import app.client.GsonAdapters;
import app.core.Sdk;
import app.core.SdkConfig;
import com.solvarix.corekit.resources.BoolIds;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Controller {

    /**
     * Static, so every Controller shares one client and one cache; it is built by the first
     * initialize() call and never rebuilt, so interceptors, timeouts and preference flags are read
     * only at that moment.
     */
    private static OkHttpClient mHttpClient;
    private final String TAG = "RestController";

    public static final String STANDARD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String TIMEZONE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    private SdkConfig sdkConfig;
    private Context context;
    private GsonAdapters controllerConfig;

    public Controller() {
        initialize();
    }

    /**
     * Each call returns a new Cache object over the same "http" folder in the app cache dir,
     * capped at 10 * 1024 * 1024 = 10,485,760 bytes; it needs Sdk to already hold a context.
     */
    public Cache createCache() {
        File httpCacheDir = new File(Sdk.getInstance().getContext().getCacheDir(), "http");
        return new Cache(httpCacheDir, 10 * 1024 * 1024);
    }

    protected OkHttpClient createHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().cache(createCache())
                .connectTimeout(getTimeoutConnectionInSeconds(), TimeUnit.SECONDS)
                .readTimeout(getTimeoutSocketInSeconds(), TimeUnit.SECONDS);

        // The addInterceptor(...) calls below run in a fixed order: default, first-party, custom, configurable,
        // then final, which is always added last. Reordering them changes the order in which they
        // are registered.
        httpClientBuilder
                .addInterceptor(controllerConfig.getDefaultInterceptor())
                .addNetworkInterceptor(controllerConfig.getDefaultNetworkInterceptor());

        // The third-party flag is read only while building the client, so flipping it later does
        // not add or drop the first-party interceptor on the shared client.
        PreferenceStore preferenceStore = new PreferenceStore(context);
        boolean isThirdParty = preferenceStore.getBoolean("IS_THIRD_PARTY", false);
        if (!isThirdParty && controllerConfig.getFirstPartyInterceptor() != null) {
            httpClientBuilder.addInterceptor(controllerConfig.getFirstPartyInterceptor());
        }
        if (controllerConfig.getCustomInterceptor() != null) {
            httpClientBuilder.addInterceptor(controllerConfig.getCustomInterceptor());
        }
        if (controllerConfig.getConfigurableInterceptor() != null
                && context.getResources().getBoolean(BoolIds.enableConfigurableInterceptor)) {
            httpClientBuilder.addInterceptor(controllerConfig.getConfigurableInterceptor());
        }
        httpClientBuilder.addInterceptor(controllerConfig.getFinalInterceptor());
        // A dispatcher from getClientOption(), when present, replaces OkHttp's default one and so
        // sets how requests are queued and run concurrently.
        if (controllerConfig.getClientOption() != null) {
            httpClientBuilder.dispatcher(controllerConfig.getClientOption());
        }
        if (controllerConfig.getCustomNetworkInterceptor() != null) {
            httpClientBuilder.addNetworkInterceptor(controllerConfig.getCustomNetworkInterceptor());
        }

        return httpClientBuilder.build();
    }

    public void evictAllCache() {
        // Before any client exists there is no cache to clear, so this returns; an IOException
        // from eviction is printed and swallowed.
        if (mHttpClient == null) return;

        try {
            mHttpClient.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected Gson getGsonConfiguration() {
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, controllerConfig.getIntegerAdapter())
                .registerTypeAdapter(Double.class, controllerConfig.getDoubleAdapter())
                .registerTypeAdapter(double.class, controllerConfig.getDoubleAdapter())
                .registerTypeAdapter(Boolean.class, controllerConfig.getBooleanAdapter())
                .registerTypeAdapter(String.class, controllerConfig.getStringAdapter())
                .registerTypeAdapter(new TypeToken<List<String>>() {
                }.getType(), controllerConfig.getStringListAdapter())
                .registerTypeAdapter(Date.class, controllerConfig.getDateAdapter(STANDARD_DATE_FORMAT, TIMEZONE_DATE_FORMAT))
                .setDateFormat(STANDARD_DATE_FORMAT)
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    protected Retrofit getRestAdapter() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(getGsonConfiguration()));
        builder.baseUrl(this.sdkConfig.getEndpoint().getBaseUrl());
        // Without the shared client, Retrofit falls back to its own default OkHttpClient, which
        // has none of the cache, timeouts or interceptors built above.
        if (mHttpClient != null)
            builder.client(mHttpClient);

        return builder.build();
    }

    /**
     * Connection timeout, override to change it
     *
     * @return timeout in seconds
     */
    protected int getTimeoutConnectionInSeconds() {
        // Read only when the shared client is first created, so an override applies only if its
        // controller is the one that builds that client.
        return 60;
    }

    /**
     * Socket timeout, override to change it
     *
     * @return timeout in seconds
     */
    protected int getTimeoutSocketInSeconds() {
        return 60;
    }

    /**
     * init of controller
     */
    public void initialize() {
        // Sdk must already hold a config and context before any Controller is constructed.
        sdkConfig = Sdk.getInstance().getConfig();
        context = Sdk.getInstance().getContext();
        controllerConfig = sdkConfig.getClientBuilder();

        createCache();
        if (mHttpClient == null)
            mHttpClient = createHttpClient();
    }

    /**
     * The endpoint is appended to the base URL and matched as a substring, so endpoint "users"
     * also drops cached entries for base + "users/5" and base + "users?page=2"; if the URL list
     * cannot be read, nothing is removed.
     */
    public void removeResponsesFromCache(String endpoint) {
        if (mHttpClient == null) return;

        Iterator<String> urls;
        try {
            urls = mHttpClient.cache().urls();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        String fullEndpoint = sdkConfig.getEndpoint().getBaseUrl() + endpoint;
        while (urls.hasNext()) {
            if (urls.next().contains(fullEndpoint)) {
                Log.d(TAG, "Successfully removed response \"" + fullEndpoint + "\" from cache.");
                // Removing through the cache's URL iterator evicts that entry from the shared
                // OkHttp cache.
                urls.remove();
            }
        }
    }

    /**
     * Builds a new Retrofit and Gson for each call; the returned interface sends its requests
     * through the shared client when one exists.
     */
    protected <T> T createRetrofitInterface(Class<T> client) {
        return getRestAdapter().create(client);
    }
}
