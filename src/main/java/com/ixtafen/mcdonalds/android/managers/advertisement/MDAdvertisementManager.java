/*
 * Fetches advertisements from the remote SDK, replaces the local advertisement table with the
 * result, and filters the stored ads down to those that are unseen and inside their start-to-end
 * window. updateAds drives the flow: the SDK callback stores the list through insertAds before
 * passing it to the caller's completion. Seen state lives in a separate string-set preference of
 * ad ids. checkAd writes it and getUnseenAds reads it, so it survives each refresh of the table.
 */
package com.ixtafen.mcdonalds.android.managers.advertisement;

import android.content.Context;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.content.advertisement.model.AdSearchCriteria;
import co.braviria.sdk.content.advertisement.model.Advertisement;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.model.facade.advertisement.AdvertisementFacade;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MDAdvertisementManager {
    @Inject @Named("vmob_manager") MDVMobManager vmobManager;
    @Inject AdvertisementFacade advertisementFacade;
    @Inject @Named("seenAdsIds") StringSetPrefField seenAds;

    @Inject @ApplicationContext Context context;

    @Inject
    MDAdvertisementManager(){}

    public void updateAds(final MDCallback.SuccessObjectException<List<Advertisement>> completion){
        AdSearchCriteria.Builder searchCriteria = new AdSearchCriteria.Builder();
        // Asks for ads regardless of their daily time slots; only the start and end dates are
        // checked later, in getUnseenAds.
        searchCriteria.setIgnoreDailyTimeFilter(true);

        vmobManager.getVMob().getAdvertisementsManager().getAdvertisements(searchCriteria.create(), new VMob.ResultCallback<List<Advertisement>>() {
            @Override
            public void onSuccess(List<Advertisement> advertisements) {
                // The table is rewritten before the caller is notified, so a completion that calls
                // getUnseenAds sees the new list.
                insertAds(advertisements);
                MDCallback.handleCallback(completion, true, advertisements, null);
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(completion, false, null, e);
            }
        });
    }

    /** Replaces the stored Ads in the database with the given list */
    private void insertAds(List<Advertisement> advertisements){
        // Everything is deleted first, so an empty result leaves no stored ads at all.
        advertisementFacade.deleteAll(context);

        for (Advertisement advertisement : advertisements){
            advertisementFacade.insert(context, advertisement);
        }
    }

    /** Mark an Ad as seen */
    public void checkAd(Integer advertisementID){
        // advertisementID must not be null. Ids are stored as decimal strings, the same form
        // getUnseenAds builds with Integer.toString, so an id of 42 is kept and matched as "42".
        seenAds.add(advertisementID.toString());
    }

    /**
     * Get all active and unseen Advertisements.
     * @return A list of the active Advertisements not yet marked as seen.
     */
    public List<Advertisement> getUnseenAds(){
        List<Advertisement> ads = new ArrayList<>();

        for(Advertisement advertisement : advertisementFacade.getAll(context)){
            if(!seenAds.get().contains(Integer.toString(advertisement.getId()))){
                String from = DateUtility.parseDateToString(advertisement.getStartDate());
                String until = DateUtility.parseDateToString(advertisement.getEndDate());
                // Start and end dates are turned into strings and handed to DateUtility.isActive,
                // whose result alone decides whether an unseen ad is returned.
                boolean isActive = DateUtility.isActive(from, until);

                if (isActive)
                    ads.add(advertisement);
            }
        }

        return ads;
    }
}
