/*
 * Gson deserializer that turns a JSON string into an AllergenType by upper-casing the string and
 * passing it to AllergenType.fromType.
 */
package com.ixtafen.mcdonalds.android.helpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixtafen.mcdonalds.database.beans.product.AllergenType;

import java.lang.reflect.Type;
import java.util.Locale;

public class AllergenTypeDeserializer implements JsonDeserializer<AllergenType> {
    @Override
    public AllergenType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Locale.US keeps the upper-casing independent of the device locale, so a letter such as i
        // maps to the same capital on every device.
        return AllergenType.fromType(json.getAsString().toUpperCase(Locale.US));
    }
}
