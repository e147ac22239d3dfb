/*
 * Fetches states and cities by int id or as whole lists, and getCitiesForState narrows the cities
 * to one state. All results arrive through a VMob.ResultCallback.
 */
package co.braviria.sdk.location;

import co.braviria.sdk.VMob;
import co.braviria.sdk.location.model.City;
import co.braviria.sdk.location.model.State;

import java.util.List;

/**
 * Instances of this interface load the states and cities known to the platform.
 */
public interface ILocationManager {

    void getState(int stateId, VMob.ResultCallback<State> callback);

    void getStates(VMob.ResultCallback<List<State>> callback);

    void getCity(int cityId, VMob.ResultCallback<City> callback);

    void getCities(VMob.ResultCallback<List<City>> callback);

    void getCitiesForState(int stateId, VMob.ResultCallback<List<City>> callback);
}
