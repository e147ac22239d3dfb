package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

/**
 * Interface which enables the coupon rendering classes to have access to
 * the external dimension of the coupon view so they can use it. For example,
 * inner coupon views can position an element in different places depending on
 * the size of the overall coupon view.
 */
public interface CouponView {
	/**
	 * All values in pixels of the outer coupon view.
	 */
	int getCouponWidth();
	int getCouponHeight();
	int getCouponMarginTop();
}
