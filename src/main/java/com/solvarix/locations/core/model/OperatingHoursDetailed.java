package com.solvarix.locations.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The opening intervals of one week day, named in English ("monday" ... "sunday").
 */
public class OperatingHoursDetailed extends BaseData {

    @Expose
    private String day;
    @Expose
    private List<OperatingHours> hours;

    public String getDay() {
        return day;
    }

    public List<OperatingHours> getHours() {
        return hours;
    }
}
