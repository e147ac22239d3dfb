/*
 * Configurable two-option dialog: the factory stores string resource ids and two visibility flags
 * in the arguments, onCreate copies them into fields, and setData applies them to the views found
 * by findView. The first option reports OK, the second CANCEL and the close view DISMISS. A
 * resource id of 0 means not given: the title or first option then keeps its layout text, while a
 * missing subtitle or second option is hidden.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.account.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class MDSimpleOptionsDialog extends AccountAbstractDialog {

    private View close;

    private TextView title;
    private TextView subtitle;
    private Button option1;
    private Button option2;
    private View divider;
    private View image;

    /**
     * Argument keys; getInstance writes and onCreate reads them, so both must use the same
     * constants.
     */
    private static final String SHOW_CLOSE = "showClose";
    private static final String SHOW_IMAGE = "showImage";

    private static final String RESOURCE_ID_TITLE = "resIDTitle";
    private static final String RESOURCE_ID_SUBTITLE = "resIDSubtitle";
    private static final String RESOURCE_ID_OPTION1 = "resIDOpt1";
    private static final String RESOURCE_ID_OPTION2 = "resIDOpt2";

    /**
     * Copied from the arguments in onCreate, which runs before onCreateView calls setData; they
     * stay 0 and false when absent.
     */
    private int resTitle;
    private int resSubitle;
    private int resOption1;
    private int resOption2;
    private boolean showCloseBtn = false;
    private boolean showUserImage = false;

    /**
     * Example: getInstance(t, 0, o, 0, true, false) gives title t, no subtitle, a single button o
     * with no divider, the close view shown and the image hidden.
     */
    public static MDSimpleOptionsDialog getInstance(@StringRes int resourceTitle, @StringRes int resourceSubtitle, @StringRes int resourceOption1, @StringRes int resourceOption2, boolean showClose, boolean showImage) {
        MDSimpleOptionsDialog optionsDialog = new MDSimpleOptionsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(RESOURCE_ID_TITLE, resourceTitle);
        bundle.putInt(RESOURCE_ID_SUBTITLE, resourceSubtitle);
        bundle.putInt(RESOURCE_ID_OPTION1, resourceOption1);
        bundle.putInt(RESOURCE_ID_OPTION2, resourceOption2);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        bundle.putBoolean(SHOW_IMAGE, showImage);
        optionsDialog.setArguments(bundle);
        return optionsDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0 and false, giving the layout texts, no subtitle, no
        // second option, and no close view or image.
        if (getArguments() != null) {
            resTitle = getArguments().getInt(RESOURCE_ID_TITLE, 0);
            resSubitle = getArguments().getInt(RESOURCE_ID_SUBTITLE, 0);
            resOption1 = getArguments().getInt(RESOURCE_ID_OPTION1, 0);
            resOption2 = getArguments().getInt(RESOURCE_ID_OPTION2, 0);
            showCloseBtn = getArguments().getBoolean(SHOW_CLOSE, false);
            showUserImage = getArguments().getBoolean(SHOW_IMAGE, false);
        }
    }

    @Override
    protected void setData() {
        // String resource ids are positive, so > 0 separates a given id from the 0 default.
        if (resTitle > 0) title.setText(resTitle);
        if (resSubitle > 0) {
            subtitle.setText(resSubitle);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        if (resOption1 > 0) option1.setText(resOption1);
        if (resOption2 > 0) {
            option2.setText(resOption2);
        } else {
            // The divider is hidden together with the second option, so a single option leaves no
            // separator.
            divider.setVisibility(View.GONE);
            option2.setVisibility(View.GONE);
        }
        image.setVisibility(showUserImage ? View.VISIBLE : View.GONE);
        // A hidden close view is still wired by the base class but cannot be tapped.
        close.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.simple_options_dialog;
    }

    @Override
    protected void setListener(ViewGroup container) {
        // The close view is wired by the base onCreateView, not here; findView must have run first
        // or these fields are null.
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
    }

    @Override
    protected void findView(ViewGroup container) {
        title = (TextView) container.findViewById(R.id.options_dialog_title);
        subtitle = (TextView) container.findViewById(R.id.options_dialog_subtitle);
        option1 = (Button) container.findViewById(R.id.options_dialog_option1);
        option2 = (Button) container.findViewById(R.id.options_dialog_option2);
        divider = container.findViewById(R.id.options_dialog_divider);
        close = container.findViewById(R.id.button_close);
        image = container.findViewById(R.id.options_dialog_image);
    }

    @Override
    public int getOKButton() {
        return R.id.options_dialog_option1;
    }

    @Override
    public int getCancelButton() {
        return R.id.options_dialog_option2;
    }

    @Override
    public int getDismissButton() {
        return R.id.button_close;
    }
}
