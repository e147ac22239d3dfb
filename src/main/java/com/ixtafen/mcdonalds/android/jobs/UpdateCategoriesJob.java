/*
 * Background job that downloads the category list from the remote service and replaces the stored
 * categories with it, returning the count that insertListItem reports.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateCategoriesJob extends BaseInsertionJob {
    public static final String JOB_TAG = "update_categories_job";

    CategoriesFacade categoriesFacade;
    McDonaldsService service;

    @Inject
    public UpdateCategoriesJob(CategoriesFacade categoriesFacade, McDonaldsService service) {
        super();
        this.categoriesFacade = categoriesFacade;
        this.service = service;
    }

    @Override
    protected int jobWork() throws IOException {
        int total = 0;
        // execute runs the Retrofit call synchronously on the job's thread, and a network error
        // surfaces as an IOException thrown out of jobWork.
        Response<List<Categories>> response = service.getCategories().execute();
        if (response.isSuccessful()) {
            // Old rows are deleted only after a successful response, so a failed request keeps the
            // previous categories, and a non-success response returns 0.
            categoriesFacade.deleteAll(getContext());
            total = categoriesFacade.insertListItem(getContext(), response.body());
        }
        return total;
    }
}
