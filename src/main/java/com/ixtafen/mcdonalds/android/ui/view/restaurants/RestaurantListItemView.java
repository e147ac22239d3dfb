/*
 * A list row that inflates its layout into itself, stretches every child over its own bounds in
 * onLayout and takes its measured size from the first child. updateContent fills the distance,
 * name and address views from a Restaurant and keeps it for getRestaurant. The three framework
 * constructors start with no content. A restaurant without a distance gets a zero-width distance
 * block and a hidden divider.
 */
package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.image.ResizeProcessor;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class RestaurantListItemView extends ViewGroup {

    private ResizeProcessor mResizeProcessor = new ResizeProcessor();

    private Restaurant mRestaurant = null;

    public RestaurantListItemView(Context context) {
        super(context);
        init(null);
    }

    public RestaurantListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public RestaurantListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public RestaurantListItemView(Context context, Restaurant restaurant){
        super(context);
        init(restaurant);
    }

    private View divider;

    private ViewGroup.LayoutParams mDistanceContainerParams = null;


    public void init(Restaurant restaurant) {
        // With this view as root, the layout is attached as a child and the root is returned, so
        // the findViewById calls search the whole inflated tree.
        View child = View.inflate(getContext(), R.layout.view_restaurant_list_item, this);
        divider = child.findViewById(R.id.divider);
        updateContent(restaurant);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Coordinates are relative to this view, so each child covers it fully from its
            // top-left corner.
            child.layout(0, 0, r - l, b - t);
        }
    }

    public void updateContent(Restaurant restaurant){
        if(restaurant != null){

            int distance = restaurant.getCurrentDistance();
            String name = restaurant.getName().toUpperCase();

            String street = restaurant.getStreet();
            String zipcode = restaurant.getZipcode();
            String city = restaurant.getCity();

            TextView distanceTextView = (TextView)findViewById(R.id.restaurant_distance);
            if(distanceTextView != null){
                // The value is divided by 1000 and shown beside "KM". Below 10000 it keeps one
                // decimal, so 2345 shows as 2.3; from 10000 up it is rounded, so 15600 shows as
                // 16. String.format uses the default locale, so the separator may be a comma.
                if(distance>=0 && distance< 10000){
                    distanceTextView.setText(String.format("%.1f", (float)distance / 1000f));
                }
                else {
                    distanceTextView.setText(String.format("%.0f", (float)distance / 1000f));
                }
            }
            View restaurant_list_item_container = findViewById(R.id.restaurant_list_item_distance_container);
            TextView restaurant_km_textview = (TextView)findViewById(R.id.km_textview);
            restaurant_km_textview.setText("KM");


            if(mDistanceContainerParams == null){
                // Saved once, before any replacement, so later restores use the layout's own
                // params.
                mDistanceContainerParams = restaurant_list_item_container.getLayoutParams();
            }
            if(!restaurant.isDistanceAvailable()){
                // Width 0 hides the distance block; the original layout params are restored when a
                // recycled row later shows a restaurant with a distance.
                restaurant_list_item_container.setLayoutParams(new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT));
                divider.setVisibility(View.GONE);
            } else {
                restaurant_list_item_container.setLayoutParams(mDistanceContainerParams);
                divider.setVisibility(View.VISIBLE);
            }

            TextView buttonLabel = (TextView)findViewById(R.id.restaurant_name);
            if(buttonLabel != null){
                buttonLabel.setText(name);
            }

            TextView locationLabel = (TextView)findViewById(R.id.restaurant_location);
            // The address line is set only when street, zipcode and city are all non-null;
            // otherwise the label keeps its previous text.
            if(locationLabel != null && street != null && zipcode != null && city != null){
                locationLabel.setText(street +", "+ zipcode.toUpperCase() + " " + city.toUpperCase());

            }

        }


        // Stored even when null, so getRestaurant reflects the last call.
        mRestaurant = restaurant;


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against this view's spec, and this view then reports the first
        // child's measured size. It falls back to the spec sizes when there are no children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (childCount > 0) {
            // The first child must be a ViewGroup, or this cast throws.
            ViewGroup child = (ViewGroup)getChildAt(0);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void clear() {
        // Only reveals the placeholder, if the layout has one; the text set by updateContent
        // stays.
        RelativeLayout placeholder = (RelativeLayout) findViewById(R.id.asset_view_placeholder);
        if (placeholder!=null) {
            placeholder.setVisibility(View.VISIBLE);
        }
    }

    public Restaurant getRestaurant(){
        return mRestaurant;
    }
}
