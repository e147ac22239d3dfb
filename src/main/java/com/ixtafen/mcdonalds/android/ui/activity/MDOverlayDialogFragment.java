/*
 * Builds a bare dialog window with no title, stretched to the screen and tinted translucent black,
 * and takes its real layout from onCreateView. The pop-up model arrives as a Parcelable argument
 * and sets the colors, texts, icon and button behaviour. Every tap target dismisses the dialog.
 * Only the button of a pop-up that asks to open settings also notifies the listener. The host sets
 * that listener through setListener, and because it is a plain field it does not survive
 * recreation of the fragment.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpBase;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpInfo;

/**
 * Dialog displayed as a full-screen overlay for a coupon pop-up.
 */
public class MDOverlayDialogFragment extends DialogFragment {
    /**
     * Argument key under which newInstance stores the pop-up model and onCreateView reads it back.
     */
    public static final String ARG_OVERLAY_OBJECT = "MDOverlayActivity.OverlayObject";
    public static final String ARG_GO_TO_OPTIONS = "MDOverlayActivity.GoToOptions";
    public static final int OVERLAY_RESULT_CODE = 1337;

    /**
     * May be null; the one place that uses it checks for null first.
     */
    private MDOverlayDialogListener listener;

    private AnimationDrawable mAnimationDrawable;

    /**
     * Putting the pop-up in the arguments lets it survive recreation of the fragment, unlike the
     * listener.
     */
    public static MDOverlayDialogFragment newInstance(CouponPopUpBase object) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_OVERLAY_OBJECT, object);

        MDOverlayDialogFragment fragment = new MDOverlayDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    public interface MDOverlayDialogListener {

        public void pressedButtonDialog();

    }

    public MDOverlayDialogListener getListener() {
        return listener;
    }


    public void setListener(MDOverlayDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only placeholder content: DialogFragment later sets the view returned by onCreateView as
        // the dialog content.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);

        // Alpha 100 out of 255 dims what lies behind. Setting MATCH_PARENT on the window after
        // setContentView makes the overlay cover the whole screen.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        return d;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.activity_popup_overlay, container, false);

        // Without a pop-up argument the inflated layout is returned unchanged, with its default
        // texts and hidden button state.
        CouponPopUpBase popUpData = getArguments().getParcelable(ARG_OVERLAY_OBJECT);
        if (popUpData != null) {
            populateData(layout, popUpData);
        }

        return layout;
    }

    private void populateData(View v, CouponPopUpBase po) {
        View background = v.findViewById(R.id.coupon_detail_circle_background);
        background.setBackgroundResource(po.getBackgroundRes());

        ImageView icon = (ImageView)v.findViewById(R.id.coupon_details_icon);
        // Only positive resource ids are applied; 0 or below keeps the image defined in the
        // layout.
        if (po.getImageRes() > 0) {
            icon.setImageResource(po.getImageRes());
        }

        TextView title = (TextView)v.findViewById(R.id.coupon_details_title);
        title.setTextColor(ContextCompat.getColor(getActivity(), po.getTitleColorRes()));
        // Info pop-ups carry their own title and text, while other pop-ups give string resource
        // ids.
        if (po instanceof CouponPopUpInfo) {
            title.setText(((CouponPopUpInfo) po).getInfoTitle());
        } else {
            title.setText(po.getTitleRes());
        }

        TextView description = (TextView)v.findViewById(R.id.coupon_details_description);
        description.setTextColor(ContextCompat.getColor(getActivity(), po.getDescriptionColorRes()));
        if (po instanceof CouponPopUpInfo) {
            description.setText(((CouponPopUpInfo) po).getInfoText());
        } else {
            description.setText(po.getDescriptionRes());
        }

        TextView confirmButton = (TextView)v.findViewById(R.id.coupon_details_button);
        // The button is made visible only when a text resource is given; otherwise its visibility
        // stays as the layout defines it.
        if (po.getButtonTextRes() > 0) {
            confirmButton.setText(po.getButtonTextRes());
            confirmButton.setVisibility(View.VISIBLE);
        }
        // For a settings pop-up, the click dismisses first and then notifies the listener, if one
        // is set. Any other pop-up's button just dismisses.
        if (po.shouldOpenSettings()) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra(ARG_GO_TO_OPTIONS, true);

                    dismiss();
                    if (listener != null) {
                        listener.pressedButtonDialog();
                    }
                }
            });
        } else {
            confirmButton.setOnClickListener(new FinishOnClickListener());
        }

        // The close view and the circle both dismiss without notifying the listener.
        View close = v.findViewById(R.id.popup_close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View circle = v.findViewById(R.id.overlay_popup_circle);
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Dismisses the dialog only; the host activity keeps running.
     */
    private class FinishOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    }
}
