/*
 * Both lookups answer through a VMob.ResultCallback. getMerchants pages with boxed offset and
 * limit, which can be passed as null. getExternalMerchants selects by ExternalSystem and a
 * hidden-flag switch.
 */
package co.braviria.sdk.content.merchant;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.merchant.model.ExternalMerchant;
import co.braviria.sdk.content.merchant.model.Merchant;
import co.braviria.sdk.crossreference.model.ExternalSystem;

import java.util.List;

/**
 * Instances of this interface load merchants, including those of external systems.
 */
public interface IMerchantsManager {

    void getMerchants(Integer categoryId, Integer offset, Integer limit, VMob.ResultCallback<List<Merchant>> resultCallback);

    void getExternalMerchants(ExternalSystem externalSystem, boolean filterByIsHiddenFlag, VMob.ResultCallback<List<ExternalMerchant>> resultCallback);
}
