/*
 * Keeps an older, positional-argument API for sign-up, login, social login and account deletion on
 * top of AuthenticationManager. Each public method either packs its arguments into a SignUpInfo,
 * LoginInfo or SocialLoginInfo builder and hands the built object to a single-object overload, or
 * forwards straight to another method. All four sign-up variants meet in one private signUp that
 * fills absent fields with null. The class declares no fields of its own.
 */
package co.braviria.sdk.consumer;

import co.braviria.sdk.VMob;
import co.braviria.sdk.authentication.AuthenticationManager;
import co.braviria.sdk.consumer.model.Gender;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SignUpType;
import co.braviria.sdk.consumer.model.SocialLoginInfo;
import co.braviria.sdk.consumer.model.SocialSource;
import co.braviria.sdk.crossreference.model.ExternalSystem;

import java.util.Date;

/**
 * Every call ends in a method not declared in this class, such as deleteConsumerAccount or the
 * single-object signUp, login and loginWithSocialAccount, so it relies on what it inherits.
 */
@Deprecated
public class AuthorizationManager
        extends AuthenticationManager
        implements IAuthorizationManager {

    @Deprecated
    @Override
    public void signUp(SignUpType signUpType,
                       String emailAddressOrPhoneNumber,
                       String password,
                       String firstName,
                       String lastName,
                       String fullName,
                       Gender gender,
                       Date dateOfBirth,
                       Integer homeCityId,
                       String extendedData,
                       VMob.ResultCallback<Void> callback) {
        // Plain sign-up: username, verification token, external system and external user ID are
        // all passed as null.
        signUp(signUpType, emailAddressOrPhoneNumber, null, password, firstName, lastName, fullName,
                gender, dateOfBirth, homeCityId, extendedData, null, null, null, callback);
    }

    @Deprecated
    @Override
    public void signUp(SignUpType signUpType,
                       String emailAddressOrPhoneNumber,
                       String password,
                       String firstName,
                       String lastName,
                       String fullName,
                       Gender gender,
                       Date dateOfBirth,
                       Integer homeCityId,
                       String verificationToken,
                       String extendedData,
                       VMob.ResultCallback<Void> callback) {
        // This overload takes verificationToken before extendedData while the private signUp takes
        // extendedData first; the call swaps them back, so reordering either parameter list means
        // editing both.
        signUp(signUpType, emailAddressOrPhoneNumber, null, password, firstName, lastName, fullName,
                gender, dateOfBirth, homeCityId, extendedData, verificationToken, null, null,
                callback);
    }

    @Deprecated
    @Override
    public void signUpAndLinkToExternalSystem(SignUpType signUpType,
                                              String emailAddressOrPhoneNumber,
                                              String username,
                                              String password,
                                              String firstName,
                                              String lastName,
                                              String fullName,
                                              Gender gender,
                                              Date dateOfBirth,
                                              Integer homeCityId,
                                              String extendedData,
                                              ExternalSystem externalSystem,
                                              String externalSystemUserId,
                                              VMob.ResultCallback<Void> callback) {
        // Links to an external system but sends no verification token; username is passed through
        // here, unlike the plain sign-up, which sends null.
        signUp(signUpType, emailAddressOrPhoneNumber, username, password, firstName, lastName,
                fullName, gender, dateOfBirth, homeCityId, extendedData, null, externalSystem,
                externalSystemUserId, callback);
    }

    @Deprecated
    @Override
    public void signUpAndLinkToExternalSystem(SignUpType signUpType,
                                              String emailAddressOrPhoneNumber,
                                              String username,
                                              String password,
                                              String firstName,
                                              String lastName,
                                              String fullName,
                                              Gender gender,
                                              Date dateOfBirth,
                                              Integer homeCityId,
                                              String verificationToken,
                                              String extendedData,
                                              ExternalSystem externalSystem,
                                              String externalSystemUserId,
                                              VMob.ResultCallback<Void> callback) {
        // Passes every field; as in the token sign-up overload, verificationToken and extendedData
        // trade places between this signature and the private one.
        signUp(signUpType, emailAddressOrPhoneNumber, username, password, firstName, lastName,
                fullName, gender, dateOfBirth, homeCityId, extendedData, verificationToken,
                externalSystem, externalSystemUserId, callback);
    }

    /**
     * Shared target of the four public sign-up methods; its parameter order differs from theirs,
     * so each forwarding call must keep every argument in its matching slot.
     */
    private void signUp(SignUpType signUpType,
                        String emailAddressOrPhoneNumber,
                        String username,
                        String password,
                        String firstName,
                        String lastName,
                        String fullName,
                        Gender gender,
                        Date dateOfBirth,
                        Integer homeCityId,
                        String extendedData,
                        String verificationToken,
                        ExternalSystem externalSystem,
                        String externalSystemUserId,
                        VMob.ResultCallback<Void> callback) {
        // The single contact argument lands in at most one field, chosen by signUpType: EMAIL
        // fills only the email address, PHONE_NUMBER only the phone number, and any other type
        // leaves both null. For example, EMAIL with value X gives email X and phone null.
        SignUpInfo.Builder builder = new SignUpInfo.Builder(signUpType)
                .setEmailAddress(signUpType == SignUpType.EMAIL ? emailAddressOrPhoneNumber : null)
                .setPhoneNumber(signUpType == SignUpType.PHONE_NUMBER ? emailAddressOrPhoneNumber : null)
                .setUsername(username)
                .setPassword(password)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setFullName(fullName)
                .setGender(gender)
                .setDateOfBirth(dateOfBirth)
                .setHomeCityId(homeCityId)
                .setExtendedData(extendedData)
                .setVerificationToken(verificationToken)
                .setExternalSystem(externalSystem, externalSystemUserId);

        // The two-argument signUp is not declared here, so this resolves to the overload that
        // sends the built SignUpInfo, not back to this method; the callback is passed on
        // unchanged.
        signUp(builder.create(), callback);
    }

    @Deprecated
    @Override
    public void deleteAccount(VMob.ResultCallback<Void> callback) {
        // Forwards to deleteConsumerAccount, the same method ConsumerManager.deleteConsumer
        // reaches through the VMob instance.
        deleteConsumerAccount(callback);
    }

    @Deprecated
    @Override
    public void login(String username,
                      String password,
                      boolean returnCrossReferences,
                      boolean returnConsumerInfo,
                      VMob.ResultCallback<LoginResponse> callback) {
        // Short form of the token login below, with the verification token set to null.
        login(username, password, returnCrossReferences, returnConsumerInfo, null, callback);
    }

    @Deprecated
    @Override
    public void login(String username,
                      String password,
                      boolean returnCrossReferences,
                      boolean returnConsumerInfo,
                      String verificationToken,
                      VMob.ResultCallback<LoginResponse> callback) {
        // Both boolean flags are copied as given, and verificationToken may be null, as the
        // shorter login passes it.
        LoginInfo.Builder builder = new LoginInfo.Builder()
                .setUsername(username)
                .setPassword(password)
                .setReturnCrossReferences(returnCrossReferences)
                .setReturnConsumerInfo(returnConsumerInfo)
                .setVerificationToken(verificationToken);

        // Hands the built LoginInfo to the single-object login, which takes the same LoginResponse
        // callback.
        login(builder.create(), callback);
    }

    @Deprecated
    @Override
    public void loginWithSocialAccount(SocialSource socialSource,
                                       String thirdPartyToken,
                                       String existingConsumerUsername,
                                       String existingConsumerPassword,
                                       VMob.ResultCallback<LoginResponse> callback) {
        // autoCreateConsumer is always true on this path, and the existing consumer's username and
        // password are set together in one call.
        SocialLoginInfo.Builder builder = new SocialLoginInfo.Builder()
                .setThirdPartyToken(thirdPartyToken)
                .setSocialSource(socialSource)
                .setExistingConsumer(existingConsumerUsername, existingConsumerPassword)
                .setAutoCreateConsumer(true);

        // Sends the built SocialLoginInfo through the single-object overload with the caller's
        // callback.
        loginWithSocialAccount(builder.create(), callback);
    }
}
