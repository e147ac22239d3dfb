/*
 * Extends VMobException and offers a static check that tells whether a given SDK exception reports
 * an already-redeemed coupon.
 */
package com.ixtafen.mcdonalds.android.Exception;

import co.braviria.sdk.VMobException;
import co.braviria.sdk.network.error.ServerApiException;

public class CouponAlreadyRedeemedException extends VMobException {

    public static boolean isAlreadyRedeemedException(VMobException e){
        if(e instanceof ServerApiException) {
            ServerApiException sae = (ServerApiException) e;
            // The match is exact and case-sensitive; a null message or any other exception type
            // gives false.
            return sae.getMessage()!= null && sae.getMessage().equals("Already Redeemed");
        }

        return false;
    }
}
