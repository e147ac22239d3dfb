package com.ixtafen.mcdonalds.android.utility.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Model for a user
 */
public class MDFacebookUserModel implements Parcelable{

    /**
     * Fields names of a user JSONObject
     */
    public static final String USER_FIELD_NAME = "name";
    public static final String USER_FIELD_ID = "id";
    public static final String USER_FIELD_FIRSTNAME = "first_name";
    public static final String USER_FIELD_LASTNAME = "last_name";
    public static final String USER_FIELD_EMAIL = "email";
    public static final String USER_FIELD_BIRTHDAY = "birthday";

    /**
     * Field to send to graph request in order to obtain each field
     */
    public static final String REQUEST_FIELDS = "id,name,first_name,last_name,email,birthday";

    /**
     * Fields related to the user
     */
    private String name;
    private String userId;
    private String firstname;
    private String lastname;
    private JSONObject user;

    /**
     * Flag to know whether it was selected
     */
    private boolean mChecked;

    /**
     * Constructor to make a parcelable object
     * @param in
     */
    public MDFacebookUserModel(Parcel in) {
        // Fields are read in the same order writeToParcel writes them (name, firstname, lastname,
        // userId, checked flag); changing one side without the other shifts every value.
        this.name = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.userId = in.readString();
        // The raw user JSONObject is not parcelled, so getUser() returns null on an instance
        // rebuilt from a Parcel.
        this.mChecked = in.readByte() == 1;
    }

    /**
     * Constructor to transform a "user" as JSONObject into a usable model
     * @param user
     */
    public MDFacebookUserModel(JSONObject user){
        // optString returns an empty string rather than null for a missing key, so these fields
        // are never null after this constructor.
        this.name=user.optString(USER_FIELD_NAME);
        this.userId=user.optString(USER_FIELD_ID);
        this.firstname=user.optString(USER_FIELD_FIRSTNAME);
        this.lastname=user.optString(USER_FIELD_LASTNAME);
        this.mChecked=false;

        this.user = user;
    }

    /**
     * Getters and setters
     * @return
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public JSONObject getUser() {
        return user;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public String getLastname() {
        return this.lastname;
    }

    /**
     * Getter for user picture URL with a custom size
     * @param pictureSize
     * @return
     */
    public String getPictureURLString(Point pictureSize){
        // A null userId is concatenated as the text "null"; pictureSize must not be null.
        return "https://graph.facebook.com/"+this.getUserId()+"/picture?width="+Integer.toString(pictureSize.x)+"&height="+Integer.toString(pictureSize.y);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor exactly; the checked flag goes as one
        // byte, 1 for true and 0 for false.
        parcel.writeString(this.name);
        parcel.writeString(this.firstname);
        parcel.writeString(this.lastname);
        parcel.writeString(this.userId);
        parcel.writeByte((byte) (this.mChecked?1:0));
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public static final Parcelable.Creator<MDFacebookUserModel> CREATOR
            = new Parcelable.Creator<MDFacebookUserModel>() {
            public MDFacebookUserModel createFromParcel(Parcel in) {
                return new MDFacebookUserModel(in);
            }

            public MDFacebookUserModel[] newArray(int size) {
                return new MDFacebookUserModel[size];
            }
        };
}
