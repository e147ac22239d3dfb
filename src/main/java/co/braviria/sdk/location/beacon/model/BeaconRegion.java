package co.braviria.sdk.location.beacon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;

/**
 * Stores information of region where the beacons are located.
 *
 */
public class BeaconRegion implements Serializable {

    /* Unique serial identifier, needed to serialize/deserialize the object correctly. */
    private static final long serialVersionUID = 3476966178303911323L;

    /**
     * Serialized names are the JSON keys used by Gson; renaming a field is safe but changing a key
     * breaks existing payloads.
     */
    @SerializedName("id")
    private String mRegionId;

    @SerializedName("entryTime")
    private Date mEntryTimestamp;

    @SerializedName("exitTime")
    private Date mExitTimestamp;

    /**
     * Beacon identity in this set comes from VMobBeacon.equals, so two scans of the same beacon
     * with different distances count as one entry.
     */
    @SerializedName("beacons")
    private HashSet<VMobBeacon> mBeacons;

    /**
     * @param regionId Identifier for the region where the beacons are located.
     * @param entryTimestamp Date and time of <code>BeaconRegion</code> entry.
     * @param beacons Beacons scanned in the region, if any.
     */
    public BeaconRegion(String regionId, Date entryTimestamp, HashSet<VMobBeacon> beacons) {
        mRegionId = regionId;
        mEntryTimestamp = entryTimestamp;
        // The set is stored as given, not copied, so later changes by the caller show up here and
        // a null argument leaves the region with no beacon set.
        mBeacons = beacons;
    }

    /**
     * @return Identifier for the Beacon region.
     */
    public String getRegionId() {
        return mRegionId;
    }

    /**
     * @return Date and time of <code>BeaconRegion</code> entry.
     */
    public Date getEntryTimestamp() {
        return mEntryTimestamp;
    }

    /**
     * @return Beacons scanned in the region, if any.
     */
    public HashSet<VMobBeacon> getBeacons() {
        return mBeacons;
    }

    /**
     * @return Date and time of <code>BeaconRegion</code> exit.
     */
    public Date getExitTimestamp() {
        return mExitTimestamp;
    }

    /**
     * Sets the timestamp of the region exit.
     *
     * @param exitTimestamp Date and time of the region exit.
     */
    public void setExitTimestamp(Date exitTimestamp) {
        // The exit time is the only field set after construction; it stays null until this is
        // called.
        mExitTimestamp = exitTimestamp;
    }

}
