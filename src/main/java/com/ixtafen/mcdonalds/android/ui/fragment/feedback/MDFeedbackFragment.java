/*
 * Fragment that inflates the feedback introduction and passes the start button's tap to its
 * activity's openFeedbackForm.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.MDFeedbackActivity;

/**
 * First page of the feedback screen: an introduction whose button opens the feedback form.
 */
public class MDFeedbackFragment extends Fragment implements View.OnClickListener {

    public static Fragment newInstance() {
        return new MDFeedbackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        // The fragment itself is the listener, and onClick does not check the id, since only this
        // button uses it.
        rootView.findViewById(R.id.feedback_start).setOnClickListener(this);
        return rootView;
    }

    /**
     * Works only when the host is MDFeedbackActivity, because getActivity is cast to it.
     */
    @Override
    public void onClick(View v) {
        ((MDFeedbackActivity) getActivity()).openFeedbackForm();
    }
}
