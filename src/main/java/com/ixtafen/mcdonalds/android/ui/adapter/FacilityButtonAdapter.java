/*
 * Shows one facility image per Facility item. getView inflates or reuses a view_facility_button
 * row, then matches the item's name against each FacilityEnum constant's string resource, ignoring
 * case. The matched constant supplies a drawable, which is loaded through the activity passed to
 * setActivity, so setActivity must be called before the first getView. The constructor stores the
 * context and inflater in static fields shared by all instances. FacilityEnum.getName reads that
 * static context, so name matching needs at least one adapter to have been constructed.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.component.facility.FacilityButtonImageView;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;

import java.util.List;

public class FacilityButtonAdapter extends ArrayAdapter<Facility> {

    /**
     * Static, so FacilityEnum.getName resolves strings with the context of the most recently
     * constructed adapter.
     */
    private static Context gContext;
    private static LayoutInflater gInflater;


    private FragmentActivity activity;

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes 0 as the layout resource because getView is overridden and inflates its own layout.
     */
    public FacilityButtonAdapter(Context context, List<Facility> facilities) {
        super(context, 0, facilities);

        gContext = context;
        gInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null convertView means there is no recycled row, so a new view is inflated and its
        // holder cached in the tag. Recycled rows reuse that holder and skip the findViewById
        // lookup.
        if (convertView == null) {
            convertView = gInflater.inflate(R.layout.view_facility_button, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.mImageView = (FacilityButtonImageView) convertView.findViewById(R.id.facility_imageview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null item sets no image, so a recycled view keeps the drawable it showed before.
        Facility facility = getItem(position);

        if (facility != null) {
            // fromName throws IllegalArgumentException for any name not matching a constant, so an
            // unknown facility shows no image.
            try {
                FacilityEnum facilityEnum = FacilityEnum.fromName(facility.getName());
                viewHolder.mImageView.setImageDrawable(activity.getResources().getDrawable(facilityEnum.getImageId()));
            } catch (IllegalArgumentException e) {
                viewHolder.mImageView.setImageDrawable(null);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        FacilityButtonImageView mImageView;
    }

    /**
     * Pairs each known facility with a string resource for its display name and a drawable. The
     * name resource is what incoming Facility names are compared against.
     */
    protected enum FacilityEnum {
        MCEXPRESS(R.string.facility_mcexpress, R.drawable.facility_mcexpress),
        WIFI(R.string.facility_wifi, R.drawable.facility_wifi),
        PIN(R.string.facility_pin, R.drawable.facility_pin),
        KINDERFEESTJES(R.string.facility_kinderfeestjes, R.drawable.facility_kinderfeestje),
        BABYCHANGE(R.string.facility_baby_change, R.drawable.facility_baby_change),
        PLAYPLACE(R.string.facility_playplace, R.drawable.facility_playplace),
        CREDITCARD(R.string.facility_creditcard, R.drawable.facility_creditcard),
        EASY_TO_ORDER(R.string.facility_easy_to_order, R.drawable.facility_easy_order_kiosk),
        TERRAS(R.string.facility_terras, R.drawable.facility_terras),
        PARKEERPLAATS(R.string.facility_parkeerplaats, R.drawable.facility_parkeren),
        MINDERVALIDEN_TOILET(R.string.facility_mindervaliden_toilet, R.drawable.facility_mindervaliden_toilet);

        private int mNameId;
        private int mImageId;

        private FacilityEnum(int nameId, int imageId) {
            mNameId = nameId;
            mImageId = imageId;
        }

        public int getImageId() {
            return mImageId;
        }

        /**
         * Resolves the string through the shared static context on each call, so matching follows
         * the string resources of the active configuration.
         */
        public String getName() {
            return gContext.getString(mNameId);
        }

        /**
         * Scans every constant in declaration order and returns the first whose resolved name
         * equals the argument ignoring case, so "WiFi" matches a resource string "wifi". A null
         * name, or a name matching no constant, reaches the exception that getView catches.
         */
        public static FacilityEnum fromName(String name) {
            if (name != null) {
                FacilityEnum[] facilities = FacilityEnum.values();

                for (FacilityEnum f : facilities) {
                    if (name.equalsIgnoreCase(f.getName())) {
                        return f;
                    }
                }
            }

            throw new IllegalArgumentException();
        }
    }

}
