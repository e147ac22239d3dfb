/*
 * Stores one day's opening window as from and till strings and a day held as a DayType parsed from
 * a short code such as "mon".
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

public class OpeningsDay {

    /**
     * A day counts as closed when from and till are the same string, so a new instance, with both
     * at "00:00", is closed.
     */
    public boolean isClosedDay()
    {
        return mFrom.equals(mTill);
    }

    private DayType mDay = DayType.Unknown;
    private OpeningsTime.EntranceType mEntrance = OpeningsTime.EntranceType.Main;
    private String mFrom = "00:00";
    private String mTill = "00:00";

    public String getDay() {
        return mDay.toString();
    }

    /**
     * Throws IllegalArgumentException for null or for any text that matches no day code.
     */
    public void setDay(String day) {
        this.mDay = DayType.fromString(day);
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public String getTill() {
        return mTill;
    }

    public void setTill(String till) {
        this.mTill = till;
    }

    @Override
    public String toString() {
        return "OpeningsDay{" +
                "mDay=" + mDay +
                ", mEntrance=" + mEntrance +
                ", mFrom='" + mFrom + '\'' +
                ", mTill='" + mTill + '\'' +
                '}';
    }

    protected enum DayType {
        Monday("mon"), Tuesday("tue"), Wednesday("wed"), Thursday("thu"), Friday("fri"), Saturday("sat"), Sunday("sun"), Unknown("unknown");

        private String mValue;

        private DayType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public String toString() {
            return getValue();
        }

        /**
         * Matches the short codes without regard to case, so "MON" gives Monday and "unknown"
         * gives Unknown; null or any other text throws.
         */
        public static DayType fromString(String value) {

            if (value != null) {
                for (DayType typeValue : DayType.values()) {
                    if (value.equalsIgnoreCase(typeValue.getValue())) {
                        return typeValue;
                    }
                }
            }

            throw new IllegalArgumentException();
        }
    }

}
