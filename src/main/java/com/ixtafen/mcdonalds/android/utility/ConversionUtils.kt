/*
 * Converts between px and dp using the system display density, which is read again on each call.
 */
package com.ixtafen.mcdonalds.android.utility

import android.content.res.Resources

class ConversionUtils {
    companion object {
        @JvmStatic fun pxToDp(px: Float): Float {
            return px / Resources.getSystem().displayMetrics.density
        }

        @JvmStatic fun dpToPx(dp: Float): Float {
            // A density of 3.0 turns 80 dp into 240 px.
            return dp * Resources.getSystem().displayMetrics.density
        }
    }
}
