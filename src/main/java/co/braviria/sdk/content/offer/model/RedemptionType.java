/*
 * Gson reads and writes "Text", "Barcode" and "QRCode". QR_CODE's wire value has no underscore.
 */
package co.braviria.sdk.content.offer.model;

import com.google.gson.annotations.SerializedName;

/**
 * How the code of a redeemed offer is shown at the till.
 */
public enum RedemptionType {

    @SerializedName("Text")
    TEXT,
    @SerializedName("Barcode")
    BARCODE,
    @SerializedName("QRCode")
    QR_CODE
}
