package com.ixtafen.mcdonalds.android.ui.fragment.products.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.view.product.MDProductConfigurationView;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import javax.inject.Inject;

/**
 * Dialog fragment that lets the user configure one product before adding it to the order; results
 * go out through the Callback.
 */
public class ProductConfigurationDialog extends DialogFragment {

	private OrderProduct orderProduct;
	private ProductBase productBase;

	private MDProductConfigurationView configurationView;

	private View addToOrderListButton;
	private View backgroundView;

	@Inject
	ProductManager productManager;

	private Callback callBack;

	private boolean resultDelivered;

	public interface Callback{
		void onConfirmConfiguration(ProductConfigurationDialog dialog, OrderProduct orderProduct);
		void onCancelConfiguration(ProductConfigurationDialog dialog);
	}

	public ProductConfigurationDialog() {

	}

	/**
	 * The product passed here lives only in a field, so it is not restored if the system recreates
	 * the fragment through the no-argument constructor.
	 */
	public ProductConfigurationDialog(ProductBase productBase) {
		super();
		this.productBase = productBase;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must run before the next line, since OrderProduct is built with the injected
		// productManager.
		MDApplication.getApplicationComponent(getContext()).inject(this);

		// Recreated by the system, the dialog has lost its product and callback, so it closes.
		if(productBase == null) {
			dismiss();
			return;
		}

		// This replaces any OrderProduct made by setOrderProduct, rebuilding it from the latest
		// productBase given to the constructor or to setOrderProduct.
		orderProduct = new OrderProduct(productManager, productBase);

		// onCreateView runs before onActivityCreated, so configurationView is already set here.
		configurationView.setOrderProduct(orderProduct, true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		final RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_product_config_dialog, container, false);

		// Kept so the anonymous listeners can pass the fragment itself rather than the listener
		// instance.
		final ProductConfigurationDialog dialog = this;
		resultDelivered = false;

		addToOrderListButton = layout.findViewById(R.id.add_to_orderlist_button);
		addToOrderListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resultDelivered = true;
				if(callBack != null) callBack.onConfirmConfiguration(dialog, getOrderProduct());
			}
		});


		// Taps on the area outside the configurator count as cancel.
		backgroundView = layout.findViewById(R.id.background_view);
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resultDelivered = true;
				if(callBack != null) callBack.onCancelConfiguration(dialog);
			}
		});

		configurationView = (MDProductConfigurationView) layout.findViewById(R.id.product_configurator);
		// Without this listener, taps inside the configurator would fall through to the background
		// view and cancel the dialog.
		configurationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// consumes taps so they don't reach the background view
			}
		});

		return layout;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Placeholder content; the window gets its real view from onCreateView.
		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);

		// A fully transparent window background plus a full-screen layout lets the inflated layout
		// draw its own backdrop.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return dialog;

	}

	private OrderProduct getOrderProduct(){
		return orderProduct;
	}

	/**
	 * Before onActivityCreated productManager is still null, and that call also rebuilds the
	 * OrderProduct from the product given here.
	 */
	public void setOrderProduct(ProductBase productBase){
		this.productBase = productBase;
		orderProduct = new OrderProduct(productManager, productBase);
		if(configurationView != null) configurationView.setOrderProduct(orderProduct, true);
	}

	public void setCallBack(Callback callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// This fires on every dismiss; a cancel is sent only if no confirm or background tap
		// already delivered a result, and not when the dialog went away with its activity.
		if(!resultDelivered && callBack != null && isAdded()) callBack.onCancelConfiguration(this);
		resultDelivered = true;
	}
}
