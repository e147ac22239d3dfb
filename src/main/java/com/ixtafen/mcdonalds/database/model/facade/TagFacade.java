/*
 * Manages tags in one of two tables, chosen by the TagType given at construction, so one class
 * serves both local and remote tags. Tags are matched by name for deletes and existence checks,
 * and replaceTags swaps the whole table content for a new list. Instances are built by hand with
 * their cursor helper rather than injected.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;

import com.ixtafen.mcdonalds.database.beans.tag.Tag;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.TagCursorHelper;

import java.util.List;

public class TagFacade extends FacadeBase<Tag> {
    private TagCursorHelper cursorHelper;
    private TagType tagType;

    public TagFacade(TagType tagType, TagCursorHelper cursorHelper) {
        this.tagType = tagType;
        this.cursorHelper = cursorHelper;
    }

    public void deleteTag(Context context, Tag tag) {
        String clause = "name = ?";
        String[] arg = {String.valueOf(tag.getName())};
        deleteItem(context, clause, arg);
    }

    public void replaceTags(Context context, List<Tag> tags) {
        // Clearing before inserting leaves only the given tags in the table.
        deleteAll(context);
        insertListItem(context, tags);
    }

    @Override
    public BaseCursorHelper<Tag> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public boolean exist(Context context, Tag tag) {
        String clause = "name = ?";
        String[] arg = {String.valueOf(tag.getName())};
        return query(context, clause, arg, null).size() > 0;
    }

    @Override
    public String getTableName() {
        String tableName = null;
        // LOCAL maps to "LocalTag" and REMOTE maps to "RemoteTag". A null tagType makes the switch
        // throw a NullPointerException.
        switch (tagType) {
            case LOCAL:
                tableName = "LocalTag";
                break;
            case REMOTE:
                tableName = "RemoteTag";
                break;
        }
        return tableName;
    }

    public enum TagType {
        LOCAL,
        REMOTE
    }
}
