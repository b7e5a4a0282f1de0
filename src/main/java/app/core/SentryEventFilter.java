/*
 * Before-send hook for Sentry that returns each event unchanged; BaseApplication.configureSentry
 * installs its single shared instance.
 */
package app.core;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

public final class SentryEventFilter implements SentryOptions.BeforeSendCallback {
    public static final SentryEventFilter INSTANCE = new SentryEventFilter();

    private SentryEventFilter() {
    }

    @Override
    public SentryEvent execute(SentryEvent event, Hint hint) {
        return event;
    }
}
