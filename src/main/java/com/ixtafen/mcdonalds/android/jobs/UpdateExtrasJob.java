/*
 * Refreshes the locally stored extras from the remote service: jobWork makes one blocking call
 * and, only when the response is successful, deletes every stored extra before inserting the
 * downloaded list.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateExtrasJob extends BaseInsertionJob {

    public static final String JOB_TAG = "update_extras_job";

    McDonaldsService service;

    ExtraFacade extraFacade;

    @Inject
    public UpdateExtrasJob(ExtraFacade extraFacade, McDonaldsService service) {
        this.extraFacade = extraFacade;
        this.service = service;
    }

    @Override
    protected int jobWork() throws IOException {
        int rows = 0;

        // execute() runs the call synchronously, so a network failure comes out as the IOException
        // declared by jobWork.
        Response<List<Extra>> response = service.getExtras().execute();
        if (response.isSuccessful()) {
            extraFacade.deleteAll(getContext());
            rows =  extraFacade.insertExtras(getContext(), response.body());
        }

        // Stays 0 for an unsuccessful HTTP status; otherwise it is the count that insertExtras
        // reports.
        return rows;
    }
}
