/*
 * Geofence transition types: each constant carries one string that serves both Gson serialization
 * and toString, so both give "geofence-entry" or "geofence-exit".
 */
package co.braviria.sdk.location.geofence.model;

import com.google.gson.annotations.SerializedName;

public enum GeofenceEvent {
	@SerializedName("geofence-entry") ENTRY("geofence-entry"),
	@SerializedName("geofence-exit") EXIT("geofence-exit");

	private final String mSerializedName;

	private GeofenceEvent(final String serializedName) {
		this.mSerializedName = serializedName;
	}

	@Override
	public String toString() {
		return this.mSerializedName;
	}
}
