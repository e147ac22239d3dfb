/*
 * Background job that fetches the product assortment from the remote service and inserts its
 * ProductAssortment entries into local storage, returning the count that insertListItem reports.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.restaurant.ProductAssortment;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.network.response.AssortmentResponse;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateAssortmentJob extends BaseInsertionJob {
    public static final String JOB_TAG = "update_assortment_job";

    AssortmentFacade assortmentFacade;
    McDonaldsService service;

    @Inject
    public UpdateAssortmentJob(AssortmentFacade assortmentFacade, McDonaldsService service) {
        super();
        this.assortmentFacade = assortmentFacade;
        this.service = service;
    }

    @Override
    protected int jobWork() throws IOException {
        int total = 0;
        // The synchronous Retrofit call blocks the job's thread, and an IOException from the
        // network propagates out of jobWork.
        Response<AssortmentResponse> response = service.getAssortment().execute();
        if (response.isSuccessful()) {
            // The list comes from the wrapping AssortmentResponse. No delete runs before this
            // insert, and a non-success response returns 0 without touching storage.
            List<ProductAssortment> productAssortment = response.body().getProductsAssortment();
            total = assortmentFacade.insertListItem(getContext(), productAssortment);
        }
        return total;
    }
}
