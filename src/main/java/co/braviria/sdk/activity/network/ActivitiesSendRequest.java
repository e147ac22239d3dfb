/*
 * Builds an access-token request that sends a list of activities to the activity API's
 * "/activities" path. The body is made in getBody: the stored list is wrapped in a holder, so it
 * serializes as a JSON object with an "activities" array. A shared Gson instance writes each
 * ActivityType as its code.
 */
package co.braviria.sdk.activity.network;

import co.braviria.sdk.activity.model.Activity;
import co.braviria.sdk.activity.model.ActivityType;
import co.braviria.sdk.network.request.BaseRequest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class ActivitiesSendRequest extends BaseRequest<Void> {
    /**
     * Shared by all requests; nullSafe wraps the adapter so a null ActivityType is written as JSON
     * null without reaching write.
     */
    private static final Gson sGson = new GsonBuilder()
            .registerTypeAdapter(ActivityType.class, new TypeAdapter<ActivityType>() {
                @Override
                public void write(JsonWriter out, ActivityType value) throws IOException {
                    out.value(value.getCode());
                }

                @Override
                public ActivityType read(JsonReader in) throws IOException {
                    // this method will not be called
                    return null;
                }
            }.nullSafe())
            .create();

    /**
     * Kept by reference, so changes made to the list before getBody runs appear in the body.
     */
    private final List<Activity> mActivitiesList;


    public ActivitiesSendRequest(List<Activity> activitiesList) {
        super(1, API.ACTIVITY, "/activities");

        mActivitiesList = activitiesList;
    }

    @Override
    public byte[] getBody() {
        // The JSON is rebuilt and stored through setBody on each call before deferring to the base
        // getBody, so the body matches the list as it is at that moment.
        setBody(sGson.toJson(new ActivityList(mActivitiesList)));
        return super.getBody();
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }


    /**
     * Specialized class for holding the list of activities
     * that we want to send to the server
     */
    private static class ActivityList {
        @SerializedName("activities")
        private final List<Activity> mActivities;

        public ActivityList(List<Activity> activities) {
            mActivities = activities;
        }
    }
}
