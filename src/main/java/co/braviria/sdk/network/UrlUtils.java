/*
 * Builds image request URLs from the configured prefix, optional size path segments, a path query
 * parameter carrying the auth key and an optional format parameter, and reads the image path back
 * out of such a URL.
 */
package co.braviria.sdk.network;

import android.text.TextUtils;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.configuration.ConfigurationUtils;

public class UrlUtils {
	private static final String PARAM_IMAGE_NAME = "path=";
	private static final String PARAM_AUTH_KEY = "appid=";
	private static final String PARAM_SEPARATOR = "&";
	private static final String PARAM_IMAGE_FORMAT = "imageFormat=";

	// This does not cache
	public static String createImageUrl(String imageName, Integer desiredWidth, Integer desiredHeight, ImageFormat imageFormat) {
		String returnValue = null;
		String stringFormat = "";

		returnValue = ConfigurationUtils.getImageUrlPrefix();

		// Returns null whenever either the image name or the configured prefix is empty.
		if (!(TextUtils.isEmpty(imageName) || TextUtils.isEmpty(returnValue))) {
			if (desiredWidth != null && desiredHeight != null) {
				returnValue = addSizeToImageUrl(returnValue, "xy", desiredWidth, desiredHeight);
			} else if (desiredWidth != null) {
				// A missing dimension is sent as 0, so a width of 200 alone gives prefix/x/200/0.
				returnValue = addSizeToImageUrl(returnValue, "x", desiredWidth, 0);
			} else if (desiredHeight != null) {
				returnValue = addSizeToImageUrl(returnValue, "y", 0, desiredHeight);
			}

			// Only JPEG adds the format parameter; any other format leaves it out.
			if (imageFormat == ImageFormat.JPEG) {
				stringFormat = PARAM_SEPARATOR + PARAM_IMAGE_FORMAT + imageFormat.toString();
			}

			returnValue = String.format("%s/?%s%s%s", returnValue, PARAM_IMAGE_NAME, appendAuthKeyToImageName(imageName),
					stringFormat);
		} else {
			returnValue = null;
		}

		return returnValue;
	}

	private static String addSizeToImageUrl(String url, String key, Integer width, Integer height) {
		return String.format("%s/%s/%d/%d", url, key, width, height);
	}

	private static String appendAuthKeyToImageName(String imageName) {
		String imageNameWithAuthKey = null;

		if (TextUtils.isEmpty(imageName)) {
			imageNameWithAuthKey = null;
		} else {
			// Names that already contain the auth key parameter are kept as they are, so the key
			// is never added twice.
			if (!imageName.contains(PARAM_AUTH_KEY)) {
				imageNameWithAuthKey = imageName + PARAM_SEPARATOR + PARAM_AUTH_KEY + ConfigurationUtils.getAuthKey();
			} else {
				imageNameWithAuthKey = imageName;
			}
		}

		return imageNameWithAuthKey;
	}

	public static String extractImageNameFromUrl(String imageUrl) {
		// Takes the text from "path=" up to the first "&" and strips "path=", so
		// "…/?path=a.png&appid=k" yields "a.png".
		return imageUrl.substring(imageUrl.indexOf(PARAM_IMAGE_NAME), imageUrl.indexOf(PARAM_SEPARATOR)).replace(
				PARAM_IMAGE_NAME, "");
	}
}
