/*
 * Shows nutrition data in a side panel over a dimmed underlay, driven by view animations. onResume
 * slides the panel in and animates the underlay, filling the panel with the order product given to
 * setOrderProduct. A tap on the underlay slides the panel out and animates the underlay back.
 * mExpanded changes only after each slide animation has ended.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.view.component.MenuUnderlayView;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductNutritionView;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;

import javax.inject.Inject;

public class ProductNutritionDataFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by injection in onActivityCreated, which runs before onResume reads it.
     */
    @Inject
    MDActivityTracking activityTracking;

    private RelativeLayout mLayout;
    private MenuUnderlayView mBlackUnderlay;
    private ProductNutritionView mSideModuleContainer;

    /**
     * Becomes true when the slide-in ends and false when the slide-out ends, and stays unchanged
     * while either animation is running.
     */
    private boolean mExpanded;

    private OrderProduct orderProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_product_nutrition, container, false);
        assert mLayout != null;

        mBlackUnderlay = (MenuUnderlayView) mLayout.findViewById(R.id.view_product_nutrition_underlay);
        // The underlay starts at half opacity, and the animation started in onResume raises it to
        // full opacity once it ends.
        mBlackUnderlay.changeOpacity(.5f);

        mSideModuleContainer = (ProductNutritionView) mLayout.findViewById(R.id.view_product_nutrition_side);
        return mLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MDApplication.getApplicationComponent(getActivity()).inject(this);
    }

    @Override
    public void onPause() {
        mSideModuleContainer.cleanup();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setOrderProduct must be called before the fragment resumes; otherwise the page
        // impression is skipped and updateContent receives null.
        if (orderProduct != null) {
            String pageName = "ProductNutritionView_" + orderProduct.getProduct().name;
            activityTracking.pageImpression(pageName);
        }
        expandOut();
        fadeOut();
    }

    public void setOrderProduct(OrderProduct orderProduct) {
        this.orderProduct = orderProduct;
    }

    /**
     * Method to collapse the product nutrition data view of the layout.
     */
    public void collapseIn() {
        Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_slide_out_left);
        if (inAnim != null) {
            // The 750 ms duration replaces whatever the animation resource declares, and
            // fill-after keeps the panel at its end position once the animation stops.
            inAnim.setDuration(750);
            inAnim.setFillAfter(true);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mExpanded = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mSideModuleContainer.startAnimation(inAnim);
        }
    }

    public void fadeIn() {
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_fade_out_left);
        // Uses the same 750 ms duration, so the underlay and the panel move together.
        fadeIn.setDuration(750);
        fadeIn.setFillAfter(true);
        mBlackUnderlay.startAnimation(fadeIn);
    }

    /**
     * Method to show the product nutrition data view of the layout.
     */
    public void expandOut() {
        Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_slide_in_right);
        inAnim.setDuration(750);
        inAnim.setFillAfter(true);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel content is refreshed as the slide begins, and its progress bars start
                // only once the panel is fully in place.
                mSideModuleContainer.updateContent(orderProduct);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSideModuleContainer.startProgressbars();
                mExpanded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSideModuleContainer.startAnimation(inAnim);
    }

    public void fadeOut() {
        // The underlay becomes clickable only here, so a tap can close the panel only after it has
        // been opened.
        mBlackUnderlay.setOnClickListener(this);
        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.menu_fade_in_right);
        fadeOut.setDuration(750);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBlackUnderlay.changeOpacity(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBlackUnderlay.startAnimation(fadeOut);
    }

    @Override
    public void onClick(View view) {
        // The listener is removed first, so repeated taps cannot restart the closing animations
        // before the next onResume attaches it again.
        mBlackUnderlay.setOnClickListener(null);
        collapseIn();
        fadeIn();
    }

    public boolean isExpanded() {
        return mExpanded;
    }
}
