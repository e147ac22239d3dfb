/*
 * Dims the content behind a menu with a black overlay whose strength follows an opacity value.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MenuUnderlayView extends View {

    public MenuUnderlayView(Context context) {
        super(context);
    }

    public MenuUnderlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuUnderlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void changeOpacity( float opacity ) {
        if( opacity > 0 ) {
            // Opacity 1 gives alpha 128 and 0.5 gives 64, so the color 0x40000000 is black at a
            // quarter strength; only the alpha byte is set, so the color stays black.
            int alpha = (int)( 128.0f * opacity );
            setVisibility( VISIBLE );
            this.setBackgroundColor( alpha << 24 );
        } else {
            setVisibility( GONE );
            this.setBackgroundColor( 0 );
        }
    }

}
