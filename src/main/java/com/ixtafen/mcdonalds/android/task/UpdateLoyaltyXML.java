/*
 * Runs a task that builds five download tasks for each stored loyalty card, one per asset:
 * pre-checkin text, home image, post-checkin text, pre-checkin image and post-checkin image. Each
 * URL comes from createURLString, which fills a pattern with the card id, the asset name and the
 * device id. The pre-checkin text task is the parent, the other four are passed to its setChild,
 * and the parent is attached to SimpleTaskClient.sharedInstance.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.task.simpleclient.SimpleTaskClient;
import com.ixtafen.mcdonalds.android.task.simpleclient.XMLLoyaltyDownloadTask;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class UpdateLoyaltyXML extends TaskBase {

    @Inject DeviceAccountManager deviceAccountManager;
    @Inject LoyaltyCardManager loyaltyCardManager;


    public UpdateLoyaltyXML(Context context, boolean highPriority) {
        super(context, highPriority);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName() {
        return "Get XMLs Loyalty card";
    }

    @Override
    protected void processTask() {
        List<LoyaltyCard> listLoyaltyCards =  loyaltyCardManager.getAllLoyaltyCards();
        for (LoyaltyCard loyaltyCard : listLoyaltyCards){

            // Null entries in the list are skipped, so no tasks are built for them.
            if(loyaltyCard != null){

                // Each task gets the same asset name twice, once inside its URL helper and once as
                // its key argument, so the key always matches the name in its URL.
                XMLLoyaltyDownloadTask parent =  new XMLLoyaltyDownloadTask(getContext(), getPreCheckingTextURL(loyaltyCard), "pre_checkin_text", loyaltyCard);
                parent.setChild( new XMLLoyaltyDownloadTask(getContext(), getHomeLoyaltyImgURL(loyaltyCard), "loyaltyCard_image_home", loyaltyCard));
                parent.setChild( new XMLLoyaltyDownloadTask(getContext(), getPostCheckinTextURL(loyaltyCard), "post_checkin_text", loyaltyCard));
                parent.setChild( new XMLLoyaltyDownloadTask(getContext(), getPreCheckingImgURL(loyaltyCard), "pre_checkin_image", loyaltyCard));
                parent.setChild( new XMLLoyaltyDownloadTask(getContext(), getPostCheckinImgURL(loyaltyCard), "post_checkin_image", loyaltyCard));

                // Only the parent is handed to SimpleTaskClient here; the other four tasks are
                // passed on only through setChild.
                SimpleTaskClient.sharedInstance.attachTask(parent, getContext());

            }

        }

    }

    /**
     * Like the four helpers below, this passes a fixed asset name to createURLString; the name
     * must match the key passed with it in processTask.
     */
    private String getPreCheckingTextURL(LoyaltyCard loyaltyCard){

        return createURLString(loyaltyCard, "pre_checkin_text");

    }

    private String getPostCheckinTextURL(LoyaltyCard loyaltyCard){


        return createURLString(loyaltyCard, "post_checkin_text");

    }

    private String getPreCheckingImgURL(LoyaltyCard loyaltyCard){

        return createURLString(loyaltyCard, "pre_checkin_image");
    }

    private String getPostCheckinImgURL(LoyaltyCard loyaltyCard){

        return createURLString(loyaltyCard, "post_checkin_image");

    }

    private String getHomeLoyaltyImgURL(LoyaltyCard loyaltyCard){

        return createURLString(loyaltyCard, "loyaltyCard_image_home");
    }

    /**
     * The path pattern takes three values in order: card id, asset name, device id. The system
     * property "loyalty.assets.url" replaces the pattern, e.g. with one of a server on this machine.
     */
    private String createURLString(LoyaltyCard loyaltyCard, String xmlPrefix){
        // With a pattern of "%s/%s/%s", card id 12, asset "pre_checkin_text" and device id d1, the
        // result is "12/pre_checkin_text/d1"; the property is read on each call.
        return String.format(System.getProperty("loyalty.assets.url", getContext().getString(R.string.loyalty_assets_path)),
                loyaltyCard.getId(), xmlPrefix, deviceAccountManager.getDeviceId());
    }
}
