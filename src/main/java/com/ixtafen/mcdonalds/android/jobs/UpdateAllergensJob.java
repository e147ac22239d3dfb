/*
 * Background job that downloads the allergen list from the remote service and replaces the stored
 * allergens with it, returning the count that insertListItem reports.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateAllergensJob extends BaseInsertionJob {
    public static final String JOB_TAG = "update_allergens_job";

    AllergensFacade allergensFacade;
    McDonaldsService service;

    @Inject
    public UpdateAllergensJob(AllergensFacade allergensFacade, McDonaldsService service) {
        super();
        this.allergensFacade = allergensFacade;
        this.service = service;
    }

    @Override
    protected int jobWork() throws IOException {
        int total = 0;
        // execute runs the Retrofit call synchronously on the job's thread, and a network error
        // surfaces as an IOException thrown out of jobWork.
        Response<List<Allergen>> response = service.getAllergens().execute();
        if (response.isSuccessful()) {
            // Old rows are deleted only after a successful response, so a failed request leaves
            // the previous data in place, and a non-success response returns 0.
            allergensFacade.deleteAll(getContext());
            total = allergensFacade.insertListItem(getContext(), response.body());
        }
        return total;
    }
}
