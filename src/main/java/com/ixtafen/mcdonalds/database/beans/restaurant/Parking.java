/*
 * Carries a parking's address and coordinates as a Parcelable. writeToParcel and the Parcel
 * constructor move the seven fields in the same fixed order, and CREATOR rebuilds instances for
 * the framework.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parking near a restaurant, handed to the route screens.
 */
public class Parking implements Parcelable {

    private int parkingId;
    private String name;
    private String street;
    private String zipcode;
    private String city;
    /**
     * Boxed Double, so a parking may have no coordinates; null stays distinct from 0.0.
     */
    private Double latitude;
    private Double longitude;

    public Parking() {
    }

    /**
     * Reads mirror writeToParcel field by field; changing one order without the other shifts every
     * later value.
     */
    protected Parking(Parcel in) {
        parkingId = in.readInt();
        name = in.readString();
        street = in.readString();
        zipcode = in.readString();
        city = in.readString();
        // readValue returns Object, hence the cast; the class loader argument lets it resolve the
        // written type, and a null written by writeValue comes back as null.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parkingId);
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(zipcode);
        dest.writeString(city);
        // writeValue, unlike writeDouble, tags the value with its type and can write null, which
        // latitude and longitude may hold.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Parking> CREATOR = new Creator<Parking>() {
        @Override
        public Parking createFromParcel(Parcel in) {
            return new Parking(in);
        }

        @Override
        public Parking[] newArray(int size) {
            return new Parking[size];
        }
    };

    public int getParkingId() {
        return parkingId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
