/*
 * Looks up the gifted coupon by the ID in its launch intent, after the coupon manager has been
 * injected. When a coupon is found, it fills the title with the sender, then shows the message and
 * the coupon image. The next button returns RESULT_OK.
 */
package com.ixtafen.mcdonalds.android.ui.activity.gifting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;

import javax.inject.Inject;

/**
 * Startup screen for a coupon a friend has gifted: who sent it, their message and the coupon.
 */
public class GiftedCouponActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String EXTRA_GIFTED_ID = "giftedId";

    @Inject
    MDCouponManager couponManager;

    /**
     * The gifted ID is the only extra; the coupon itself is fetched in onCreate.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String giftedId) {
        Intent intent = new Intent(activity, GiftedCouponActivity.class);
        intent.putExtra(EXTRA_GIFTED_ID, giftedId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_gifted_coupon);

        MDCoupon coupon = couponManager.findCouponByGiftedId(getIntent().getStringExtra(EXTRA_GIFTED_ID));
        // If no coupon matches the ID, the views keep their layout content and only the next
        // button does anything.
        if (coupon != null) {
            ((TextView) findViewById(R.id.gifted_coupon_title)).setText(getString(R.string.gifted_coupon_title, coupon.getGiftedBy()));
            ((TextView) findViewById(R.id.gifted_coupon_message)).setText(coupon.getGiftedCopy());
            ImageLoader.getInstance().displayImage(coupon.getCouponImage(), (ImageView) findViewById(R.id.gifted_coupon_image));
        }
        findViewById(R.id.gifted_coupon_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only click listener is on the next button, so RESULT_OK is returned even when no
        // coupon was found.
        setResult(RESULT_OK);
        finish();
    }
}
