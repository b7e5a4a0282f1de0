/*
 * Copies one text size onto the version, model and OS lines of the inherited about screen, and
 * changes how the app name reads in the version string.
 */
package com.tormelor.cobs.about;

import android.os.Bundle;
import android.widget.TextView;

import app.support.UiUtils;

import com.solvarix.uikit.application.AboutActivity;
import com.tormelor.cobs.R;

public class CobsAboutAppActivity extends AboutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TextView dummyView = findViewById(R.id.dummy_size_text_view);

        // Runs later on the main thread through post, after onCreate has returned, then gives the
        // three inherited views the dummy view's text size.
        dummyView.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.setTextSizes(dummyView.getTextSize(),
                        versionView,
                        modelView,
                        osView);
            }
        });
    }

    @Override
    protected String getVersionName() {
        // Example: "CobsBread" in the inherited version name becomes "Cobs Bread"; the rest of the
        // string is kept.
        return super.getVersionName().replace("CobsBread", "Cobs Bread");
    }
}
