/*
 * Holds one restaurant's data, moves it between Android components as a Parcelable and answers
 * questions about it. getFacilities splits the comma list, getOpeningsTimes and isOpen build
 * OpeningsTime views of the weekday hour fields, and the distance methods measure against a device
 * Location. isOpen checks the current weekday and the day before, using the private isOpenAt and
 * toSeconds to turn each day's from and till into seconds past midnight. currentDistance is a
 * plain public field; calculateCurrentDistance only returns a value, so callers store it there
 * themselves.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.ixtafen.mcdonalds.database.beans.DataObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A restaurant as the backend sends it and the restaurants table stores it. Field names are the
 * JSON keys and the column names. Opening hours are "HH:mm" texts per weekday, for the dining room
 * ({day}_from/_till) and the drive ({day}_drive_from/_drive_till); an empty or equal from and
 * till mean closed, and a till at or before from runs past midnight.
 */
public class Restaurant extends DataObject implements Parcelable {

    /**
     * Separate from the inherited id; both are parcelled.
     */
    public int restaurant_id;
    public String name;
    public String street;
    public String zipcode;
    public String city;
    public String phone;
    public String email;
    public String image;
    /**
     * "instore" or "mcdrive".
     */
    public String type;
    /**
     * "regulier" or "express".
     */
    public String kind;
    public String website;
    public String website_absolute_url;
    /**
     * Degrees, used by getRestaurantLatLng, getLocation and the distance calculation.
     */
    public double latitude;
    public double longitude;
    /**
     * Facility names separated by commas, as in "WiFi,Playplace,Baby change".
     */
    public String fascilities;
    public String comments;
    /**
     * isOpen parses these through OpeningsDay and toSeconds, so every day that is not closed must
     * hold hours, a colon and minutes, or isOpen throws when it reaches that day.
     */
    public String mon_from, mon_till, mon_drive_from, mon_drive_till;
    public String tue_from, tue_till, tue_drive_from, tue_drive_till;
    public String wed_from, wed_till, wed_drive_from, wed_drive_till;
    public String thu_from, thu_till, thu_drive_from, thu_drive_till;
    public String fri_from, fri_till, fri_drive_from, fri_drive_till;
    public String sat_from, sat_till, sat_drive_from, sat_drive_till;
    public String sun_from, sun_till, sun_drive_from, sun_drive_till;

    /**
     * Metres from the device at the last distance update, or -1 while unknown.
     */
    public int currentDistance = -1;

    /**
     * Parkings near the restaurant, only present in the backend's JSON; the parking table keeps
     * them once stored.
     */
    public List<ParkingWrapper> parkingList = new ArrayList<>();

    public Restaurant() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Requires a non-null name; lower-cases with the device's default locale.
     */
    public String getNameLowerCase() {
        return name.toLowerCase();
    }

