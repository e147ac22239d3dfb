/*
 * Stands in for the storage of the app's backend: the content documents, credentials, image
 * styles and loyalty assets, seeded from the files in data/, and the verifications it records.
 */
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data files keep each fact once: a product or extra names its allergens as {id: type} and
 * its nutrition values as {nutrient id: portion}, a product or menu its category by id only. The
 * store expands them into the shapes the app reads.
 */
public final class BackendStore {

    private static final String[] DOCUMENTS = {"restaurants", "facilitiesv2", "allergens", "configuration",
            "categories", "assortment", "menus", "products", "extras", "news"};

    private final Map<String, JsonElement> documents = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private final JsonArray imageStyles = read("images.json").getAsJsonArray();
    private final JsonObject access = read("access.json").getAsJsonObject();
    private final List<JsonObject> verifications = new CopyOnWriteArrayList<>();

    BackendStore() {
        for (String name : DOCUMENTS) {
            documents.put(name, read(name + ".json"));
        }
        JsonObject nutrients = read("nutrients.json").getAsJsonObject();
        Map<Integer, JsonObject> allergens = new HashMap<>();
        for (JsonElement allergen : documents.get("allergens").getAsJsonArray()) {
            allergens.put(allergen.getAsJsonObject().get("id").getAsInt(), allergen.getAsJsonObject());
        }
        Map<Integer, String> categories = new HashMap<>();
        for (JsonElement category : documents.get("categories").getAsJsonArray()) {
            categories.put(category.getAsJsonObject().get("id").getAsInt(), category.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement element : documents.get("products").getAsJsonArray()) {
            JsonObject product = element.getAsJsonObject();
            product.addProperty("category", categories.get(product.get("category_id").getAsInt()));
            product.add("allergens", allergens(product.getAsJsonObject("allergens"), allergens));
            for (JsonElement option : product.getAsJsonArray("options")) {
                option.getAsJsonObject().add("nutritions", nutritions(option.getAsJsonObject().getAsJsonObject("nutritions"), nutrients));
            }
        }
        for (JsonElement menu : documents.get("menus").getAsJsonArray()) {
            menu.getAsJsonObject().addProperty("category", categories.get(menu.getAsJsonObject().get("category_id").getAsInt()));
        }
        for (JsonElement element : documents.get("extras").getAsJsonArray()) {
            JsonObject extra = element.getAsJsonObject();
            extra.add("allergens", allergens(extra.getAsJsonObject("allergens"), allergens));
            extra.add("nutritions", nutritions(extra.getAsJsonObject("nutritions"), nutrients));
        }
        for (JsonElement document : documents.values()) {
            collectImages(document);
        }
    }

    /** The document GET api/{name} answers with, or null. */
    JsonElement document(String name) {
        return documents.get(name);
    }

    /** The Authorization header the content API accepts: Basic over "user:password". */
    String authorization() {
        String credential = access.get("user").getAsString() + ":" + access.get("password").getAsString();
        return "Basic " + Base64.getEncoder().encodeToString(credential.getBytes(StandardCharsets.UTF_8));
    }

    String verificationKey() {
        return access.get("verificationKey").getAsString();
    }

    String verificationCode() {
        return access.get("verificationCode").getAsString();
    }

    /** The verification requests accepted so far, each its JSON body, oldest first. */
    public List<JsonObject> verifications() {
        return verifications;
    }

    /** True for the public ids the documents name as an image. */
    boolean hasImage(String publicId) {
        return images.contains(publicId);
    }

    /**
     * The first style in images.json whose "match" pattern matches the public id. A style without
     * a colour is a facility's: it takes the facility's own colour (its place in facilitiesv2 on
     * the colour wheel) and the facility's name as its word.
     */
    JsonObject imageStyle(String publicId) {
        for (JsonElement element : imageStyles) {
            JsonObject style = element.getAsJsonObject().deepCopy();
            if (publicId.matches(style.get("match").getAsString())) {
                JsonArray facilities = documents.get("facilitiesv2").getAsJsonArray();
                for (int i = 0; i < facilities.size() && !style.has("color"); i++) {
                    JsonObject facility = facilities.get(i).getAsJsonObject();
                    if (facility.toString().contains("\"" + publicId + "\"")) {
                        int rgb = Color.HSBtoRGB((float) i / facilities.size(), 0.85f, 0.7f) & 0xFFFFFF;
                        style.addProperty("color", String.format("#%06X", rgb));
                        style.addProperty("word", facility.get("name").getAsString());
                    }
                }
                return style;
            }
        }
        throw new IllegalStateException("no style for " + publicId);
    }

    /** The loyalty events XML of that name, or null. */
    byte[] loyaltyXml(String name) throws IOException {
        InputStream in = BackendStore.class.getResourceAsStream("data/loyalty/" + name + ".xml");
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toByteArray();
    }

    private static JsonArray allergens(JsonObject types, Map<Integer, JsonObject> allergens) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> type : types.entrySet()) {
            JsonObject allergen = allergens.get(Integer.valueOf(type.getKey())).deepCopy();
            allergen.add("type", type.getValue());
            result.add(allergen);
        }
        return result;
    }

    private static JsonArray nutritions(JsonObject portions, JsonObject nutrients) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> portion : portions.entrySet()) {
            JsonObject nutrition = nutrients.getAsJsonObject(portion.getKey()).deepCopy();
            nutrition.addProperty("id", Integer.valueOf(portion.getKey()));
            nutrition.add("portion", portion.getValue());
            result.add(nutrition);
        }
        return result;
    }

    private void collectImages(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                collectImages(child);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                if (member.getKey().startsWith("image") && member.getValue().isJsonPrimitive()) {
                    images.add(member.getValue().getAsString());
                }
                collectImages(member.getValue());
            }
        }
    }

    private static JsonElement read(String name) {
        return new JsonParser().parse(new InputStreamReader(
                BackendStore.class.getResourceAsStream("data/" + name), StandardCharsets.UTF_8));
    }
}
