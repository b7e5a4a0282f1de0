package com.solvarix.content.core.model.contentpages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvarix.corekit.models.data.BaseData;

/**
 * A content page (FAQ, terms, ...); the app shows it by its URL.
 */
public class ContentPage extends BaseData {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
