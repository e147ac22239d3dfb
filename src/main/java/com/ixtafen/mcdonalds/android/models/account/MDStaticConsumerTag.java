/*
 * Lists the fixed on/off preference tags for app settings, registration channels, offer settings
 * and push settings, each constant tied to the exact string stored as its tag name. Every setting
 * has an Enabled and a Disabled constant, and nothing in the enum keeps both of a pair out of one
 * tag list.
 */
package com.ixtafen.mcdonalds.android.models.account;

public enum MDStaticConsumerTag implements MDConsumerTag {
    /**
     * MDAccountTagList saves these strings and matches them on load, so renaming one leaves saved
     * tags of the old name unmatched, and those tags are dropped on load.
     */
    appSettingsGpsEnabled("AppSettings_GPS_Enabled"),
    appSettingsGpsDisabled("AppSettings_GPS_Disabled"),

    appSettingsPushMessageEnabled("AppSettings_PushMessage_Enabled"),
    appSettingsPushMessageDisabled("AppSettings_PushMessage_Disabled"),

    registrationFacebookEnabled("Registration_Facebook_Enabled"),
    registrationFacebookDisabled("Registration_Facebook_Disabled"),
    registrationEmailEnabled("Registration_Email_Enabled"),
    registrationEmailDisabled("Registration_Email_Disabled"),
    registrationPhoneNumberEnabled("Registration_PhoneNumber_Enabled"),
    registrationPhoneNumberDisabled("Registration_PhoneNumber_Disabled"),

    offerSettingsBirthDayCouponsEnabled("OfferSettings_BirthdayOffer_Enabled"),
    offerSettingsBirthDayCouponsDisabled("OfferSettings_BirthdayOffer_Disabled"),
    offerSettingsPersonalCouponsEnabled("OfferSettings_PersonalOffer_Enabled"),
    offerSettingsPersonalCouponsDisabled("OfferSettings_PersonalOffer_Disabled"),
    offerSettingsVegetarianEnabled("OfferSettings_Vegetarian_Enabled"),
    offerSettingsVegetarianDisabled("OfferSettings_Vegetarian_Disabled"),

    pushSettingsPersonalOfferEnabled("PushSettings_PersonalOffer_Enabled"),
    pushSettingsPersonalOfferDisabled("PushSettings_PersonalOffer_Disabled"),
    pushSettingsGeoMessageEnabled("PushSettings_GeoMessage_Enabled"),
    pushSettingsGeoMessageDisabled("PushSettings_GeoMessage_Disabled");

    private String tagName;

    MDStaticConsumerTag(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    /**
     * Linear search over values(); an unknown or null name returns null, since equals(null) is
     * false.
     */
    public static MDStaticConsumerTag parseTag(String tagName) {
        MDStaticConsumerTag result = null;
        for(MDStaticConsumerTag tag : values()) {
            if (tag.getTagName().equals(tagName)) {
                result = tag;
                break;
            }
        }
        return result;
    }
}
