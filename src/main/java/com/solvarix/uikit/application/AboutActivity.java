/*
 * Shows an about screen with the app's version name, the device model and the Android release,
 * each written once into a text view when the activity is created. Screen naming, shake handling
 * and guarded activity starts come from BaseActivity, and this class returns its own screen-name
 * string. The toolbar is optional in the layout; when present it becomes the action bar with an up
 * arrow, and BaseActivity turns a click on that arrow into a back press.
 */
package com.solvarix.uikit.application;

import app.resources.values.Ids;
import app.resources.values.Layouts;
import app.resources.values.Strings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends BaseActivity {
    protected TextView modelView;
    protected TextView osView;
    protected TextView titleView;
    protected TextView versionView;

    @Override
    public int getScreenName() {
        return Strings.aboutScreenName;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById lookups below, or they return null and
        // the setText calls fail.
        setContentView(Layouts.activityAbout);
        this.versionView = findViewById(Ids.versionText);
        this.titleView = findViewById(Ids.titleText);
        this.modelView = findViewById(Ids.modelText);
        this.osView = findViewById(Ids.osText);
        this.versionView.setText(getVersionName());
        // Build.MODEL fills the format string's argument, and the release string is filled the
        // same way on the next line.
        this.modelView.setText(getResources().getString(Strings.modelFormat, Build.MODEL));
        this.osView.setText(getResources().getString(Strings.osVersionFormat, Build.VERSION.RELEASE));
        Toolbar toolbar = findViewById(Ids.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Reads the versionName of the app's own installed package; if the package manager cannot find
     * it, the stack trace is printed and a dash is shown instead.
     */
    protected String getVersionName() {
        Context applicationContext = getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();
        String packageName = applicationContext.getPackageName();
        try {
            return packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "-";
        }
    }
}
