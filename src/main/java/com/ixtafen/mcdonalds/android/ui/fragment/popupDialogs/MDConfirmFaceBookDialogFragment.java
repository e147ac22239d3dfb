/*
 * Confirmation popup built on `MDAbstractDialogScreen`. Its content has an underlined privacy
 * button that opens `MDPrivacyActivity` with the `popupMode` extra set to true. Once the whole
 * view exists, a confirm button found in `onViewCreated` forwards presses to `handleButton` and so
 * to the delegate. Closing is handled by the base class close button.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.MDPrivacyActivity;

public class MDConfirmFaceBookDialogFragment extends MDAbstractDialogScreen implements View.OnClickListener {

    /**
     * Assigned in `onCreateContentView`. `onClick` compares against its id, so it must be set
     * before any click arrives.
     */
    private Button privacy;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_facebook_confirm_dialog, parent, false);

        this.privacy = (Button) inflate.findViewById(R.id.facebook_privacy);
        // `setData` wraps the button's current text from the layout, so it must run after the
        // lookup above.
        this.setListener();
        this.setData();

        return inflate;
    }

    private void setData() {

        SpannableString content = new SpannableString(this.privacy.getText());
        // Underlines the whole label, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        this.privacy.setText(content);
    }

    private void setListener() {

        this.privacy.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the facebook button reports to the delegate
        View facebookButton = view.findViewById(R.id.facebook_button);
        // `onViewCreated` runs after `onCreateView` has returned the full frame, so this search
        // covers both the frame and the content. If no such view exists, no listener is set.
        if(facebookButton!=null) {
            facebookButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    handleButton();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

        // Only the privacy button is registered with this listener, so clicks with any other id do
        // nothing.
        if(view.getId() == this.privacy.getId()) this.startPrivacyActivity();
    }

    private void startPrivacyActivity() {

        Intent i = new Intent(getActivity(), MDPrivacyActivity.class);
        i.putExtra("popupMode", true);
        startActivity(i);
        // `overridePendingTransition` applies to the activity start just before it. The enter
        // animation is `slide_in_top` and the exit animation is `R.anim.nothing`.
        getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }
}
