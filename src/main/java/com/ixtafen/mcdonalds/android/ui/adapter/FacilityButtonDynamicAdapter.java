/*
 * Shows one facility image per string item, where each string is a media path rather than a name.
 * getView recycles rows through a ViewHolder tag and builds a URL with MediaUtility. It then hands
 * that URL to the shared Universal Image Loader instance, which loads the image into the holder's
 * view.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.component.facility.FacilityButtonImageView;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;

import java.util.List;

public class FacilityButtonDynamicAdapter extends ArrayAdapter<String> {

    /**
     * Static, so every instance uses the inflater from the most recently constructed adapter of
     * this class.
     */
    private static LayoutInflater gInflater;


    private FragmentActivity activity;

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public FacilityButtonDynamicAdapter(Context context, List<String> facilities) {
        super(context, 0, facilities);

        gInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Inflates and caches a holder only when there is no recycled view; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = gInflater.inflate(R.layout.view_facility_button, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.mImageView = (FacilityButtonImageView) convertView.findViewById(R.id.facility_imageview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String facilityUrl = getItem(position);

        if (facilityUrl != null) {
            // Prepends "w_128,h_128/" to the item before formatting, so an item "a.png" is passed
            // as "w_128,h_128/a.png". A null item skips loading, and the recycled view keeps its
            // previous image.
            String formattedUrl = MediaUtility.formattedMediaUrl("w_128,h_128/" + facilityUrl);
            ImageLoader.getInstance().displayImage(formattedUrl, viewHolder.mImageView);
        }

        return convertView;
    }

    static class ViewHolder {
        FacilityButtonImageView mImageView;
    }

}
