/*
 * MALE and FEMALE travel as "M" and "F"; name() still returns the Java constant name.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A consumer's gender as the platform stores it; Gson reads and writes the SerializedName values.
 */
public enum Gender {

    @SerializedName("M")
    MALE,
    @SerializedName("F")
    FEMALE
}
