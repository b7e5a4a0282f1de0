/*
 * Content page screen that installs the layout's toolbar as the action bar with an up arrow and
 * sets the title from the "content_page_title" extra. The page body comes from the fragment that
 * createFragment returns.
 */
package com.tormelor.cobs.contentpage;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import contentpage.ContentPageActivity;
import contentpage.ContentPageFragment;

import com.tormelor.cobs.R;

public class CobsContentPageActivity extends ContentPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                //set title
                String title = getIntent().getStringExtra("content_page_title");
                // A title equal to the FAQs string keeps its case and gets its own text
                // appearance. Any other title is upper-cased, and a missing title becomes an empty
                // string.
                if (title != null && title.equals(getString(R.string.faqs_content_title))) {
                    toolbar.setTitleTextAppearance(getApplicationContext(), R.style.ContentPageToolbarTitleStyle);
                    actionBar.setTitle(title);
                } else {
                    actionBar.setTitle(title != null ? title.toUpperCase() : "");
                }

            }
        }
    }

    @Override
    protected ContentPageFragment createFragment() {
        return new t4.CobsContentPageFragment();
    }
}
