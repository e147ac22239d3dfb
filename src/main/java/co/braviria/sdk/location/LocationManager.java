/*
 * Implements ILocationManager by building one request object per lookup (one state, all states,
 * one city, all cities, or the cities of one state) and handing it with the caller's callback to
 * Network.sendRequest. No caching or checking happens here; IDs go to the request constructors as
 * given, and results or errors arrive through the callback.
 */
package co.braviria.sdk.location;

import co.braviria.sdk.VMob;
import co.braviria.sdk.location.model.City;
import co.braviria.sdk.location.model.State;
import co.braviria.sdk.location.network.CitiesGetRequest;
import co.braviria.sdk.location.network.CityGetRequest;
import co.braviria.sdk.location.network.StateCitiesGetRequest;
import co.braviria.sdk.location.network.StateGetRequest;
import co.braviria.sdk.location.network.StatesGetRequest;
import co.braviria.sdk.network.Network;

import java.util.List;

public class LocationManager implements ILocationManager {

    @Override
    public void getState(int stateId, VMob.ResultCallback<State> callback) {
        Network.sendRequest(new StateGetRequest(stateId), callback);
    }

    @Override
    public void getStates(VMob.ResultCallback<List<State>> callback) {
        Network.sendRequest(new StatesGetRequest(), callback);
    }

    @Override
    public void getCity(int cityId, VMob.ResultCallback<City> callback) {
        Network.sendRequest(new CityGetRequest(cityId), callback);
    }

    @Override
    public void getCities(VMob.ResultCallback<List<City>> callback) {
        Network.sendRequest(new CitiesGetRequest(), callback);
    }

    @Override
    public void getCitiesForState(int stateId, VMob.ResultCallback<List<City>> callback) {
        // Result type matches getCities, but the request is built from stateId.
        Network.sendRequest(new StateCitiesGetRequest(stateId), callback);
    }
}
