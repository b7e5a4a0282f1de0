/*
 * SignUpPresenter that also loads content pages. Each page request goes through a lazily created
 * ContentPagesController, and its result or error goes to the ContentView given at construction,
 * not to the attached SignUpView. Sign-up behaviour is whatever SignUpPresenter does with the form
 * params passed through.
 */
package r4;

import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.api.contentpages.ContentPagesController;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;

import auth.SignUpPresenter;
import auth.SignUpView;

/**
 * The sign-up presenter that also loads content pages (GET api/content_pages/{name}) for a
 * ContentView.
 */
public class ContentPresenter extends SignUpPresenter<SignUpView> {

    /**
     * Kept apart from the MVP view, so page results reach this object whether or not a SignUpView
     * is attached.
     */
    private final ContentView contentView;
    private ContentPagesController contentApi;

    public ContentPresenter(FormParams params, ContentView contentView) {
        super(params);
        this.contentView = contentView;
    }

    /**
     * Created on first use and reused after that; being protected, a subclass can supply another
     * controller.
     */
    protected ContentPagesController getContentApi() {
        if (contentApi == null) {
            contentApi = new ContentPagesController();
        }
        return contentApi;
    }

    public void requestContentPage(ContentPageRequest request) {
        // Each call starts its own request, so two requests call back twice, in whatever order
        // they complete.
        getContentApi().loadContentPage(request, false, new ListenerModel<BaseModel<ContentPage>, ContentPage>(ContentPage.class) {
            @Override
            public void success(ContentPage contentPage) {
                contentView.onContentPageLoaded(contentPage);
            }

            @Override
            public void failure(String error) {
                contentView.onContentError(error);
            }
        });
    }
}
