/*
 * Builds a restaurant's weekly opening hours for one entrance type: createFromRestaurant reads
 * seven from/till pairs from the restaurant and wraps each in an OpeningsDay through getTimeTable.
 * The entrance also maps to two fixed names through getName and setName. The day list is stored by
 * reference, so callers share it with this object.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import java.util.ArrayList;

public class OpeningsTime {

    /**
     * Fills days in order Monday to Sunday, index 0 to 6; the Main entrance reads the plain day
     * getters and the drive entrance reads the drive getters. The two branches cover both enum
     * values, so a non-null entrance gives seven entries and a null entrance gives an empty list.
     */
    public static OpeningsTime createFromRestaurant(Restaurant restaurant, EntranceType entrance)
    {
        OpeningsTime openingsTime = new OpeningsTime();
        openingsTime.mEntrance = entrance;

        ArrayList<OpeningsDay> openingsDayMain = new ArrayList<>();

        if (entrance == EntranceType.Main) {
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Monday, entrance, restaurant.getMon_from(), restaurant.getMon_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Tuesday, entrance, restaurant.getTue_from(), restaurant.getTue_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Wednesday, entrance, restaurant.getWed_from(), restaurant.getWed_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Thursday, entrance, restaurant.getThu_from(), restaurant.getThu_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Friday, entrance, restaurant.getFri_from(), restaurant.getFri_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Saturday, entrance, restaurant.getSat_from(), restaurant.getSat_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Sunday, entrance, restaurant.getSun_from(), restaurant.getSun_till()));
        }
        else if (entrance == EntranceType.McDrive)
        {
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Monday, entrance, restaurant.getMon_drive_from(), restaurant.getMon_drive_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Tuesday, entrance, restaurant.getTue_drive_from(), restaurant.getTue_drive_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Wednesday, entrance, restaurant.getWed_drive_from(), restaurant.getWed_drive_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Thursday, entrance, restaurant.getThu_drive_from(), restaurant.getThu_drive_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Friday, entrance, restaurant.getFri_drive_from(), restaurant.getFri_drive_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Saturday, entrance, restaurant.getSat_drive_from(), restaurant.getSat_drive_till()));
            openingsDayMain.add(getTimeTable(OpeningsDay.DayType.Sunday, entrance, restaurant.getSun_drive_from(), restaurant.getSun_drive_till()));
        }

        openingsTime.setOpeningsDays(openingsDayMain);

        return openingsTime;
    }

    /**
     * The day goes in as its short code and setDay parses it back, so it comes out as the same
     * DayType.
     */
    private static OpeningsDay getTimeTable(OpeningsDay.DayType dayType, EntranceType entrance, String from, String till) {
        OpeningsDay openingsDay = new OpeningsDay();
        openingsDay.setDay(dayType.getValue());
        openingsDay.setFrom(from);
        openingsDay.setTill(till);
        return openingsDay;
    }

    /**
     * The string values are what toString prints, so Main shows as an empty string in
     * OpeningsTime.toString.
     */
    public enum EntranceType {
        Main(""), McDrive("drive");

        private String mValue;

        private EntranceType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public String toString() {
            return getValue();
        }

        /**
         * Ignores case, so "Drive" gives the drive entry and an empty string gives Main; null or
         * any other text throws IllegalArgumentException.
         */
        public static EntranceType fromString(String value) {

            if (value != null) {
                for (EntranceType typeValue : EntranceType.values()) {
                    if (value.equalsIgnoreCase(typeValue.getValue())) {
                        return typeValue;
                    }
                }
            }

            throw new IllegalArgumentException();
        }
    }

    private EntranceType mEntrance = EntranceType.Main;

    private ArrayList<OpeningsDay> mOpeningsDays = new ArrayList<>();

    public String getName() {
        return mEntrance == EntranceType.Main ? "normal" : (mEntrance == EntranceType.McDrive ? "mcdrive" : "");
    }

    /**
     * Only the two exact names that getName returns change the entrance; any other text leaves it
     * as it was, and null throws NullPointerException.
     */
    public void setName(String name) {

        if (name.equals("normal")) {
            this.mEntrance = EntranceType.Main;
        } else if (name.equals("mcdrive")) {
            this.mEntrance = EntranceType.McDrive;
        }
    }

    public ArrayList<OpeningsDay> getOpeningsDays() {
        return mOpeningsDays;
    }

    public void setOpeningsDays(ArrayList<OpeningsDay> openingsDays) {
        this.mOpeningsDays = openingsDays;
    }

    @Override
    public String toString() {
        return "OpeningsTime{" +
                "mEntrance=" + mEntrance +
                ", mOpeningsDays=" + mOpeningsDays +
                '}';
    }
}
