/*
 * Shows a remote content page in a WebView using a load-content-error flow. The presenter is built
 * from the fragment arguments, fetches a ContentPage and calls showPage, which loads the page's
 * URL. ContentWebViewClient then reports when the page has finished and asks isOpenUrlExternally
 * how to handle clicked links. onViewCreated must run before showPage, because it assigns the
 * WebView and reads the append string and the external-link flag.
 */
package contentpage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import resources.ContentIds;
import app.resources.ids.ContentPageLayouts;
import app.resources.ids.ContentPageViewIds;

import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.uikit.architecture.lce.LceFragment;

public class ContentPageFragment<V extends ContentPageView, P extends ContentPagePresenter<V>> extends LceFragment<V, P> implements ContentPageView {
    /**
     * Suffix added as-is to every page URL; it is empty when the argument is absent from an
     * existing arguments Bundle.
     */
    private String appendString;
    private boolean openUrlExternally;
    private WebView webView;

    @Override // contentpage.ContentPageView
    public void showPage(ContentPage contentPage) {
        // The two strings are simply joined with no separator: URL "page" with append string
        // "?embed=1" loads "page?embed=1".
        this.webView.loadUrl(contentPage.getUrl() + this.appendString);
    }

    @Override
    public int getScreenName() {
        int defaultScreenName = ContentIds.defaultScreenName;
        return getArguments() != null ? getArguments().getInt("content_screen_name", defaultScreenName) : defaultScreenName;
    }

    @Override
    protected P createPresenter() {
        ContentPageRequest contentPageRequest;
        // primary_id becomes the request token; it is "" when arguments exist without that key and
        // null when there are no arguments at all.
        String string = getArguments() != null ? getArguments().getString("primary_id", "") : null;
        if (getArguments() != null) {
            contentPageRequest = (ContentPageRequest) getArguments().getParcelable("primary_params");
        } else {
            contentPageRequest = null;
        }
        // A null request is valid here, because the presenter replaces it with a default request.
        return (P) new ContentPagePresenter<>(string, contentPageRequest);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.webView = view.findViewById(ContentPageViewIds.webViewId);
        this.webView.setWebViewClient(new ContentWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        if (getArguments() != null) {
            // Turns on pinch zoom while keeping the on-screen zoom buttons hidden.
            if (getArguments().getBoolean("content_page_allow_zoom", false)) {
                this.webView.getSettings().setSupportZoom(true);
                this.webView.getSettings().setBuiltInZoomControls(true);
                this.webView.getSettings().setDisplayZoomControls(false);
            }
            if (getArguments().getBoolean("content_page_wrap_content", false)) {
                // Wide viewport together with overview mode zooms the page out so its full width
                // fits the view.
                this.webView.getSettings().setUseWideViewPort(true);
                this.webView.getSettings().setLoadWithOverviewMode(true);
            }
            this.openUrlExternally = getArguments().getBoolean("content_page_open_url_externally", false);
            this.appendString = getArguments().getString("content_page_append_string_to_url", "");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return ContentPageLayouts.fragmentLayoutId;
    }

    public boolean isOpenUrlExternally() {
        return this.openUrlExternally;
    }
}
