/*
 * Base for the account dialogs: a DialogFragment that shows a subclass layout in a title-less,
 * full-screen, transparent window and turns clicks on the subclass's OK, cancel and dismiss views
 * into a callback carrying OK, CANCEL or DISMISS. When its view is created it inflates
 * getLayout(), then calls findView, setListener and setData in that order, so setData can fill
 * views found in the first step. A click first dismisses the dialog, then reports the button to
 * the listener given through setListener, which is cleared again in onDestroy.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ixtafen.mcdonalds.R;

public abstract class AccountAbstractDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives button presses; it is null until setListener is called and is set back to null in
     * onDestroy, and while it is null a press only dismisses.
     */
    protected MDSimpleDialogScreenButtonExtraListener delegate;

    /**
     * Codes passed as which to pressedButtonDialog; onClick picks one by comparing the clicked id
     * with the subclass getters.
     */
    public static final int OK = 0;
    public static final int DISMISS = 1;
    public static final int CANCEL = 2;

    /**
     * Overload taking the callback, separate from the abstract setListener(ViewGroup) that
     * subclasses use to wire views.
     */
    public void setListener(MDSimpleDialogScreenButtonExtraListener dele) {
        delegate = dele;
    }

    @Override
    public void onDestroy() {
        delegate = null;
        super.onDestroy();
    }

    /**
     * Dismisses before notifying, so the callback runs after the removal has started; nothing is
     * reported when no listener is set.
     */
    private void handleButton(int which) {
        dismiss();

        if (delegate != null && delegate instanceof MDSimpleDialogScreenButtonExtraListener) {
            delegate.pressedButtonDialog(this, which);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rp);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // A transparent background and MATCH_PARENT size let the inflated layout cover the whole
        // window with its own background, so an overlay view in it can take taps around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: findView stores view references, setListener and setData may use them, so
        // subclasses rely on findView running first.
        ViewGroup view = (ViewGroup) inflater.inflate(getLayout(), container, false);
        findView(view);
        setListener(view);
        setData();

        // Wired here in addition to any subclass wiring, so close works even if a subclass skips
        // it; the null check lets layouts without this view work.
        if (view.findViewById(R.id.button_close) != null) {
            view.findViewById(R.id.button_close).setOnClickListener(this);
        }

        return view;
    }

    abstract protected void findView(ViewGroup container);

    abstract protected int getLayout();

    abstract protected void setListener(ViewGroup container);

    abstract protected void setData();

    /**
     * Returns null when the key is absent; it needs arguments to be set, which every getInstance
     * factory shown does.
     */
    protected String getStringArgumentValue(String Arguments) {
        return getArguments().getString(Arguments);
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the activity saved its state, at the
     * cost that it may not be restored after recreation.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Commits the caller's transaction and returns its id, so the caller must not commit it again.
     */
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }

    public abstract int getOKButton();

    public abstract int getCancelButton();

    public abstract int getDismissButton();

    /**
     * Ids are tested in the order OK, cancel, dismiss, so if a subclass returned the same id for
     * two of them the first wins; the overlay only dismisses, with no callback.
     */
    public void onClick(View v) {
        if (v.getId() == getOKButton()) {
            handleButton(OK);

        } else if (v.getId() == getCancelButton()) {
            handleButton(CANCEL);

        } else if (v.getId() == getDismissButton()) {
            handleButton(DISMISS);
        } else if (v.getId() == R.id.dialog_overlay) {
            dismiss();
        }
    }

    public interface MDSimpleDialogScreenButtonExtraListener {
        void pressedButtonDialog(AccountAbstractDialog dialog, int which);
    }
}
