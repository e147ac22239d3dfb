/*
 * Keeps the serialized SignUpParams apart from the external system pair, so that pair never enters
 * the registration body. The Builder creates the SignUpInfo first and then holds a direct
 * reference to its SignUpParams. Every setter therefore writes into the one object that create()
 * returns.
 */
package co.braviria.sdk.consumer.model;

import co.braviria.sdk.crossreference.model.ExternalSystem;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Everything a sign-up needs: the parameters posted to the registration endpoint of the sign-up
 * type, and an optional external system account to link afterwards. Instances are made with
 * {@link Builder}.
 */
public class SignUpInfo {

    /**
     * Final and created together with the SignUpInfo, so getSignUpParams() never returns null.
     */
    private final SignUpParams mSignUpParams;
    /**
     * Both stay null unless setExternalSystem is called, which always assigns them together.
     */
    private ExternalSystem mExternalSystem;
    private String mExternalSystemUserId;


    private SignUpInfo(SignUpType signUpType) {
        mSignUpParams = new SignUpParams(signUpType);
    }


    public SignUpParams getSignUpParams() {
        return mSignUpParams;
    }

    public ExternalSystem getExternalSystem() {
        return mExternalSystem;
    }

    public String getExternalSystemUserId() {
        return mExternalSystemUserId;
    }


    /**
     * The request body. The type only chooses the endpoint, so it is not serialized.
     */
    public static class SignUpParams {

        /**
         * Final with no setter, so the endpoint a SignUpParams posts to is fixed by the type given
         * to the Builder. For example, EMAIL gives Urls.SIGN_UP_EMAIL.
         */
        private final transient SignUpType mType;

        @SerializedName("emailAddress")
        private String mEmailAddress;

        /**
         * The Java name differs from the key: setPhoneNumber fills "mobilePhoneNumber" in the
         * body.
         */
        @SerializedName("mobilePhoneNumber")
        private String mPhoneNumber;

        @SerializedName("username")
        private String mUsername;

        @SerializedName("password")
        private String mPassword;

        @SerializedName("firstName")
        private String mFirstName;

        @SerializedName("lastName")
        private String mLastName;

        @SerializedName("fullName")
        private String mFullName;

        @SerializedName("gender")
        private Gender mGender;

        /**
         * A Date instant; the day sent depends on the Gson date format used for the body.
         */
        @SerializedName("dateOfBirth")
        private Date mDateOfBirth;

        /**
         * Boxed, so an unset city stays null instead of being sent as 0.
         */
        @SerializedName("homeCityId")
        private Integer mHomeCityId;

        @SerializedName("extendedData")
        private String mExtendedData;

        @SerializedName("verificationToken")
        private String mVerificationToken;

        /**
         * Private. Only SignUpInfo's constructor calls it, so each params object belongs to
         * exactly one SignUpInfo.
         */
        private SignUpParams(SignUpType type) {
            mType = type;
        }

        public SignUpType getType() {
            return mType;
        }
    }


    public static class Builder {
        private final SignUpInfo mSignUpInfo;
        private final SignUpParams mParams;

        public Builder(SignUpType signUpType) {
            mSignUpInfo = new SignUpInfo(signUpType);
            // Keeps the params of that same instance. Because both are nested in SignUpInfo, the
            // setters can write its private fields directly.
            mParams = mSignUpInfo.mSignUpParams;
        }

        public Builder setEmailAddress(String emailAddress) {
            mParams.mEmailAddress = emailAddress;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            mParams.mPhoneNumber = phoneNumber;
            return this;
        }

        public Builder setUsername(String username) {
            mParams.mUsername = username;
            return this;
        }

        public Builder setPassword(String password) {
            mParams.mPassword = password;
            return this;
        }

        public Builder setFirstName(String firstName) {
            mParams.mFirstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            mParams.mLastName = lastName;
            return this;
        }

        public Builder setFullName(String fullName) {
            mParams.mFullName = fullName;
            return this;
        }

        public Builder setGender(Gender gender) {
            mParams.mGender = gender;
            return this;
        }

        public Builder setDateOfBirth(Date dateOfBirth) {
            mParams.mDateOfBirth = dateOfBirth;
            return this;
        }

        public Builder setHomeCityId(Integer homeCityId) {
            mParams.mHomeCityId = homeCityId;
            return this;
        }

        public Builder setExtendedData(String extendedData) {
            mParams.mExtendedData = extendedData;
            return this;
        }

        public Builder setVerificationToken(String verificationToken) {
            mParams.mVerificationToken = verificationToken;
            return this;
        }

        /**
         * Replaces any earlier pair and stores both values as given, even when one of them is
         * null.
         */
        public Builder setExternalSystem(ExternalSystem externalSystem, String externalSystemUserId) {
            mSignUpInfo.mExternalSystem = externalSystem;
            mSignUpInfo.mExternalSystemUserId = externalSystemUserId;
            return this;
        }

        /**
         * Returns the instance held since construction, not a copy, so setters called after
         * create() still change it.
         */
        public SignUpInfo create() {
            return mSignUpInfo;
        }
    }
}
