package com.ixtafen.mcdonalds.android.utility;

public class MediaUtility {
    private MediaUtility()
    {

    }

    /**
     * The media host; the system property "media.url" points it elsewhere, e.g. at this machine.
     */
    private static String mediaUrl()
    {
        return System.getProperty("media.url", "http://images.media-host.example/media/image/upload");
    }

    public static String formattedMediaUrl(String publicId)
    {
        // publicId is appended as given, with no escaping.
        return String.format("%s/%s", mediaUrl(), publicId);
    }

    public static String formattedMediaUrl(String publicId, int width, int height)
    {
        // Width and height go in as a transformation segment, e.g. 200 and 100 give "w_200,h_100".
        return String.format("%s/w_%s,h_%s/%s", mediaUrl(), width+"", height +"", publicId);
    }
}
