/*
 * Replaces the stored facility items with the list fetched from the remote service: jobWork blocks
 * on one call and, only for a successful response, clears the facility table before inserting the
 * new items.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.restaurant.FacilityItem;
import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateFacilitiesJob extends BaseInsertionJob {

    public static final String JOB_TAG = "update_facilities_job";

    McDonaldsService service;

    FacilityFacade facilityFacade;

    @Inject
    public UpdateFacilitiesJob(FacilityFacade facilityFacade, McDonaldsService service) {
        this.facilityFacade = facilityFacade;
        this.service = service;
    }

    @Override
    protected int jobWork() throws IOException {
        int rows = 0;

        // Synchronous call; transport errors propagate as IOException rather than yielding 0.
        Response<List<FacilityItem>> response = service.getFacilities().execute();
        if (response.isSuccessful()) {
            facilityFacade.deleteAll(getContext());
            rows = facilityFacade.insertListItem(getContext(), response.body());
        }

        // 0 when the status was unsuccessful, otherwise the count from insertListItem.
        return rows;
    }
}
