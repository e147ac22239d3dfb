/*
 * Drives the restaurant finder the way a user does, under Robolectric, with a GPS fix simulated
 * before the app reaches home. Each test opens the finder from home, switches to the
 * all-restaurants filter and waits for six restaurants. One test checks the order of the list, its
 * place below the filter bar and the text search. The other goes from a row to its detail, its
 * opening times and the route intent handed to an outside app. The static helpers share one
 * pattern: they advance the main looper in 100 ms steps inside Device.waitFor, and next() opens
 * the screen named by the intent an activity started last.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantDetailActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRestaurantsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDRouteConfirmation;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.view.restaurants.RestaurantCustomEditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The restaurant finder as a user meets it from home, against the backend's restaurants, with the
 * device in Utrecht.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsTest {

    /**
     * Set by launch before every test and read by openAllRestaurants, so each test begins on a
     * freshly launched home screen.
     */
    private MDHomeActivity home;

    @Before
    public void launch() {
        // The fix is simulated before launchToHome, so the app's first location reading already
        // sees these coordinates, and it carries the current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.09);
        here.setLongitude(5.12);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(here);
        // The per-screen callback does nothing, because this class only needs the home screen the
        // launch ends on.
        home = Device.launchToHome(screen -> { });
    }

    @Test
    public void theListStartsWithTheNearestBelowTheBarsAndTextSearchNarrowsIt() {
        MDRestaurantsActivity restaurants = openAllRestaurants();
        ListView list = (ListView) restaurants.findViewById(R.id.restaurants_result_list);
        // With the device at 52.09, 5.12, the nearest of the six restaurants is expected first, so
        // row 0 must be the Europalaan one.
        assertEquals("UTRECHT EUROPALAAN", name(list.getChildAt(0)));
        View filterBar = restaurants.findViewById(R.id.restaurant_filter_bar);
        // Compares tops in window coordinates: the first row's top must be at or below the filter
        // bar's top plus its height, so the row is not drawn under the bars.
        assertTrue("the first row is under the bars", top(list.getChildAt(0)) >= top(filterBar) + filterBar.getHeight());

        RestaurantCustomEditText search = (RestaurantCustomEditText) restaurants.findViewById(R.id.restaurant_search_textedit);
        // The field is touched before the text is set, as a user enters it before typing.
        touch(search);
        search.setText("Rotterdam");
        // Waits for both the adapter count and the laid-out child count to reach one, since the
        // adapter can change before the list has laid out its row.
        waitFor("the search's result", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("ROTTERDAM COOLSINGEL", name(list.getChildAt(0)));

        search.setText("Zwolle");
        View noResults = restaurants.findViewById(R.id.restaurants_no_results);
        // An empty adapter alone is not enough: the no-results view must also be shown before its
        // position is checked.
        waitFor("no result", () -> list.getAdapter().getCount() == 0 && noResults.isShown());
        assertTrue("the no-result text shows", noResults.isShown());
        // The empty-state view has to sit below the bars, just as the first row does.
        assertTrue("the no-result text is under the bars", top(noResults) >= top(filterBar) + filterBar.getHeight());
    }

    @Test
    public void aRestaurantsDetailShowsItsOpeningTimesAndGivesItsRoute() {
        MDRestaurantsActivity restaurants = openAllRestaurants();
        ListView list = (ListView) restaurants.findViewById(R.id.restaurants_result_list);
        // performItemClick is given the row view, its position and the adapter's id for that
        // position, which is what the ListView passes on a real tap.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        MDRestaurantDetailActivity detail = (MDRestaurantDetailActivity) next(restaurants);
        assertEquals("Utrecht Europalaan", ((TextView) detail.findViewById(R.id.module_restaurant_details_name)).getText().toString());

        // A dispatched touch rather than performClick, so the button's touch handling runs.
        touch(detail.findViewById(R.id.module_restaurant_details_restaurant_open_button));
        View times = detail.findViewById(R.id.view_restaurant_opening_times_side);
        // texts() gathers every TextView under the panel, so both times are found wherever the
        // panel places them.
        assertTrue("opening times: " + texts(times), texts(times).contains("07:00") && texts(times).contains("22:00"));

        // Closes the opening-times panel through the activity before the route button is touched.
        detail.onOpeningTimesClosed();
        touch(detail.findViewById(R.id.module_restaurant_details_route_button));
        Activity route = next(detail);
        // The route screen differs by restaurant: the confirmation screen may come first or only
        // after a chooser.
        if (!(route instanceof MDRouteConfirmation)) {
            // the restaurant has a parking: the user takes the route to the restaurant itself
            route.findViewById(R.id.route_chooser_restaurant_button).performClick();
            route = next(route);
        }
        route.findViewById(R.id.route_confirmation_start_button).performClick();
        // The start button's intent goes to another app, so it is read from the started-activity
        // queue rather than opened.
        Intent maps = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The data string must hold the restaurant's coordinates as the daddr destination.
        assertTrue(maps.getDataString(), maps.getDataString().contains("daddr=52.0693,5.1098"));
    }

    /** Opens the finder from home and shows all restaurants ("Nu open" is the default filter). */
    private MDRestaurantsActivity openAllRestaurants() {
        // Must be called after launch has set home.
        MDRestaurantsActivity restaurants = (MDRestaurantsActivity) tap(home, R.id.home_restaurants);
        ListView list = (ListView) restaurants.findViewById(R.id.restaurants_result_list);
        // The default filter lists only open restaurants, so switching to all keeps the expected
        // count independent of the time of day.
        restaurants.findViewById(R.id.button_filter_all).performClick();
        // Six is the count the backend serves. Also waiting for a child view means rows are laid
        // out before callers read getChildAt(0).
        waitFor("the restaurants", () -> list.getAdapter().getCount() == 6 && list.getChildCount() > 0);
        return restaurants;
    }

    /** Lets the main looper run, its clock going on, until the condition holds (60 s at most). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Each check first advances the main looper's clock by 100 ms and runs whatever became
        // due, so timers and posted work move on between checks. Device.waitFor decides how long
        // it keeps asking.
        Device.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the view of that id, as a user does, and returns the screen it opens. */
    static Activity tap(Activity activity, int id) {
        // The view must exist in the activity's layout and must start another activity, or next
        // waits in vain.
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** The screen the activity started last, shown as the system shows it. */
    static Activity next(Activity activity) {
        // A one-element array, because the lambda may only capture effectively final locals. It
        // keeps the intent found by the successful check.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is opened
        // at most once.
        waitFor("the next screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return Device.open(started[0]);
    }

    /**
     * Sends a down and then an up at (1, 1) with the same time stamps, a tap without movement,
     * then runs what the touch posted to the main looper.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts under the view, one a line. */
    static String texts(View view) {
        // A TextView ends the recursion. Each text is followed by a newline, so an empty text
        // still adds an empty line.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // Views that are neither text nor group add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static String name(View row) {
        // The row must contain a restaurant_name view that is a TextView.
        return ((TextView) row.findViewById(R.id.restaurant_name)).getText().toString();
    }

    /** The view's top in its window. */
    static int top(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills x at index 0 and y at index 1. Only y is returned.
        view.getLocationInWindow(location);
        return location[1];
    }
}
