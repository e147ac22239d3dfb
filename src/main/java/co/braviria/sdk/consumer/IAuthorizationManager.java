/*
 * Extends IAuthenticationManager with deprecated overloads that take each field as its own
 * argument. Most have a counterpart in the parent that takes one builder-made object. An
 * implementation must provide both sets, and both must behave the same for the same data.
 */
package co.braviria.sdk.consumer;

import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Gender;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SignUpType;
import co.braviria.sdk.consumer.model.SocialSource;
import co.braviria.sdk.authentication.IAuthenticationManager;
import co.braviria.sdk.crossreference.model.ExternalSystem;

import java.util.Date;

/**
 * The older call signatures of {@link IAuthenticationManager}.
 */
public interface IAuthorizationManager extends IAuthenticationManager {

    /**
     * The arguments match the SignUpInfo.Builder setters. signUpType picks the endpoint, and
     * homeCityId is a boxed Integer, so null means no city.
     */
    @Deprecated
    void signUp(SignUpType signUpType, String emailAddressOrPhoneNumber, String password, String firstName, String lastName, String fullName, Gender gender, Date dateOfBirth, Integer homeCityId, String extendedData, VMob.ResultCallback<Void> callback);

    /**
     * Differs from the overload above only by verificationToken, which comes just before
     * extendedData. Both are String, so passing the two in the wrong order still compiles.
     */
    @Deprecated
    void signUp(SignUpType signUpType, String emailAddressOrPhoneNumber, String password, String firstName, String lastName, String fullName, Gender gender, Date dateOfBirth, Integer homeCityId, String verificationToken, String extendedData, VMob.ResultCallback<Void> callback);

    /**
     * Adds a username and an external system with its user id to the sign-up arguments. This is
     * the same pair SignUpInfo.Builder.setExternalSystem takes.
     */
    @Deprecated
    void signUpAndLinkToExternalSystem(SignUpType signUpType, String emailAddressOrPhoneNumber, String username, String password, String firstName, String lastName, String fullName, Gender gender, Date dateOfBirth, Integer homeCityId, String extendedData, ExternalSystem externalSystem, String externalSystemUserId, VMob.ResultCallback<Void> callback);

    @Deprecated
    void signUpAndLinkToExternalSystem(SignUpType signUpType, String emailAddressOrPhoneNumber, String username, String password, String firstName, String lastName, String fullName, Gender gender, Date dateOfBirth, Integer homeCityId, String verificationToken, String extendedData, ExternalSystem externalSystem, String externalSystemUserId, VMob.ResultCallback<Void> callback);

    /**
     * The older single delete call; the parent splits deletion into deleteConsumerAccount and
     * deleteDeviceAccount.
     */
    @Deprecated
    void deleteAccount(VMob.ResultCallback<Void> callback);

    /**
     * The two booleans are the returnCrossReferences and returnConsumerInfo flags of LoginInfo,
     * where both default to false.
     */
    @Deprecated
    void login(String username, String password, boolean returnCrossReferences, boolean returnConsumerInfo, VMob.ResultCallback<LoginResponse> callback);

    @Deprecated
    void login(String username, String password, boolean returnCrossReferences, boolean returnConsumerInfo, String verificationToken, VMob.ResultCallback<LoginResponse> callback);

    /**
     * Mirrors SocialLoginInfo, but has no argument for its autoCreateConsumer flag.
     */
    @Deprecated
    void loginWithSocialAccount(SocialSource socialSource, String thirdPartyToken, String existingConsumerUsername, String existingConsumerPassword, VMob.ResultCallback<LoginResponse> callback);
}
