/*
 * Loads the activity list through a Retrofit interface and hands the asynchronous result to the
 * caller's listener. A refresh first calls removeResponsesFromCache with the same path the GET
 * uses, then the call is queued.
 */
package com.solvarix.activities.core.api;

import com.solvarix.activities.core.model.Activities;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;

public class ActivitiesController extends Controller {

    private final ActivitiesInterface api = createRetrofitInterface(ActivitiesInterface.class);

    public ActivitiesController() {
    }

    public void loadActivities(ActivitiesRequest request, boolean refresh, ListenerModel<BaseModel<Activities>, Activities
            > listenerModel) {
        // The string must match the @GET path in ActivitiesInterface, or a refresh would not
        // target this endpoint's responses.
        if (refresh) {
            removeResponsesFromCache("api/activities2");
        }
        // enqueue returns at once, and the listener receives the result later.
        api.getActivities(request.getParams()).enqueue(listenerModel);
    }
}
