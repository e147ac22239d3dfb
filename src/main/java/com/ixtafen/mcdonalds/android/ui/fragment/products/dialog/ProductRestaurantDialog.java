/*
 * Full-screen, untitled dialog with a title, a subtitle, one action button and a close button,
 * filled in onCreateView from fixed string resources. Each setter stores its string and applies it
 * only once the matching view exists; setButtonString also wires the button's click, so the button
 * acts only after it has run with the view in place, which onCreateView does. The action button
 * calls pressedButtonOfSimpleDialog, and the close button calls pressedCancelButtonOfSimpleDialog
 * only when the delegate implements the extra interface; both then dismiss.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

public class ProductRestaurantDialog extends DialogFragment {
	
	private TextView titleView;
	private TextView subTitleView;
	private Button button_titleView;

	private String titleString;
	private String subTitleString;
	private String buttonString;

	/**
	 * Optional; while it is null, both buttons only dismiss the dialog.
	 */
	private MDSimpleDialogScreenButtonDelegate delegate;
	public interface MDSimpleDialogScreenButtonDelegate {
		void pressedButtonOfSimpleDialog();
	}
	/**
	 * A delegate must implement this variant to hear the close button; a plain delegate gets no
	 * call for it.
	 */
	public interface MDSimpleDialogScreenButtonExtraDelegate extends MDSimpleDialogScreenButtonDelegate {
		void pressedCancelButtonOfSimpleDialog();
	}
	
	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
		if( titleView != null ) {
			titleView.setText(titleString);
		}
	}
	

	public String getSubTitleString() {
		return subTitleString;
	}
	

	public void setSubTitleString(String subTitleString) {
		this.subTitleString = subTitleString;
		if( subTitleView != null ) {
			subTitleView.setText(subTitleString);
		}
	}

	public String getButtonString() {
		return buttonString;
	}
	

	/**
	 * Each call made while the view exists sets a new listener, replacing the previous one.
	 */
	public void setButtonString(String buttonString) {
		this.buttonString = buttonString;
		if( button_titleView != null ) {
			button_titleView.setText(buttonString);
			button_titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleButton();
				}
			});
		}
	}

	public void setDelegate( MDSimpleDialogScreenButtonDelegate delegate ) {
		this.delegate = delegate;
	}
	
	@Override
   	public void onCreate(Bundle savedInstanceState) {
      	super.onCreate(savedInstanceState);
   	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
		
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		
		// Alpha zero makes the window background fully transparent, and MATCH_PARENT stretches the
		// window over the screen, so the inflated layout decides what is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_simpledialog, container, false);
		assert( layout != null );
        
        View closeButton = layout.findViewById( R.id.button_close );
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCancelButton();
            }
        });
		
		titleView = (TextView) layout.findViewById(R.id.fragment_simpledialog_title);
		// Placeholder texts; the setter calls at the end of this method replace them.
		titleView.setText("Title");
		
		subTitleView = (TextView) layout.findViewById(R.id.fragment_simpledialog_subtitle);
		subTitleView.setText("SubTitle");
		
		button_titleView = (Button) layout.findViewById(R.id.button_title);
		
		layout.findViewById(R.id.dialog_overlay).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// consumes taps on the overlay
					}
				});
		
		// These run after the views are found, so they both store the strings and update the
		// views; any strings given to the setters earlier are overwritten here.
		setTitleString(getString(R.string.products_title_restaurantdialog));
		setSubTitleString(getString(R.string.products_subtitle_restaurantdialog));
		setButtonString(getString(R.string.products_restaurantdialog_button));
		
		return layout;
	}
	
	@Override
	public void onDestroy() {
		// Cleared before super so that a button press handled after destruction reaches no
		// delegate.
		delegate = null;
		super.onDestroy();
	}
	
	/**
	 * The delegate is told first, then the dialog dismisses itself.
	 */
	public void handleButton() {
		if (delegate != null) {
			delegate.pressedButtonOfSimpleDialog();
		}
		dismiss();
	}

	private void handleCancelButton() {
		// Only a delegate that also implements the extra interface hears the close button; the
		// dialog dismisses either way.
		if (delegate != null && delegate instanceof MDSimpleDialogScreenButtonExtraDelegate) {
			MDSimpleDialogScreenButtonExtraDelegate extra = (MDSimpleDialogScreenButtonExtraDelegate) delegate;
			extra.pressedCancelButtonOfSimpleDialog();
		}
		dismiss();
	}
}
