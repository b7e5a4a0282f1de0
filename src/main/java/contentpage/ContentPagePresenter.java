/*
 * Loads one content page through ContentPagesController and passes the outcome to the view.
 * Success goes to showPage and failure goes to the LCE failure handling. The request is fixed in
 * the constructor, so each loadData call repeats the same request.
 */
package contentpage;

import com.solvarix.content.core.api.contentpages.ContentPagesController;
import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.uikit.architecture.lce.LcePresenter;

import app.model.OfferType;

public class ContentPagePresenter<T extends ContentPageView> extends LcePresenter<T> {
    private ContentPagesController loader;
    private ContentPageRequest params;

    @Override
    public void loadData() {
        getLoader().loadContentPage(this.params, true, createListener());
    }

    public ContentPagePresenter(String str, ContentPageRequest contentPageRequest) {
        this.params = contentPageRequest;
        // Without supplied params, an authenticated request with the Detail layout is built. The
        // token is set in both cases and may be null or empty, as the fragment passes it.
        if (contentPageRequest == null) {
            this.params = new ContentPageRequest.ContentPageRequestBuilder().setLayout(OfferType.Detail).buildAuthenticated();
        }
        this.params.setToken(str);
    }

    /**
     * Created on first use and then cached; subclasses may override this to supply a different
     * controller.
     */
    protected ContentPagesController getLoader() {
        if (this.loader == null) {
            this.loader = new ContentPagesController();
        }
        return this.loader;
    }

    protected ListenerModel<BaseModel<ContentPage>, ContentPage> createListener() {
        // The listener is typed with ContentPage.class and sends each callback through the
        // protected handlers, so subclasses can change either outcome.
        return new ListenerModel<BaseModel<ContentPage>, ContentPage>(ContentPage.class) {
            @Override
            public void success(ContentPage contentPage) {
                ContentPagePresenter.this.handleSuccess(contentPage);
            }

            @Override
            public void failure(String str) {
                ContentPagePresenter.this.handleFailure(str);
            }
        };
    }

    protected void handleFailure(String str) {
        onLoadFailed(str);
    }

    protected void handleSuccess(ContentPage contentPage) {
        getView().showPage(contentPage);
    }
}
