/*
 * A mutable profile bean. Gson fills and writes the private fields through their SerializedName
 * keys, while app code uses getter and setter pairs that do no checking, so any value, null
 * included, is stored as given.
 */
package co.braviria.sdk.consumer.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The profile of the logged in consumer, read and written as JSON with a date-only date of birth.
 */
public class Consumer {

    @SerializedName("userName")
    private String mUserName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("emailAddress")
    private String mEmailAddress;

    /**
     * java.util.Date holds an instant, so the calendar day read back depends on the time zone of
     * the Gson date format in use.
     */
    @SerializedName("dateOfBirth")
    private Date mDateOfBirth;

    /**
     * Written as the Gender wire values "M" or "F", and null when the key is absent.
     */
    @SerializedName("gender")
    private Gender mGender;

    @SerializedName("extendedData")
    private String mExtendedData;

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;
    }

    public Date getDateOfBirth() {
        return mDateOfBirth;
    }

    /**
     * Stores the caller's Date object itself, so changing that object later also changes this
     * profile.
     */
    public void setDateOfBirth(Date dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }

    public Gender getGender() {
        return mGender;
    }

    public void setGender(Gender gender) {
        mGender = gender;
    }

    public String getExtendedData() {
        return mExtendedData;
    }

    public void setExtendedData(String extendedData) {
        mExtendedData = extendedData;
    }
}
