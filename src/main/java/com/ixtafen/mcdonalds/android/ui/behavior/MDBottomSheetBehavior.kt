/*
 * Lets an expanded sheet leave short vertical drags to its child views. Each ACTION_DOWN stores
 * its screen Y in yStart, and a move that stays within the threshold returns false before the base
 * behavior sees it. All other events and states go to BottomSheetBehavior.
 */
package com.ixtafen.mcdonalds.android.ui.behavior

import android.content.Context
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.ixtafen.mcdonalds.android.utility.ConversionUtils

class MDBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This is in pixels, using the system density read once at construction, so a density of 2.0
     * gives 160.
     */
    private val threshold = ConversionUtils.dpToPx(80f)
    private var yStart: Float = 0F

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // While expanded, vertical moves shorter than the threshold are left to the child views
        if (state == STATE_EXPANDED) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    yStart = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, with a threshold of 160, a touch down at 500 that moves to 560
                    // travels 60, so the event is not intercepted.
                    if (Math.abs(event.rawY - yStart) < threshold) return false
                }
            }
        }

        return super.onInterceptTouchEvent(parent, child, event)
    }
}
