/*
 * Gson maps the strings "Free" and "Paid" to these constants in both directions.
 */
package co.braviria.sdk.content.offer.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether an offer is free or has to be paid for.
 */
public enum PaymentType {

    @SerializedName("Free")
    FREE,
    @SerializedName("Paid")
    PAID
}
