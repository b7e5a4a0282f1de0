package com.solvarix.content.core.api.contentpages;

import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;

/**
 * Loads one content page whose name is the request's token and passes the result to the listener.
 * When refresh is set, it first calls removeResponsesFromCache with the page's path.
 */
public class ContentPagesController extends Controller {
    private final ContentPagesInterface api = createRetrofitInterface(ContentPagesInterface.class);

    public void loadContentPage(ContentPageRequest request, boolean refresh, ListenerModel<BaseModel
            <ContentPage>, ContentPage> listener){
        // The token fills the {name} path segment and also builds the cache path, so the two calls
        // match.
        String token = request.getToken();

        if(refresh){
            removeResponsesFromCache("api/content_pages/" + token);
        }

        // The request's parameters, including any client credentials added by buildAuthenticated,
        // go into the query string.
        api.getContentPage(token, request.getParams()).enqueue(listener);
    }
}
