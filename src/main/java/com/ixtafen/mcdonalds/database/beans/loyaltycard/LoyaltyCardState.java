package com.ixtafen.mcdonalds.database.beans.loyaltycard;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;

import java.util.List;

/**
 * Works out where a loyalty card stands from its instances.
 */
public class LoyaltyCardState {

    public static State getState(LoyaltyCard loyaltyCard) {

        State state;
        // An empty instance list means nothing has started, so INIT.
        List<LoyaltyCardInstance> instances = loyaltyCard.getInstances();
        //No instances yet
        if (instances.size() == 0) {
            state = State.INIT;
        }
        else {
            LoyaltyCardInstance active = null;
            LoyaltyCardInstance redeemedOffer = null;

            for (LoyaltyCardInstance i : instances) {
                //there is one active instance
                if(i.isActive()) {
                    active = i;
                }
                // One instance can be possible redeemed
                if (i.getPointsBalance() == loyaltyCard.getPointsRequired() &&
                        i.getRedeemedOfferId() == 0) {
                    redeemedOffer = i;
                }
            }
            if(redeemedOffer != null) {
                state = State.REDEEMEDOFFER;
            }
            else
            if (active != null) {
                state = State.NORMAL;
            } else {
                //All instances are used, they are finished
                if (instances.size()>=loyaltyCard.getMaxInstances()) {
                    state = State.FINISHED;
                }
                else {
                    //Not active but there is instances that can be used
                    state = State.INIT;
                }
            }

        }

        return state;
    }

    public enum State {
        INIT, //default First state
        NORMAL, //When have one active
        REDEEMEDOFFER, //When have one instances that is full
        FINISHED //We don't have any available
    }
}
