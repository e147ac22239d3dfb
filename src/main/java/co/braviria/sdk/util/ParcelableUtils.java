/*
 * Writes and reads nullable values to and from an Android Parcel while keeping null distinct from
 * a real value. Every single-value write goes through isObjectWritable, which writes a one-byte
 * null flag first and the value only when present. Every read checks that flag through
 * isObjectReadable. Lists are written as an int count, with -1 for a null list, followed by the
 * elements. A Parcel holds no field names, so readers must call the read methods in the same order
 * and with the same types as the writes.
 */
package co.braviria.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParcelableUtils {

    /**
     * Standard approach of writing string to parcel does not differentiate between null and empty string.
     * Copy with additional flag added before writing string.
     * */
    public static void write(Parcel dest, String string) {
        // The flag byte is written even for null, so a null costs one byte while an empty string
        // costs the flag plus the string. readString then returns null and "" as different values.
        if (isObjectWritable(dest, string)) {
            dest.writeString(string);
        }
    }

    /**
     * @return may return null or empty string
     */
    public static String readString(Parcel source) {

        return isObjectReadable(source) ? source.readString() : null;
    }

    public static void write(Parcel dest, Parcelable parcelable, int flags) {
        if (isObjectWritable(dest, parcelable)) {
            dest.writeParcelable(parcelable, flags);
        }
    }

    /**
     * @return may return null or object
     */
    public static <T extends Parcelable> T readParcelable(Parcel source, Class<T> clazz) {
        // The class loader of clazz is used to locate the concrete class while reading, so it must
        // be able to see the class that was written.
        return isObjectReadable(source) ? source.readParcelable(clazz.getClassLoader()) : null;
    }

    public static void write(Parcel dest, Date date) {
        if (isObjectWritable(dest, date)) {
            // Stored as epoch milliseconds. readDate rebuilds it with new Date, so only the
            // instant survives.
            dest.writeLong(date.getTime());
        }
    }

    public static void write(Parcel dest, Integer integer) {
        if (isObjectWritable(dest, integer)) {
            dest.writeInt(integer);
        }
    }

    public static Integer readInteger(Parcel source) {
        // The ternary mixes an int with null, so the int is boxed to Integer, and a null flag
        // yields null without unboxing.
        return isObjectReadable(source) ? source.readInt() : null;
    }

    public static Date readDate(Parcel source) {
        return isObjectReadable(source) ? new Date(source.readLong()) : null;
    }

    public static <T extends Enum<T>> void write(Parcel dest, Enum<T> enu) {

        String name = null;

        if (enu != null) {
            name = enu.name();
        }

        // The enum is stored by its name through the String write, null flag included, so a null
        // enum reads back as null.
        write(dest, name);
    }

    public static <T extends Enum<T>> T readEnum(Parcel source, Class<T> clazz) {

        String name = readString(source);

        // Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of
        // clazz, for example after a constant was renamed.
        return name != null ? Enum.valueOf(clazz, name) : null;
    }

    public static void write(Parcel dest, Boolean bool) {
        if (isObjectWritable(dest, bool)) {
            dest.writeByte(bool ? DATA_BOOLEAN_TRUE : DATA_BOOLEAN_FALSE);
        }
    }

    public static Boolean readBoolean(Parcel source) {

        Boolean result = null;

        if (isObjectReadable(source)) {
            // Only the byte 1 reads as true; any other byte reads as false.
            result = source.readByte() == DATA_BOOLEAN_TRUE;
        }

        return result;
    }

    public static void write(Parcel dest, Float flt) {
        if (isObjectWritable(dest, flt)) {
            dest.writeFloat(flt);
        }
    }

    public static Float readFloat(Parcel source) {
        return isObjectReadable(source) ? source.readFloat() : null;
    }

    public static void write(Parcel dest, Double dbl) {
        if (isObjectWritable(dest, dbl)) {
            dest.writeDouble(dbl);
        }
    }

    public static Double readDouble(Parcel source) {
        return isObjectReadable(source) ? source.readDouble() : null;
    }

    public static void writeIntegerList(Parcel dest, List<Integer> valueTypeList) {

        if (valueTypeList == null) {

            // -1 marks a null list. An empty list writes 0 and reads back as an empty, non-null
            // list.
            dest.writeInt(DATA_LIST_NULL);

        } else {

            dest.writeInt(valueTypeList.size());

            for (Integer currentValueType : valueTypeList) {

                // Each element carries its own null flag, so null entries survive the round trip.
                write(dest, currentValueType);
            }
        }
    }

    public static List<Integer> readIntegerList(Parcel source) {

        int n = source.readInt();

        List<Integer> valueTypeList = null;

        if (n != DATA_LIST_NULL) {

            valueTypeList = new ArrayList<Integer>();

            for (int i = 0; i < n; i++) {

                // readInteger consumes the flag and value that write(Parcel, Integer) produced for
                // each element, which keeps this loop in step with writeIntegerList.
                valueTypeList.add(readInteger(source));
            }
        }

        return valueTypeList;
    }

    public static void writeStringList(Parcel dest, List<String> stringList) {

        if (stringList == null) {

            dest.writeInt(DATA_LIST_NULL);

        } else {

            dest.writeInt(stringList.size());

            for (String currentString : stringList) {

                write(dest, currentString);
            }
        }
    }

    public static List<String> readStringList(Parcel source) {

        int n = source.readInt();

        List<String> stringList = null;

        if (n != DATA_LIST_NULL) {

            stringList = new ArrayList<String>();

            for (int i = 0; i < n; i++) {

                stringList.add(readString(source));
            }
        }

        return stringList;
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel dest, List<T> list, int flags) {

        if (list == null) {

            dest.writeInt(DATA_LIST_NULL);

        } else {

            dest.writeInt(list.size());

            for (T element : list) {

                // These elements get no flag from this class; each goes straight to
                // Parcel.writeParcelable. readParcelableList reads them back with readParcelable
                // in the same order.
                dest.writeParcelable(element, flags);
            }
        }
    }

    public static <T extends Parcelable> List<T> readParcelableList(Parcel source, Class<T> clazz) {

        int n = source.readInt();

        List<T> list = null;

        if (n != DATA_LIST_NULL) {

            list = new ArrayList<T>();

            for (int i = 0; i < n; i++) {

                list.add(source.readParcelable(clazz.getClassLoader()));
            }
        }

        return list;
    }

    // ********** HELPER METHODS

    /*
        Parcel has no way of telling whether a nullable value was written,
        so a null/not-null flag byte is written before each value.
     */
    private static boolean isObjectWritable(Parcel destination, Object object) {

        boolean result = true;

        if (object != null) {

            destination.writeByte(FLAG_NOT_NULL);

        } else {

            destination.writeByte(FLAG_NULL);
            result = false;
        }

        return result;
    }

    private static boolean isObjectReadable(Parcel source) {
        // Consumes exactly one byte, so it must be called at the position where a flag was
        // written. Any value other than 1 is treated as null.
        return source.readByte() == FLAG_NOT_NULL;
    }

    // ********** CONSTANTS

    private static final int DATA_LIST_NULL = -1;

    private static final byte DATA_BOOLEAN_FALSE = 0;
    private static final byte DATA_BOOLEAN_TRUE = 1;

    private static final byte FLAG_NULL = 0;
    private static final byte FLAG_NOT_NULL = 1;
}
