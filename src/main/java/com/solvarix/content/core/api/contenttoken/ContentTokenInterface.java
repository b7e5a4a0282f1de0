package com.solvarix.content.core.api.contenttoken;

import ae.f_2;
import ae.u_2;

import com.solvarix.content.core.model.contentoken.ContentToken;
import com.solvarix.corekit.models.BaseModel;

import java.util.HashMap;
import java.util.Map;

import yd.b_2;

interface ContentTokenInterface {
    /**
     * The body is a map from string keys to ContentToken values, not a single token.
     */
    @f_2("api/content_tokens/values")
    b_2<BaseModel<HashMap<String, ContentToken>>> getContentToken(@u_2 Map<String, Object> query);
}
