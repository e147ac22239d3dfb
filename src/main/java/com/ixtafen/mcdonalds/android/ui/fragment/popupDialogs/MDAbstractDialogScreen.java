/*
 * Base fragment for popup dialogs. `onCreateView` inflates a shared frame that holds a close
 * button and an overlay, then adds the one content view each subclass returns from
 * `onCreateContentView` to the frame's `android.R.id.content` container. Subclasses wire their
 * main button to `handleButton`, which calls the Listener. The close button calls the
 * ExtraListener cancel callback when the delegate implements it, and otherwise removes the
 * fragment itself. The delegate is set through `setDelegate` and cleared in `onDestroy`.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.R;

public abstract class MDAbstractDialogScreen extends Fragment {

    /**
     * Receives button callbacks and may be null. With no delegate, `handleButton` ignores presses
     * and the close button just removes the fragment.
     */
    private Listener delegate;

    public interface Listener{
        void pressedButtonOfSimpleDialog();
    }

    /**
     * A delegate that implements this takes over the close button. The dialog then no longer
     * removes itself on close, so the implementer has to remove it, for instance through
     * `dismiss`.
     */
    public interface ExtraListener extends Listener {
        void pressedCancelButtonOfSimpleDialog();
    }

    public void setDelegate(Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be called while the fragment is attached (`getActivity` is non-null) and before the
     * activity saves its state, because a plain `commit` throws after that point.
     */
    public void dismiss() {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_abstractdialog, parent, false);

        assert layout != null;
        // close button
        View closeButton = layout.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                handleCancelButton();
            }
        });

        // consume clicks on the dialog itself
        layout.findViewById(R.id.dialog_overlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        // only one child layout per dialog
        ViewGroup contentContainter = (ViewGroup) layout.findViewById(android.R.id.content);
        // `onCreateContentView` runs in the middle of `onCreateView`. Whatever it returns becomes
        // the only child of the content container.
        contentContainter.addView(onCreateContentView(inflater, parent, savedInstanceState));

        return layout;
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so a late click after destruction finds no delegate and nothing is
        // called.
        delegate = null;
        super.onDestroy();
    }

    /**
     * Public so subclasses can wire their own primary button to it. With no delegate the press
     * does nothing and the dialog stays open.
     */
    public void handleButton() {
        if(delegate!=null) {
            delegate.pressedButtonOfSimpleDialog();
        }
    }

    private void handleCancelButton() {
        // A plain Listener falls to the else branch, so only ExtraListener delegates stop the
        // automatic removal.
        if(delegate!=null && delegate instanceof ExtraListener) {
            ExtraListener extraDelegate = (ExtraListener) delegate;
            extraDelegate.pressedCancelButtonOfSimpleDialog();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Returns the view placed inside the frame. It is called once per `onCreateView` with the same
     * inflater, parent and bundle.
     */
    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);
}
