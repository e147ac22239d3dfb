/*
 * Refreshes stored menus from the remote service: on a successful synchronous fetch, jobWork
 * deletes the menu rows and their sub-table, numbers each menu by list position, tags it with
 * Menu.TYPE, then inserts them all through the product facade.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.product.Menu;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateMenuJob extends BaseInsertionJob {

    public static final String JOB_TAG = "update_menu_job";

    McDonaldsService service;
    ProductManager productManager;

    @Inject
    public UpdateMenuJob(ProductManager productManager, McDonaldsService service) {
        this.service = service;
        this.productManager = productManager;
    }

    @Override
    protected int jobWork() throws IOException {
        int rows = 0;

        Response<List<Menu>> response = service.getMenus().execute();
        if (response.isSuccessful()) {
            List<Menu> result = response.body();

            // Both deletes run before insertion, so stale menus and their child rows do not
            // survive the refresh.
            productManager.productFacade.deleteMenus(getContext());
            productManager.productFacade.deleteMenuSubTable(getContext());

            for(int i = 0; i < result.size(); i++) {
                // order records the server's list position; for example, the third menu gets 2.
                result.get(i).order =  i;
                result.get(i).type = Menu.TYPE;
            }

            // 0 is returned instead when the response was unsuccessful.
            rows = productManager.productFacade.insertProducts(getContext(), result);
        }

        return rows;
    }
}
