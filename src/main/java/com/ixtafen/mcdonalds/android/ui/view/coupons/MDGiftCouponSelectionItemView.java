/*
 * A row view for picking a user to receive a gift coupon. It shows the user's name in upper case
 * and a photo loaded by Universal Image Loader, with a frame animation while the photo loads. A
 * checkmark and background color show whether the row is checked. setValues fills everything from
 * the model, and an inactive row gets gray text plus a disabled background that overrides the
 * checked or unchecked color.
 */
package com.ixtafen.mcdonalds.android.ui.view.coupons;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;

import java.util.Locale;

public class MDGiftCouponSelectionItemView extends RelativeLayout {

    private View                  mLayout;
    private ImageView             mPhoto;
    private ImageView             mBackground;
    private ImageView             mCheckmark;
    private TextView              mName;
    private MDFacebookUserModel mItem;
    private ImageLoader           mImageLoader;

    public MDGiftCouponSelectionItemView(Context context) {
        super(context);
        init();
    }

    public MDGiftCouponSelectionItemView(Context context, AttributeSet  attrs) {
        super(context, attrs);
        init();
    }

    public MDGiftCouponSelectionItemView(Context context, AttributeSet  attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * With attachToRoot set to true, inflate returns this view, so the child lookups search the
     * newly attached layout. Every constructor runs this before setValues can be used.
     */
    private void init() {
        final LayoutInflater inflater;
        inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayout = inflater.inflate(R.layout.view_gift_coupon_selection_view, this, true);
        mPhoto = (ImageView)mLayout.findViewById(R.id.selection_item_image);
        mName = (TextView)mLayout.findViewById(R.id.selection_item_name);
        mCheckmark = (ImageView)mLayout.findViewById(R.id.selection_item_checkmark);
        mBackground = (ImageView)mLayout.findViewById(R.id.selection_item_background);
    }

    /**
     * item and its name must not be null. check or uncheck sets the background first, and the
     * inactive branch then repaints it, so an inactive row never shows the selected color.
     */
    public void setValues(MDFacebookUserModel item,boolean bActive) {

        mItem = item;

            mName.setText(item.getName().toUpperCase(Locale.getDefault()));


            // The requested picture size is 100 dp converted to pixels, for example 300 px at
            // density 3.0.
            int dpSize = convertDiptoPx(100);
            mPhoto.setScaleType(ImageView.ScaleType.CENTER);
            // The placeholder is cast to AnimationDrawable and started, so view_loading_animation
            // must be an animation-list. displayImage later replaces it with the loaded picture.
            mPhoto.setImageResource(R.drawable.view_loading_animation);
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) mPhoto.getDrawable();
            frameAnimation.start();

            ImageResizeListener imageLoadingListener = new ImageResizeListener();
            ImageLoader.getInstance().displayImage(mItem.getPictureURLString(new Point(dpSize, dpSize)), mPhoto, imageLoadingListener);


            if (item.isChecked()) {
                //selected User
                this.check();
            }
            else {
                //non selected User
                this.uncheck();
            }

            // Text color is green for active rows and gray for inactive ones.
            if(getResources() != null) {
                if(bActive) {
                    mName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_green));
                }
                else {
                    mName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_gray_overlayed));
                    mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_disabled));
                }
            }
    }

	/*
     * on item selected
	 */

    private void check() {
        mCheckmark.setVisibility(VISIBLE);
        mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_selected));

    }

	/*
	 * on item not selected
	 */

    private void uncheck() {
        mCheckmark.setVisibility(GONE);
        mBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_deselected));
    }

    /**
     * Converts dp to pixels using the display density, truncated to an int, so 100 dp at density
     * 2.0 gives 200. Without resources it returns the dp value unchanged.
     */
    public int convertDiptoPx(int sizeInDp) {
        int myPx = sizeInDp;
        if(getResources() != null)
            myPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, getResources().getDisplayMetrics());

        return myPx;
    }
}
