package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.MDTypefaceSpan;
import com.ixtafen.mcdonalds.android.utility.SpannableUtility;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.beans.account.Profile;

import java.util.Calendar;
import java.util.Date;

/**
 * The back face of an active coupon. It shows the description, the conditions and the valid-until
 * date.
 */
public class MDCouponViewActiveBack extends MDCouponViewInnerView {

	private TextView descriptionView;
	private TextView detailsView;
	private TextView couponValidUntilView;
	
	
	public MDCouponViewActiveBack(final Context context) {
		
		super(context);
	}
	
	
	/**
	 * @see View#View(Context, AttributeSet)
	 */
	public MDCouponViewActiveBack(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
	}

	
	/**
	 * @see View#View(Context, AttributeSet, int)
	 */
	public MDCouponViewActiveBack(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void inject(final AppComponent appComponent) {
		
		appComponent.inject(this);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();
		// Find views
		this.descriptionView = (TextView)this.findViewById(R.id.coupon_description);
		this.detailsView = (TextView)this.findViewById(R.id.coupon_details);
		this.couponValidUntilView = (TextView) this.findViewById(R.id.coupon_valid);
	}


	@Override
	public void updateView() {

		super.updateView();
	}


	/**
	 * Fills the description, conditions and end date from the coupon
	 */
	public void refreshData() {
		if (this.descriptionView != null) {
			// This requires getCoupon() to be non-null. MDCouponViewActive only calls it after
			// setting a non-null coupon.
			this.descriptionView.setText(this.getCoupon().getDescription());
		}

		// Update other attributes
		this.setConditionsSpan(this.detailsView);
		this.setEndTime(this.couponValidUntilView);
	}


	/**
	 * Sets the conditions text with its emphasized parts
	 *
	 * @param couponDetails the text view for the conditions
	 */
	private void setConditionsSpan(final TextView couponDetails) {
		if(couponDetails != null) {

			// The free-coupon strings replace both the text and its first emphasized part. The two
			// extra emphasized parts are always applied.
			String text = getContext().getString(R.string.coupon_conditions);
			String emSpan = getContext().getString(R.string.coupon_conditions_emspan);
			if(this.coupon.isFree()) {

				emSpan = getContext().getString(R.string.coupon_conditions_free_emspan);
				text = getContext().getString(R.string.coupon_free_conditions);
			}

			final Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.museo_slab700);
			Spannable spannedDescription = new SpannableString(text);
			spannedDescription = SpannableUtility.getSpannable(spannedDescription, emSpan, new MDTypefaceSpan("", typeface));
			spannedDescription = SpannableUtility.getSpannable(spannedDescription, getContext().getString(R.string.coupon_conditions_emspan_1), new MDTypefaceSpan("", typeface));
			spannedDescription = SpannableUtility.getSpannable(spannedDescription, getContext().getString(R.string.coupon_conditions_emspan_2), new MDTypefaceSpan("", typeface));


			couponDetails.setText(spannedDescription);
		}
	}


	/**
	 * Sets the date until which the coupon is valid
	 *
	 * @param couponValidUntil the text view for the end date
	 */
	private void setEndTime(final TextView couponValidUntil) {


		if(couponValidUntil != null) {

			Date endDate = this.getCoupon().getEndDate();
			Calendar endDateCalendar = Calendar.getInstance();

			// With no end date, the calendar keeps the current time, so today's date is shown.
			if(endDate != null) {

				// set date
				endDateCalendar.setTimeInMillis(endDate.getTime());
			}

			// This is built but never read by anything below it.
			Calendar endToday = Calendar.getInstance();
			endToday.set(Calendar.HOUR_OF_DAY, endToday.getActualMaximum(Calendar.HOUR_OF_DAY));
			endToday.set(Calendar.MINUTE, endToday.getActualMaximum(Calendar.MINUTE));
			endToday.set(Calendar.SECOND, endToday.getActualMaximum(Calendar.SECOND));
			endToday.set(Calendar.MILLISECOND, endToday.getActualMaximum(Calendar.MILLISECOND));

			// birthday coupon
			if(this.coupon.isBirthday()) {

				Profile profile = this.profileFacade.getProfile(this.getContext());
				if (profile != null) {

					// A birthday coupon runs to seven days after the birthday, moved into the
					// current year. For example, a birthday of 3 May 1990 gives 10 May of this
					// year, and one of 28 December gives 4 January of the next. The profile's
					// birthday must be non-null.
					endDateCalendar.setTimeInMillis( profile.birthday.getTime() );
					endDateCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
					endDateCalendar.add(Calendar.DAY_OF_MONTH, 7);
				}
			}

			Time endTime = new Time();
			endTime.set(endDateCalendar.getTimeInMillis());

			// get actual endtime of coupon
			String date = endTime.format("%e ") + endTime.format("%b").replace(".", "").replace(",","").toLowerCase() + endTime.format(". %Y");

			couponValidUntil.setText(date);
		}
	}


	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		
		// Determine size
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		
		// The height is width times 0.9615384615384616, which is 25/26. For example, 520 px wide
		// gives 500 px tall.
		final double height = ((double) width) * 0.9615384615384616;
		
		// Set dimensions
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
		this.setMeasuredDimension(width, (int) height);
	}
}