    public String getStreet() {
        return street;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCity() {
        return city;
    }

    public String getCityLowerCase() {
        return city.toLowerCase();
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getKind() {
        return kind;
    }

    public String getWebsite_absolute_url() {
        return website_absolute_url;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A new LatLng on each call, so changes to latitude or longitude show up in the next call.
     */
    public LatLng getRestaurantLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Builds a fresh Location holding only the coordinates; no time, accuracy or altitude is set.
     */
    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Each piece is trimmed and blank pieces are skipped: " WiFi,,Baby change " gives two
     * facilities, "WiFi" and "Baby change". A null field gives an empty list.
     */
    public ArrayList<Facility> getFacilities() {
        ArrayList<Facility> facilities = new ArrayList<>();
        if (fascilities != null) {
            for (String facility : fascilities.split(",")) {
                if (facility.trim().length() > 0) {
                    facilities.add(Facility.createFromDataString(facility.trim()));
                }
            }
        }
        return facilities;
    }

    /**
     * The dining room's hours first, then the drive's.
     */
    public ArrayList<OpeningsTime> getOpeningsTimes() {
        ArrayList<OpeningsTime> openingsTimes = new ArrayList<>();
        openingsTimes.add(OpeningsTime.createFromRestaurant(this, OpeningsTime.EntranceType.Main));
        openingsTimes.add(OpeningsTime.createFromRestaurant(this, OpeningsTime.EntranceType.McDrive));
        return openingsTimes;
    }

    /**
     * Whether the dining room ("instore") or the drive ("mcdrive") is open now, counting
     * yesterday's hours that run past midnight.
     */
    public boolean isOpen(String type) {
        // Any type other than "mcdrive", in any case and including null, falls back to the dining
        // room hours.
        OpeningsTime openingsTime = OpeningsTime.createFromRestaurant(this,
                "mcdrive".equalsIgnoreCase(type) ? OpeningsTime.EntranceType.McDrive : OpeningsTime.EntranceType.Main);
        // Indexed Monday first, so the list must hold all seven days.
        List<OpeningsDay> days = openingsTime.getOpeningsDays();

        Calendar now = Calendar.getInstance();
        // Seconds past midnight at minute resolution: 21:45 gives 21*3600 + 45*60 = 78300.
        int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60;
        // Monday is 0, as in the opening days.
        int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // Calendar numbers Sunday 1 and Monday 2, so (2 + 5) % 7 = 0 and (1 + 5) % 7 = 6, and on
        // Monday (0 + 6) % 7 = 6 picks Sunday as yesterday. Today's window is tested with the
        // current time and yesterday's with that time pushed 24 hours on, so only a window of
        // yesterday that ran past midnight can match. Example: yesterday 07:00 to 01:00 becomes
        // 25200 to 90000; at 00:30 the shifted time 1800 + 86400 = 88200 falls inside, so the
        // restaurant counts as open.
        return isOpenAt(days.get(today), seconds)
                || isOpenAt(days.get((today + 6) % 7), seconds + 24 * 3600);
    }

    /**
     * Half-open window: the from time counts as open and the till time does not. Closed days
     * return false before their times are parsed, so their strings need not be valid.
     */
    private static boolean isOpenAt(OpeningsDay day, int seconds) {
        if (day.isClosedDay()) {
            return false;
        }
        int from = toSeconds(day.getFrom());
        int till = toSeconds(day.getTill());
        // A till at or before from runs into the next day: 18:00 to 02:00 gives from 64800 and
        // till 7200 + 86400 = 93600.
        if (till <= from) {
            till += 24 * 3600;
        }
        return seconds >= from && seconds < till;
    }

    /**
     * Splits on the colon: "22:30" gives 22*3600 + 30*60 = 81000. Text without a colon throws
     * ArrayIndexOutOfBoundsException, non-digits throw NumberFormatException, and anything after a
     * second colon is ignored.
     */
    private static int toSeconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
    }

    /**
     * Opening hours are local times, so no daylight saving shift applies.
     */
    public static int calculateDST() {
        return 0;
    }

    /**
     * False only while currentDistance keeps its initial -1 or another negative value.
     */
    public boolean isDistanceAvailable() {
        return currentDistance >= 0;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }

    /**
     * Metres between the restaurant and the given location.
     */
    public int calculateCurrentDistance(Location location) {
        // Location.distanceTo returns float metres, and the cast drops the fraction, so 1234.9
        // becomes 1234. The result is not stored in currentDistance.
        return (int) location.distanceTo(getLocation());
    }

    public List<ParkingWrapper> getParkingListWrappers() {
        // Returns the restaurant's own list rather than a copy, so changes to it change the
        // restaurant.
        return parkingList;
    }

    public String getMon_from() {
        return mon_from;
    }

    public String getMon_till() {
        return mon_till;
    }

    public String getMon_drive_from() {
        return mon_drive_from;
    }

    public String getMon_drive_till() {
        return mon_drive_till;
    }

    public String getTue_from() {
        return tue_from;
    }

    public String getTue_till() {
        return tue_till;
    }

    public String getTue_drive_from() {
        return tue_drive_from;
    }

    public String getTue_drive_till() {
        return tue_drive_till;
    }

    public String getWed_from() {
        return wed_from;
    }

    public String getWed_till() {
        return wed_till;
    }

    public String getWed_drive_from() {
        return wed_drive_from;
    }

    public String getWed_drive_till() {
        return wed_drive_till;
    }

    public String getThu_from() {
        return thu_from;
    }

    public String getThu_till() {
        return thu_till;
    }

    public String getThu_drive_from() {
        return thu_drive_from;
    }

    public String getThu_drive_till() {
        return thu_drive_till;
    }

    public String getFri_from() {
        return fri_from;
    }

    public String getFri_till() {
        return fri_till;
    }

    public String getFri_drive_from() {
        return fri_drive_from;
    }

    public String getFri_drive_till() {
        return fri_drive_till;
    }

    public String getSat_from() {
        return sat_from;
    }

    public String getSat_till() {
        return sat_till;
    }

    public String getSat_drive_from() {
        return sat_drive_from;
    }

    public String getSat_drive_till() {
        return sat_drive_till;
    }

    public String getSun_from() {
        return sun_from;
    }

    public String getSun_till() {
        return sun_till;
    }

    public String getSun_drive_from() {
        return sun_drive_from;
    }

    public String getSun_drive_till() {
        return sun_drive_till;
    }

    /**
     * Reads must follow writeToParcel's order exactly: the int and double fields first, then the
     * strings, then the weekday hours Monday to Sunday, each as from, till, drive from and drive
     * till. parkingList is not parcelled, so an unparcelled restaurant has the empty list from its
     * initializer.
     */
    protected Restaurant(Parcel in) {
        id = in.readInt();
        restaurant_id = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The distance travels with the restaurant, so -1 (unknown) also survives the trip.
        currentDistance = in.readInt();
        name = in.readString();
        street = in.readString();
        zipcode = in.readString();
        city = in.readString();
        phone = in.readString();
        email = in.readString();
        image = in.readString();
        type = in.readString();
        kind = in.readString();
        website = in.readString();
        website_absolute_url = in.readString();
        fascilities = in.readString();
        comments = in.readString();
        mon_from = in.readString();
        mon_till = in.readString();
        mon_drive_from = in.readString();
        mon_drive_till = in.readString();
        tue_from = in.readString();
        tue_till = in.readString();
        tue_drive_from = in.readString();
        tue_drive_till = in.readString();
        wed_from = in.readString();
        wed_till = in.readString();
        wed_drive_from = in.readString();
        wed_drive_till = in.readString();
        thu_from = in.readString();
        thu_till = in.readString();
        thu_drive_from = in.readString();
        thu_drive_till = in.readString();
        fri_from = in.readString();
        fri_till = in.readString();
        fri_drive_from = in.readString();
        fri_drive_till = in.readString();
        sat_from = in.readString();
        sat_till = in.readString();
        sat_drive_from = in.readString();
        sat_drive_till = in.readString();
        sun_from = in.readString();
        sun_till = in.readString();
        sun_drive_from = in.readString();
        sun_drive_till = in.readString();
    }

    /**
     * Any field added here needs a read at the same position in the Parcel constructor, or every
     * later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(restaurant_id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(currentDistance);
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(zipcode);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(type);
        dest.writeString(kind);
        dest.writeString(website);
        dest.writeString(website_absolute_url);
        dest.writeString(fascilities);
        dest.writeString(comments);
        dest.writeString(mon_from);
        dest.writeString(mon_till);
        dest.writeString(mon_drive_from);
        dest.writeString(mon_drive_till);
        dest.writeString(tue_from);
        dest.writeString(tue_till);
        dest.writeString(tue_drive_from);
        dest.writeString(tue_drive_till);
        dest.writeString(wed_from);
        dest.writeString(wed_till);
        dest.writeString(wed_drive_from);
        dest.writeString(wed_drive_till);
        dest.writeString(thu_from);
        dest.writeString(thu_till);
        dest.writeString(thu_drive_from);
        dest.writeString(thu_drive_till);
        dest.writeString(fri_from);
        dest.writeString(fri_till);
        dest.writeString(fri_drive_from);
        dest.writeString(fri_drive_till);
        dest.writeString(sat_from);
        dest.writeString(sat_till);
        dest.writeString(sat_drive_from);
        dest.writeString(sat_drive_till);
        dest.writeString(sun_from);
        dest.writeString(sun_till);
        dest.writeString(sun_drive_from);
        dest.writeString(sun_drive_till);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild restaurants and arrays of them from
     * parcels.
     */
    public static final Creator<Restaurant> CREATOR = new Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel in) {
            return new Restaurant(in);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };
}
