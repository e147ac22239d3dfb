/*
 * Has no SerializedName and no fields; only the two constant names exist.
 */
package co.braviria.sdk.location.beacon.model;

/**
 * Whether beacons of a monitored region came into range or went out of range.
 */
public enum BeaconEvent {
    REGION_ENTRY,
    REGION_EXIT
}
