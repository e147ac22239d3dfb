/*
 * Holds the configuration as Gson reads it. Each field comes from the JSON key named in its
 * SerializedName, and there are no setters, so values change only when a new instance is parsed.
 */
package co.braviria.sdk.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration the platform serves to this site: the base URL of each service, the image
 * host, the beacon regions to monitor and the geo tile size. It is cached in the preferences as
 * plain JSON, so it holds no dates.
 */
public class ServerConfiguration {

    /**
     * Gson leaves any key that is absent from the JSON as null, so every URL getter here can
     * return null.
     */
    @SerializedName("activityApiUrl")
    private String mActivityApiUrl;

    @SerializedName("configurationApiUrl")
    private String mConfigurationApiUrl;

    @SerializedName("consumerApiUrl")
    private String mConsumerApiUrl;

    @SerializedName("locationApiUrl")
    private String mLocationApiUrl;

    @SerializedName("offerApiUrl")
    private String mOfferApiUrl;

    @SerializedName("advertisementApiUrl")
    private String mAdvertisementApiUrl;

    @SerializedName("imageUrlPrefix")
    private String mImageUrlPrefix;

    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    @SerializedName("extendedData")
    private String mExtendedData;

    /** Comma separated proximity UUIDs of the beacon regions. */
    @SerializedName("beaconRegions")
    private String mBeaconRegions;

    /** Size of a geo tile in degrees; null when geofences are not served by tiles. */
    @SerializedName("geoTileSize")
    private Double mGeoTileSize;

    public String getActivityApiUrl() {
        return mActivityApiUrl;
    }

    public String getConfigurationApiUrl() {
        return mConfigurationApiUrl;
    }

    public String getConsumerApiUrl() {
        return mConsumerApiUrl;
    }

    public String getLocationApiUrl() {
        return mLocationApiUrl;
    }

    public String getOfferApiUrl() {
        return mOfferApiUrl;
    }

    public String getAdvertisementApiUrl() {
        return mAdvertisementApiUrl;
    }

    public String getImageUrlPrefix() {
        return mImageUrlPrefix;
    }

    public String getExtendedData() {
        return mExtendedData;
    }

    /**
     * Returns the raw comma separated string as stored; splitting it into UUIDs is up to the
     * caller.
     */
    public String getBeaconRegions() {
        return mBeaconRegions;
    }

    /**
     * A boxed Double, so an absent key stays null instead of reading as 0.0 degrees.
     */
    public Double getGeoTileSize() {
        return mGeoTileSize;
    }
}
