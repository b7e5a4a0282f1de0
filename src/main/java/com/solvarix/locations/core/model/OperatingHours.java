/*
 * Holds one interval's opening and closing times as the server's strings, unparsed; either one is
 * null when absent.
 */
package com.solvarix.locations.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;

/**
 * One opening interval, for example open "9:00", close "17:00".
 */
public class OperatingHours extends BaseData {

    @Expose
    private String open;
    @Expose
    private String close;

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }
}
