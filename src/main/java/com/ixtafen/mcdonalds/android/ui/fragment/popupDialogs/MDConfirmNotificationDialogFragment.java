/*
 * Notification confirmation popup built on `MDAbstractDialogScreen`, with an underlined privacy
 * button and an ok button. The ok button gets a listener twice. `onCreateContentView` first
 * registers this fragment, whose `onClick` would dismiss. `onViewCreated` then replaces it with
 * one that calls `handleButton`, so the press reaches the delegate and the dialog stays open until
 * the delegate acts. The privacy button opens `MDPrivacyActivity` with the `popupMode` extra.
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

public class MDConfirmNotificationDialogFragment extends MDAbstractDialogScreen implements View.OnClickListener {

    private Button privacy;
    /**
     * The same view that `onViewCreated` finds again by `R.id.button_title`.
     */
    private Button ok;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_notification_confirm_dialog, parent, false);

        this.privacy = (Button) inflate.findViewById(R.id.privacy);
        this.ok = (Button) inflate.findViewById(R.id.button_title);
        this.setListener();
        // Runs after the lookups because `setData` reads the privacy button's layout text.
        this.setData();

        return inflate;
    }

    private void setData() {

        SpannableString content = new SpannableString(this.privacy.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        this.privacy.setText(content);
    }

    private void setListener() {

        this.privacy.setOnClickListener(this);
        // This registration holds only until `onViewCreated` replaces the ok button's listener.
        this.ok.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // just override the OnClickListener to change the normal cancel-logic
        View button = view.findViewById(R.id.button_title);
        if(button!=null) {
            // `setOnClickListener` replaces the fragment listener set in `setListener`, so
            // pressing ok calls the delegate instead of dismissing.
            button.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    handleButton();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

        // The else branch dismisses for any other view that has this listener. After
        // `onViewCreated`, no other view has it.
        if(view.getId() == this.privacy.getId()) this.startPrivacyActivity();
        else this.dismiss();
    }

    private void startPrivacyActivity() {

        Intent i = new Intent(getActivity(), MDPrivacyActivity.class);
        i.putExtra("popupMode", true);
        startActivity(i);
        // Applies to the activity just started. The new screen enters with `slide_in_top` and the
        // current one exits with `R.anim.nothing`.
        getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }
}
