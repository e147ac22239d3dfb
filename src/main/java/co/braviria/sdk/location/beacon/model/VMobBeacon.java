package co.braviria.sdk.location.beacon.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stores information of a Beacon according to the iBeacon specification.
 * It also stores the calculated distance between the device and the
 * Beacon when a region scanning occurs.
 *
 * @see <a href="http://developer.apple.com/ibeacon/Getting-Started-with-iBeacon.pdf">
 *     iBeacon Vocabulary</a>
 *
 */
public class VMobBeacon implements Parcelable, Serializable {

    @SerializedName("proximityUuid")
    private String mUuid;

    @SerializedName("majorNumber")
    private int mMajor;

    @SerializedName("minorNumber")
    private int mMinor;

    /**
     * The JSON key says signal strength but the value held is the distance in meters.
     */
    @SerializedName("signalStrength")
    private double mDistance;

    /**
     * Constructor to be used through Gson for serialization
     */
    protected VMobBeacon() {}

    /**
     * @param uuid Beacons proximity UUID. Identifies the Beacon among a
     *             group of Beacons that are similar.
     * @param major Beacons Major. Narrows down part of the scanned Beacons.
     * @param minor Beacons Minor. Identifies the scanned Beacon.
     * @param distance Distance in meters between the device and the Beacon.
     */
    public VMobBeacon(String uuid, int major, int minor, double distance) {
        this.mUuid = uuid;
        this.mMajor = major;
        this.mMinor = minor;
        this.mDistance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: UUID, major, minor,
        // distance.
        ParcelableUtils.write(dest, mUuid);
        dest.writeInt(mMajor);
        dest.writeInt(mMinor);
        dest.writeDouble(mDistance);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side corrupts
     * every field after the change.
     */
    protected VMobBeacon(Parcel in) {
        mUuid = ParcelableUtils.readString(in);
        mMajor = in.readInt();
        mMinor = in.readInt();
        mDistance = in.readDouble();
    }

    public static final Parcelable.Creator<VMobBeacon> CREATOR
            = new Parcelable.Creator<VMobBeacon>() {
        @Override
        public VMobBeacon createFromParcel(Parcel in) {
            return new VMobBeacon(in);
        }

        @Override
        public VMobBeacon[] newArray(int size) {
            return new VMobBeacon[size];
        }
    };

    /**
     * @return The UUID of the Beacon, which identifies it among a group of
     * similar Beacons.
     */
    public String getUuid() {
        return mUuid;
    }

    /**
     * Sets the given UUID in the Beacon.
     *
     * @param uuid UUID to be set in the Beacon.
     */
    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    /**
     * @return The Major of the Beacon, which allows to look for a Major group
     * of Beacons.
     */
    public int getMajor() {
        return mMajor;
    }

    /**
     * Sets the given Major in the Beacon.
     *
     * @param major Major to be set in the Beacon.
     */
    public void setMajor(int major) {
        this.mMajor = major;
    }

    /**
     * @return The Minor of the Beacon. Since the Major and Minor are
     * interrelated, a Minor clearly identifies an individual Beacon.
     */
    public int getMinor() {
        return mMinor;
    }

    /**
     * Sets the given Minor in the Beacon.
     *
     * @param minor Minor to be set in the Beacon.
     */
    public void setMinor(int minor) {
        this.mMinor = minor;
    }

    /**
     * @return The distance in meters between the Beacon and the device at
     * the time the Beacons region scanning was performed.
     */
    public double getDistance() {
        return mDistance;
    }

    /**
     * Sets the distance in meters between the Beacon and the device.
     *
     * @param distance Distance to be set in the Beacon.
     */
    public void setDistance(double distance) {
        this.mDistance = distance;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof VMobBeacon) {
            VMobBeacon that = (VMobBeacon) o;
            // Identity is UUID, major and minor only; distance is ignored so repeated sightings of
            // one beacon compare equal. A null UUID on this side throws NullPointerException.
            if (this.mUuid.equals(that.mUuid) && this.mMajor == that.mMajor && this.mMinor == that.mMinor) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, so distance is left out. Swapped values collide, for
        // example major 1 and minor 2 hash the same as major 2 and minor 1, which is allowed but
        // adds collisions.
        return mUuid.hashCode() + mMajor + mMinor;
    }

    @Override
    public String toString() {
        return String.format("%s, %d, %d", mUuid, mMajor, mMinor);
    }
}
