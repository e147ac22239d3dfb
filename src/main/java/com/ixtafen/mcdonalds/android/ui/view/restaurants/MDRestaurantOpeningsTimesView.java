/*
 * Draws a restaurant's weekly opening hours as one horizontal bar per weekday, with each bar
 * placed on a time scale shared by all days. updateContent reads the restaurant's opening-time
 * lists: index 0 is the in-store list and index 1 is the drive list. It wires two segment buttons
 * to switch between them and waits for the first layout pass to learn the bar width.
 * calculateMinMaxTimes must run before any bar is drawn, because setupLayout and calculatePadding
 * turn seconds into pixels with mMinOpeningHour, mMaxClosingHour and mMainWidth. The current day's
 * bar is highlighted and, when the place is open, gets a marker for the current time.
 */
package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.OpeningsDay;
import com.ixtafen.mcdonalds.database.beans.restaurant.OpeningsTime;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class MDRestaurantOpeningsTimesView extends RelativeLayout {

    /**
     * Set by updateContent and read by the touch listeners and getCurrentOpeningsDay; index 0
     * holds the in-store days and index 1 the drive days.
     */
    private ArrayList<OpeningsTime> mOpeningsTimes;

    /**
     * Pixel width of the Monday container once it has been laid out; it is the full scale width
     * for every day's bar and stays 0 until the first layout callback runs.
     */
    int mMainWidth;

    /**
     * Earliest opening and latest closing over both lists, in seconds from midnight; a closing
     * after midnight is stored past 24*3600, so the scale can run longer than one day.
     */
    private int mMinOpeningHour;
    private int mMaxClosingHour;

    public MDRestaurantOpeningsTimesView(Context context) {
        super(context);
        init(null);
    }

    public MDRestaurantOpeningsTimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MDRestaurantOpeningsTimesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_restaurant_openings_times, this);
    }

    /**
     * Binds one restaurant and shows either the in-store list (mcDrive false) or the drive list
     * (true). The touch listeners read index 0 or 1 of the opening times, so a tap needs at least
     * that many lists.
     */
    public void updateContent(final Restaurant restaurant, final boolean mcDrive) {

        final TextView openingtimeRestaurant = (TextView)findViewById(R.id.openingtime_restaurant);
        final TextView openingtimeMcDrive = (TextView)findViewById(R.id.openingtime_mcdrive);

        // The in-store/drive switcher is only shown when the restaurant type matches the filter
        // string, ignoring case; otherwise only the initially chosen list can be seen.
        if (restaurant.getType().equalsIgnoreCase(getResources().getString(R.string.filter_mcdrive))) {
            findViewById(R.id.openingstimes_container).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.openingstimes_container).setVisibility(GONE);
        }

        mOpeningsTimes = restaurant.getOpeningsTimes();

        // Redraws on ACTION_DOWN with the min/max scale already worked out over both lists, so
        // switching lists keeps the same time axis. Returning true consumes every touch event on
        // the button.
        openingtimeRestaurant.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    displayOpeningTimes(mOpeningsTimes.get(0).getOpeningsDays(), false, restaurant.isOpen("instore"));
                    toggleOpeningButtons(openingtimeRestaurant, openingtimeMcDrive);
                }
                return true;// return true to note event consumed, default is false
            }
        });

        openingtimeMcDrive.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    displayOpeningTimes(mOpeningsTimes.get(1).getOpeningsDays(), true, restaurant.isOpen("mcdrive"));
                    toggleOpeningButtons(openingtimeMcDrive, openingtimeRestaurant);
                }
                return true;// return true to note event consumed, default is false
            }
        });

        // Sets the initial selected look to match the list that the layout callback will draw.
        if (!mcDrive) {
            toggleOpeningButtons(openingtimeRestaurant, openingtimeMcDrive);
        } else {
            toggleOpeningButtons(openingtimeMcDrive, openingtimeRestaurant);
        }

        // Bar widths are only known after layout, so drawing waits for a global layout callback on
        // the Monday container.
        final FrameLayout dayContainer = (FrameLayout)findViewById(R.id.monday_container);
        final ViewTreeObserver observer = dayContainer.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMainWidth = dayContainer.getWidth();
                // The listener removes itself, so it runs once for each updateContent call and not
                // on every later relayout.
                dayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ArrayList<OpeningsDay> openingsDays;
                boolean isOpen;
                if (!mcDrive) {
                    openingsDays = mOpeningsTimes.get(0).getOpeningsDays();
                    isOpen = restaurant.isOpen("instore");
                } else {
                    openingsDays = mOpeningsTimes.get(1).getOpeningsDays();
                    isOpen = restaurant.isOpen("mcdrive");
                }

                // Must come before displayOpeningTimes, because the padding and indicator math
                // divides by mMaxClosingHour - mMinOpeningHour.
                calculateMinMaxTimes(mOpeningsTimes);
                displayOpeningTimes(openingsDays, mcDrive, isOpen);
            }
        });

    }

    /**
     * The first button gets the selected texture and text color and the second gets the plain
     * white look, so callers pass the tapped button first.
     */
    private void toggleOpeningButtons(TextView button1, TextView button2) {
        button1.setBackgroundResource(R.drawable.segment_texture_left);
        button1.setTextColor(ContextCompat.getColor(getContext(), R.color.restaurant_background_color));
        button2.setBackgroundResource(R.drawable.segment_white_left);
        button2.setTextColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
    }

    /**
     * Builds one day's bar inside the given container. The bar is a horizontal LinearLayout with
     * the opening time on the left and the closing time on the right, inset by calculatePadding so
     * its ends line up with the shared scale.
     */
    private void setupLayout(OpeningsDay openingsDay, OpeningsDay nextOpeningsDay, FrameLayout layout, ArrayList<OpeningsDay> openingsDays, boolean isItMcdrive) {

        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        linearLayout.setWeightSum(2);
        linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.restaurant_opening_times_bar_color));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The same LayoutParams object goes to both TextViews: width 0 and weight 1 each, out of a
        // weight sum of 2, so each takes half the bar.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.museo_slab700);

        TextView tv_left = new TextView(getContext());
        tv_left.setLayoutParams(params);
        tv_left.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        tv_left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv_left.setTextSize(12);
        tv_left.setText(openingsDay.getFrom());

        TextView tv_right = new TextView(getContext());
        tv_right.setLayoutParams(params);
        tv_right.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        tv_right.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv_right.setTextSize(12);
        tv_right.setText(openingsDay.getTill());

        // Turns 4dp into pixels for the inner text padding; for example, a density of 2.0 gives
        // 8px.
        final float scale = MDRestaurantOpeningsTimesView.this.getContext().getResources().getDisplayMetrics().density;
        final int padding = (int)(4 * scale);
        tv_left.setPadding(padding, 0, 0, 0);
        tv_left.setTypeface(tf);
        tv_left.setMaxLines(1);
        tv_right.setPadding(0, 0, padding, 0);
        tv_right.setTypeface(tf);
        tv_right.setMaxLines(1);

        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Date time2 = new Date();
        // The current time in seconds on the same scale as the bars. Times at or before the
        // earliest opening are moved to the next day, so 00:30 with a 06:00 minimum becomes 88200.
        int currentTime = convertTime(sdf1.format(time2).toLowerCase(), Restaurant.calculateDST());
        if (currentTime <= mMinOpeningHour) {
            currentTime += 24 * 3600;
        }

        int blackColor = ContextCompat.getColor(getContext(), android.R.color.black);
        OpeningsDay day = getCurrentOpeningsDay(isItMcdrive ? "mcdrive" : "instore");
        // Compared by reference, so the highlight only appears when getCurrentOpeningsDay returns
        // this very list entry.
        if (openingsDay == day) {
            if (!openingsDay.isClosedDay()) {
                tv_right.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.restaurant_opening_times_today_bar_color));
                tv_left.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.restaurant_opening_times_today_bar_color));
                tv_right.setTextColor(blackColor);
                tv_left.setTextColor(blackColor);
            }

            // The time marker is only added on today's bar, only when the current time is inside
            // that day's hours, and never on a closed day.
            if (compareTime(openingsDay, nextOpeningsDay) && !openingsDay.isClosedDay()) {

                ImageView timeIndicatorBar = new ImageView(getContext());
                ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                timeIndicatorBar.setLayoutParams(imageParams);
                timeIndicatorBar.setAdjustViewBounds(true);

                int indicatorPadding = 0;
                if (mMinOpeningHour != mMaxClosingHour) {
                    // Example: width 680, minimum 21600, maximum 90000, current 88200 gives
                    // 680*66600/68400 = 662px from the left.
                    indicatorPadding = mMainWidth * (currentTime - mMinOpeningHour) / (mMaxClosingHour - mMinOpeningHour);
                }

                timeIndicatorBar.setPadding(indicatorPadding, 0, 0, 0);

                // Outside the bar width the ImageView is still added but gets no image, so nothing
                // shows.
                if(indicatorPadding >= 0 && indicatorPadding <= mMainWidth) {
                    timeIndicatorBar.setImageResource(R.drawable.time_indicator_bar);
                }

                // The marker is added to the frame before the bar, so the bar is drawn above it in
                // the FrameLayout.
                layout.addView(timeIndicatorBar);
            }
        } else {
            if (!openingsDay.isClosedDay()) {
                tv_right.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
                tv_left.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mcdonalds_background));
            }
        }

        linearLayout.addView(tv_left, 0);
        linearLayout.addView(tv_right, 1);

        // A closed day shows the closed text in place of the opening time and skips
        // calculatePadding, so its bar spans the full width.
        if (openingsDay.isClosedDay()) {
            tv_left.setText(R.string.restaurant_details_close);
            tv_left.setTextColor(blackColor);
        } else {
            calculatePadding(openingsDay, linearLayout);
        }

        layout.addView(linearLayout);

    }

    /**
     * Returns whether the current time falls within the opening times of the given day. The next
     * day's opening time is needed since opening times may run past midnight.
     */
    private boolean compareTime(OpeningsDay openingsDay, OpeningsDay nextOpeningsDay) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Date time2 = new Date();
        String currentStringTime = sdf1.format(time2).toLowerCase();
        Time currentTime = new Time(currentStringTime);
        Time initTime = new Time(openingsDay.getFrom());
        Time endTime = new Time(openingsDay.getTill());
        Time initNextTime = new Time(nextOpeningsDay.getFrom());

        // An end time at or before the next day's opening counts as running past midnight.
        // Example: 10:00–02:00 with next opening 10:00 gives an end of 26:00.
        if (endTime.compare(initNextTime) <= 0)
            endTime.addHours(24);

        // Early-morning times before the next opening are moved by 24h too, so 01:00 becomes 25:00
        // and falls inside 10:00–26:00.
        if (currentTime.compare(initNextTime) <= 0)
            currentTime.addHours(24);

        // Both bounds are inclusive, and Time.compare returns the difference in minutes, so its
        // sign gives the order.
        return (currentTime.compare(initTime) >= 0) && (currentTime.compare(endTime) <= 0);
    }

    /**
     * Lays out days by list index, Monday at 0 through Sunday at 6, and pairs each with the
     * following day, so Sunday's next day wraps to index 0.
     */
    private void displayOpeningTimes(ArrayList<OpeningsDay> openingsDays, boolean isItMcDrive, boolean isOpen) {

        FrameLayout frameLayout;
        OpeningsDay openingsDay;
        OpeningsDay nextOpeningsDay;
        for (int i = 0 ; i < openingsDays.size(); i++) {
            openingsDay = openingsDays.get(i);
            nextOpeningsDay = null;
            frameLayout = null;
            // Indices 0–5 read the entry after them, so a list with fewer than seven entries
            // throws IndexOutOfBoundsException. Entries past index 6 leave frameLayout null and
            // are skipped.
            switch (i) {
                case 0:
                    nextOpeningsDay = openingsDays.get(1);
                    frameLayout = (FrameLayout)findViewById(R.id.monday_container);
                    break;
                case 1:
                    nextOpeningsDay = openingsDays.get(2);
                    frameLayout = (FrameLayout)findViewById(R.id.tuesday_container);
                    break;
                case 2:
                    nextOpeningsDay = openingsDays.get(3);
                    frameLayout = (FrameLayout)findViewById(R.id.wednesday_container);
                    break;
                case 3:
                    nextOpeningsDay = openingsDays.get(4);
                    frameLayout = (FrameLayout)findViewById(R.id.thursday_container);
                    break;
                case 4:
                    nextOpeningsDay = openingsDays.get(5);
                    frameLayout = (FrameLayout)findViewById(R.id.friday_container);
                    break;
                case 5:
                    nextOpeningsDay = openingsDays.get(6);
                    frameLayout = (FrameLayout)findViewById(R.id.saturday_container);
                    break;
                case 6:
                    nextOpeningsDay = openingsDays.get(0);
                    frameLayout = (FrameLayout)findViewById(R.id.sunday_container);
                    break;
            }
            if (frameLayout != null) {
                // Clears the old bar and marker first, so a redraw after a toggle does not stack
                // new views on the old ones.
                frameLayout.removeAllViewsInLayout();
                setupLayout(openingsDay, nextOpeningsDay, frameLayout, openingsDays, isItMcDrive);
            }
        }
    }

    /**
     * Finds the list entry for "now" in the chosen list. The entry whose day name matches today's
     * English short weekday is returned, or the previous day's entry while that day's hours still
     * run past midnight. Returns null if the list is missing or no name matches.
     */
    private OpeningsDay getCurrentOpeningsDay(String type) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEE", Locale.ENGLISH);
        Date time2 = new Date();
        String day = sdf1.format(time2).toLowerCase();

        Calendar c = Calendar.getInstance();
        // Seconds since local midnight, leaving out the seconds field, to compare with the parsed
        // opening times.
        int actualSecondsOfDay = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60;

        ArrayList<OpeningsTime> openingsTimes = mOpeningsTimes;
        ArrayList<OpeningsDay> openingsDays = null;

        // "instore" needs at least one list and "mcdrive" needs at least two; any other type, or
        // too few lists, ends in null.
        if (type.equalsIgnoreCase("instore") && openingsTimes.size() > 0) {
            openingsDays = openingsTimes.get(0).getOpeningsDays();
        } else if (type.equalsIgnoreCase("mcdrive") && openingsTimes.size() > 1) {
            openingsDays = openingsTimes.get(1).getOpeningsDays();
        }

        if (openingsDays != null) {
            for(int i = 0; i < openingsDays.size(); i++) {

                if (openingsDays.get(i).getDay().equalsIgnoreCase(day)) {

                    String[] from = openingsDays.get(i).getFrom().split(":");
                    // An empty opening time means today's entry is returned without looking at the
                    // previous day.
                    if (from[0].length() > 0) {
                        int fromHour = Integer.parseInt(from[0]);
                        int fromMinutes = Integer.parseInt(from[1]);
                        int fromSeconds = fromHour*3600 + fromMinutes*60 + calculateDST();
                        if (actualSecondsOfDay < fromSeconds) {
                            // Before today's opening: still in the previous day's opening times if those run past midnight
                            String[] tillPrevious = openingsDays.get(i == 0 ? 6 : i-1).getTill().split(":");
                            if (tillPrevious[0].length() == 0) return openingsDays.get(i);
                            int tillHourPrevious = Integer.parseInt(tillPrevious[0]);
                            int tillMinutesPrevious = Integer.parseInt(tillPrevious[1]);
                            int tillSecondsPrevious = tillHourPrevious*3600 + tillMinutesPrevious*60 + calculateDST();
                            if (actualSecondsOfDay < tillSecondsPrevious && tillSecondsPrevious < 19*3600) {
                                return openingsDays.get(i == 0 ? 6 : i-1);
                            }
                            return openingsDays.get(i);
                        } else {
                            return openingsDays.get(i);
                        }
                    } else {
                        return openingsDays.get(i);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Always returns 0. Only getCurrentOpeningsDay calls this method; the other conversions call
     * Restaurant.calculateDST.
     */
    public static int calculateDST() {
        return 0;
    }

    /**
     * Calculates the minimum opening hour and maximum closing hour over the given opening times.
     * @param openingsTimes the opening times to take into account
     */
    private void calculateMinMaxTimes(ArrayList<OpeningsTime> openingsTimes) {
        // Gathers every day of every list, so the scale covers both in-store and drive hours.
        ArrayList<Day> days = new ArrayList<>();

        for (OpeningsTime openingsTime : openingsTimes) {
            for (OpeningsDay openingsDay : openingsTime.getOpeningsDays()) {
                Day day = new Day();
                day.name = openingsDay.getDay();
                // A day with an empty opening or closing time is marked closed and left out of the
                // min/max.
                if (!openingsDay.getFrom().equalsIgnoreCase("") && !openingsDay.getTill().equalsIgnoreCase("")) {
                    day.from = convertTime(openingsDay.getFrom(), Restaurant.calculateDST());
                    int till = convertTime(openingsDay.getTill(), Restaurant.calculateDST());

                    // A closing at or before the opening is moved to the next day. Example:
                    // 22:00–01:00 becomes from 79200 to till 90000.
                    if (till <= day.from) {
                        till += 24 * 3600;
                    }
                    day.till = till;
                } else {
                    day.closed = true;
                }
                days.add(day);
            }
        }

        // Starts with minimum 172800 (48h) and maximum 0, so the first open day sets both values.
        int minOpeningHour = 48 * 3600;
        int maxClosingHour = 0;
        for (Day day : days) {
            if (!day.closed) {
                if (day.from < minOpeningHour) {
                    minOpeningHour = day.from;
                }
                if (day.till > maxClosingHour) {
                    maxClosingHour = day.till;
                }
            }
        }
        mMinOpeningHour = minOpeningHour;
        mMaxClosingHour = maxClosingHour;
    }

    /**
     * Holds one day's opening and closing in seconds from midnight; till can be more than 24*3600.
     */
    class Day
    {
        String name;
        int from;
        int till;
        boolean closed;
    }

    /**
     * Hour and minute value used by compareTime; addHours can push hour past 23, which compare
     * handles as plain arithmetic.
     */
    class Time
    {
        int hour = 0;
        int min = 0;

        Time(int hour, int min) {
            this.hour = hour;
            this.min = min;
        }

        /**
         * Input that does not split into exactly two parts keeps 00:00. A number that fails to
         * parse is logged and leaves the fields already set.
         */
        Time(String text) {
            try {
                String[] initArray = text.split(":");
                if (initArray.length == 2) {
                    hour = Integer.parseInt(initArray[0]);
                    min = Integer.parseInt(initArray[1]);
                }
            } catch (Exception ex) {
                Timber.e(ex, "Could not parse time with input %s", text);
            }

        }

        /**
         * Returns this time minus the given time in minutes; for example, 25:00 compared with
         * 10:00 gives 900.
         */
        int compare(Time time) {
            int diff = 0;
            diff += (hour - time.hour)*60;
            diff += min;
            diff -= (time.min);

            return diff;
        }

        void addHours(int hour) {
            this.hour+=hour;
        }
    }



    /**
     * Turns "HH:mm" into seconds plus the given offset, so "22:30" gives 81000. Any other shape
     * gives 0, and non-numeric parts throw NumberFormatException.
     */
    private int convertTime(String time, int dst) {
        String fromArray[] = time.split(":");
        if (fromArray.length == 2) {
            return (Integer.valueOf(fromArray[0]) * 3600) + (Integer.valueOf(fromArray[1]) * 60) + dst;
        }
        return 0;
    }

    /**
     * Insets the bar so that its left edge sits at the opening time and its right edge at the
     * closing time on the shared scale.
     */
    private void calculatePadding(OpeningsDay openingsDay, LinearLayout layout) {
        int leftPadding;
        int rightPadding;
        int openingHour = convertTime(openingsDay.getFrom(), Restaurant.calculateDST());
        int closingHour = convertTime(openingsDay.getTill(), Restaurant.calculateDST());
        // The same past-midnight rule as calculateMinMaxTimes, so overnight closings line up with
        // the extended maximum.
        if (closingHour <= openingHour) {
            closingHour += 24 * 3600;
        }

        leftPadding = 0;
        if (mMinOpeningHour != mMaxClosingHour) {
            // Example: width 680, scale 21600–90000, a 08:00–22:00 day gives left 680*7200/68400 =
            // 71px and right 680*10800/68400 = 107px.
            leftPadding = mMainWidth * (openingHour - mMinOpeningHour) / (mMaxClosingHour - mMinOpeningHour);
        }

        rightPadding = 0;
        // When the minimum equals the maximum, both paddings stay 0, which avoids dividing by
        // zero.
        if (mMinOpeningHour != mMaxClosingHour) {
            rightPadding = mMainWidth * (mMaxClosingHour - closingHour) / (mMaxClosingHour - mMinOpeningHour);
        }

        layout.setPadding(leftPadding, 0, rightPadding, 0);
    }

}
