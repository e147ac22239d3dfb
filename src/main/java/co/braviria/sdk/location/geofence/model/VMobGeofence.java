/*
 * Holds one geofence's id, centre coordinates and radius. It is filled from JSON through Gson
 * field names and passed between Android components as a Parcelable. Identity depends only on the
 * id.
 */
package co.braviria.sdk.location.geofence.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.util.ParcelableUtils;

import com.google.gson.annotations.SerializedName;

public class VMobGeofence implements Parcelable {
	@SerializedName("id") private String mId;
	@SerializedName("latitude") private double mLatitude;
	@SerializedName("longitude") private double mLongitude;
	@SerializedName("radius") private float mRadius;

	public VMobGeofence() {}

	/**
	 * Reads fields in the order writeToParcel writes them: id, latitude, longitude, radius.
	 * Changing either side means changing the other to match.
	 */
	protected VMobGeofence(final Parcel in) {
		this.mId = ParcelableUtils.readString(in);
		this.mLatitude = in.readDouble();
		this.mLongitude = in.readDouble();
		this.mRadius = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		ParcelableUtils.write(dest, this.mId);

		dest.writeDouble(this.mLatitude);
		dest.writeDouble(this.mLongitude);

		dest.writeFloat(this.mRadius);
	}

	/**
	 * CREATOR is the static field Android uses to rebuild instances and arrays from a Parcel.
	 */
	public static final Creator<VMobGeofence> CREATOR = new Creator<VMobGeofence>() {
		@Override
		public VMobGeofence createFromParcel(final Parcel source) {
			return new VMobGeofence(source);
		}

		@Override
		public VMobGeofence[] newArray(final int size) {
			return new VMobGeofence[size];
		}
	};

	public String getId() {
		return this.mId;
	}

	public void setId(final String id) {
		this.mId = id;
	}

	public double getLongitude() {
		return this.mLongitude;
	}

	public double getLatitude() {
		return this.mLatitude;
	}

	public void setLatitude(final double latitude) {
		this.mLatitude = latitude;
	}

	public void setLongitude(final double longitude) {
		this.mLongitude = longitude;
	}

	public float getRadius() {
		return this.mRadius;
	}

	public void setRadius(final float radius) {
		this.mRadius = radius;
	}

	@Override
	public String toString() {
		return String.format("ID: %s, Latitude: %s, Longitude: %s, Radius: %s", this.mId,
				this.mLatitude,
				this.mLongitude,
				this.mRadius);
	}

	@Override
	public int hashCode() {
		// hashCode and equals use only the id. Two geofences with the same id but different
		// coordinates or radius are therefore equal and collapse into one entry in a HashSet or as
		// a HashMap key.
		return this.mId.hashCode();
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof VMobGeofence
				&& (object == this || this.mId.equals(((VMobGeofence) object).getId()));
	}
}
