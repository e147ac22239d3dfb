/*
 * OkHttp interceptor that rebuilds every outgoing request with an Authorization header taken from
 * an injected named string, then passes the request down the chain. Dagger fills the field after
 * the @Inject constructor runs, so the interceptor has to be obtained through injection for the
 * header value to be set.
 */
package com.ixtafen.mcdonalds.network.interceptor;

import com.ixtafen.mcdonalds.network.ApiModule;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the API's Basic authorization header to every request.
 */
public class AuthorizationInterceptor implements Interceptor {

    @Inject
    @Named(ApiModule.NAMED_AUTHORIZATION_HEADER)
    String authorizationHeader;

    @Inject
    public AuthorizationInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization value the request already has instead of adding a
        // second one.
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", authorizationHeader)
                .build());
    }
}
