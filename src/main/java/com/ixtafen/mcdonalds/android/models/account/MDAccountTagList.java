/*
 * Keeps an account's consumer tags and converts them to and from a JSON array of tag names under
 * the "tagList" key. The list methods lock on the instance, while saveToJson serializes a copy
 * taken under that lock. loadFromJson builds a new list from the stored names and then installs it
 * through setTags. Product-prefixed names become MDProductConsumerTag, and the other names are
 * matched against the MDStaticConsumerTag constants.
 */
package com.ixtafen.mcdonalds.android.models.account;

import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDAccountTagList implements MDJSONSerializable {
    private static final String TAG_LIST = "tagList";

    private List<MDConsumerTag> tags = new ArrayList<>();

    public synchronized void addTag(MDConsumerTag tag) {
        tags.add(tag);
    }

    /**
     * Matching uses the tags' equals, so a name-only product tag removes a stored tag with the
     * same name.
     */
    public synchronized void removeTag(MDConsumerTag tag) {
        tags.remove(tag);
    }

    public synchronized boolean contains(MDConsumerTag tag) {
        return tags.contains(tag);
    }

    /**
     * Returns a snapshot, so callers can iterate while other threads add or remove tags.
     */
    public synchronized List<MDConsumerTag> getTagsCopy() {
        return new ArrayList<>(tags);
    }

    /**
     * Adopts the given list itself rather than a copy.
     */
    public synchronized void setTags(List<MDConsumerTag> tags) {
        this.tags = tags;
    }

    @Override
    public void saveToJson(JSONObject jsonObject) throws JSONException {
        List<MDConsumerTag> tagsCopy = getTagsCopy();

        JSONArray tagArray = new JSONArray();
        for(MDConsumerTag tag : tagsCopy) {
            tagArray.put(tag.getTagName());
        }

        jsonObject.put(TAG_LIST, tagArray);
    }

    @Override
    public void loadFromJson(JSONObject jsonObject) throws JSONException {
        JSONArray tagArray = jsonObject.getJSONArray(TAG_LIST);

        List<MDConsumerTag> newTagList = new ArrayList<>();

        for(int i = 0; i < tagArray.length(); i++) {
            String tagName = tagArray.getString(i);

            MDConsumerTag tag = null;
            // Product tags restored here carry no numeric id, so their equality compares names.
            if (!MDProductConsumerTag.isProductTag(tagName)) {
                for(MDStaticConsumerTag staticTag : MDStaticConsumerTag.values()) {
                    if (staticTag.getTagName().equals(tagName)) {
                        tag = staticTag;
                        break;
                    }
                }
            } else {
                tag = new MDProductConsumerTag(tagName);
            }

            // Drops duplicates by equals, so two product tags with the same name are stored once;
            // an unknown name is skipped.
            if (tag != null && !newTagList.contains(tag)) {
                newTagList.add(tag);
            }
        }

        setTags(newTagList);
    }
}
