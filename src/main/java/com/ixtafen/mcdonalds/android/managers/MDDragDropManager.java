/*
 * One shared instance keeps the Activity last set by init. startDragging passes that Activity to
 * the system as the local state of each drag.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.app.Activity;
import android.content.ClipData;
import android.view.View;

/**
 * Starts the drag of a product to the order list. The activity that shows the products is handed
 * to the drop target as the drag's local state.
 */
public class MDDragDropManager {

    public static final MDDragDropManager sharedInstance = new MDDragDropManager();

    private Activity activity;

    private MDDragDropManager() {
    }

    /**
     * Must be called before startDragging, because the Activity passed here is used for every
     * later drag until init is called again.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * Drags a shadow of the view, with the text as the drag's clip data.
     */
    @SuppressWarnings("deprecation")
    public void startDragging(View view, String text) {
        ClipData data = ClipData.newPlainText(text, text);
        // Uses the deprecated View.startDrag, hence the suppression. The drop target reads the
        // text back from the clip's first item. Flags 0 keep the drag within this app.
        view.startDrag(data, new View.DragShadowBuilder(view), activity, 0);
    }
}
