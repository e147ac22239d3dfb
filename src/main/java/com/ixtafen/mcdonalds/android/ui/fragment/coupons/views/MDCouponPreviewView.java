/*
 * Shows a time-limited preview overlay on a coupon and, when tapped, opens a linked news article
 * on the home screen. The caller sets the coupon and then calls updateView, which decides
 * visibility and overlay text. A click anywhere on the frame calls openPreview, which re-checks
 * the same date window before navigating.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponExtendedData;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.utility.DateUtility;

public class MDCouponPreviewView extends FrameLayout implements View.OnClickListener {

    MDCoupon coupon;

    private TextView overlayText;

    /**
     * Only stores the reference; call updateView afterwards to refresh the visibility and the
     * text.
     */
    public void setCoupon(MDCoupon coupon) {
        this.coupon = coupon;
    }

    public MDCouponPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        overlayText = (TextView) findViewById(R.id.coupon_overlay_text);

        //Listeners
        setOnClickListener(this);
    }

    public void updateView() {
        // With a null coupon nothing changes, so the view keeps whatever visibility it had before.
        if (coupon != null) {
            MDCouponExtendedData.PreviewOverlay overlay = coupon.getPreviewOverlayData();

            // The start and end strings go to DateUtility.isActive with a day-month-year pattern;
            // a missing overlay or an inactive window hides the whole view.
            if ((overlay != null) && DateUtility.isActive(overlay.getPreviewStart(), overlay.getPreviewEnd(), "dd-MM-yyyy")) {
                setVisibility(VISIBLE);

                overlayText.setText(overlay.getPreviewText());
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The boolean from openPreview is ignored, so a tap that cannot navigate has no effect.
        openPreview();
    }

    /**
     * Returns true only when the overlay exists, its window is active, its news ID is 0 or more,
     * and the context is an MDHomeActivity; in every other case it returns false without
     * navigating.
     */
    public boolean openPreview() {
        MDCouponExtendedData.PreviewOverlay overlay = coupon.getPreviewOverlayData();

        //Open news article
        if ((overlay != null) && DateUtility.isActive(overlay.getPreviewStart(), overlay.getPreviewEnd(), "dd-MM-yyyy") && (overlay.getPreviewNewsID() > -1) && (getContext() instanceof MDHomeActivity)) {
            ((MDHomeActivity) getContext()).returnToHomeAndOpenNewsItem(overlay.getPreviewNewsID());
            return true;
        }
        return false;
    }
}
