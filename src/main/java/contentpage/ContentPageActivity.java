/*
 * Hosts a single content-page fragment under a toolbar. onCreate inflates the layout and sets the
 * toolbar title from the intent's "content_page_title" extra. It then attaches the fragment and
 * passes the intent extras as its arguments, so the fragment and its presenter read the same keys,
 * such as the screen name, ids and display flags.
 */
package contentpage;

import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import resources.ContentIds;
import app.resources.ids.ContentPageLayouts;
import app.resources.ids.ContentPageViewIds;

import com.solvarix.uikit.application.BaseActivity;

public class ContentPageActivity extends BaseActivity {
    private void showContentFragment() {
        // Looks up the fragment by this class's simple name, which is also the tag passed to
        // replace below, so an instance the fragment manager has already restored is reused
        // instead of a second one being created.
        ContentPageFragment fragment = (ContentPageFragment) getSupportFragmentManager().findFragmentByTag(ContentPageActivity.class.getSimpleName());
        if (fragment == null) {
            fragment = createFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (getIntent() != null) {
            // Arguments are reassigned on every call, including for a reused fragment, so they
            // reflect the current intent's extras.
            fragment.setArguments(getIntent().getExtras());
        }
        transaction.replace(ContentPageViewIds.fragmentContainerId, fragment, ContentPageActivity.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ContentPageLayouts.activityLayoutId);
        Toolbar toolbar = findViewById(ContentPageViewIds.toolbarId);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                // The up button is enabled only when the layout contains the toolbar and an action
                // bar results from it.
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                String stringExtra = getIntent().getStringExtra("content_page_title");
                ActionBar supportActionBar2 = getSupportActionBar();
                // A missing title extra becomes an empty title instead of null.
                if (stringExtra == null) {
                    stringExtra = "";
                }
                supportActionBar2.setTitle(stringExtra);
            }
        }
        showContentFragment();
    }

    /**
     * Subclasses can override this hook to supply their own fragment; it is only called when no
     * fragment with the tag exists.
     */
    protected ContentPageFragment createFragment() {
        return new ContentPageFragment<>();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public int getScreenName() {
        // Falls back to ContentIds.defaultScreenName when the intent has no "content_screen_name"
        // extra; the fragment reads the same key from its arguments.
        return getIntent().getIntExtra("content_screen_name", ContentIds.defaultScreenName);
    }
}
