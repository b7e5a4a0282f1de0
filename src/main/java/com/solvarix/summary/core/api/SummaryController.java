/*
 * Fetches the summary asynchronously: cached responses for the summary path can be dropped first,
 * then a call is built from the request's query parameters and enqueued with the given listener.
 */
package com.solvarix.summary.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.summary.core.model.Summary;

import retrofit2.Call;

public class SummaryController extends Controller {

    private final SummaryInterface summaryService = createRetrofitInterface(SummaryInterface.class);

    public void fetchSummary(SummaryRequest summaryRequest, boolean clearCache, ListenerModel<BaseModel<Summary>,Summary> listener) {
        if (clearCache) {
            // The cache key matches the path in SummaryInterface's GET annotation.
            removeResponsesFromCache("api/summary");
        }

        Call<BaseModel<Summary>> call = summaryService.getSummary(summaryRequest.getParams());

        call.enqueue(listener);
    }
}
