/*
 * Feedback form screen: the user types free text, the send button becomes enabled once the text
 * changes, and a click sends the text through MDFeedbackManager while a loading dialog is shown.
 * On success the submit button is switched to its validated state, and when it reports
 * OnValidateFinished the form is hidden and the thank-you container is shown. On failure an error
 * dialog is chosen by exception type. onCreateView must find the views before the setup and
 * listener steps, because both use the fields that findViews fills.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.account.MDFeedbackManager;
import com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs.ProgressDialogFragment;
import com.ixtafen.mcdonalds.android.ui.view.component.ButtonSubmit;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

import java.net.SocketTimeoutException;

public class MDFeedbackFormFragment extends Fragment implements View.OnClickListener, ButtonSubmit.OnValidateListener, TextWatcher {

    EditText feedbackForm;

    ButtonSubmit feedbackSubmitButton;

    View containerThankYou;

    View containerForm;

    ScrollView scrollViewContainer;

    public static Fragment newInstance() {
        return new MDFeedbackFormFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback_form, container, false);

        findViews(rootView);
        setupViews();
        setListeners();

        return rootView;
    }

    private void findViews(View rootView) {
        feedbackForm = (EditText) rootView.findViewById(R.id.feedback_form);
        feedbackSubmitButton = (ButtonSubmit) rootView.findViewById(R.id.feedback_form_send);
        containerThankYou = rootView.findViewById(R.id.feedback_form_thank_you);
        containerForm = rootView.findViewById(R.id.feedback_form_container);
        scrollViewContainer = (ScrollView) rootView.findViewById(R.id.scrollView);
    }

    private void setupViews() {
        // Starts disabled; onTextChanged is the only place that changes this, and it only ever
        // enables the button.
        feedbackSubmitButton.setEnabled(false);

        feedbackForm.setTypeface(ResourcesCompat.getFont(getContext(), R.font.museo_slab300));

        feedbackForm.addTextChangedListener(this);

        // keep the parent from intercepting touches while the text field is being scrolled
        feedbackForm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == feedbackForm.getId()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Interception stays disallowed from the first touch event until ACTION_UP, so
                    // the parent ScrollView does not steal drags meant for the text field; masking
                    // the action removes the pointer-index bits.
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP: v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so scrolling
                // and cursor placement still work.
                return false;
            }
        });
    }

    private void setListeners() {
        feedbackSubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == feedbackSubmitButton) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // The dialog is shown on the child fragment manager, and the callback dismisses it on the
        // same manager.
        ProgressDialogFragment.showLoadingProgress(getChildFragmentManager());
        MDFeedbackManager.instance.sendFeedback(feedbackForm.getText().toString(), new MDCallback.SuccessException() {
            @Override
            public void completion(boolean success, Exception exception) {
                // The callback can arrive after the fragment is detached; isAdded guards the
                // fragment manager, getActivity and getString calls below.
                if (isAdded()) {
                    ProgressDialogFragment.dismissLoadingProgress(getChildFragmentManager());
                    if (success) {
                        // The validate listener is registered only after a successful send, so
                        // OnValidateFinished swaps in the thank-you view only in that case.
                        feedbackSubmitButton.setOnValidateListener(MDFeedbackFormFragment.this);
                        feedbackSubmitButton.setValidate();
                    } else {
                        // A socket timeout gets the no-network dialog with its own title, message
                        // and button; any other failure, including a null exception, gets the
                        // generic server error.
                        if (exception instanceof SocketTimeoutException) {
                            DialogManager.showErrorServer(getActivity(), getString(R.string.no_network_error_button), getString(R.string.no_network_error_title), getString(R.string.no_network_error_message), null);
                        } else {
                            DialogManager.showErrorServer(getActivity(), getString(R.string.error_server_issue), null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void OnValidateFinished() {
        // Guards against the validate callback arriving after the fragment has been detached.
        if (isAdded()) {
            containerForm.setVisibility(View.GONE);
            containerThankYou.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including deletions, so clearing the field leaves the button
        // enabled.
        feedbackSubmitButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
