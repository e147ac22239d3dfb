/*
 * Shows the message passed in its launch intent and finishes with RESULT_OK when next is tapped;
 * it injects nothing, so onCreate goes straight to the layout.
 */
package com.ixtafen.mcdonalds.android.ui.activity.gifting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

/**
 * Startup screen telling why a gifted coupon could not be received.
 */
public class GiftedCouponErrorActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String EXTRA_MESSAGE = "message";

    /**
     * The caller writes the message text; this screen only displays it as given.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String message) {
        Intent intent = new Intent(activity, GiftedCouponErrorActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifted_coupon_error);

        ((TextView) findViewById(R.id.gifted_coupon_error_message)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        findViewById(R.id.gifted_coupon_error_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the next button has this listener, so any click ends the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
