/*
 * Standalone popup fragment with a title, a subtitle and one labelled button, plus a close button
 * and an overlay that absorbs clicks. Strings can be set before or after the view exists. Each
 * setter stores the value and also writes it to the view once `onCreateView` has created it, and
 * `onCreateView` applies the stored values. The main button calls
 * `MDSimpleDialogScreenButtonDelegate`. The close button calls the cancel callback when the
 * delegate implements the extra interface, and otherwise removes the fragment.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

import java.lang.ref.WeakReference;

public class MDSimpleDialogScreen extends Fragment {

    /**
     * Null until `onCreateView`. The setters check these to decide whether the screen can be
     * updated now.
     */
    private TextView titleView;
    private TextView subTitleView;
    private Button button_titleView;
    /**
     * Kept for the next `onCreateView`. Null means no value has been set.
     */
    private String titleString;
    private String subTitleString;
    private String buttonString;
    /**
     * May be null. Presses of the main button are then ignored, and the close button falls back to
     * removing the fragment.
     */
    private MDSimpleDialogScreenButtonDelegate delegate;

    public String getTitleString() {

        return this.titleString;
    }

    public void setTitleString(String titleString) {

        this.titleString = titleString;
        // Before onCreateView the value is only stored. onCreateView applies it to the view, and
        // uses placeholder text only when no value was stored.
        if(this.titleView!=null) this.titleView.setText(this.titleString);
    }

    public String getSubTitleString() {

        return subTitleString;
    }

    public void setSubTitleString(String subTitleString) {

        this.subTitleString = subTitleString;
        // Setting null after creation shows empty text, because the "SubTitle" placeholder is
        // applied only in `onCreateView`.
        if(this.subTitleView!=null) this.subTitleView.setText(this.subTitleString);
    }

    public String getButtonString() {

        return buttonString;
    }

    public void setButtonString(String buttonString) {

        this.buttonString = buttonString;
        // Unlike title and subtitle, the button label has no placeholder, so it is the layout's
        // text until a value is set.
        if(button_titleView!=null) this.button_titleView.setText(buttonString);
    }

    public void setDelegate(MDSimpleDialogScreenButtonDelegate delegate) {

        // Replaces any earlier delegate. Pass null to stop callbacks.
        this.delegate = delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public void dismiss() {

        // Requires an attached fragment and an activity that has not saved its state yet, because
        // `commit` throws after `onSaveInstanceState`.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // The root of `fragment_simpledialog` must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_simpledialog, parent, false);

        assert layout != null;
        // close button
        View closeButton = layout.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                MDSimpleDialogScreen.this.handleCancelButton();
            }
        });

        this.titleView = (TextView) layout.findViewById(R.id.fragment_simpledialog_title);
        // Strings set before the view was created are applied here. The placeholders are used only
        // when none was set.
        this.titleView.setText(this.titleString != null ? this.titleString : "Title");

        this.subTitleView = (TextView) layout.findViewById(R.id.fragment_simpledialog_subtitle);
        // Example: if only `setTitleString("Hi")` was called before creation, the title shows "Hi"
        // and the subtitle shows the "SubTitle" placeholder.
        this.subTitleView.setText(this.subTitleString != null ? this.subTitleString : "SubTitle");

        this.button_titleView = (Button) layout.findViewById(R.id.button_title);
        // With no stored label, the button keeps the text from the layout.
        if(this.buttonString != null) this.button_titleView.setText(this.buttonString);

        // The click listener reaches the fragment only through this weak reference instead of
        // capturing it directly.
        final WeakReference<MDSimpleDialogScreen> _weakSelf = new WeakReference<>(this);

        this.button_titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Dereferences the weak reference on each click and calls `handleButton` on the
                // fragment it points to.
                _weakSelf.get().handleButton();
            }
        });

        // consume clicks on the dialog itself
        layout.findViewById(R.id.dialog_overlay).setOnClickListener(new View.OnClickListener() {

            // An empty listener still makes the overlay clickable, so taps on the dialog are
            // consumed there.
            @Override
            public void onClick(View v) {

            }
        });

        return layout;
    }

    @Override
    public void onDestroy() {

        // Cleared before super, so later callbacks see no delegate.
        this.delegate = null;
        super.onDestroy();
    }

    public void handleButton() {

        if(this.delegate!=null) {

            this.delegate.pressedButtonOfSimpleDialog();
        }
    }

    private void handleCancelButton() {

        // A plain button delegate goes to the else branch, so only extra delegates prevent the
        // automatic removal.
        if(this.delegate!=null && this.delegate instanceof MDSimpleDialogScreen.MDSimpleDialogScreenButtonExtraDelegate) {

            MDSimpleDialogScreen.MDSimpleDialogScreenButtonExtraDelegate extraDelegate = (MDSimpleDialogScreen.MDSimpleDialogScreenButtonExtraDelegate) delegate;
            extraDelegate.pressedCancelButtonOfSimpleDialog();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Receives presses of the main button.
     */
    public interface MDSimpleDialogScreenButtonDelegate {  public void pressedButtonOfSimpleDialog(); }
    /**
     * Implementing this also takes over the close button, so the implementer must remove the
     * dialog itself, for instance with `dismiss`.
     */
    public interface MDSimpleDialogScreenButtonExtraDelegate extends MDSimpleDialogScreen.MDSimpleDialogScreenButtonDelegate {  public void pressedCancelButtonOfSimpleDialog(); }
}
