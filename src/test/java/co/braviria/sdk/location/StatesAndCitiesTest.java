/*
 * Checks the location manager's lookups against the test server: all states, one state by id, the
 * cities of a state, all cities and one city by id. The server holds two states and three cities,
 * two of which belong to state 28. A lookup of the unknown state 99 is expected to fail with
 * ServerError.NOT_FOUND instead of delivering a value.
 */
package co.braviria.sdk.location;

import static org.junit.Assert.assertEquals;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.location.model.City;
import co.braviria.sdk.location.model.State;
import co.braviria.sdk.network.error.ServerError;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: states and their cities. */
@RunWith(RobolectricTestRunner.class)
public class StatesAndCitiesTest {

    @Test
    public void statesAndCitiesAreListed() throws Exception {
        ILocationManager locations = TestSupport.init().getLocationManager();
        Result<List<State>> states = new Result<>();
        locations.getStates(states);
        assertEquals(2, states.get().size());
        Result<State> madrid = new Result<>();
        locations.getState(28, madrid);
        assertEquals("Comunidad de Madrid", madrid.get().getName());
        Result<List<City>> inMadrid = new Result<>();
        locations.getCitiesForState(28, inMadrid);
        assertEquals(2, inMadrid.get().size());
        Result<List<City>> cities = new Result<>();
        locations.getCities(cities);
        assertEquals(3, cities.get().size());
        Result<City> barcelona = new Result<>();
        locations.getCity(801, barcelona);
        assertEquals("Barcelona", barcelona.get().getName());
        Result<State> unknown = new Result<>();
        locations.getState(99, unknown);
        // error() is used in place of get(): it expects the callback to report NOT_FOUND rather
        // than a state.
        unknown.error(ServerError.NOT_FOUND);
    }
}
