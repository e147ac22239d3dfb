/*
 * Turns a coupon's extended-data text into typed fields that are set once in the constructor. The
 * constructor upper-cases the text, with null treated as empty, and parses it into a key/value map
 * with StringUtility.parseExtendedData. It then reads fixed keys into flags, ids, categories and
 * the kiosk code. The mixed-case third-party keys come from a second parse of the unchanged text.
 * The two optional nested objects are created only when every key they need has a value; otherwise
 * they stay null.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

import android.text.TextUtils;

import com.ixtafen.mcdonalds.android.utility.StringUtility;

import java.util.HashMap;
import java.util.List;

import lombok.Data;

public class MDCouponExtendedData {

    /**
     * Built by StringUtility.parseInfoType from the ICON value.
     */
    public final MDCouponInfoType infoType;
    public final boolean isFreeHamburger;
    public final List<Integer> productIds;
    public final String[] productCategories;
    public final String kioskCode;
    public final boolean isChristmas;
    public final boolean isBirthday;
    public final boolean isLoyalty;
    public final boolean isDaypart;
    public final boolean isEvent;
    public final boolean is3rdParty;
    public final boolean isFree;
    public final boolean isShowkioskcode;
    public final boolean isBarcode;
    public final boolean isBarcodeShowCode;
    public final boolean requiresFullAccount;
    /**
     * The unmodified input, including its original case; it may be null.
     */
    public final String extendedDataText;
    public final PreviewOverlay previewOverlayData;
    public final FlexibleCoupon flexibleCoupon;


    /**
     * These keys are looked up in the map parsed from upper-cased text, so they must be written in
     * upper case to match.
     */
    private static final String EXTENDED_DATA_ICON = "ICON";
    private static final String EXTENDED_DATA_FREEHAMBURGER = "FREEHAMBURGER";
    private static final String EXTENDED_DATA_PRODUCTID = "PRODUCTID";
    private static final String EXTENDED_DATA_PRODUCTCATEGORY = "PRODUCTCATEGORY";
    private static final String EXTENDED_DATA_KIOSKCODE = "KIOSKCODE";
    private static final String EXTENDED_DATA_RIBBON = "RIBBON";
    private static final String EXTENDED_DATA_COUPONTYPE = "COUPONTYPE";
    private static final String EXTENDED_DATA_SHOWKIOSKCODE = "SHOWKIOSKCODE";

    private static final String EXTENDED_DATA_BARCODE = "BARCODE";
    private static final String EXTENDED_DATA_BARCODE_SHOW_CODE = "BARCODE_SHOW_CODE";

    private static final String EXTENDED_PREVIEW_START = "PREVIEWSTART";
    private static final String EXTENDED_PREVIEW_END = "PREVIEWEND";
    private static final String EXTENDED_PREVIEW_TEXT = "PREVIEWTEXT";
    private static final String EXTENDED_PREVIEW_BUTTON_TEXT = "PREVIEWBUTTONTEXT";
    private static final String EXTENDED_PREVIEW_NEWS_ID = "PREVIEWNEWSID";

    /**
     * This is a COUPONTYPE value, not a key; it is compared case-sensitively against an already
     * upper-cased value, so input "3rdParty" still matches.
     */
    private static final String EXTENDED_FLEXIBLE = "3RDPARTY";
    /**
     * These keys are mixed case, so they can only match in the map parsed from the original text.
     */
    private static final String EXTENDED_FLEXIBLE_INFO_TITLE = "3rdPartyCouponInfoTitle";
    private static final String EXTENDED_FLEXIBLE_INFO_TEXT = "3rdPartyCouponInfoText";
    private static final String EXTENDED_FLEXIBLE_FRONT_BTN = "3rdPartyCouponFrontButtonText";
    private static final String EXTENDED_FLEXIBLE_BACK_BTN = "3rdPartyCouponBackButtonText";
    private static final String EXTENDED_FLEXIBLE_URL = "3rdPartyCouponUrl";

    private static final String EXTENDED_DATA_FREE = "FREE";
    private static final String EXTENDED_DATA_REQUIRES_FULLACCOUNT = "REQUIRES_FULLACCOUNT";

    /**
     * The names are compared against the COUPONTYPE value. Because there is only one such value,
     * at most one of the five matching flags can be true.
     */
    private enum DataType {
        XMAS,
        BIRTHDAY,
        LOYALTY,
        DAYPART,
        EVENT
    }

    public MDCouponExtendedData(String extendedData) {

        extendedDataText = extendedData;

        // Values read from the resulting map come from upper-cased text, so kioskCode and the
        // preview strings are upper case.
        String data = (extendedData == null) ? "" : extendedData.toUpperCase();
        HashMap<String, String> extendedDataMap = StringUtility.parseExtendedData(data);

        String iconString = extendedDataMap.get(EXTENDED_DATA_ICON);
        String freeBool = extendedDataMap.get(EXTENDED_DATA_FREEHAMBURGER);
        String productIds = extendedDataMap.get(EXTENDED_DATA_PRODUCTID);
        String productIdArray = extendedDataMap.get(EXTENDED_DATA_PRODUCTCATEGORY);
        String kioskCode = extendedDataMap.get(EXTENDED_DATA_KIOSKCODE);
        String ribbon = extendedDataMap.get(EXTENDED_DATA_RIBBON);
        String couponType = extendedDataMap.get(EXTENDED_DATA_COUPONTYPE);
        String isFree = extendedDataMap.get(EXTENDED_DATA_FREE);
        String isShow = extendedDataMap.get(EXTENDED_DATA_SHOWKIOSKCODE);
        String isBarcodeStr = extendedDataMap.get(EXTENDED_DATA_BARCODE);
        String isBarcodeShowCodeStr = extendedDataMap.get(EXTENDED_DATA_BARCODE_SHOW_CODE);
        String accountToRedeemStr = extendedDataMap.get(EXTENDED_DATA_REQUIRES_FULLACCOUNT);

        String previewStartStr = extendedDataMap.get(EXTENDED_PREVIEW_START);
        String previewEndStr = extendedDataMap.get(EXTENDED_PREVIEW_END);
        String previewTextStr = extendedDataMap.get(EXTENDED_PREVIEW_TEXT);
        String previewButtonTextStr = extendedDataMap.get(EXTENDED_PREVIEW_BUTTON_TEXT);
        String previewNewsIDStr = extendedDataMap.get(EXTENDED_PREVIEW_NEWS_ID);

        // The 3rd party keys are mixed case, so they are read from the original text
        HashMap<String, String> extendedDataMapC = StringUtility.parseExtendedData(extendedData);
        String flexibleInfoTitleStr = extendedDataMapC.get(EXTENDED_FLEXIBLE_INFO_TITLE);
        String flexibleInfoTextStr = extendedDataMapC.get(EXTENDED_FLEXIBLE_INFO_TEXT);
        String flexibleFrontBtnStr = extendedDataMapC.get(EXTENDED_FLEXIBLE_FRONT_BTN);
        String flexibleBackBtnStr = extendedDataMapC.get(EXTENDED_FLEXIBLE_BACK_BTN);
        String flexibleURLstr = extendedDataMapC.get(EXTENDED_FLEXIBLE_URL);

        infoType = StringUtility.parseInfoType(iconString);
        isFreeHamburger = StringUtility.parseBool(freeBool);
        this.productIds = StringUtility.parseIntArray(productIds);
        this.productCategories = StringUtility.parseStringArray(productIdArray);
        this.kioskCode = kioskCode;
        // Example: "COUPONTYPE" set to "xmas" becomes "XMAS" and sets only isChristmas.
        isChristmas = DataType.XMAS.name().equalsIgnoreCase(couponType);
        isBirthday = DataType.BIRTHDAY.name().equalsIgnoreCase(couponType);
        isLoyalty = DataType.LOYALTY.name().equalsIgnoreCase(couponType);
        isDaypart = DataType.DAYPART.name().equalsIgnoreCase(couponType);
        isEvent = DataType.EVENT.name().equalsIgnoreCase(couponType);

        is3rdParty = EXTENDED_FLEXIBLE.equals(couponType);

        this.isFree = StringUtility.parseBool(isFree);
        // If the key is absent, the kiosk code is shown by default; only an explicit value that
        // parses as false hides it.
        isShowkioskcode = (isShow == null || StringUtility.parseBool(isShow));

        // Boolean.valueOf is true only for "true" in any case, so "1" or "yes" gives false, and so
        // does an absent key.
        isBarcode = Boolean.valueOf(isBarcodeStr);
        isBarcodeShowCode = Boolean.valueOf(isBarcodeShowCodeStr);
        requiresFullAccount = Boolean.valueOf(accountToRedeemStr);

        // The news id is optional and defaults to -1; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException out of the constructor.
        if (!TextUtils.isEmpty(previewStartStr) && !TextUtils.isEmpty(previewEndStr) && !TextUtils.isEmpty(previewTextStr) && !TextUtils.isEmpty(previewButtonTextStr)) {
            previewOverlayData = new PreviewOverlay(previewStartStr, previewEndStr, previewTextStr, previewButtonTextStr, !TextUtils.isEmpty(previewNewsIDStr) ? Integer.valueOf(previewNewsIDStr) : -1);
        } else
            previewOverlayData = null;

        // The URL is not checked, so a flexible coupon can exist with a null couponURL.
        if (!TextUtils.isEmpty(flexibleFrontBtnStr) && !TextUtils.isEmpty(flexibleInfoTitleStr) && !TextUtils.isEmpty(flexibleInfoTextStr) && !TextUtils.isEmpty(flexibleBackBtnStr)) {
            flexibleCoupon = new FlexibleCoupon(flexibleFrontBtnStr, flexibleInfoTitleStr, flexibleInfoTextStr, flexibleBackBtnStr, flexibleURLstr);
        } else
            flexibleCoupon = null;
    }

    @Data
    public class FlexibleCoupon {
        final String frontButton;
        final String infoTitle;
        final String infoText;
        final String backButton;
        final String couponURL;
    }

    @Data
    public class PreviewOverlay {
        final String previewStart;
        final String previewEnd;
        final String previewText;
        final String previewBtnText;
        final int previewNewsID;
    }
}
