package com.solvarix.activities.core.api;

import ae.f_2;
import ae.u_2;

import com.solvarix.activities.core.model.Activities;
import com.solvarix.corekit.models.BaseModel;

import java.util.Map;

interface ActivitiesInterface {
    /**
     * This path string is also what ActivitiesController clears from the cache on refresh.
     */
    @f_2("api/activities2")
    yd.b_2<BaseModel<Activities>> getActivities(@u_2 Map<String, Object> query);

}
