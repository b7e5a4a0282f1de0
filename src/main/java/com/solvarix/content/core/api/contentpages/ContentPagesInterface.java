package com.solvarix.content.core.api.contentpages;

import ae.f_2;
import ae.s_2;
import ae.u_2;

import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.content.core.model.contentpages.ContentPages;
import com.solvarix.corekit.models.BaseModel;

import java.util.Map;

interface ContentPagesInterface {
    @f_2("api/content_pages")
    yd.b_2<BaseModel<ContentPages>> getContentPages(@u_2 Map<String, Object> query);

    /**
     * The name is a path segment, and ContentPagesController clears the cache for this same path
     * filled with the token.
     */
    @f_2("api/content_pages/{name}")
    yd.b_2<BaseModel<ContentPage>> getContentPage(@s_2("name") String name,
                                                @u_2 Map<String, Object> query);
}
