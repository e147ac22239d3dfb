/*
 * Has one query: an AdSearchCriteria selects the advertisements, and the list arrives through the
 * callback rather than as a return value.
 */
package co.braviria.sdk.content.advertisement;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.advertisement.model.AdSearchCriteria;
import co.braviria.sdk.content.advertisement.model.Advertisement;

import java.util.List;

/**
 * Instances of this interface load the advertisements shown to the current consumer.
 */
public interface IAdvertisementsManager {

    void getAdvertisements(AdSearchCriteria adSearchCriteria, VMob.ResultCallback<List<Advertisement>> callback);
}
