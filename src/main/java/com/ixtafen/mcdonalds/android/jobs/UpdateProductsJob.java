/*
 * Refreshes stored products from the remote service: on a successful synchronous fetch, jobWork
 * numbers each product by list position, tags it with Product.TYPE, clears the product table and
 * its sub-table, and inserts the list through the product facade.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.jobs.base.BaseInsertionJob;
import com.ixtafen.mcdonalds.database.beans.product.Product;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateProductsJob extends BaseInsertionJob {

    public static final String JOB_TAG = "update_products_job";

    McDonaldsService service;
    ProductManager productManager;

    @Inject
    public UpdateProductsJob(ProductManager manager, McDonaldsService service) {
        this.service = service;
        this.productManager = manager;
    }

    @Override
    protected int jobWork() throws IOException {
        int rows = 0;

        Response<List<Product>> response = service.getProducts().execute();
        if (response.isSuccessful()) {
            List<Product> result = response.body();

            for(int i = 0; i < result.size(); i++) {
                // Position becomes order, so the first product gets 0 and the tenth gets 9; type
                // is set because insertProducts also receives menus, which carry Menu.TYPE
                // instead.
                result.get(i).order =  i;
                result.get(i).type = Product.TYPE;
            }

            productManager.productFacade.deleteProducts(getContext());
            productManager.productFacade.deleteProductSubTable(getContext());
            rows = productManager.productFacade.insertProducts(getContext(), result);

        }
        // 0 when the response was unsuccessful, otherwise the count from insertProducts.
        return rows;
    }
}
