/*
 * Holds parking data as public fields and converts a list of such objects into Parking objects.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import com.ixtafen.mcdonalds.database.beans.DataObjectChild;

import java.util.ArrayList;
import java.util.List;

public class ParkingWrapper extends DataObjectChild {

    public int parking_id;
    public String name;
    public String street;
    public String zipcode;
    public String city;
    public Double latitude;
    public Double longitude;

    /**
     * Makes one Parking per wrapper, in the same order, copying every field through its setter.
     * The list holds the reference, so fields set after the add still show in the result. A null
     * list throws NullPointerException.
     */
    public static List<Parking> getParkingList(List<ParkingWrapper> parkingWrappers) {

        List<Parking> results = new ArrayList<>();

        for (ParkingWrapper parkwrap :parkingWrappers) {

            Parking parking = new Parking();
            results.add(parking);

            parking.setParkingId(parkwrap.parking_id);
            parking.setName(parkwrap.name);
            parking.setStreet(parkwrap.street);
            parking.setZipcode(parkwrap.zipcode);
            parking.setCity(parkwrap.city);
            parking.setLatitude(parkwrap.latitude);
            parking.setLongitude(parkwrap.longitude);
        }

        return results;
    }
}
