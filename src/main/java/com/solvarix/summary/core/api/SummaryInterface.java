package com.solvarix.summary.core.api;

import ae.f_2;
import ae.u_2;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.summary.core.model.Summary;

import java.util.Map;

import yd.b_2;

interface SummaryInterface {
    /**
     * Keep this path equal to the string SummaryController.fetchSummary clears from the cache, or
     * clearing stops matching this call.
     */
    @f_2("api/summary")
    b_2<BaseModel<Summary>> getSummary(@u_2 Map<String,Object> params);
}
