/*
 * Builds the about screen from three tappable social containers, an HTML text read from the app's
 * assets, the installed version name and a shortened device id. onCreateView inflates the layout
 * and fills everything except the id label, which it only looks up and stores. onActivityCreated
 * runs after onCreateView in the fragment lifecycle; it injects the account manager and then fills
 * that label. Taps on the containers arrive in onClick, which opens a web page for the tapped
 * container.
 */
package com.ixtafen.mcdonalds.android.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

public class MDAboutFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set by the application component in onActivityCreated and null before then, so no earlier
	 * callback may use it.
	 */
	@Inject DeviceAccountManager deviceAccountManager;
	/**
	 * Assigned in onCreateView and read in onActivityCreated, which relies on the lifecycle
	 * calling them in that order.
	 */
	private TextView applicationIdView;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((MDApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
		String idFormat = getActivity().getResources().getString(R.string.about_application_id);
		String appId = deviceAccountManager.getDeviceId();
		// Only the first seven characters of the id fill the format, so an id "a1b2c3d4e5" shows
		// as "a1b2c3d". The id must be at least seven characters long.
		applicationIdView.setText(String.format(idFormat, appId.substring(0, 7)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View aboutView = inflater.inflate(R.layout.fragment_about, container, false);

		// The fragment handles all three clicks itself, and onClick tells them apart by view id.
		aboutView.findViewById(R.id.facebook_container).setOnClickListener(this);
		aboutView.findViewById(R.id.youtube_container).setOnClickListener(this);
		aboutView.findViewById(R.id.instagram_container).setOnClickListener(this);

		TextView aboutWebView = (TextView) aboutView.findViewById(R.id.about_webview);
		String content = readFile();

		aboutWebView.setText(Html.fromHtml(content));

		// Without a link movement method, the anchors rendered by fromHtml would show but would
		// not respond to taps.
		aboutWebView.setMovementMethod(LinkMovementMethod.getInstance());

		TextView versionLabel = (TextView) aboutView.findViewById(R.id.application_version_label);
		// Fallback text used when the package manager cannot find this package's info.
		String appVersion = "1.0";
		try {
			appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String versionFormat = getActivity().getResources().getString(R.string.about_version);
		String version = String.format(versionFormat, appVersion);
		versionLabel.setText(version);

		// Only stored here, because its text needs the injected manager, which exists only from
		// onActivityCreated on.
		applicationIdView = (TextView) aboutView.findViewById(R.id.application_id_label);
		return aboutView;
	}

	/**
	 * Copies the asset byte by byte into memory and returns it decoded with the platform default
	 * charset. Errors while reading are logged, and the bytes read up to that point are returned.
	 */
	private String readFile() {
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		String aboutTextFileName = "termsOfUseAbout.html";
		try {
			inputStream = getResources().getAssets().open(aboutTextFileName);
			outputStream = new ByteArrayOutputStream();
			int i = inputStream.read();
			// read() returns -1 at end of stream and otherwise one byte as a value from 0 to 255.
			while (i != -1) {
				outputStream.write(i);
				i = inputStream.read();
			}
		} catch (Exception e) {
			Log.e(MDAboutFragment.class.getName(), "readFile(): ", e);
		} finally {
			// The streams are closed however the try ends, and the null checks skip any stream
			// that was never assigned.
			try {
				if (null != inputStream) inputStream.close();
				if (null != outputStream) outputStream.close();
			} catch (Exception e1) {
				Log.e(MDAboutFragment.class.getName(), "readFile(): ", e1);
			}
		}
		return outputStream.toString();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Ids other than the three containers match no case and do nothing.
		switch (v.getId()) {
			case R.id.facebook_container:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplebrandpage"));
				startActivity(intent);
				break;
			case R.id.instagram_container:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplebrandpage/"));
				startActivity(intent);
				break;
			case R.id.youtube_container:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/ExampleBrandPage"));
				startActivity(intent);
				break;
		}
	}
}
