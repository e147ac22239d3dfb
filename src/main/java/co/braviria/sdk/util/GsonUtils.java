/*
 * Keeps three shared Gson instances, all built once when the class loads: a plain one and two
 * whose Date adapter differs only in the form it writes. Callers choose the written form through
 * getDateGson. Reading accepts both forms in either instance, because the parser is picked by the
 * length of the text.
 */
package co.braviria.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * The Gson instances the SDK talks to the platform with. Dates are written in UTC as
 * "yyyy-MM-dd'T'HH:mm:ss'Z'", or as "yyyy-MM-dd" where the platform takes a date only; either form
 * is read back.
 */
public class GsonUtils {

    /**
     * Default Gson with no adapter registered here, for payloads that need no special Date
     * handling.
     */
    private static final Gson sSimpleGson = new Gson();
    private static final Gson sDateTimeGson = createDateGson(false);
    private static final Gson sDateOnlyGson = createDateGson(true);

    public static Gson getSimpleGson() {
        return sSimpleGson;
    }

    public static Gson getDateGson(boolean dateOnly) {
        return dateOnly ? sDateOnlyGson : sDateTimeGson;
    }

    private static Gson createDateGson(final boolean dateOnly) {
        // nullSafe wraps the adapter, so a null Date is written as JSON null and a JSON null reads
        // back as null without reaching read.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                    @Override
                    public void write(JsonWriter out, Date date) throws IOException {
                        // dateOnly is captured from createDateGson, so each instance always writes
                        // one fixed form. A formatter is asked for on every call rather than kept
                        // in the adapter.
                        out.value(dateOnly
                                ? DateTimeUtils.createDateFormatter().format(date)
                                : DateTimeUtils.createDateTimeFormatterUTC().format(date));
                    }

                    @Override
                    public Date read(JsonReader in) throws IOException {
                        String text = in.nextString();
                        try {
                            // Chooses the parser by length. Text longer than the DATE_FORMAT
                            // pattern is parsed as a UTC date-time, and text of that length or
                            // shorter is parsed as a date only, in either instance.
                            return text.length() > DateTimeUtils.DATE_FORMAT.length()
                                    ? DateTimeUtils.createDateTimeFormatterUTC().parse(text)
                                    : DateTimeUtils.createDateFormatter().parse(text);
                        } catch (ParseException e) {
                            // Rethrown as Gson's JsonSyntaxException with the bad text as its
                            // message. Callers of fromJson therefore see a Gson exception instead
                            // of the checked ParseException.
                            throw new JsonSyntaxException(text, e);
                        }
                    }
                }.nullSafe())
                .create();
    }
}
