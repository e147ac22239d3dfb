/*
 * Small ribbon fragment that invites the user to give feedback. Tapping the ribbon records a
 * seen-feedback tag and opens MDFeedbackActivity with a slide-in transition; tapping close hands
 * dismissal to the listener given to newInstance. Dependencies are injected in onActivityCreated,
 * after onCreateView has already wired the clicks, and a ribbon impression is logged there.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.activity.MDFeedbackActivity;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import javax.inject.Inject;

public class MDFeedbackPopupFragment extends Fragment implements View.OnClickListener {

    public interface MDFeedbackListener {
        void dismiss();
    }

    @Inject
    TagManager tagManager;

    @Inject
    MDActivityTracking activityTracking;

    /**
     * Kept only in a field and not in the arguments, so a fragment recreated by the system has no
     * listener and the close tap does nothing.
     */
    private MDFeedbackListener feedbackListener;

    private View openFeedback;

    private View closePopup;

    public static Fragment newInstance(MDFeedbackListener listener) {
        MDFeedbackPopupFragment ret = new MDFeedbackPopupFragment();
        ret.setFeedbackListener(listener);
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback_popup, container, false);

        findViews(rootView);
        setListeners();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here, so tagManager and activityTracking are set before the impression
        // call below, and they are null during onCreateView.
        MDApplication.getApplicationComponent(getActivity()).inject(this);

        activityTracking.pageImpression("FeedbackRibbonImpression");
    }

    private void findViews(View rootView) {
        closePopup = rootView.findViewById(R.id.feedback_close);
        openFeedback = rootView.findViewById(R.id.feedback_popup);
    }

    private void setListeners() {
        openFeedback.setOnClickListener(this);
        closePopup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == openFeedback) {
            openFeedbackActivity();
        } else if(v == closePopup) {
            closeFeedbackPopup();
        }
    }

    private void closeFeedbackPopup() {
        if (feedbackListener != null) {
            feedbackListener.dismiss();
        }
    }

    private void openFeedbackActivity() {
        // Guards getActivity and startActivity, which need the fragment to be attached.
        if(isAdded()) {
            tagManager.addStaticTag(R.string.seenFeedback);
            startActivity(MDFeedbackActivity.newInstance(getActivity()));
            // Both calls set the pending transition for the activity just started; the later
            // call's pair of animations is the one left in effect.
            getActivity().overridePendingTransition(R.anim.slide_in_top_long, 0);
            getActivity().overridePendingTransition(R.anim.slide_in_top_slow, R.anim.nothing);
        }
    }

    public void setFeedbackListener(MDFeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }
}
