/*
 * Hosts a feedback flow in one fragment container under a dismiss bar, with the action bar hidden.
 * The first feedback fragment is added only on a fresh start, because after recreation the
 * fragment manager restores whichever fragment was showing. openFeedbackForm swaps in the form
 * fragment. The back key and the dismiss bar both lead to dismiss.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.fragment.feedback.MDFeedbackFormFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.feedback.MDFeedbackFragment;
import com.ixtafen.mcdonalds.android.ui.view.DismissView;

public class MDFeedbackActivity extends AppCompatActivity implements DismissView.DismissViewListener {

    DismissView dismissView;

    public static Intent newInstance(Context context) {
        return new Intent(context, MDFeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().hide();
        if (savedInstanceState == null) {
            setupInitialFragment();
        }
        findViews();
        setListeners();
    }

    private void setupInitialFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, MDFeedbackFragment.newInstance()).commit();
    }

    private void findViews() {
        dismissView = (DismissView) findViewById(R.id.dismiss_view_feedback);
        dismissView.setTitle(R.string.feedback_title);
    }

    private void setListeners() {
        dismissView.setDismissViewListener(this);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    public void openFeedbackForm() {
        // Replaces the current fragment and records no back-stack entry, so the first fragment is
        // destroyed and back still closes the whole screen through onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MDFeedbackFormFragment.newInstance()).commit();
    }

    @Override
    public void dismiss() {
        finish();
        // Runs after finish so that the closing screen slides off downward, with no enter
        // animation (0) for the screen beneath it.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
