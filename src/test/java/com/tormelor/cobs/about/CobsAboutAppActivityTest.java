/*
 * Checks that the ABOUT_US action resolves inside the app's own package to CobsAboutAppActivity.
 * It then checks that the screen shows the version text and includes the device model and OS
 * release that Robolectric reports.
 */
package com.tormelor.cobs.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.values.Ids;

/** The about screen, opened by its action from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class CobsAboutAppActivityTest {

    @Test
    public void showsVersionModelAndOs() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so only its own activities can match the
        // action.
        Intent intent = new Intent("com.tormelor.cobs.ABOUT_US").setPackage(context.getPackageName());
        assertEquals(CobsAboutAppActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        CobsAboutAppActivity activity = Robolectric.buildActivity(CobsAboutAppActivity.class, intent).setup().get();
        // View ids come from the Ids class; the version field must match its full text exactly.
        assertEquals("Cobs Bread 1.0.0", ((TextView) activity.findViewById(Ids.versionText)).getText().toString());
        // contains only requires the model to appear somewhere in the field, so surrounding label
        // text does not matter.
        assertTrue(((TextView) activity.findViewById(Ids.modelText)).getText().toString().contains(Build.MODEL));
        assertTrue(((TextView) activity.findViewById(Ids.osText)).getText().toString().contains(Build.VERSION.RELEASE));
    }
}
