/*
 * Fetches advertisements matching an AdSearchCriteria: a new AdvertisementsGetRequest is built
 * from the criteria and handed, along with the caller's callback, to Network.sendRequest, which
 * receives the resulting list.
 */
package co.braviria.sdk.content.advertisement;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.advertisement.model.AdSearchCriteria;
import co.braviria.sdk.content.advertisement.model.Advertisement;
import co.braviria.sdk.content.advertisement.network.AdvertisementsGetRequest;
import co.braviria.sdk.network.Network;

import java.util.List;

public class AdvertisementsManager implements IAdvertisementsManager {

    @Override
    public void getAdvertisements(AdSearchCriteria adSearchCriteria, VMob.ResultCallback<List<Advertisement>> callback) {
        Network.sendRequest(new AdvertisementsGetRequest(adSearchCriteria), callback);
    }

}
