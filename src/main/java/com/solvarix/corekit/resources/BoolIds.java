package com.solvarix.corekit.resources;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class BoolIds {
    public static final int enableConfigurableInterceptor = R.bool.enable_configurable_interceptor;
}
