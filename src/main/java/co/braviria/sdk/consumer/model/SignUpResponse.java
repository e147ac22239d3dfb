package co.braviria.sdk.consumer.model;

import co.braviria.sdk.network.model.AccessToken;

/**
 * The token issued for a newly signed up consumer; sign-up hands it on as an {@link AccessToken}.
 */
public class SignUpResponse extends AccessToken {
}
