/*
 * Opens the content-page screen by its implicit action, the way the app does. It checks that the
 * page name in primary_id drives both the API request and the URL loaded into the WebView. It also
 * checks that the title extra appears upper-cased in the action bar and that a mailto link becomes
 * a chooser wrapping a SENDTO intent. A last test checks that a missing page shows an error view,
 * and that tapping it requests the page again.
 */
package com.tormelor.cobs.contentpage;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsContentPageActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
    }

    private CobsContentPageActivity open(String page) {
        Intent intent = new Intent("com.tormelor.cobs.CONTENT_PAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("primary_id", page)
                .putExtra("content_page_title", "Contact us");
        // The app starts the page by its action: the manifest must route it to this activity.
        assertEquals(CobsContentPageActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CobsContentPageActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageByNameAndSendsMailtoLinksToAChooser() throws Exception {
        CobsContentPageActivity activity = open("contact");
        WebView webView = activity.findViewById(app.resources.ids.ContentPageViewIds.webViewId);
        // The URL is loaded only after the API reply arrives, so the test waits for it.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals(1, server.requests("GET", "api/content_pages/contact").size());
        assertEquals(server.baseUrl() + "pages/contact", shadowOf(webView).getLastLoadedUrl());
        // The "Contact us" title extra is shown upper-cased.
        assertEquals("CONTACT US", activity.getSupportActionBar().getTitle().toString());

        // Calls the client's shouldOverrideUrlLoading directly, as the WebView would for a tapped
        // link.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:support@cobs.test");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@cobs.test", mail.getDataString());
    }

    @Test
    public void aMissingPageShowsTheErrorAndRetryAsksAgain() throws Exception {
        CobsContentPageActivity activity = open("no-such-page");
        View error = activity.findViewById(app.resources.values.Ids.error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The error view itself acts as retry; a second request for the same page is expected.
        error.performClick();
        waitFor(() -> server.requests("GET", "api/content_pages/no-such-page").size() == 2);
        assertTrue(server.requests("GET", "api/content_pages/no-such-page").size() == 2);
    }
}
